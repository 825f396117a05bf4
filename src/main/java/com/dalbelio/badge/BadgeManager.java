/*
 * Process-wide badge store over a SharedPreferences file. Per-component id sets answer and clear
 * item badges, and per-category counts are adjusted with notification through Observable.
 */
package com.dalbelio.badge;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Observable;
import java.util.Set;

/**
 * Badges kept in the "badge" preferences: under a component's name, the ids of its items that still
 * carry a badge; under "component/categoryId", a category's count. A change of a count is sent to
 * the observers as a BadgeManagerEvent.
 */
public class BadgeManager extends Observable {

	public static final String TYPE_CATEGORY = "type_category";

	private static BadgeManager instance;

	private SharedPreferences preferences;

	public static class BadgeManagerEvent {
		public String type;
		public String itemId;
		public Integer badgeDelta;

		public BadgeManagerEvent(String type, String itemId, Integer badgeDelta) {
			this.type = type;
			this.itemId = itemId;
			this.badgeDelta = badgeDelta;
		}
	}

	public static synchronized BadgeManager getInstance(Context context) {
		if (instance == null) {
			instance = new BadgeManager();
		}
		// Each call rebinds preferences to the application context's "badge" file.
		instance.preferences = context.getApplicationContext().getSharedPreferences("badge", Context.MODE_PRIVATE);
		return instance;
	}

	public int getCategoryBadgeCount(String component, String categoryId) {
		return preferences.getInt(component + "/" + categoryId, 0);
	}

	public boolean isComponentHasBadge(String component, Integer itemId) {
		// Ids are compared as strings, so itemId 7 matches the stored "7"; a missing set means no
		// badge.
		return preferences.getStringSet(component, new HashSet<String>()).contains("" + itemId);
	}

	public void removeComponentItemId(String component, Integer itemId) {
		// The set is copied because the one returned by getStringSet must not be modified.
		Set<String> itemIds = new HashSet<String>(preferences.getStringSet(component, new HashSet<String>()));
		itemIds.remove("" + itemId);
		preferences.edit().putStringSet(component, itemIds).apply();
	}

	public void addCountToCategory(String component, String categoryId, int delta) {
		String key = component + "/" + categoryId;
		// An absent key counts as 0: delta 2 stores 2, and a later delta -1 stores 1.
		preferences.edit().putInt(key, preferences.getInt(key, 0) + delta).apply();
		// Observable drops notifyObservers unless setChanged was called first.
		setChanged();
		notifyObservers(new BadgeManagerEvent(TYPE_CATEGORY, categoryId, delta));
	}
}
