package com.midevex.twincamera;

import android.view.View;

//*******************************************************************
//* Custom OnClickListener class of Front Camera Button
//*******************************************************************
final class FrontCameraClickListener implements View.OnClickListener
{
	//******************** MainActivity Link *******************
	final MainActivity activity;
	
	//******************** Constructor *********************
	FrontCameraClickListener(MainActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * Switches the camera preview to the front facing camera.
	 */
	@Override
	public final void onClick(View v)
	{
		// Uses the static MainActivity.cameraPreview, so it acts on whichever preview is stored
		// there, not one tied to this activity.
		MainActivity.cameraPreview.openFrontFacingCamera();
	}

}
