/*
 * A ListView that owns its TLItem list and a private BaseAdapter reading it, letting each item
 * draw its own row through TLItem.getView.
 */
package com.dalbelio.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dalbelio.adapter.item.TLItem;

import java.util.ArrayList;

public class TLListView extends ListView {

	private ArrayList<TLItem> items = new ArrayList<TLItem>();
	private TLAdapter adapter = new TLAdapter();

	public TLListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(adapter);
	}

	public TLItem getItem(int position) {
		return items.get(position);
	}

	/**
	 * Linear search. TextUtils.equals treats two nulls as equal, so a null id finds the first item
	 * without an id.
	 */
	public TLItem getItemById(String id) {
		for (TLItem item : items) {
			if (TextUtils.equals(item.id, id)) {
				return item;
			}
		}
		return null;
	}

	/**
	 * Changes the list without notifying; notifyDataSetChanged must follow before the ListView
	 * lays out again.
	 */
	void addItem(TLItem item) {
		items.add(item);
	}

	void clear() {
		items.clear();
	}

	void notifyDataSetChanged() {
		adapter.notifyDataSetChanged();
	}

	private class TLAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are positions, so they shift when items are added or cleared.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return items.get(position).getView(position, convertView, parent);
		}
	}
}
