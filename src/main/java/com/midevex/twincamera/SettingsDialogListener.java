/*
 * Dialog button handler that opens the system Settings screen through
 * ThirdActivity.internetsettings, whichever button value it receives.
 */
package com.midevex.twincamera;

import android.content.DialogInterface;

final class SettingsDialogListener implements DialogInterface.OnClickListener {

	final ThirdActivity activity;
    
    SettingsDialogListener(ThirdActivity activity) 
    {
    	this.activity = activity;
    }
	
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.internetsettings();
	}

}
