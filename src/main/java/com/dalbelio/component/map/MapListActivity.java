/*
 * Lists map entries. onCreate takes the title and background from the configuration's map
 * component and fetches its feedUrl with a MapFeedRequest behind a progress dialog. The parsed
 * MapRecords come back to setData, which rebuilds the list, while failures reach setException and
 * show an alert.
 */
package com.dalbelio.component.map;

import android.os.Bundle;

import com.dalbelio.R;
import com.dalbelio.adapter.item.MapListElementItem;
import com.dalbelio.app.MPActivity;
import com.dalbelio.configuration.MPConfiguration;
import com.dalbelio.record.MapRecords;
import com.dalbelio.request.MapFeedRequest;
import com.dalbelio.request.Requestable;
import com.dalbelio.utils.TLUtility;
import com.dalbelio.views.TLListLayout;

public class MapListActivity extends MPActivity implements Requestable {

	private static final int TAG_LOAD = 0;

	private TLListLayout listView;

	private MPConfiguration configuration;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come first, since setBackgroundUrl and findViewById need the views it creates.
		setActionBarContentView(R.layout.map_list_layout);

		this.configuration = getConfiguration();
		setTitle(this.configuration.components.map.title);
		setBackgroundUrl(this.configuration.components.map.backgroundUrl, this.configuration.components.map.backgroundAlpha);

		this.listView = findViewById(R.id.listview);

		MapFeedRequest request = new MapFeedRequest(this, this.configuration.components.map.feedUrl);
		request.runAsyncDialog(this, TAG_LOAD);
	}

	@Override
	public void setData(int tag, Object data) {
		if (tag == TAG_LOAD) {
			// Clearing first makes a repeated load replace the rows rather than append to them.
			listView.clear();
			MapRecords records = (MapRecords) data;
			for (MapRecords.Entry entry : records.entry) {
				MapListElementItem item = new MapListElementItem(this, entry);
				// The right-hand text is shown only for entries whose feed carried a distance.
				item.showRightText = entry.distance != null;
				listView.addItem(item);
			}
			listView.notifyDataSetChanged();
		}
	}

	@Override
	public void setException(int tag, Exception e) {
		e.printStackTrace();
		TLUtility.simpleAlert(MapListActivity.this, this.configuration.bundleDisplayName, R.string.request_failed);
	}
}
