/*
 * Covers the album category list behind the album route: it fetches album/categories.json, shows
 * each category's title, modified text and unread badge, and opens the tapped category's grid with
 * its feed URLs, title and id. Badge counts are read from the badge preferences under
 * album/<categoryId>, and they follow BadgeManager changes while the screen is open.
 */
package com.dalbelio.component.album;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.dalbelio.AppTest;
import com.dalbelio.R;
import com.dalbelio.badge.BadgeManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class AlbumContainerActivityTest extends AppTest {

	/**
	 * Only the second category carries feedURL and bottomFeedURL, so a tap on it shows those keys
	 * becoming the feedUrl and bottomFeedUrl extras.
	 */
	private static final String CATEGORIES = "[{\"category_id\": \"1\", \"title\": \"Shop\", \"modified\": \"Dec 1\"},"
			+ " {\"category_id\": \"2\", \"title\": \"Menu\", \"modified\": \"Dec 8\", \"feedURL\": \"album/2.json\", \"bottomFeedURL\": \"album/2b.json\"}]";

	private static void seedCategoryBadge() {
		// Mode 0 is MODE_PRIVATE; the count 2 under album/1 is what the Shop row, category 1, must
		// show.
		RuntimeEnvironment.getApplication().getSharedPreferences("badge", 0).edit().putInt("album/1", 2).apply();
	}

	@Test
	public void listsCategoriesWithBadgesAndOpensOne() throws Exception {
		seedCategoryBadge();
		serve("album/categories.json", CATEGORIES);
		AlbumContainerActivity activity = open("album", null);

		assertEquals(2, list(activity).getAdapter().getCount());
		View shop = row(activity, 0);
		assertEquals("Shop", text(shop, R.id.title));
		assertEquals("Dec 1", text(shop, R.id.modified));
		assertEquals("2", text(shop, R.id.badge));
		// Category 2 has no stored count, so its row shows no badge text.
		assertNull(text(row(activity, 1), R.id.badge));

		list(activity).performItemClick(row(activity, 1), 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("album/2.json", intent.getStringExtra("feedUrl"));
		assertEquals("album/2b.json", intent.getStringExtra("bottomFeedUrl"));
		assertEquals("Menu", intent.getStringExtra("title"));
		assertEquals("2", intent.getStringExtra("categoryId"));
	}

	@Test
	public void emptyFeedShowsTheEmptyView() throws Exception {
		serve("album/categories.json", "[]");
		AlbumContainerActivity activity = open("album", null);
		// An empty array gives no rows, and the list's empty view shows in their place.
		assertEquals(View.VISIBLE, activity.findViewById(android.R.id.empty).getVisibility());
	}

	@Test
	public void failedFeedShowsTheAlert() throws Exception {
		serve();
		AlbumContainerActivity activity = open("album", null);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Dalbelio", shadowOf(alert).getTitle());
		assertEquals(activity.getString(R.string.request_failed), shadowOf(alert).getMessage());
	}

	@Test
	public void categoryBadgeEventChangesTheRowBadge() throws Exception {
		seedCategoryBadge();
		serve("album/categories.json", CATEGORIES);
		AlbumContainerActivity activity = open("album", null);
		// Adding -1 takes the stored 2 down to 1, and the row on screen must show it without the
		// screen being reopened.
		BadgeManager.getInstance(activity).addCountToCategory("album", "1", -1);
		assertEquals("1", text(row(activity, 0), R.id.badge));
	}
}
