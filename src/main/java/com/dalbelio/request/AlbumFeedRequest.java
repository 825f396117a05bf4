/*
 * Requests an album feed as AlbumRecords, resolving the url against serverUrl only when fullUrl is
 * true.
 */
package com.dalbelio.request;

import android.content.Context;

import com.dalbelio.configuration.MPConfiguration;
import com.dalbelio.record.AlbumRecords;

public class AlbumFeedRequest extends FeedRequest {

	public AlbumFeedRequest(Context context, String url, boolean fullUrl) {
		super(context, fullUrl ? MPConfiguration.getInstance().getFullURL(url) : url, AlbumRecords.class);
	}
}
