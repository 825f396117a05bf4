/*
 * Tests the full-screen album viewer, a pager with one page per feed entry. Reached from the grid,
 * it takes the records and the start index from the intent. Reached through the album/item route,
 * it loads the category feed and finds the page by item id. Viewing an item removes its id from
 * the album badge set and counts the category badge down by one.
 */
package com.dalbelio.component.album;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalbelio.AppTest;
import com.dalbelio.R;
import com.dalbelio.badge.BadgeManager;
import com.dalbelio.views.AlbumViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

public class AlbumItemActivityTest extends AppTest {

	/**
	 * Pages are tagged with their item id as an Integer, which the boxed int argument must match;
	 * null means no page view with that id exists at the moment.
	 */
	private static String description(AlbumViewPager pager, int itemId) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (page.getTag().equals(itemId)) {
				return text(page, R.id.album_description);
			}
		}
		return null;
	}

	@Test
	public void opensAtTheIndexAndClearsItsBadgeOnce() throws Exception {
		SharedPreferences badges = RuntimeEnvironment.getApplication().getSharedPreferences("badge", 0);
		// Item 12 is marked unread, and category 1 holds a count of 3.
		badges.edit().putStringSet("album", Collections.singleton("12")).putInt("album/1", 3).apply();
		serve("album/3.json", albumFeed(3));
		Bundle extras = new Bundle();
		extras.putString("feedUrl", "album/3.json");
		extras.putString("categoryId", "1");
		AlbumActivity grid = open("album_item", extras);
		((ViewGroup) row(grid, 0)).getChildAt(1).performClick();
		Intent intent = shadowOf(grid).getNextStartedActivity();

		AlbumItemActivity activity = Robolectric.buildActivity(AlbumItemActivity.class, intent).setup().get();
		AlbumViewPager pager = (AlbumViewPager) activity.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		// Row 0, column 1 of the grid is index 1, which holds item 12.
		assertEquals(1, pager.getCurrentItem());
		assertEquals("Photo 12", description(pager, 12));
		assertFalse(BadgeManager.getInstance(activity).isComponentHasBadge("album", 12));
		// Only item 12 was in the unread set, so the count falls once, from 3 to 2.
		assertEquals(2, badges.getInt("album/1", 0));
	}

	@Test
	public void directLoadsTheCategoryFeedAndMovesToTheItem() throws Exception {
		serve("album/2.json", albumFeed(3));
		Bundle extras = new Bundle();
		extras.putBoolean("direct", true);
		// The direct route takes the id under category, where the grid uses categoryId, and loads
		// album/2.json from it.
		extras.putString("category", "2");
		extras.putString("itemId", "13");
		AlbumItemActivity activity = open("album/item", extras);

		AlbumViewPager pager = (AlbumViewPager) activity.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		// Item 13 is the third entry, so the pager starts at index 2.
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void directFailedFeedShowsTheAlert() throws Exception {
		serve();
		Bundle extras = new Bundle();
		extras.putBoolean("direct", true);
		extras.putString("category", "2");
		open("album/item", extras);
		assertEquals("Dalbelio", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
