/*
 * Starts a capture through SecondActivity's static preview, then makes the button unclickable so
 * further taps don't request another picture.
 */
package com.midevex.twincamera;

import android.view.View;
import android.widget.Button;

final class CaptureClickListener implements View.OnClickListener
{
	
	final SecondActivity activity;
	
	private final Button button;
	  
	CaptureClickListener(SecondActivity activity, Button button) {
		this.activity = activity;
	    this.button=button;
	  }

	public final void onClick(View v) {
	    SecondActivity.cameraPreview.takePicture();
	    button.setClickable(false);
	      }
}
