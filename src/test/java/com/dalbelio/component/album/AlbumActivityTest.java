/*
 * Drives the album grid, opened through the album_item route: it loads an entry feed, lays the
 * entries out three to a row and opens the item viewer for a tapped thumbnail, passing the whole
 * records set. The feed comes from a feedUrl extra or, with direct set, from the category id
 * alone. With tlItemId and tlMoveToItem, the viewer opens at once.
 */
package com.dalbelio.component.album;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbelio.AppTest;
import com.dalbelio.R;
import com.dalbelio.record.AlbumRecords;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AlbumActivityTest extends AppTest {

	private static Bundle feedExtras() {
		Bundle extras = new Bundle();
		extras.putString("feedUrl", "album/7.json");
		extras.putString("categoryId", "1");
		return extras;
	}

	@Test
	public void laysEntriesInRowsOfThreeAndOpensAThumbnail() throws Exception {
		serve("album/7.json", albumFeed(7));
		AlbumActivity activity = open("album_item", feedExtras());

		// Seven entries in rows of three give 3 rows, holding 3, 3 and 1.
		assertEquals(3, list(activity).getAdapter().getCount());
		ViewGroup last = (ViewGroup) row(activity, 2);
		assertEquals(View.VISIBLE, last.getChildAt(0).getVisibility());
		// The empty cells of the short last row are INVISIBLE rather than GONE, so they keep their
		// space in the row.
		assertEquals(View.INVISIBLE, last.getChildAt(1).getVisibility());

		((ViewGroup) row(activity, 1)).getChildAt(1).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AlbumItemActivity.class.getName(), intent.getComponent().getClassName());
		// The tapped cell is row 1, column 1, so its index is 1 * 3 + 1 = 4.
		assertEquals(4, intent.getIntExtra("index", -1));
		assertEquals("1", intent.getStringExtra("category"));
		assertEquals(7, ((AlbumRecords) intent.getSerializableExtra("records")).entry.length);
	}

	@Test
	public void directLoadsTheCategoryFeedAndTitle() throws Exception {
		serve("album/2.json", albumFeed(2));
		Bundle extras = new Bundle();
		extras.putBoolean("direct", true);
		extras.putString("categoryId", "2");
		AlbumActivity activity = open("album_item", extras);

		assertEquals("Menu", activity.getTitle());
		assertEquals(1, list(activity).getAdapter().getCount());
	}

	@Test
	public void movesToTheEntryOfTlItemId() throws Exception {
		serve("album/7.json", albumFeed(7));
		Bundle extras = feedExtras();
		extras.putString("tlItemId", "15");
		extras.putBoolean("tlMoveToItem", true);
		AlbumActivity activity = open("album_item", extras);

		// No tap is made: the activity starts the viewer by itself, with id 15 expected at index
		// 4, the fifth of the seven entries.
		assertEquals(4, shadowOf(activity).getNextStartedActivity().getIntExtra("index", -1));
	}

	@Test
	public void failedFeedShowsTheAlert() throws Exception {
		// With no feed served, the request for album/7.json fails.
		serve();
		open("album_item", feedExtras());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Dalbelio", shadowOf(alert).getTitle());
	}
}
