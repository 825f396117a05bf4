/*
 * Draws one list row of up to column square thumbnails from this item's own Item list. newView
 * lays out column equally weighted ImageViews, and newViewElement keeps them in order. makeView
 * resolves each url with MPConfiguration.getFullURL, loads it through Picasso, and sends each tap
 * with its Item to the registered listener.
 */
package com.dalbelio.adapter.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalbelio.configuration.MPConfiguration;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AlbumListItem extends TLItem {

	public interface OnClickListener {
		void onClick(Item item, View view);
	}

	public static class Item {
		public String id;
		public String url;
		private Object tag;

		public Item(String id, String url) {
			this.id = id;
			this.url = url;
		}

		public Object getTag() {
			return tag;
		}

		public void setTag(Object tag) {
			this.tag = tag;
		}
	}

	public String categoryId;

	private int padding;
	private int column;
	private ArrayList<Item> items;
	private OnClickListener onClickListener;

	public AlbumListItem(Context context, int padding, int column, ArrayList<Item> items) {
		super(context);
		this.padding = padding;
		this.column = column;
		this.items = items;
	}

	public void setOnClickListener(OnClickListener listener) {
		this.onClickListener = listener;
	}

	public Item getItem(int index) {
		return items.get(index);
	}

	@Override
	protected View newView(ViewGroup parent) {
		LinearLayout row = new LinearLayout(context);
		// Half the padding on each side leaves neighbours a full padding apart: with padding 10,
		// rows get 5 above and below, and adjacent thumbnails sit 5 + 5 = 10 apart.
		row.setPadding(0, padding / 2, 0, padding / 2);
		for (int i = 0; i < column; i++) {
			ImageView thumbnail = new ImageView(context) {
				@Override
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					// Reusing the width spec as the height makes each thumbnail square.
					super.onMeasure(widthMeasureSpec, widthMeasureSpec);
				}
			};
			thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			params.setMargins(padding / 2, 0, padding / 2, 0);
			row.addView(thumbnail, params);
		}
		return row;
	}

	@Override
	protected ViewElement newViewElement(View view) {
		AlbumViewElement ve = new AlbumViewElement();
		ve.thumbnails = new ImageView[column];
		for (int i = 0; i < column; i++) {
			ve.thumbnails[i] = (ImageView) ((ViewGroup) view).getChildAt(i);
		}
		return ve;
	}

	@Override
	public View makeView(int position, View reuseView, ViewElement ve) {
		MPConfiguration configuration = MPConfiguration.getInstance();
		ImageView[] thumbnails = ((AlbumViewElement) ve).thumbnails;
		for (int i = 0; i < thumbnails.length; i++) {
			// With column 3 and two items, the third slot goes INVISIBLE, which keeps its space so
			// the others keep their width. It also loses its listener, so a recycled view cannot
			// report an older item.
			if (i >= items.size()) {
				thumbnails[i].setVisibility(View.INVISIBLE);
				thumbnails[i].setOnClickListener(null);
				continue;
			}
			final Item item = items.get(i);
			thumbnails[i].setVisibility(View.VISIBLE);
			Picasso.get().load(configuration.getFullURL(item.url)).into(thumbnails[i]);
			thumbnails[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The listener is read at tap time, so one set after drawing still gets the
					// click.
					if (onClickListener != null) {
						onClickListener.onClick(item, view);
					}
				}
			});
		}
		return reuseView;
	}

	public static class AlbumViewElement extends ViewElement {
		public ImageView[] thumbnails;
	}
}
