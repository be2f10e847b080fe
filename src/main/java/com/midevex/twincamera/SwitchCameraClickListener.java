/*
 * Each click asks SecondActivity's static cameraPreview to switch cameras through
 * openFrontFacingCamera.
 */
package com.midevex.twincamera;

import android.view.View;

final class SwitchCameraClickListener implements View.OnClickListener
{

	final SecondActivity activity;

	SwitchCameraClickListener(SecondActivity activity)
	{
		this.activity = activity;
	}
	
	
	
	public final void onClick(View v)
	{SecondActivity.cameraPreview.openFrontFacingCamera();
	}
}
