package com.midevex.twincamera;

import android.view.View;

/**
 * Each click starts a new PhotoPostTask for the connect screen, with an empty string as its only
 * argument.
 */
final class FacebookConnectClickListener implements View.OnClickListener 
{
	
	final AndroidFacebookConnectActivity activity;

	FacebookConnectClickListener(AndroidFacebookConnectActivity activity) 
	{
		this.activity = activity;
	}

	public final void onClick(View v) 
	{
		
			PhotoPostTask photoPost = new PhotoPostTask(activity);
			photoPost.execute("");
		
	}
		
}
