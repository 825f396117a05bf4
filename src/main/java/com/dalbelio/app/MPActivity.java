/*
 * Base activity for every screen. onCreate copies the tlItemId and tlMoveToItem extras, and
 * getConfiguration reads the configuration loaded by MPApplication. setActionBarContentView places
 * the screen's layout over a full-size background image, which setBackgroundUrl fills.
 */
package com.dalbelio.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalbelio.MPApplication;
import com.dalbelio.configuration.MPConfiguration;
import com.squareup.picasso.Picasso;

import java.util.Observable;
import java.util.Observer;

public class MPActivity extends Activity implements Observer {

	protected String tlItemId;
	protected boolean tlMoveToItem;

	private ImageView backgroundView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.tlItemId = getIntent().getStringExtra("tlItemId");
		this.tlMoveToItem = getIntent().getBooleanExtra("tlMoveToItem", false);
	}

	public MPConfiguration getConfiguration() {
		return ((MPApplication) getApplication()).getConfiguration();
	}

	public void setActionBarContentView(int layoutResID) {
		FrameLayout frame = new FrameLayout(this);
		this.backgroundView = new ImageView(this);
		this.backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The background view is added first, so the inflated layout is drawn on top of it.
		frame.addView(this.backgroundView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		getLayoutInflater().inflate(layoutResID, frame);
		setContentView(frame);
	}

	/**
	 * Works only after setActionBarContentView has created backgroundView. The url goes through
	 * getFullURL, so relative paths load from serverUrl.
	 */
	public void setBackgroundUrl(String url, float alpha) {
		this.backgroundView.setAlpha(alpha);
		Picasso.get().load(getConfiguration().getFullURL(url)).into(this.backgroundView);
	}

	@Override
	public void update(Observable observable, Object data) {
	}
}
