package com.midevex.twincamera;

import android.view.View;

//*******************************************************************
//* Custom OnClickListener class to dismiss Dialog on Cancel Button Press
//*******************************************************************
final class DismissDialogClickListener implements View.OnClickListener{

	//******************** MainActivity Link *******************
	final MainActivity activity;
	
	//******************** Constructor *********************
	DismissDialogClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public final void onClick(View v)
    {
        // Only closes the exit dialog; the activity keeps running. exitDialog must already be set
        // or this throws NullPointerException.
        this.activity.exitDialog.dismiss();
    }
}
