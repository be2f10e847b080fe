/*
 * Builds and shows an alert saying the file to upload was not found, keeping the builder in the
 * connect activity's dialogBuilder field. As dialog code, run() must execute on the UI thread.
 */
package com.midevex.twincamera;

import android.app.AlertDialog;

final class UploadMissingDialogRunnable implements Runnable {

	final AndroidFacebookConnectActivity activity;

	UploadMissingDialogRunnable(AndroidFacebookConnectActivity activity)
	{
		this.activity = activity;
	}
	
	public final void run() 
	{
		activity.dialogBuilder = new AlertDialog.Builder(activity);

		activity.dialogBuilder.setMessage("Uploaded file not existed. Please check and try again.");

		activity.dialogBuilder.setPositiveButton("OK", new UploadMissingOkListener(this));

		activity.dialogBuilder.create();
		activity.dialogBuilder.show();
		
	}
	
}
