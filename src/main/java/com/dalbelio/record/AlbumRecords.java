/*
 * Gson shape of an album feed; the boxed Integer fields stay null when the JSON omits them.
 */
package com.dalbelio.record;

import java.io.Serializable;

public class AlbumRecords implements Serializable {

	public Entry[] entry;

	public static class Entry implements Serializable {
		public Integer id;
		public String squareURL;
		public String imageURL;
		public String description;
		public Integer comment_count;
	}
}
