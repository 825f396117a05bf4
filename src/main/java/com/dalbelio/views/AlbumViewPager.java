/*
 * A ViewPager with only the constructor used when inflating from XML.
 */
package com.dalbelio.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AlbumViewPager extends ViewPager {

	public AlbumViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
