/*
 * Gson shape of the map feed; distance stays null when absent.
 */
package com.dalbelio.record;

public class MapRecords {

	public Entry[] entry;

	public static class Entry {
		public String title;
		public String address1;
		public String address2;
		public Double distance;
		public String store_token;
	}
}
