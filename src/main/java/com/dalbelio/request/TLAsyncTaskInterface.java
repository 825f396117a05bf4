/*
 * Contract for a request that runs in the background behind a dialog and reports to a Requestable,
 * with optional stage callbacks.
 */
package com.dalbelio.request;

public interface TLAsyncTaskInterface {

	void runAsyncDialog(Requestable requestable, int tag);

	void setProgressListener(ProgressListener listener);

	/**
	 * onStartBackground and onEndBackground are called on the background thread, the others on the
	 * main thread.
	 */
	interface ProgressListener {
		void onPreExecute(int tag);
		void onStartBackground(int tag);
		void onEndBackground(int tag);
		void onPostExecute(int tag);
	}
}
