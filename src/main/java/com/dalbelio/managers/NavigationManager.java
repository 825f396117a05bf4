/*
 * Lazily created process-wide holder of lastComponent; getInstance is synchronized so only one
 * instance is ever made.
 */
package com.dalbelio.managers;

import android.content.Context;

public class NavigationManager {

	private static NavigationManager instance;

	public String lastComponent;

	public static synchronized NavigationManager getInstance(Context context) {
		if (instance == null) {
			instance = new NavigationManager();
		}
		return instance;
	}
}
