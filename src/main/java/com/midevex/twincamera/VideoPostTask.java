package com.midevex.twincamera;

import android.app.ProgressDialog;
import android.os.AsyncTask;

public final class VideoPostTask extends AsyncTask<String, Void, Object>
{
	final AndroidFacebookConnectActivity activity;
	
	public VideoPostTask(AndroidFacebookConnectActivity activity) {
		super();
		this.activity = activity;
	}

    @Override
    protected final Object doInBackground(final String... params)
    {
    	this.activity.videopost();
    	return null;
    }
    
    @Override
    protected final void onPreExecute()
    {
		super.onPreExecute();
		try
		{
			// onPreExecute runs on the UI thread before doInBackground, so progressDialog is set
			// before videopost starts; users cannot cancel it.
			this.activity.progressDialog = ProgressDialog.show(this.activity, "Please wait..", "Uploading...", true, false);
		}catch (Exception e){}
    }

}
