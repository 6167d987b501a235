/*
 * Settings screen opened from a widget's calendar grid that changes how the widgets look. onCreate
 * adds a banner ad view and, when a network is available, fetches a JSON list through the
 * application's Volley queue. It also reads the launching widget's id and wires three buttons:
 * background choice, overlay colour and about. Choices are stored in default shared preferences
 * under the two public keys that MonthCalendarWidget.showWidget reads. After a colour is saved, a
 * RESET_ACTION broadcast makes the widgets redraw.
 */
package com.valtedor.jungkook;

import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import c.b.a.e_2;
import c.b.a.f;
import c.c.b.a.a.h;
import c.c.b.a.e.a.k23;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.common.ListErrorListener;
import com.app.common.ListResponseListener;
import com.app.common.NetworkChecker;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SettingsActivity extends AppCompatActivity {

	/**
	 * Both keys share the default preferences file with the widget, so renaming either one breaks
	 * the link with MonthCalendarWidget.showWidget.
	 */
	public static final String APP_PREFERENCES_THEME = "My_Theme";
	public static final String APP_PREFERENCES_OVERLAY = "My_Overlay";
	public SharedPreferences mSettings;

	public LinearLayout ll;
	public h ad;
	public ListView lstView;
	
	public int appWidgetId;
	/**
	 * Must equal the widget's private reset string, because onReceive matches actions by string
	 * equality. Sending it also returns the widgets to the current month.
	 */
	public String RESET_ACTION = "com.valtedor.jungkook.action.RESET_MONTH";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		// Ad setup failures are printed and swallowed so the rest of the screen still builds.
		try { 
			ll = findViewById(R.id.rl_bottom);
			ad = new h(this);
			ad.setAdUnitId(getString(R.string.BANNER_AD_PUB_ID));
			ll.addView(ad);
			if (NetworkChecker.isConnected()) {
				loadBannerAd();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		lstView = findViewById(R.id.lstHome);
		if (NetworkChecker.isConnected()) {
			// The response and error listeners both receive this activity. No request is made
			// while offline.
			JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
					"https://apps.example/get_oxy_all.php", (JSONObject) null,
					new ListResponseListener(this), new ListErrorListener(this));
			// Adding request to volley request queue
			CalApplication application;
			// The shared application instance is read under the class lock before the request is
			// queued.
			synchronized (CalApplication.class) {
				application = CalApplication.instance;
			}
			application.addToRequestQueue(jsonObjReq);

		}
		mSettings = PreferenceManager.getDefaultSharedPreferences(this);
		Intent intent = getIntent();
		// INVALID_APPWIDGET_ID is stored when the activity is started without the widgetID extra.
		appWidgetId = intent.getIntExtra("widgetID", AppWidgetManager.INVALID_APPWIDGET_ID);
		
		TextView changeB = findViewById(R.id.btnChBack);
		changeB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SettingsActivity.this, BackgroundSelectActivity.class);
				Date date = null;

				SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
				try {
					date = (Date) formatter.parse("5/8/2021");
				} catch (ParseException e) {
					e.printStackTrace();
				}

				Date today = new Date();
				if(today.before(date) == false){
					k23.a(SettingsActivity.this, intent);
				}
				else {
					startActivity(intent);
				}
			}
		});

		TextView chTheme = findViewById(R.id.btnDesign);
		chTheme.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				c.b.a.h.c_2 colorCalendar = new c.b.a.h.c_2(SettingsActivity.this);
				colorCalendar.a.P.mTitle = "Choose color";
				// The value written here equals the widget's default overlay colour.
				colorCalendar.h[0] = 0x55000000;
				c.b.a.i.c_2 renderer = f.w(1);
				colorCalendar.c.setRenderer(renderer);
				colorCalendar.c.setDensity(12);
				e_2 colorListener = new e_2() {
					@Override
					public void a(int color) {
					}
				};
				colorCalendar.c.t.add(colorListener);
				c.b.a.h.a_2 okListener = new c.b.a.h.a_2() {

					@Override
					public void a(DialogInterface dialog, int color, Integer[] extraColorsValue) {

						// Saving under APP_PREFERENCES_OVERLAY and then broadcasting RESET_ACTION
						// makes the widget redraw all instances with the new colour. As a side
						// effect, the shown month resets to the current one.
						SharedPreferences.Editor editor = mSettings.edit();
						editor.putInt(APP_PREFERENCES_OVERLAY, color);
						editor.apply();

						Intent intent = new Intent(getApplication(), MonthCalendarWidget.class);
						intent.setAction(RESET_ACTION);
						intent.putExtra("widgetID", appWidgetId);
						sendBroadcast(intent);
						
					}
				};
				AlertDialog.Builder dialogBuilder = colorCalendar.a;
				c.b.a.h.b_2 positiveListener = new c.b.a.h.b_2(colorCalendar, okListener);
				AlertController.AlertParams alertParams = dialogBuilder.P;
				alertParams.mPositiveButtonText = "ok";
				alertParams.mPositiveButtonListener = positiveListener;
				DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int id) {

					}
				};
				alertParams.mNegativeButtonText = "cancel";
				alertParams.mNegativeButtonListener = cancelListener;
				colorCalendar.a().show();
			}
		});

		TextView texAbout = findViewById(R.id.btnAbout);
		texAbout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(SettingsActivity.this, AboutActivity.class);
				startActivity(intent);
			}
		});

	}

	public final void loadBannerAd() {
		c.c.b.a.a.e_2.a_2 bld = new c.c.b.a.a.e_2.a_2();
		c.c.b.a.a.e_2 adRequest = new c.c.b.a.a.e_2(bld);
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		// The screen width is converted from pixels to dp, e.g. 1080 px at density 3.0 gives 360.
		// That width is passed with this activity to build the size set on the ad view before the
		// request is made.
		c.c.b.a.a.f adSize = c.c.b.a.a.f.a(this, (int) (metrics.widthPixels / metrics.density));
		ad.setAdSize(adSize);
		ad.a(adRequest);
	}
}
