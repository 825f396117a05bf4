/*
 * One category as Gson reads it from an array-valued category feed.
 */
package com.dalbelio.record;

public class CategoryRecord {
	public String category_id;
	public String title;
	public String modified;
	public String imageURL;
	public String feedURL;
	public String bottomFeedURL;
}
