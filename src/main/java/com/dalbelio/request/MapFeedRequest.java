/*
 * Requests the map feed as MapRecords, resolving the url against serverUrl with getFullURL.
 */
package com.dalbelio.request;

import android.content.Context;

import com.dalbelio.configuration.MPConfiguration;
import com.dalbelio.record.MapRecords;

public class MapFeedRequest extends FeedRequest {

	public MapFeedRequest(Context context, String url) {
		super(context, MPConfiguration.getInstance().getFullURL(url), MapRecords.class);
	}
}
