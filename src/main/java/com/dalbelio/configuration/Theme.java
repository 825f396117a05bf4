/*
 * Supplies colour constants and builds list-cell backgrounds as ColorDrawables from a white or
 * light grey base with a given alpha.
 */
package com.dalbelio.configuration;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class Theme {

	public static int mainBackground = Color.BLACK;

	private static final int CELL_BACKGROUND = Color.WHITE;
	private static final int CELL_BACKGROUND2 = Color.rgb(0xEE, 0xEE, 0xEE);

	public static Drawable getCellBackgroundDrawable(float alpha) {
		return cellBackground(CELL_BACKGROUND, alpha);
	}

	public static Drawable getCellBackgroundDrawable2(float alpha) {
		return cellBackground(CELL_BACKGROUND2, alpha);
	}

	private static Drawable cellBackground(int color, float alpha) {
		ColorDrawable drawable = new ColorDrawable(color);
		// An alpha from 0 to 1 maps to 0 to 255, truncated: 0.5 gives 127.
		drawable.setAlpha((int) (alpha * 255));
		return drawable;
	}
}
