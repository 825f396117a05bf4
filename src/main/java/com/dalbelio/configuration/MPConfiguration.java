/*
 * Holds the app settings that Gson parses from the configuration.json asset, whose keys must match
 * the public field names. load replaces the static instance returned by getInstance, which stays
 * null until load runs. getFullURL resolves relative urls against serverUrl.
 */
package com.dalbelio.configuration;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class MPConfiguration {

	private static MPConfiguration instance;

	public String bundleDisplayName;
	public String serverUrl;
	public Components components;

	public static class Components {
		public AlbumComponent album;
		public MapComponent map;

		public static class AlbumComponent {
			public String title;
			public String backgroundUrl;
			public float backgroundAlpha;
			public String categoryFeedURL;
			public Category[] category;

			public static class Category {
				public int categoryId;
				public String title;
				public String feedUrl;
			}
		}

		public static class MapComponent {
			public String title;
			public String backgroundUrl;
			public float backgroundAlpha;
			public String feedUrl;
		}
	}

	public static MPConfiguration getInstance() {
		return instance;
	}

	public static MPConfiguration load(Context context) throws IOException {
		try (Reader reader = new InputStreamReader(context.getAssets().open("configuration.json"), "UTF-8")) {
			instance = new Gson().fromJson(reader, MPConfiguration.class);
		}
		return instance;
	}

	public String getFullURL(String url) {
		// Urls with a scheme, and null, pass through unchanged; img/a.png becomes serverUrl
		// followed directly by img/a.png, with no slash inserted.
		if (url == null || Uri.parse(url).getScheme() != null) {
			return url;
		}
		return serverUrl + url;
	}
}
