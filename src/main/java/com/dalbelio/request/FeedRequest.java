/*
 * Downloads one JSON feed and hands it to a Requestable. runAsyncDialog shows a progress dialog
 * and runs read on an AsyncTask thread. Back on the main thread it dismisses the dialog and calls
 * exactly one of setData or setException with the caller's tag. The optional ProgressListener is
 * told of each stage.
 */
package com.dalbelio.request;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dalbelio.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

public class FeedRequest implements TLAsyncTaskInterface {

	private Context context;
	private String url;
	private Class<?> recordClass;
	private ProgressListener progressListener;

	public FeedRequest(Context context, String url, Class<?> recordClass) {
		this.context = context;
		this.url = url;
		this.recordClass = recordClass;
	}

	@Override
	public void setProgressListener(ProgressListener listener) {
		this.progressListener = listener;
	}

	@Override
	public void runAsyncDialog(final Requestable requestable, final int tag) {
		// The dialog is shown on the calling thread before the task starts, so runAsyncDialog must
		// be called from the main thread.
		final ProgressDialog dialog = ProgressDialog.show(context, null, context.getString(R.string.loading));
		new AsyncTask<Void, Void, Object>() {
			@Override
			protected void onPreExecute() {
				if (progressListener != null) {
					progressListener.onPreExecute(tag);
				}
			}

			@Override
			protected Object doInBackground(Void... params) {
				if (progressListener != null) {
					progressListener.onStartBackground(tag);
				}
				try {
					return read();
				} catch (Exception e) {
					// Failures, including Gson's runtime parse errors, are returned as the result
					// so onPostExecute can route them to setException.
					return e;
				} finally {
					if (progressListener != null) {
						progressListener.onEndBackground(tag);
					}
				}
			}

			@Override
			protected void onPostExecute(Object result) {
				dialog.dismiss();
				if (result instanceof Exception) {
					requestable.setException(tag, (Exception) result);
				} else {
					requestable.setData(tag, result);
				}
				if (progressListener != null) {
					progressListener.onPostExecute(tag);
				}
			}
		}.execute();
	}

	private Object read() throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				// Any status but 200 fails, for example with "HTTP 404 for" followed by the url.
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
				return new Gson().fromJson(reader, recordClass);
			}
		} finally {
			connection.disconnect();
		}
	}
}
