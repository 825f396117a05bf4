/*
 * Checks the store list of the map route: each row shows a store's title, second address line and
 * distance. Rows alternate background colours, and a badge appears once an item's badgeCount is
 * set.
 */
package com.dalbelio.component.map;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.dalbelio.AppTest;
import com.dalbelio.R;

import org.junit.Test;

public class MapListActivityTest extends AppTest {

	@Test
	public void listsTheStoresWithTheirDistances() throws Exception {
		serve("map/stores.json", "{\"entry\": [{\"title\": \"Main\", \"address1\": \"12 Road\", \"address2\": \"2F\", \"distance\": 3.46},"
				+ " {\"title\": \"Station\", \"address1\": \"3 Square\", \"address2\": \"\", \"distance\": 12}]}");
		MapListActivity activity = open("map", null);

		assertEquals(2, list(activity).getAdapter().getCount());
		View main = row(activity, 0);
		View station = row(activity, 1);
		assertEquals("Main", text(main, R.id.title));
		// Distances show with one decimal and km: 3.46 gives 3.5 km, and 12 gives 12.0 km.
		assertEquals("3.5 km", text(main, R.id.right_text));
		assertEquals("2F", text(main, R.id.address2));
		assertEquals("12.0 km", text(station, R.id.right_text));
		// An empty address2 leaves no text in the row.
		assertNull(text(station, R.id.address2));
		assertNotEquals(((ColorDrawable) main.getBackground()).getColor(), ((ColorDrawable) station.getBackground()).getColor());

		assertNull(text(main, R.id.badge));
		list(activity).getItem(0).badgeCount = 1;
		// The badge shows the letter N, not the count.
		assertEquals("N", text(row(activity, 0), R.id.badge));
	}
}
