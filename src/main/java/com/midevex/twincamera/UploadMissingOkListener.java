/*
 * OK-button handler for the missing-upload alert; its empty onClick leaves only AlertDialog's own
 * dismissal.
 */
package com.midevex.twincamera;

import android.content.DialogInterface;

final class UploadMissingOkListener implements DialogInterface.OnClickListener {

	final UploadMissingDialogRunnable parent;

	UploadMissingOkListener(UploadMissingDialogRunnable parent)
	{
		this.parent = parent;
	}
	
	public final void onClick(DialogInterface dialog, int which) 
	{
		
	}
}
