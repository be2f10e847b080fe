/*
 * OK-button handler for the error alert; its empty onClick leaves only AlertDialog's own
 * dismissal.
 */
package com.midevex.twincamera;

import android.content.DialogInterface;

final class ErrorOkListener implements DialogInterface.OnClickListener {

	final ErrorDialogRunnable parent;

	ErrorOkListener(ErrorDialogRunnable parent)
	{
		this.parent = parent;
	}
	
	public final void onClick(DialogInterface dialog, int which) 
	{
		
	}
}
