/*
 * Turns the list server's JSON reply into the settings screen's list. It collects every entry's
 * name first, and only then sets a one-line ArrayAdapter on the activity's list view.
 */
package com.app.common;

import android.widget.ArrayAdapter;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.valtedor.jungkook.SettingsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** Lists the names in {"apps":[{"name":...}, ...]} in the settings screen. */
public class ListResponseListener implements Response.Listener<JSONObject> {

	private final SettingsActivity activity;

	public ListResponseListener(SettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		final ArrayList<String> names = new ArrayList<>();
		// A missing "apps" or "name" key, or a wrong type, aborts the whole list. The error goes
		// through ListErrorListener wrapped as a ParseError, and the list view keeps its previous
		// adapter, which is none at first.
		try {
			final JSONArray apps = response.getJSONArray("apps");
			// An empty "apps" array gives an empty adapter, not an error.
			for (int i = 0; i < apps.length(); i++) {
				names.add(apps.getJSONObject(i).getString("name"));
			}
		} catch (JSONException e) {
			new ListErrorListener(activity).onErrorResponse(new ParseError(e));
			return;
		}
		activity.lstView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
	}
}
