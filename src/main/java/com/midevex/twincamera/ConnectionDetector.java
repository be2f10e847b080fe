/*
 * Asks the connectivity service afresh on each call and keeps only the context, so the answer
 * follows network changes. Tests switch it with Flow.network.
 */
package com.midevex.twincamera;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has an active network that is connected.
 */
public final class ConnectionDetector
{
	private final Context context;

	public ConnectionDetector(Context context)
	{
		this.context = context;
	}

	public final boolean isConnectingToInternet()
	{
		// The service is looked up on every call rather than kept in a field.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network exists.
		return activeNetwork != null && activeNetwork.isConnected();
	}
}
