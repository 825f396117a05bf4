/*
 * Loads the configuration asset once when the process starts and turns a read failure into an
 * IllegalStateException, so the app stops at launch. It then passes the loaded configuration to
 * the navigator's refreshUrl.
 */
package com.dalbelio;

import android.app.Application;

import com.dalbelio.configuration.MPConfiguration;

import java.io.IOException;

public class MPApplication extends Application {

	private MPConfiguration configuration;

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			configuration = MPConfiguration.load(this);
		} catch (IOException e) {
			throw new IllegalStateException("assets/configuration.json can't be read", e);
		}
		MPNavigator.getInstance().refreshUrl(this, configuration);
	}

	public MPConfiguration getConfiguration() {
		return configuration;
	}
}
