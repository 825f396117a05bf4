/*
 * Shows one category as an inflated category_item row with image, title, modified text and a count
 * badge. Every field is refilled on each bind, because TLItem recycles rows across items of the
 * same class.
 */
package com.dalbelio.adapter.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbelio.R;
import com.dalbelio.configuration.Theme;
import com.squareup.picasso.Picasso;

/**
 * imageUrl must already be a full url.
 */
public class CategoryItem extends TLItem {
	public String title;
	public String modified;
	public String imageUrl;
	public String feedUrl;
	public float backgroundAlpha;

	public CategoryItem(Context context, String title, String modified, String imageUrl, String feedUrl, float backgroundAlpha) {
		super(context);
		this.title = title;
		this.modified = modified;
		this.imageUrl = imageUrl;
		this.feedUrl = feedUrl;
		this.backgroundAlpha = backgroundAlpha;
	}

	@Override
	protected View newView(ViewGroup parent) {
		return LayoutInflater.from(context).inflate(R.layout.category_item, parent, false);
	}

	@Override
	protected ViewElement newViewElement(View view) {
		CategoryViewElement ve = new CategoryViewElement();
		ve.image = view.findViewById(R.id.image);
		ve.title = view.findViewById(R.id.title);
		ve.modified = view.findViewById(R.id.modified);
		ve.badge = view.findViewById(R.id.badge);
		return ve;
	}

	@Override
	public View makeView(int position, View reuseView, ViewElement ve) {
		CategoryViewElement cve = (CategoryViewElement) ve;
		// A fresh background drawable is built from backgroundAlpha on each bind, so a recycled
		// row never keeps another category's alpha.
		reuseView.setBackgroundDrawable(Theme.getCellBackgroundDrawable(backgroundAlpha));
		Picasso.get().load(imageUrl).into(cve.image);
		cve.title.setText(title);
		cve.modified.setText(modified);
		// A positive badgeCount shows the badge; zero or less sets it GONE so it takes no space.
		if (badgeCount > 0) {
			cve.badge.setVisibility(View.VISIBLE);
			// Concatenating with an empty string turns the count into text; setText with a bare
			// int would be read as a string resource id.
			cve.badge.setText("" + badgeCount);
		} else {
			cve.badge.setVisibility(View.GONE);
		}
		return reuseView;
	}

	public static class CategoryViewElement extends ViewElement {
		public ImageView image;
		public TextView title;
		public TextView modified;
		public TextView badge;
	}
}
