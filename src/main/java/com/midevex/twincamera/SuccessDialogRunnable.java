/*
 * Builds and shows the upload success dialog on the activity held by an UploadRequestListener,
 * which runs it on the UI thread once Facebook's reply contains an "id" key. The dialog's OK
 * button finishes that activity through FinishOnClickListener.
 */
package com.midevex.twincamera;

import android.app.AlertDialog;

//*******************************************************************
//* Custom Runnable Class to create Alert Dialog on Success
//*******************************************************************
final class SuccessDialogRunnable implements Runnable
{
	//******************** UploadRequestListener Link *******************
	final UploadRequestListener listener;
	
	//******************** Constructor *********************
	SuccessDialogRunnable(UploadRequestListener listener) {
		super();
		this.listener = listener;
	}
	

    @Override
    public final void run()
    {
        // The new builder is stored in the activity's dialogBuilder field and replaces any earlier
        // one.
        this.listener.activity.dialogBuilder = new AlertDialog.Builder(listener.activity);
        listener.activity.dialogBuilder.setMessage("Successfully uploaded your picture to facebook.");
        listener.activity.dialogBuilder.setPositiveButton("OK",  new FinishOnClickListener(this) );
        listener.activity.dialogBuilder.create();
        listener.activity.dialogBuilder.show();
    }
}
