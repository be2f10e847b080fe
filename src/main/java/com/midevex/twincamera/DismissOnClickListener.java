package com.midevex.twincamera;

import android.content.DialogInterface;

//*******************************************************************
//* Custom OnClickListener Class to dismiss the dialog
//*******************************************************************
final class DismissOnClickListener implements DialogInterface.OnClickListener 
{
	//******************** ErrorDialogRunnable2 Link *******************
	final ErrorDialogRunnable2 parent;

	//******************** Constructor *********************
	DismissOnClickListener(ErrorDialogRunnable2 parent) {
		super();
		this.parent = parent;
	}


    /**
     * AlertDialog dismisses itself on a button click, so nothing more is needed here; the activity
     * stays open.
     */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) { }
}
