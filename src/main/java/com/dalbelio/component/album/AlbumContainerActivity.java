/*
 * Lists the album's categories from a category feed and opens a category's thumbnail grid through
 * the "album_item" route. Each row's badge count comes from BadgeManager, and this screen observes
 * BadgeManager between onCreate and onDestroy so badge changes adjust the matching row. onCreate
 * also records "album" as the last component in NavigationManager.
 */
package com.dalbelio.component.album;

import android.os.Bundle;
import android.view.View;

import com.dalbelio.MPNavigator;
import com.dalbelio.R;
import com.dalbelio.adapter.item.CategoryItem;
import com.dalbelio.adapter.item.TLItem;
import com.dalbelio.app.MPActivity;
import com.dalbelio.badge.BadgeManager;
import com.dalbelio.configuration.MPConfiguration;
import com.dalbelio.managers.NavigationManager;
import com.dalbelio.record.CategoryRecord;
import com.dalbelio.request.CategoryFeedRequest;
import com.dalbelio.request.Requestable;
import com.dalbelio.request.TLAsyncTaskInterface;
import com.dalbelio.utils.TLUtility;
import com.dalbelio.views.TLListLayout;

import java.util.Observable;
import java.util.Observer;

public class AlbumContainerActivity extends MPActivity implements Requestable, TLListLayout.OnItemClickListener, Observer, TLAsyncTaskInterface.ProgressListener {

	private static final int TAG_LOAD = 0;

	private TLListLayout listView;
	
	private MPConfiguration configuration;
	private MPNavigator navigator;
	private String categoryFeedURL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarContentView(R.layout.album_container_layout);
		
		this.configuration = getConfiguration();
		this.navigator = MPNavigator.getInstance();
		setTitle(this.configuration.components.album.title);
		setBackgroundUrl(this.configuration.components.album.backgroundUrl, this.configuration.components.album.backgroundAlpha);
		
		this.categoryFeedURL = this.configuration.components.album.categoryFeedURL;
		
		this.listView = findViewById(R.id.listview);
		this.listView.setOnItemClickListener(this);

		// The empty view stays hidden while loading; setData shows it only if the load produced no
		// rows.
		this.listView.hideEmptyView();
		
		reload();

		BadgeManager.getInstance(getApplicationContext()).addObserver(this);
	
		NavigationManager.getInstance(getApplicationContext()).lastComponent = "album";
	}
	
	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy stops the BadgeManager singleton from holding this
		// destroyed activity and calling update on it.
		BadgeManager.getInstance(getApplicationContext()).deleteObserver(this);
		
		super.onDestroy();
	}
	
	private void reload() {
		CategoryFeedRequest request = new CategoryFeedRequest(this, this.categoryFeedURL);
		// The progress callbacks at the end of the class are empty, so the listener only satisfies
		// the request's interface.
		request.setProgressListener(this);
		request.runAsyncDialog(this, TAG_LOAD);
	}
	
	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);

		BadgeManager.BadgeManagerEvent event = (BadgeManager.BadgeManagerEvent) data;
		if (event.type == "type_category") {
			// Rows are found by category id, which setData stores as the item id; a delta of -1 on
			// a count of 3 leaves 2, an unknown id changes nothing, and the list is redrawn either
			// way.
			TLItem item = listView.getListView().getItemById(event.itemId);
			if (item != null) {
				item.badgeCount += event.badgeDelta;
			}
			this.listView.notifyDataSetChanged();
		}
	}

	@Override
	public void setData(int tag, Object data) {
		BadgeManager badgeManager = BadgeManager.getInstance(getApplicationContext());

		if (tag == TAG_LOAD) {
			// Clearing first lets a repeated load replace the rows instead of appending
			// duplicates.
			listView.clear();

			// STEP1 : Parse record
			CategoryRecord[] records = (CategoryRecord[]) data;
			for (CategoryRecord record : records) {

				// The image URL is expanded through getFullURL, and the row uses the album
				// background alpha.
				CategoryItem catItem = new CategoryItem(
						this,
						record.title,
						record.modified,
						configuration.getFullURL(record.imageURL),
						record.feedURL,
						configuration.components.album.backgroundAlpha
				);

				// AlbumActivity reads feedUrl, title and categoryId from these extras when the row
				// is tapped.
				Bundle extras = new Bundle();
				extras.putString("feedUrl", record.feedURL);
				extras.putString("bottomFeedUrl", record.bottomFeedURL);
				extras.putString("title", record.title);
				extras.putString("categoryId", record.category_id);

				// Starts each row at the stored badge count for its category; later update calls
				// adjust it.
				catItem.badgeCount = badgeManager.getCategoryBadgeCount("album", record.category_id);
				catItem.id = record.category_id;

				catItem.setTag(extras);
				listView.addItem(catItem);
			}
			
			// Checked after the loop, so the empty view appears only when the feed returned no
			// categories.
			if (this.listView.getListView().getAdapter().getCount() == 0) {
				this.listView.showEmptyView();
			}
			
			this.listView.notifyDataSetChanged();
		}
	}
	
	@Override
	public void setException(int tag, Exception e) {
		e.printStackTrace();
		TLUtility.simpleAlert(AlbumContainerActivity.this, this.configuration.bundleDisplayName, R.string.request_failed);
	}

	@Override
	public boolean onItemClick(View view, int position, long id, TLItem item) {
		Bundle extras = (Bundle) item.getTag();
		// "album_item" is registered by refreshUrl only when there is more than one category; when
		// it is not mapped, startActivity returns false and nothing opens.
		navigator.startActivity(this, "album_item", extras);
		return true;
	}

	@Override
	public void onStartBackground(int tag) {
	}

	@Override
	public void onEndBackground(int tag) {
	}

	@Override
	public void onPreExecute(int tag) {
	}

	@Override
	public void onPostExecute(int tag) {
	}

}
