/*
 * Robolectric tests of the month-calendar widget and its settings screens. Widgets are placed
 * through the shadow AppWidgetManager, the shown month is set through the month and year
 * preferences, and the cells are read back by text colour, text and drawable. The settings tests
 * serve the list from a local ListServer, or run none, and poll with idleUntil because the Volley
 * reply comes back off the main thread. The helpers come statically from Start.
 */
package com.valtedor.jungkook;

import static android.content.DialogInterface.*;
import static com.valtedor.jungkook.Start.*;
import static java.util.Calendar.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.graphics.drawable.*;
import android.net.ConnectivityManager;
import android.os.*;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.*;
import android.widget.ImageView;
import com.app.common.ListResponseListener;
import com.sun.net.httpserver.HttpServer;
import java.nio.file.Files;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import server.ListServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Cell text colours: opaque black marks only today and opaque white marks the other days of
	 * the shown month; the test with 0xFF9E9E9E reads the leading days of the previous month.
	 */
	static final int TODAY = 0xFF000000, THIS_MONTH = 0xFFFFFFFF;
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * The short month and two-digit year, which the widget's label shows for the current month at
	 * default width.
	 */
	CharSequence now = DateFormat.format("MMM yy", new Date());

	static String label(int id) {
		return text(widget(id).findViewById(R.id.month_label));
	}

	static int background(int id) {
		// The shadow records the resource id the background drawable was made from.
		return shadowOf(((ImageView) widget(id).findViewById(R.id.imgSetBackground)).getDrawable()).getCreatedFromResId();
	}

	static String overlay(int id) {
		ImageView overlay = widget(id).findViewById(R.id.imgSetOverlay);
		// The shadow bitmap's description lists the drawing calls, so its ending "draw color N"
		// gives the overlay fill as a signed decimal int; 0x55000000, for example, prints as
		// 1426063360.
		return shadowOf(((BitmapDrawable) overlay.getDrawable()).getBitmap()).getDescription();
	}

	static void click(View view) {
		view.performClick();
		// Idling runs whatever the click posted, such as broadcasts and widget redraws, before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Shows a month in every widget, as the month controls store it. */
	void show(int month, int year) {
		// The month is a 0-based Calendar constant; every widget is redrawn so that it reads the
		// new values.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("month", month).putInt("year", year).apply();
		new MonthCalendarWidget().updateAllWidgets(app);
	}

	@Test
	public void placedWidgetShowsCurrentMonth() {
		int id = place();
		Calendar first = Calendar.getInstance();
		assertEquals(now, label(id));
		// Only today's cell has the TODAY colour.
		assertEquals(List.of("" + first.get(DAY_OF_MONTH)), texts(id, TODAY));
		first.set(DAY_OF_MONTH, 1);
		List<String> cells = texts(id, 0);
		assertEquals(List.of("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"), cells.subList(0, 7));
		// Row 0 holds the headers and cells 7 to 13 the first week. DAY_OF_WEEK runs from Sunday =
		// 1 to Saturday = 7, so (d + 5) % 7 puts Monday (2) in column 0 and Sunday (1) in column
		// 6, at cell 13.
		assertEquals("1", cells.get(7 + (first.get(DAY_OF_WEEK) + 5) % 7));
		assertEquals(R.drawable.d1, background(id));
		// The default overlay is black at alpha 0x55.
		assertTrue(overlay(id).endsWith("draw color " + 0x55000000));
	}

	@Test
	public void monthControlsMoveEveryWidgetAndCarryTheYear() {
		int first = place(), second = place();
		// Stepping forward from December must roll the year, and a tap on one widget must move the
		// other too.
		show(DECEMBER, 2026);
		click(widget(first).findViewById(R.id.next_month_button));
		assertEquals("Jan 27", label(second));
		// With Monday first, a Friday start fills the first row with the previous December's tail,
		// from 28 to 31.
		assertEquals("28", texts(second, 0).get(7)); // 1 January 2027 is a Friday.
		show(JANUARY, 2026);
		click(widget(second).findViewById(R.id.prev_month_button));
		assertEquals("Dec 25", label(first));
		// Tapping the label brings every widget back to the current month.
		click(widget(first).findViewById(R.id.month_label));
		assertEquals(now, label(second));
	}

	@Test
	public void labelIsShortUpToMaxWidth() {
		int id = place(), max = app.getResources().getInteger(R.integer.max_width_short_month_label_dp);
		show(MAY, 2026);
		Bundle options = new Bundle();
		// The first width, max + 1, expects the full year; the second, exactly max, expects the
		// short label. The same options bundle is reused for both.
		for (int width : new int[] { max + 1, max }) {
			options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, width);
			widgets().updateAppWidgetOptions(id, options);
			assertEquals(width > max ? "May 2026" : "May 26", label(id));
		}
	}

	@Test
	public void gridTapOpensSettingsWithThatWidgetsId() {
		place();
		int second = place();
		click(widget(second).findViewById(R.id.calendar));
		// The intent the grid started carries the second widget's id, which the settings activity
		// reads into appWidgetId.
		assertEquals(second, Robolectric.buildActivity(SettingsActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get().appWidgetId);
	}

	@Test
	public void gridBeginsOnMondayAndMarksTodayOnlyInItsOwnYear() {
		int id = place();
		show(FEBRUARY, 2026); // 1 February 2026 is a Sunday.
		// A Sunday start puts six grey days of the previous month, 26 to 31, before the 1.
		assertEquals(List.of("26", "27", "28", "29", "30", "31"), texts(id, 0xFF9E9E9E).subList(0, 6));
		assertEquals("1", texts(id, THIS_MONTH).get(0));
		// The same month one year back has no cell in the TODAY colour, so today is matched by
		// year as well.
		show(Calendar.getInstance().get(MONTH), Calendar.getInstance().get(YEAR) - 1);
		assertEquals(List.of(), texts(id, TODAY));
	}

	<T extends Activity> T follow(View button, Class<T> screen) {
		button.performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		// Builds the screen from the very intent that was started, so its extras reach the
		// activity.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void settingsLoadListFromServer() throws Exception {
		List<String> names = List.of("Alpha", "Beta");
		// Writes the names one per line to a temporary file, which the server answers with on
		// local port 443.
		HttpServer server = ListServer.start(443, Files.write(Files.createTempFile("apps", ".txt"), names));
		try {
			SettingsActivity settings = open();
			assertEquals(names, entries(settings));
			// With a network present, the ad view is given a request.
			assertNotNull(settings.ad.request);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void unreachableServerOrBadResponseIsToldAndListStaysEmpty() throws Exception {
		// No server runs here, so the list request fails and the error toast appears.
		SettingsActivity settings = open();
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(app.getString(R.string.list_error), ShadowToast.getTextOfLatestToast());
		// An entry with "title" instead of "name" makes a second toast and leaves the list without
		// an adapter.
		new ListResponseListener(settings).onResponse(new JSONObject("{\"apps\":[{\"title\":\"Alpha\"}]}"));
		assertEquals(2, ShadowToast.shownToastCount());
		assertNull(settings.lstView.getAdapter());
	}

	@Test
	public void settingsOpenWithoutNetworkAndMakeNoRequestNorAd() throws Exception {
		// A null active network makes NetworkChecker report offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		SettingsActivity settings = open();
		// The ad view is still added, as the first child of rl_bottom.
		assertSame(settings.ad, ((ViewGroup) settings.findViewById(R.id.rl_bottom)).getChildAt(0));
		// Waits the full five seconds for a toast that must never come, which shows that no list
		// request was made.
		idleUntil(() -> ShadowToast.shownToastCount() > 0);
		assertEquals(0, ShadowToast.shownToastCount());
		assertNull(settings.ad.request);
	}

	/** Touches the colour wheel at (x, y), in parts of its size. */
	static void pick(SettingsActivity settings, float x, float y, int button) {
		// Only ACTION_UP is sent, because the wheel picks a colour only when a touch ends.
		click(settings.findViewById(R.id.btnDesign));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Choose color", shadowOf(dialog).getTitle());
		View wheel = shadowOf(dialog).getView();
		wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x * wheel.getWidth(), y * wheel.getHeight(), 0));
		click(dialog.getButton(button));
	}

	@Test
	public void overlayColourIsPickedFromTheWheel() {
		int id = place();
		show(JANUARY, 2000);
		// Each pick below also brings the widget back to the current month, which the label check
		// after the first pick confirms.
		SettingsActivity settings = open();
		// The wheel's right edge is red, its left edge cyan, its centre white.
		pick(settings, 0.99f, 0.5f, BUTTON_POSITIVE);
		// Red is applied with the alpha 0x55 kept.
		assertTrue(overlay(id).endsWith("draw color " + 0x55FF0000));
		assertEquals(now, label(id));
		pick(settings, 0.01f, 0.5f, BUTTON_POSITIVE);
		// Cyan is applied with OK, then a centre pick is cancelled, so cyan stays.
		pick(settings, 0.5f, 0.5f, BUTTON_NEGATIVE);
		assertTrue(overlay(id).endsWith("draw color " + 0x5500FFFF));
	}

	@Test
	public void backgroundIsChosenForEveryWidget() {
		int id = place();
		SettingsActivity settings = open();
		for (int i = 1; i <= 2; i++) {
			// Every round goes back in through the settings button. Child 1 stores d2, child 2
			// stores d3, and the screen finishes after each tap.
			Activity screen = follow(settings.findViewById(R.id.btnChBack), BackgroundSelectActivity.class);
			((ViewGroup) screen.findViewById(R.id.backgrounds)).getChildAt(i).performClick();
			assertTrue(screen.isFinishing());
			assertEquals(i == 1 ? R.drawable.d2 : R.drawable.d3, background(id));
		}
	}

	@Test
	public void aboutShowsItsText() {
		Activity about = follow(open().findViewById(R.id.btnAbout), AboutActivity.class);
		assertEquals(app.getString(R.string.about_text), text(about.findViewById(R.id.about_text)));
	}
}
