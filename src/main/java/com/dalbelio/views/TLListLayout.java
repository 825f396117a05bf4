/*
 * Wraps a TLListView from the tl_list_layout resource together with its empty view. It exposes the
 * list's package-private addItem, clear and notifyDataSetChanged to other packages.
 */
package com.dalbelio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.dalbelio.R;
import com.dalbelio.adapter.item.TLItem;

/**
 * A TLListView with an empty view, which the list shows while it has no rows unless it is hidden.
 */
public class TLListLayout extends FrameLayout {

	public interface OnItemClickListener {
		boolean onItemClick(View view, int position, long id, TLItem item);
	}

	private TLListView listView;
	private View emptyView;

	public TLListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.tl_list_layout, this);
		this.listView = findViewById(android.R.id.list);
		this.emptyView = findViewById(android.R.id.empty);
		// The empty view is linked from the start, so a new list shows it until rows are added and
		// notified.
		showEmptyView();
	}

	public void setOnItemClickListener(final OnItemClickListener listener) {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Hands the listener the TLItem at the tapped position.
				listener.onItemClick(view, position, id, listView.getItem(position));
			}
		});
	}

	public TLListView getListView() {
		return listView;
	}

	public void addItem(TLItem item) {
		// This does not refresh the list; call notifyDataSetChanged after adding, as
		// MapListActivity does.
		listView.addItem(item);
	}

	public void clear() {
		listView.clear();
	}

	public void notifyDataSetChanged() {
		listView.notifyDataSetChanged();
	}

	public void setSelection(int position) {
		listView.setSelection(position);
	}

	public void showEmptyView() {
		listView.setEmptyView(emptyView);
	}

	public void hideEmptyView() {
		listView.setEmptyView(null);
		// Unlinking alone leaves the view at its last visibility, so it is set GONE explicitly.
		emptyView.setVisibility(View.GONE);
	}
}
