/*
 * Receives a FeedRequest's outcome on the main thread, keyed by tag.
 */
package com.dalbelio.request;

public interface Requestable {
	void setData(int tag, Object data);
	void setException(int tag, Exception e);
}
