/*
 * Reports whether the active network is connected, read through the static application instance,
 * so CalApplication.onCreate must have run first. No active network counts as offline.
 */
package com.app.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valtedor.jungkook.CalApplication;

public final class NetworkChecker {

	public static boolean isConnected() {
		final NetworkInfo info = ((ConnectivityManager) CalApplication.instance
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
