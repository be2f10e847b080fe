/*
 * Opens SecondActivity from the MainActivity held by a CapturePictureCallback, which posts this
 * runnable with a one-second delay after building the photo bitmaps.
 */
package com.midevex.twincamera;

import android.content.Intent;

//*****************************************************************
//* Custom Runnable Class to start Second Activity
//*****************************************************************
final class StartSecondActivityRunnable implements Runnable
{
	//******************** CapturePictureCallback Link ********************
	final CapturePictureCallback callback;
	
	//******************** Constructor *********************
    StartSecondActivityRunnable(CapturePictureCallback capturePictureCallback) {
        super();
        this.callback = capturePictureCallback;
    }

	@Override
	public final void run()
    {
        final Intent localIntent = new Intent(this.callback.activity, SecondActivity.class);
        this.callback.activity.startActivity(localIntent);
        // On Android, System.out output goes to logcat.
        System.out.println("working handler");
    }
}
