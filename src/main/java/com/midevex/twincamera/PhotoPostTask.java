/*
 * Shows a modal progress dialog on the UI thread, then runs
 * AndroidFacebookConnectActivity.postPhoto on a background thread. The result is always null and
 * there is no onPostExecute, so the activity must close the dialog.
 */
package com.midevex.twincamera;

import android.app.ProgressDialog;
import android.os.AsyncTask;

public final class PhotoPostTask extends AsyncTask<String, Void, Object>
{
	final AndroidFacebookConnectActivity activity;
	
	public PhotoPostTask(AndroidFacebookConnectActivity activity) {
		super();
		this.activity = activity;
	}

    @Override
    protected final Object doInBackground(final String... params)
    {
    	this.activity.postPhoto();
    	return null;
    }
    
    @Override
    protected final void onPreExecute()
    {
		super.onPreExecute();
		try
		{
			// onPreExecute runs on the UI thread before doInBackground, so progressDialog is set
			// before postPhoto starts; users cannot cancel it.
			this.activity.progressDialog = ProgressDialog.show(this.activity, "Please wait..", "Uploading...", true, false);
		}catch (Exception e){}
    }

}
