/*
 * Shows a long toast with the list_error string over the settings activity for any Volley error.
 * It never looks at the error's kind, so a network failure and a bad reply look the same to the
 * user.
 */
package com.app.common;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valtedor.jungkook.R;
import com.valtedor.jungkook.SettingsActivity;

/** Tells the user that the settings screen's list could not be loaded. */
public class ListErrorListener implements Response.ErrorListener {

	private final SettingsActivity activity;

	public ListErrorListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(activity, R.string.list_error, Toast.LENGTH_LONG).show();
	}
}
