/*
 * Starts the app as a user would: with the stubs/server folder served, the splash screen must hand
 * straight on to the album category list, which fills from the served feed. Robolectric does not
 * launch a started activity itself, so each step of the chain is built by hand from the recorded
 * intent.
 */
package com.dalbelio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalbelio.activities.WebSplashActivity;
import com.dalbelio.adapter.item.CategoryItem;
import com.dalbelio.component.album.AlbumContainerActivity;
import com.dalbelio.views.TLListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

/**
 * The app's start: run alone, this is the README's way to start the app against stubs/server.
 */
public class LaunchTest extends AppTest {

	@Test
	public void launcherOpensTheAlbumCategoryList() throws Exception {
		serve(new File("stubs/server"));
		WebSplashActivity splash = Robolectric.buildActivity(WebSplashActivity.class).setup().get();
		// setup() runs create through resume, so by now the splash must already have called
		// finish().
		assertTrue(splash.isFinishing());

		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(AlbumContainerActivity.class.getName(), intent.getComponent().getClassName());
		AlbumContainerActivity album = Robolectric.buildActivity(AlbumContainerActivity.class, intent).setup().get();
		// The list fills only after the category feed answers, so the counts below would see no
		// rows without this wait.
		awaitRequest();

		TLListView list = list(album);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Shop", ((CategoryItem) list.getItem(0)).title);
		assertEquals("Menu", ((CategoryItem) list.getItem(1)).title);
	}
}
