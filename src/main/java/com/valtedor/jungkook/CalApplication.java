/*
 * Publishes the running Application in a static field, so code without a Context, such as
 * NetworkChecker, can reach it. It also owns a single Volley queue, created on the first request.
 */
package com.valtedor.jungkook;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** The running app and its one Volley request queue. */
public class CalApplication extends Application {

	public static CalApplication instance;
	private RequestQueue requestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		synchronized (CalApplication.class) {
			instance = this;
		}
	}

	/**
	 * Synchronized, so two first callers cannot each create a queue.
	 */
	public final synchronized <T> void addToRequestQueue(Request<T> request) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(this);
		}
		requestQueue.add(request);
	}
}
