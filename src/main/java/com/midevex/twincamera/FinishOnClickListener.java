/*
 * Closes the activity reached through a SuccessDialogRunnable when the success dialog's button is
 * pressed.
 */
package com.midevex.twincamera;

import android.content.DialogInterface;

//*******************************************************************
//* Custom OnClickListener Class to Finish the Activity
//*******************************************************************
final class FinishOnClickListener implements DialogInterface.OnClickListener 
{
	//******************** SuccessDialogRunnable Link *******************
	final SuccessDialogRunnable parent;
	
	//******************** Constructor *********************
	FinishOnClickListener(SuccessDialogRunnable parent) {
		super();
		this.parent = parent;
	}


    @Override
    public final void onClick(final DialogInterface dialog, final int which) 
    {
    	// parent.listener.activity is the AndroidFacebookConnectActivity that the upload listener
    	// was built with, and finish() closes that screen.
    	this.parent.listener.activity.finish();
    }
}
