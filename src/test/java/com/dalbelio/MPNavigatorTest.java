/*
 * Checks MPNavigator's route table, which maps a route key to an activity class and builds or
 * starts the intent for it. Routes follow the shared MPConfiguration, so refreshUrl must run after
 * the configuration changes. A missing key fails quietly in startActivity, while
 * startActivityForResult finds the route again first.
 */
package com.dalbelio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalbelio.activities.HomeWebActivity;
import com.dalbelio.component.album.AlbumActivity;
import com.dalbelio.component.album.AlbumContainerActivity;
import com.dalbelio.component.coupon.CouponActivity;
import com.dalbelio.configuration.MPConfiguration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

public class MPNavigatorTest extends AppTest {

	/**
	 * One shared instance, so removals and refreshes made here reach the code under test too.
	 */
	private final MPNavigator navigator = MPNavigator.getInstance();

	@Test
	public void albumRouteFollowsTheNumberOfCategories() {
		assertEquals(AlbumContainerActivity.class, navigator.getUrlClass("album"));
		assertEquals(AlbumActivity.class, navigator.getUrlClass("album_item"));

		MPConfiguration configuration = MPConfiguration.getInstance();
		// Arrays.copyOf with length 1 keeps only the first category.
		configuration.components.album.category = Arrays.copyOf(configuration.components.album.category, 1);
		// album_item is dropped by hand before the refresh, so the last assertion shows the
		// refresh did not add it back for a single category; album then goes straight to the item
		// grid.
		navigator.removeUrl("album_item");
		navigator.refreshUrl(RuntimeEnvironment.getApplication(), configuration);
		assertEquals(AlbumActivity.class, navigator.getUrlClass("album"));
		assertFalse(navigator.isValidUrl("album_item"));
	}

	@Test
	public void onlyHomeClearsTopAndExtrasAreCarried() {
		Bundle extras = new Bundle();
		extras.putString("tab", "news");
		Intent home = route("home", extras);
		assertEquals(HomeWebActivity.class.getName(), home.getComponent().getClassName());
		// True only when the clear-top bit is set, whatever other flags the intent carries.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals("news", home.getStringExtra("tab"));

		assertEquals(0, route("coupon", null).getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void unknownKeyStartsNothing() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		assertFalse(navigator.startActivity(host, "nowhere"));
		assertNull(shadowOf(host).getNextStartedActivity());
	}

	@Test
	public void startActivityForResultRefreshesOnAMiss() {
		navigator.removeUrl("coupon");
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// coupon was removed just above, so success here means the miss made the navigator rebuild
		// its routes before starting; 7 must come back as the request code.
		assertTrue(navigator.startActivityForResult(host, "coupon", null, 7));

		ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(CouponActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(7, started.requestCode);
	}
}
