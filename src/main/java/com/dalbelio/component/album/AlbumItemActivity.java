/*
 * Shows album photos in a swipeable full-screen pager, each page a zoomable photo with its
 * description. Normally the intent carries the whole AlbumRecords set and a start index. A direct
 * launch starts with an empty set, fetches the category's feed, and setData then jumps to the page
 * whose id matches itemId. Showing a page clears that photo's badge through BadgeManager and
 * lowers the category's count by one. The inner adapter reads the outer mRecords, so replacing it
 * and calling notifyDataSetChanged changes the pages.
 */
package com.dalbelio.component.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalbelio.MPApplication;
import com.dalbelio.R;
import com.dalbelio.badge.BadgeManager;
import com.dalbelio.configuration.MPConfiguration;
import com.dalbelio.configuration.Theme;
import com.dalbelio.record.AlbumRecords;
import com.dalbelio.request.AlbumFeedRequest;
import com.dalbelio.request.Requestable;
import com.dalbelio.utils.TLUtility;
import com.dalbelio.views.AlbumViewPager;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

public class AlbumItemActivity extends Activity implements Requestable {
	private MPConfiguration configuration;

	private BadgeManager mBadgeManager;

	private AlbumViewPager viewPager;
	private AlbumViewPagerAdapter mAdapter;
	private AlbumRecords mRecords;

	private boolean direct;

	private String itemId;
	private String category;
	private String feedUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.album_item_layout);

		// This is a plain Activity, so the configuration comes from the application object rather
		// than an MPActivity helper.
		configuration = ((MPApplication)getApplication()).getConfiguration();

		mBadgeManager = BadgeManager.getInstance(getApplicationContext());

		View mainView = findViewById(android.R.id.content);

		viewPager = findViewById(R.id.pager);
		Intent intent = getIntent();
		// Start page, 0 when the extra is absent.
		int index = intent.getIntExtra("index", 0);
		category = intent.getStringExtra("category");
		mRecords = (AlbumRecords) intent.getSerializableExtra("records");
		direct = intent.getBooleanExtra("direct", false);
		itemId = intent.getStringExtra("itemId");

		// A direct launch needs a numeric category string, or parseInt throws; the pager stays
		// empty until the feed arrives, and with no matching category no request is made at all.
		if (direct) {
			mRecords = new AlbumRecords();
			int categoryIntValue = Integer.parseInt(category);
			for (MPConfiguration.Components.AlbumComponent.Category record : configuration.components.album.category) {
				if (record.categoryId == categoryIntValue) {
					this.feedUrl = record.feedUrl;
					break;
				}
			}
			if (this.feedUrl != null) {
				AlbumFeedRequest request = new AlbumFeedRequest(this, this.feedUrl, true);
				request.runAsyncDialog(this, TAG_ALBUM_FEED_DIRECT);
			}
			Log.i("MPLOG", "album direct, itemId: " + itemId);
		}
		mainView.setBackgroundColor(Theme.mainBackground);
		
		mAdapter = new AlbumViewPagerAdapter(this);
		viewPager.setAdapter(mAdapter);
		viewPager.setCurrentItem(index);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// This fires repeatedly while dragging, which is tolerable because updateBadge
				// does nothing once an item's badge is gone.
				AlbumRecords.Entry entry = mAdapter.getEntryAtIndex(position);
				updateBadge(entry.id);
			}

			@Override
			public void onPageSelected(int position) { }

			@Override
			public void onPageScrollStateChanged(int state) { }
		});

		// The first page is not reported by the scroll listener, so its badge is cleared here; the
		// null check covers a direct launch whose records are still empty.
		AlbumRecords.Entry entry = mAdapter.getEntryAtIndex(index);
		if(entry != null) {
			updateBadge(entry.id);
		}
	}

    // 배지가 남아 있으면 제거하고 카테고리 배지 수를 하나 줄인다.
    private void updateBadge(Integer itemId) {
		// The check makes repeated calls cheap and keeps the category count from being lowered
		// twice for the same photo.
		if (mBadgeManager.isComponentHasBadge("album", itemId)) {
			mBadgeManager.removeComponentItemId("album", itemId);
			mBadgeManager.addCountToCategory("album", this.category, -1);
		}
    }

	@Override
	public void setData(int tag, Object data) {
		mRecords = (AlbumRecords) data;
		// itemId must be numeric; direct launches supply it as an extra.
		int itemIntValue = Integer.parseInt(itemId);

		// Linear search for the requested id, e.g. ids [12, 15, 20] with itemId "15" stop at
		// position 1.
		int position = 0;
		for (AlbumRecords.Entry entry : mRecords.entry) {
			if (entry.id == itemIntValue) {
				break;
			}
			position++;
		}

		// The adapter is notified before moving the page so the pager already knows the new page
		// count.
		mAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(position);
	}

	@Override
	public void setException(int tag, Exception e) {
		e.printStackTrace();
		TLUtility.simpleAlert(AlbumItemActivity.this, this.configuration.bundleDisplayName, R.string.request_failed);
	}

	/**
	 * The only request this screen makes, used for the direct-launch feed.
	 */
	private final static int TAG_ALBUM_FEED_DIRECT = 0;

	public class AlbumViewPagerAdapter extends PagerAdapter {

		LayoutInflater mLayoutInflater;

		public AlbumViewPagerAdapter(Context context) {
			mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public AlbumRecords.Entry getEntryAtIndex(int index) {
			// A null entry array, as in a fresh empty AlbumRecords, yields null here and a count
			// of 0 in getCount.
			if (mRecords.entry == null) {
				return null;
			}
			return mRecords.entry[index];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Inflated without attaching, then added to the container by hand, as PagerAdapter
			// expects from instantiateItem.
			View item = mLayoutInflater.inflate(R.layout.view_album_pager_item, container, false);
			PhotoView photoView = item.findViewById(R.id.photo_view);
			TextView textView = item.findViewById(R.id.album_description);
			AlbumRecords.Entry entry = mRecords.entry[position];
			textView.setText(entry.description);
			Picasso.get().load(configuration.getFullURL(entry.imageURL)).into(photoView);
			container.addView(item);
			item.setTag(entry.id);
			return item;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The page's root view must be a RelativeLayout, or this cast throws
			// ClassCastException.
			container.removeView((RelativeLayout) object);
		}

		@Override
		public int getCount() {
			if (mRecords.entry == null) {
				return 0;
			}
			return mRecords.entry.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key, so plain identity matches a
			// view to its page.
			return view == object;
		}
	}
}
