/*
 * Shows one album category as a thumbnail grid, three per row, loaded from a feed in the
 * background. onCreate resolves the feed URL and title from extras, then from the first configured
 * category, or for a direct launch by looking up the category id. setData groups entries into
 * AlbumListItem rows and tags each thumbnail with a Bundle holding the whole record set and that
 * entry's overall index. It can also scroll to and open the item named by tlItemId. A tap opens
 * the "album/item" pager with that Bundle.
 */
package com.dalbelio.component.album;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dalbelio.MPNavigator;
import com.dalbelio.R;
import com.dalbelio.adapter.item.AlbumListItem;
import com.dalbelio.app.MPActivity;
import com.dalbelio.configuration.MPConfiguration;
import com.dalbelio.record.AlbumRecords;
import com.dalbelio.request.AlbumFeedRequest;
import com.dalbelio.request.Requestable;
import com.dalbelio.utils.TLUtility;
import com.dalbelio.views.TLListLayout;

import java.util.ArrayList;

public class AlbumActivity extends MPActivity implements Requestable, AlbumListItem.OnClickListener {

	/**
	 * Passed to each row as spacing; the list itself uses half of it, so with 10 the outer padding
	 * is 5 on each side.
	 */
	private static final int PADDING = 10;
	private static final int COLUMN = 3;

	private TLListLayout listView;
	
	private MPConfiguration configuration;
	private MPConfiguration.Components.AlbumComponent component;
	private MPNavigator navigator;
	private Intent intent;
	private String title;
	private boolean direct;
	private String lastId;
	private int halfPadding = PADDING / 2;
	private String feedUrl;
	private String categoryId;
	private boolean comment;
	
	/**
	 * Identifies this feed request when its result comes back to setData or setException.
	 */
	private final static int TAG_ALBUM_FEED = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActionBarContentView(R.layout.album_layout);
		
		this.configuration = getConfiguration();
		this.navigator = MPNavigator.getInstance();
		this.component = configuration.components.album;
		this.intent = this.getIntent();
		this.feedUrl = this.intent.getStringExtra("feedUrl");
		
		// The feedUrl extra wins; otherwise the first configured category's feed is used, and with
		// no categories and no extra it stays null, so no request is made.
		if (this.component.category.length > 0) {
			this.feedUrl = this.feedUrl == null ? this.component.category[0].feedUrl : this.feedUrl;
		}
		
		this.title = this.intent.getStringExtra("title");
		this.title = this.title == null ? this.component.title : this.title;
		this.categoryId = this.intent.getStringExtra("categoryId");
		this.direct = this.intent.getBooleanExtra("direct", false);
		
		//----------------------------------------
		// 카테고리 아이디에 해당하는 url 과 title 을 받게 된다. 
		// Album은 해당 카테고리 아이디별로 리스트 화면을 달리 주기때문에 
		// 리스트 화면에서는 데이터 소스에 따라 타이틀과 데이터 피드를 
		// 동적으로 변경한다. 
		//----------------------------------------
		if (this.direct) {
			// A direct launch needs a categoryId extra that parses as an int, or parseInt throws
			// NumberFormatException; the first matching category replaces title and feedUrl, and
			// no match keeps the earlier values.
			int categoryId = Integer.parseInt(this.categoryId);
			for (MPConfiguration.Components.AlbumComponent.Category category : configuration.components.album.category) {
				if (category.categoryId == categoryId) {
					Log.i("MPLOG", "got category: " + this.categoryId);
					this.title = category.title;
					this.feedUrl = category.feedUrl;
					break;
				}
			}
		}
		
		setTitle(this.title);
		setBackgroundUrl(this.component.backgroundUrl, this.component.backgroundAlpha);

		this.listView = findViewById(R.id.listview);
		// With no divider, rows are separated only by the padding given to each row.
		this.listView.getListView().setDividerHeight(0);
		this.listView.setPadding(halfPadding, halfPadding, halfPadding, halfPadding);
		
		if(this.feedUrl != null) {
			AlbumFeedRequest request = new AlbumFeedRequest(this, this.feedUrl, true);
			request.runAsyncDialog(this, TAG_ALBUM_FEED);
		}
	}

	@Override
	protected void onResume() {
		// Rebinds the rows each time the screen returns to the front, so item state changed
		// elsewhere is redrawn.
		listView.notifyDataSetChanged();
		super.onResume();
	}

	@Override
	public void setData(int tag, Object data) {
		if (tag == TAG_ALBUM_FEED) {
			// Collects ids in feed order; its size minus one is the running overall index of the
			// entry just added.
			ArrayList<Integer> albumList = new ArrayList<Integer>();

			// parse data
			AlbumRecords albumRecords = (AlbumRecords) data;

			// check focus item
            int pos = -1;
            int section = -1;

			int sectionIndex = 0;
			ArrayList<AlbumListItem.Item> items = new ArrayList<AlbumListItem.Item>();
			for (AlbumRecords.Entry entry : albumRecords.entry) {
				// A full row is emitted only when the next entry arrives, so 7 entries give rows
				// of 3 and 3 here plus a last row of 1 after the loop; sectionIndex counts rows
				// already emitted, which is the row index of the current entry.
				if (items.size() >= COLUMN) {
					AlbumListItem rowItem = new AlbumListItem(this, PADDING, COLUMN, items);
                    rowItem.categoryId = this.categoryId;
					items = new ArrayList<AlbumListItem.Item>();
					rowItem.setOnClickListener(this);
					sectionIndex++;
					listView.addItem(rowItem);
				}

				// AlbumListItem.Item이 먼저 선언되어야 sectionItem의 setTag에서 NullPointer 에러 안남
				AlbumListItem.Item sectionItem = new AlbumListItem.Item("" + entry.id, entry.squareURL);
				items.add(sectionItem);
				albumList.add(entry.id);

                // 아이템의 인덱스를 복원한다.
				if (TextUtils.equals(this.tlItemId, "" + entry.id)) {
                    // Column inside the current row and the row index; e.g. the fifth entry (index
                    // 4) gives section 1, pos 1.
                    pos = items.size() - 1;
                    section = sectionIndex;
                }

				Bundle extras = new Bundle();
				// Every thumbnail carries the whole record set so the pager can swipe through all
				// entries; index is the overall position, e.g. 4 for the fifth entry.
				extras.putSerializable("records", albumRecords);
				extras.putInt("index", albumList.size() - 1);
				extras.putString("category", this.categoryId);
                // The key is left out when the count is null, so readers must allow for its
                // absence.
                if (entry.comment_count != null) {
                    extras.putInt("comment_count", entry.comment_count);
                }
				sectionItem.setTag(extras);
			}

			// 남은 게 있으면 바로 추가한다.
			if (items.size() > 0) {
				AlbumListItem rowItem = new AlbumListItem(this, PADDING, COLUMN, items);
				rowItem.setOnClickListener(this);
				listView.addItem(rowItem);
			}

			// lastId becomes the id of the final entry; an empty feed leaves the previous value.
			if (albumRecords.entry.length > 0) {
				this.lastId = "" + albumRecords.entry[albumRecords.entry.length - 1].id;
			}
			
			listView.notifyDataSetChanged();

            // MOVE TO ITEM..
            if (pos >= 0 && section >= 0 && this.tlMoveToItem) {
                // Runs only when an entry matched tlItemId and tlMoveToItem is set: it scrolls to
                // that row and simulates a tap, opening the pager on that photo.
                AlbumListItem rowItem = (AlbumListItem) listView.getListView().getItem(section);
                listView.setSelection(section);
                this.onClick(rowItem.getItem(pos), null);
            }
            // Both are cleared even when nothing matched, so the restore is attempted once per
            // load.
            this.tlMoveToItem = false;
            this.tlItemId = null;
		}
	}

	@Override
	public void setException(int tag, Exception e) {
		// Any failure of the feed request ends in a simple alert titled with the app's display
		// name.
		e.printStackTrace();
		TLUtility.simpleAlert(AlbumActivity.this, this.configuration.bundleDisplayName, R.string.request_failed);
	}

	@Override
	public void onClick(AlbumListItem.Item item, View view) {
		// The tag is the Bundle built in setData, holding the records, the index, the category and
		// any comment count.
		Bundle extras = (Bundle) item.getTag();
		navigator.startActivity(this, "album/item", extras);
	}

}
