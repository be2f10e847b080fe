/*
 * Shows the upload failure alert. UploadRequestListener hands it to the activity's UI thread, and
 * it touches only the activity reached through that listener.
 */
package com.midevex.twincamera;

import android.app.AlertDialog;

//*******************************************************************
//* Custom Runnable Class to create Alert Dialog on Failure
//*******************************************************************
final class UploadErrorDialogRunnable implements Runnable
{
	//******************** UploadRequestListener Link *******************
	final UploadRequestListener listener;
	
	//******************** Constructor *********************
	UploadErrorDialogRunnable(UploadRequestListener listener) {
		// Keeps the listener only to reach its activity when run.
		super();
		this.listener = listener;
	}

    @Override
    public final void run()
    {
        // Must run on the UI thread; posted from UploadRequestListener when the response lacks
        // "id" or the request failed. Replaces the activity's shared dialogBuilder.
        this.listener.activity.dialogBuilder = new AlertDialog.Builder(listener.activity);
        // FacebookTest expects exactly this text after a failed post or a reply without an id.
        listener.activity.dialogBuilder.setMessage("Sorry Error occurred. Please try again.");
        // OK only closes the dialog, so the activity stays open for another try.
        listener.activity.dialogBuilder.setPositiveButton("OK", new DismissOnClickListener(this));
        listener.activity.dialogBuilder.create();
        // show displays the dialog; FacebookTest then finds it as the latest alert dialog.
        listener.activity.dialogBuilder.show();
    }
}
