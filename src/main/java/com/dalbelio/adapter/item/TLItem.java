/*
 * Base for every list row: an item builds its own row view, caches child lookups in a ViewElement
 * kept as the view's tag, and fills it in makeView.
 */
package com.dalbelio.adapter.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class TLItem {

	/**
	 * CategoryItem shows badgeCount when it is positive; id lets TLListView.getItemById find the
	 * item.
	 */
	public int badgeCount;
	public String id;

	protected Context context;
	private Object tag;

	public TLItem(Context context) {
		this.context = context;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	/**
	 * newView and newViewElement run only when a new view is needed; makeView runs on every bind.
	 */
	protected abstract View newView(ViewGroup parent);

	protected abstract ViewElement newViewElement(View view);

	public abstract View makeView(int position, View reuseView, ViewElement ve);

	// A reused row view is rebuilt unless an item of the same class built it.
	public View getView(int position, View reuseView, ViewGroup parent) {
		if (reuseView == null || ((ViewElement) reuseView.getTag()).itemClass != getClass()) {
			reuseView = newView(parent);
			ViewElement ve = newViewElement(reuseView);
			ve.itemClass = getClass();
			reuseView.setTag(ve);
		}
		return makeView(position, reuseView, (ViewElement) reuseView.getTag());
	}

	public static class ViewElement {
		private Class<?> itemClass;
	}
}
