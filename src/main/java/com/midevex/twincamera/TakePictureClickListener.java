/*
 * Starts a capture through MainActivity's camera preview and makes the given button unclickable,
 * so later taps are ignored until something makes it clickable again.
 */
package com.midevex.twincamera;

import android.view.View;
import android.widget.Button;

final class TakePictureClickListener implements View.OnClickListener
{
	private final Button button;
	
	final MainActivity activity;
	
	TakePictureClickListener(MainActivity activity, Button button)
	{
		super();
		this.activity = activity;
		this.button = button;
	}
	
	@Override
	public final void onClick(View v)
	{
		MainActivity.cameraPreview.takePicture();
		// Disable the capture picture button.
		button.setClickable(false);
	}

}
