/*
 * Base for Robolectric tests. serve puts feed files in a temporary folder behind a BackendServer
 * and points serverUrl at it, and route and open start screens through MPNavigator. awaitRequest
 * runs the main looper until the feed's progress dialog closes, and list, row and text read the
 * rows on screen.
 */
package com.dalbelio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalbelio.configuration.MPConfiguration;
import com.dalbelio.views.TLListLayout;
import com.dalbelio.views.TLListView;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.StringJoiner;

import backend.BackendServer;

// The app as its start leaves it, with serverUrl pointed at the backend stand-in on 127.0.0.1.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private BackendServer backend;

	@Before
	public void setUpPicasso() {
		// Registered before each test because Picasso.get(), used by rows and backgrounds, takes
		// its context from PicassoProvider.
		Robolectric.setupContentProvider(PicassoProvider.class);
	}

	@After
	public void stopBackend() {
		if (backend != null) {
			backend.stop();
		}
	}

	protected void serve(File root) throws IOException {
		backend = new BackendServer(root, 0);
		MPConfiguration.getInstance().serverUrl = backend.getUrl();
	}

	protected void serve(String... pathsAndBodies) throws IOException {
		// Arguments alternate path and body: serve("a.json", "{}", "b/c.json", "[]") writes two
		// files, creating folder b first.
		for (int i = 0; i < pathsAndBodies.length; i += 2) {
			File file = new File(folder.getRoot(), pathsAndBodies[i]);
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), pathsAndBodies[i + 1].getBytes(StandardCharsets.UTF_8));
		}
		serve(folder.getRoot());
	}

	// Entries with ids from 11 on.
	protected static String albumFeed(int count) {
		StringJoiner entries = new StringJoiner(",", "{\"entry\": [", "]}");
		for (int id = 11; id < 11 + count; id++) {
			// albumFeed(2) yields entries 11 and 12 with squareURL 11.png and 12.png; albumFeed(0)
			// yields an empty entry array.
			entries.add("{\"id\": " + id + ", \"squareURL\": \"" + id + ".png\", \"description\": \"Photo " + id + "\"}");
		}
		return entries.toString();
	}

	protected static Intent route(String url, Bundle extras) {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// Fails with the url as its message if the navigator declines the url, then returns the
		// intent it started.
		assertTrue(url, MPNavigator.getInstance().startActivity(host, url, extras));
		return shadowOf(host).getNextStartedActivity();
	}

	// Opens the route as the navigator starts it and waits for its feed.
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T open(String url, Bundle extras) throws Exception {
		Intent intent = route(url, extras);
		T activity = (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
		awaitRequest();
		return activity;
	}

	protected static TLListView list(Activity activity) {
		return ((TLListLayout) activity.findViewById(R.id.listview)).getListView();
	}

	protected static View row(Activity activity, int position) {
		return list(activity).getAdapter().getView(position, null, list(activity));
	}

	protected static String text(View view, int id) {
		TextView text = (TextView) view.findViewById(id);
		// Hidden views, whether GONE or INVISIBLE, read as null, so tests can check that a badge
		// is not shown.
		return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
	}

	protected static void awaitRequest() throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Returns as soon as the latest dialog is not a showing ProgressDialog, including when
			// no dialog was ever shown.
			if (!(dialog instanceof ProgressDialog && dialog.isShowing())) {
				return;
			}
			// Sleeping lets the AsyncTask thread progress; 1000 rounds of 10 ms give up after
			// about 10 seconds.
			Thread.sleep(10);
		}
		throw new AssertionError("the request did not end");
	}
}
