/*
 * Shows a titled alert whose message is a string resource, with a single OK button that just
 * closes it.
 */
package com.dalbelio.utils;

import android.app.AlertDialog;
import android.content.Context;

public class TLUtility {

	public static void simpleAlert(Context context, String title, int messageId) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(messageId)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
