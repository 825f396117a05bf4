/*
 * Abstract base for rows built from the map_list_item layout. It inflates that layout and looks up
 * its section, element, indicator, text and badge views once into a MapListViewElement. Subclasses
 * supply makeView, which fills those views for one entry.
 */
package com.dalbelio.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbelio.R;

public abstract class MapListItem extends TLItem {

	public MapListItem(Context context) {
		super(context);
	}

	@Override
	protected View newView(ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.map_list_item, parent, false);
	}

	@Override
	protected ViewElement newViewElement(View view) {
		MapListViewElement ve = new MapListViewElement();
		ve.sectionView = view.findViewById(R.id.section);
		ve.elementView = view.findViewById(R.id.element);
		ve.indicator = view.findViewById(R.id.indicator);
		ve.rightText = view.findViewById(R.id.right_text);
		ve.title = view.findViewById(R.id.title);
		ve.address1 = view.findViewById(R.id.address1);
		ve.address2 = view.findViewById(R.id.address2);
		ve.badge = view.findViewById(R.id.badge);
		return ve;
	}

	/**
	 * Child views are found once per inflated row, so binding does not search the layout again.
	 */
	public static class MapListViewElement extends ViewElement {
		public View sectionView;
		public View elementView;
		public View indicator;
		public TextView rightText;
		public TextView title;
		public TextView address1;
		public TextView address2;
		public TextView badge;
	}
}
