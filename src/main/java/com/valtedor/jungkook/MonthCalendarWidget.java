/*
 * Draws a month grid into a home-screen widget and lets the user page between months. The month
 * and year on show live in default shared preferences, so every instance of the widget shows the
 * same month. onReceive moves or clears those values when a button broadcast arrives, then calls
 * updateAllWidgets, which runs showWidget for each instance. showWidget reads the stored month,
 * the theme image and the overlay colour, builds a header row plus six week rows of RemoteViews,
 * wires the buttons back to this provider as broadcasts and hands the result to AppWidgetManager.
 */
package com.valtedor.jungkook;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class MonthCalendarWidget extends AppWidgetProvider {

	/**
	 * Redraws on resize because the month label's length in showWidget depends on the widget's
	 * minimum width.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onAppWidgetOptionsChanged(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId,
			Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId,
				newOptions);
		showWidget(context, appWidgetId);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The superclass dispatches the standard widget broadcasts such as updates. Only the three
		// actions below are handled here, and any other action returns before the redraw.
		super.onReceive(context, intent);
		final String action = intent.getAction();
		if (PREVIOUS_MONTH_ACTION.equals(action)) {
			// Shift to previous month.
			final SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(context);
			final Calendar cal = Calendar.getInstance();
			// Start from the 1st so that changing the month cannot roll over.
			cal.set(Calendar.DAY_OF_MONTH, 1);
			cal.set(
					Calendar.MONTH,
					prefs.getInt(PREF_MONTH,
							cal.get(Calendar.MONTH)));
			cal.set(Calendar.YEAR,
					prefs.getInt(PREF_YEAR, cal.get(Calendar.YEAR)));
			// Adding -1 month carries across the year, so a stored January (0) of year Y becomes
			// December (11) of Y-1. When nothing is stored, the current month and year are the
			// base.
			cal.add(Calendar.MONTH, -1);
			prefs.edit()
					.putInt(PREF_MONTH, cal.get(Calendar.MONTH))
					.putInt(PREF_YEAR, cal.get(Calendar.YEAR))
					.apply();
		} else if (NEXT_MONTH_ACTION.equals(action)) {
			// Shift to next month.
			final SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(context);
			final Calendar cal = Calendar.getInstance();
			// Start from the 1st so that changing the month cannot roll over.
			cal.set(Calendar.DAY_OF_MONTH, 1);
			cal.set(
					Calendar.MONTH,
					prefs.getInt(PREF_MONTH, cal.get(Calendar.MONTH)));
			cal.set(Calendar.YEAR,
					prefs.getInt(PREF_YEAR, cal.get(Calendar.YEAR)));
			// The same carry works forwards: December (11) of year Y becomes January (0) of Y+1.
			cal.add(Calendar.MONTH, 1);
			prefs.edit().putInt(PREF_MONTH, cal.get(Calendar.MONTH))
					.putInt(PREF_YEAR, cal.get(Calendar.YEAR)).apply();
		} else if (RESET_ACTION.equals(action)) {
			// Reset to current month.
			PreferenceManager
					.getDefaultSharedPreferences(context)
					.edit()
					.remove(PREF_MONTH)
					.remove(PREF_YEAR).apply();
		} else {
			return;
		}
		// All instances are redrawn because the stored month is shared by all of them.
		updateAllWidgets(context);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		for (int appWidgetId : appWidgetIds) {
			showWidget(context, appWidgetId);
		}
	}

	/**
	 * Builds and pushes the whole widget for one id from preferences and the clock alone, so
	 * repeated calls simply redraw it.
	 */
	public final void showWidget(Context context, int appWidgetId) {
		final AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(context);
		final Resources res = context.getResources();

		final Bundle appWidgetOptions = appWidgetManager
				.getAppWidgetOptions(appWidgetId);
		// A null options bundle, or a minimum width above the resource limit, selects the long
		// "MMMM yyyy" label. Narrower widgets get "MMM yy".
		final boolean showShortLabel = appWidgetOptions != null
				&& appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) <= res
						.getInteger(R.integer.max_width_short_month_label_dp);
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		final RemoteViews views = new RemoteViews(context.getPackageName(),
				R.layout.widget);
		    
		// Both keys are written by SettingsActivity. Without stored values, the d1 drawable and a
		// fixed default overlay colour are used.
		int imgSrc = prefs.getInt(SettingsActivity.APP_PREFERENCES_THEME, R.drawable.d1);
	    int overlayColor = prefs.getInt(SettingsActivity.APP_PREFERENCES_OVERLAY, 0x55000000);
		
		
		final Calendar cal = Calendar.getInstance();
		// Today is captured before cal is moved to the shown month, so the today test below
		// compares against the real date.
		final int todayDay = cal.get(Calendar.DAY_OF_YEAR);
		final int todayYear = cal.get(Calendar.YEAR);

		final int shownMonth = prefs.getInt(PREF_MONTH, cal.get(Calendar.MONTH));
		final int shownYear = prefs.getInt(PREF_YEAR, cal.get(Calendar.YEAR));
		// Start from the 1st so that changing the month cannot roll over.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.MONTH, shownMonth);
		cal.set(Calendar.YEAR, shownYear);

		views.setTextViewText(
				R.id.month_label,
				DateFormat.format(showShortLabel ? "MMM yy" : "MMMM yyyy", cal));
		
		
		views.setImageViewResource(R.id.imgSetBackground, imgSrc);
		
		// A fixed 480x320 bitmap is filled with the overlay colour and set on the overlay image
		// above the background.
		Bitmap overlay = Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(overlay);
		canvas.drawColor(overlayColor);
		views.setImageViewBitmap(R.id.imgSetOverlay, overlay);
		
		// Move back to the Monday on or before the 1st of the month.
		cal.set(Calendar.DAY_OF_MONTH, 1);
		final int firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs from Sunday (1) to Saturday (7). For Sunday the offset is 1-1-6 = -6,
		// back to the previous Monday. Otherwise it is 2 minus the day, so Monday (2) stays put
		// and Wednesday (4) moves back two days.
		cal.add(Calendar.DATE, firstDayOfWeek == Calendar.SUNDAY ? 1 - firstDayOfWeek - 6
				: 1 - firstDayOfWeek + 1);

		// Draw a calendar.
		views.removeAllViews(R.id.calendar);
		RemoteViews row = new RemoteViews(context.getPackageName(),
				R.layout.row_header);
		// The array is indexed by the Calendar day constants, which is why the loops below use
		// those constants directly.
		String[] shortWeekdays = DateFormatSymbols.getInstance()
				.getShortWeekdays();
		for (int day = Calendar.MONDAY; day <= Calendar.SATURDAY; day++) {
			RemoteViews header = new RemoteViews(context.getPackageName(),
					R.layout.cell_header);
			header.setTextViewText(android.R.id.text1, shortWeekdays[day]);
			row.addView(R.id.row_container, header);
		}
		// This single pass appends Sunday after Saturday, so the header matches the Monday-first
		// grid.
		for (int day = Calendar.SUNDAY; day <= Calendar.SUNDAY; day++) {
			RemoteViews header = new RemoteViews(context.getPackageName(),
					R.layout.cell_header);
			header.setTextViewText(android.R.id.text1, shortWeekdays[day]);
			row.addView(R.id.row_container, header);
		}
		views.addView(R.id.calendar, row);
		// Six rows of seven give 42 cells. That covers a 31-day month starting after up to six
		// leading days (37 cells); the remaining cells show the next month.
		for (int week = 0; week < 6; week++) {
			row = new RemoteViews(context.getPackageName(), R.layout.row_week);
			for (int c = 0; c < 7; c++) {
				final boolean thisMonth = cal.get(Calendar.MONTH) == shownMonth;
				// Today is highlighted only inside the shown month, matched on year plus day of
				// year.
				final boolean today = thisMonth
						&& cal.get(Calendar.YEAR) == todayYear
						&& cal.get(Calendar.DAY_OF_YEAR) == todayDay;
				final boolean firstDay = cal.get(Calendar.DAY_OF_MONTH) == 1;
				final int layoutId = today ? R.layout.cell_today
						: thisMonth ? R.layout.cell_day_this_month
								: R.layout.cell_day;
				final RemoteViews cell = new RemoteViews(
						context.getPackageName(), layoutId);
				cell.setTextViewText(android.R.id.text1,
						Integer.toString(cal.get(Calendar.DAY_OF_MONTH)));
				// The 1st of the shown month, and the 1st of the following month when it falls in
				// the trailing cells, also get the short month name in the cell's month_label.
				if (firstDay) {
					cell.setTextViewText(R.id.month_label, DateFormat.format("MMM", cal)); 
				}
				row.addView(R.id.row_container, cell);
				// Stepping one day at a time lets Calendar handle month and year changes inside
				// the grid.
				cal.add(Calendar.DATE, 1);
			}
			views.addView(R.id.calendar, row);
		}
		views.setViewVisibility(R.id.prev_month_button, View.VISIBLE);
		// The three broadcasts share request code 0 but differ in action, so each button keeps its
		// own PendingIntent. FLAG_UPDATE_CURRENT reuses a matching existing one and replaces its
		// extras.
		views.setOnClickPendingIntent(
				R.id.prev_month_button,
				PendingIntent.getBroadcast(context, 0, new Intent(context,
						MonthCalendarWidget.class)
						.setAction(PREVIOUS_MONTH_ACTION),
						PendingIntent.FLAG_UPDATE_CURRENT));
		views.setViewVisibility(R.id.next_month_button, View.VISIBLE);
		views.setOnClickPendingIntent(
				R.id.next_month_button,
				PendingIntent.getBroadcast(context, 0, new Intent(context,
						MonthCalendarWidget.class).setAction(NEXT_MONTH_ACTION),
						PendingIntent.FLAG_UPDATE_CURRENT));
		// Tapping the month label sends RESET_ACTION, which returns every instance to the current
		// month.
		views.setOnClickPendingIntent(
				R.id.month_label,
				PendingIntent.getBroadcast(context, 0, new Intent(context,
						MonthCalendarWidget.class).setAction(RESET_ACTION),
						PendingIntent.FLAG_UPDATE_CURRENT));
		 
		// The widget id is the request code because extras alone do not make PendingIntents
		// distinct. Without it, all instances would share one intent carrying the first id set.
		Intent intent = new Intent(context, SettingsActivity.class);
		intent.setAction(RESET_ACTION);
		intent.putExtra("widgetID", appWidgetId);
		PendingIntent pIntent = PendingIntent.getActivity(context, appWidgetId, intent, 0);
		views.setOnClickPendingIntent(R.id.calendar, pIntent);
		
		views.setViewVisibility(R.id.month_bar, View.VISIBLE);
		// Tell the AppWidgetManager to perform an update on the current app
		// widget.
		appWidgetManager.updateAppWidget(appWidgetId, views);
	}

	/**
	 * Redraws every placed instance of this provider, looked up by its component name.
	 */
	public final void updateAllWidgets(Context context) {
		final AppWidgetManager appWidgetManager = AppWidgetManager
				.getInstance(context);
		for (int appWidgetId : appWidgetManager
				.getAppWidgetIds(new ComponentName(context,
						MonthCalendarWidget.class))) {
			showWidget(context, appWidgetId);
		}
	}

	private static final String PREVIOUS_MONTH_ACTION = "com.valtedor.jungkook.action.PREVIOUS_MONTH";
	private static final String NEXT_MONTH_ACTION = "com.valtedor.jungkook.action.NEXT_MONTH";
	private static final String RESET_ACTION = "com.valtedor.jungkook.action.RESET_MONTH";
	/**
	 * Holds the shown month as a 0-based Calendar.MONTH value. When the key is absent, the current
	 * month is shown.
	 */
	private static final String PREF_MONTH = "month";
	private static final String PREF_YEAR = "year";
}
