/*
 * Shared test helpers, plus one test that prints a text view of the app. It shows a placed
 * widget's label and 7 by 7 grid, the settings buttons' texts, the list loaded from stubs/apps.txt
 * and any toast text. Widgets are reached through the shadow AppWidgetManager. widget(id) returns
 * the views last set for that id, so every read sees the latest update.
 */
package com.valtedor.jungkook;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import server.ListServer;

/** The README's start: places a widget, opens the settings, prints both. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	static AppWidgetManager widgets() {
		return AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
	}

	static int place() {
		// The tests read the month right after placing, so by then the provider has drawn the new
		// widget.
		return shadowOf(widgets()).createWidget(MonthCalendarWidget.class, R.layout.widget);
	}

	static View widget(int id) {
		return shadowOf(widgets()).getViewFor(id);
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	/** The texts of the 7 weekday headers and 42 days in the text colour color, or all for 0. */
	static List<String> texts(int id, int color) {
		List<String> texts = new ArrayList<>();
		ViewGroup calendar = widget(id).findViewById(R.id.calendar);
		for (int i = 0; i < 49; i++) {
			// The calendar holds 7 rows of 7 cells, with the headers in row 0; i = 9, for example,
			// is row 1, column 2.
			TextView cell = ((ViewGroup) calendar.getChildAt(i / 7)).getChildAt(i % 7).findViewById(android.R.id.text1);
			// Colour 0 means no filter, so a cell whose text colour is fully transparent 0 cannot
			// be picked out alone.
			if (color == 0 || cell.getCurrentTextColor() == color) texts.add(text(cell));
		}
		return texts;
	}

	static SettingsActivity open() {
		// Starts settings with the package's launch intent, as the launcher would, so no widget id
		// is passed.
		return Robolectric.buildActivity(SettingsActivity.class, RuntimeEnvironment.getApplication()
				.getPackageManager().getLaunchIntentForPackage("com.valtedor.jungkook")).setup().get();
	}

	/** Runs the main looper until done, for up to 5 s. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		// At most 100 rounds of 50 ms. Each round sleeps first, so the network thread can deliver,
		// then runs what it posted. A timeout returns silently, and callers assert afterwards.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static List<Object> entries(SettingsActivity settings) throws Exception {
		// Waits for the list's adapter before reading its items.
		idleUntil(() -> settings.lstView.getAdapter() != null);
		List<Object> entries = new ArrayList<>();
		for (int i = 0; i < settings.lstView.getCount(); i++) entries.add(settings.lstView.getItemAtPosition(i));
		return entries;
	}

	@Test
	public void start() throws Exception {
		// The data file path is relative to the working directory.
		HttpServer server = ListServer.start(443, Paths.get("stubs/apps.txt"));
		try {
			int id = place();
			List<String> cells = texts(id, 0);
			String out = "Widget: " + text(widget(id).findViewById(R.id.month_label));
			// Each cell is padded to five characters, with a line break before every seventh.
			for (int i = 0; i < 49; i++) out += (i % 7 == 0 ? "\n" : "") + String.format("%5s", cells.get(i));
			SettingsActivity settings = open();
			// When no toast has been shown, the empty string keeps "null" out of the output.
			System.out.println(out + "\nSettings: " + text(settings.findViewById(R.id.btnChBack)) + " | "
					+ text(settings.findViewById(R.id.btnDesign)) + " | " + text(settings.findViewById(R.id.btnAbout))
					+ "\nList: " + entries(settings) + " " + Objects.toString(ShadowToast.getTextOfLatestToast(), ""));
		} finally {
			server.stop(0);
		}
	}
}
