/*
 * Forwards straight to the navigator's "album" route and finishes itself, so it never stays in the
 * back stack.
 */
package com.dalbelio.activities;

import android.os.Bundle;

import com.dalbelio.MPNavigator;
import com.dalbelio.app.MPActivity;

public class WebSplashActivity extends MPActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MPNavigator.getInstance().startActivity(this, "album");
		finish();
	}
}
