/*
 * Gives UploadErrorDialogRunnable a dialog button listener that does nothing. An AlertDialog
 * button closes its dialog by itself after a click, so no further action is needed.
 */
package com.midevex.twincamera;

import android.content.DialogInterface;

//*******************************************************************
//* Custom OnClickListener Class to dismiss the dialog
//*******************************************************************
final class DismissOnClickListener implements DialogInterface.OnClickListener 
{
	//******************** UploadErrorDialogRunnable Link *******************
	final UploadErrorDialogRunnable parent;

	//******************** Constructor *********************
	DismissOnClickListener(UploadErrorDialogRunnable parent) {
		super();
		this.parent = parent;
	}


    @Override
    public final void onClick(final DialogInterface dialog, final int which) { }
}
