/*
 * Lets the user pick the widgets' background. Every child of the backgrounds container gets this
 * activity as its click listener, and the tapped child's position picks the drawable id from
 * BACKGROUNDS. That id is stored under the theme preference, every widget is redrawn and the
 * screen closes.
 */
package com.valtedor.jungkook;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the backgrounds; a tap stores the chosen one, redraws every widget and closes. */
public class BackgroundSelectActivity extends AppCompatActivity implements View.OnClickListener {

	/** In the order of R.layout.activity_background. */
	private static final int[] BACKGROUNDS = { R.drawable.d1, R.drawable.d2, R.drawable.d3 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_background);
		final ViewGroup list = findViewById(R.id.backgrounds);
		// Assumes the container has at least BACKGROUNDS.length children; only that many get a
		// listener.
		for (int i = 0; i < BACKGROUNDS.length; i++) {
			list.getChildAt(i).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View view) {
		// The index comes from the view's place in its parent, so tapping child 1 stores d2.
		// apply() updates the in-memory preferences at once, so the redraw on the next line
		// already sees the new value.
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(SettingsActivity.APP_PREFERENCES_THEME,
				BACKGROUNDS[((ViewGroup) view.getParent()).indexOfChild(view)]).apply();
		new MonthCalendarWidget().updateAllWidgets(this);
		finish();
	}
}
