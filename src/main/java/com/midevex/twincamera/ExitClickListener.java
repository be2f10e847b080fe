package com.midevex.twincamera;

import android.view.View;

//*******************************************************************
//* Custom OnClickListener class to close the App on Exit Button Press
//*******************************************************************
final class ExitClickListener implements View.OnClickListener
{
	//******************** MainActivity Link *******************
	final MainActivity activity;
	
	//******************** Constructor *********************
	ExitClickListener(MainActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public final void onClick(View v)
    {
        // Dismissing first keeps the dialog's window from outliving the finished activity.
        // Finishing goes through static MainActivity.instance, not the stored activity.
        this.activity.exitDialog.dismiss();
        MainActivity.instance.finish();
    }
}
