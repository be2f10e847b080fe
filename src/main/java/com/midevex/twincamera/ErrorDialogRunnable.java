/*
 * Builds and shows a generic error alert on the connect activity, keeping the builder in its
 * dialogBuilder field. As dialog code, run() must execute on the UI thread.
 */
package com.midevex.twincamera;

import android.app.AlertDialog;

final class ErrorDialogRunnable implements Runnable {

	final AndroidFacebookConnectActivity activity;

	ErrorDialogRunnable(AndroidFacebookConnectActivity activity)
	{
		this.activity = activity;
	}
	
	public final void run() 
	{
		activity.dialogBuilder = new AlertDialog.Builder(activity);

		activity.dialogBuilder.setMessage("ERROR occurred. Please try again.");

		activity.dialogBuilder.setPositiveButton("OK", new ErrorOkListener(this));

		activity.dialogBuilder.create();
		activity.dialogBuilder.show();
		
	}
	
}
