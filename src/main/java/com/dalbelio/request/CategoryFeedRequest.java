/*
 * Requests a category feed, always resolved with getFullURL, and parses it as an array of
 * CategoryRecord.
 */
package com.dalbelio.request;

import android.content.Context;

import com.dalbelio.configuration.MPConfiguration;
import com.dalbelio.record.CategoryRecord;

public class CategoryFeedRequest extends FeedRequest {

	public CategoryFeedRequest(Context context, String url) {
		super(context, MPConfiguration.getInstance().getFullURL(url), CategoryRecord[].class);
	}
}
