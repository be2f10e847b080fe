package com.midevex.twincamera;

import com.facebook.a.RequestListener;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

// ************************************************************************
// * Custom Request Listener which listens to the upload request to Facebook
// ************************************************************************
public final class UploadRequestListener implements RequestListener
{
	//******************** Activity Link *******************
	final AndroidFacebookConnectActivity activity;
	
	//******************** Constructor *********************
	public UploadRequestListener(AndroidFacebookConnectActivity activity) {
		super();
		this.activity = activity;
	}


	// -------------------------------
	// Request Complete function
	// -------------------------------
	@Override
	public final void onComplete(final String response, final Object state)
	{
		activity.progressDialog.dismiss();
		
		// Success is decided by the key "id" in the JSON reply; an error's text may hold "id" too.
		if (response.contains("\"id\""))
		{
			// This runs on the request thread, so the dialog is built on the UI thread via
			// runOnUiThread.
			try
			{
				// Show Success Dialog
				activity.runOnUiThread(new SuccessDialogRunnable(this));
			}
			catch (Exception e)
			{
			}
		}
		else
		{
			// Show Error Dialog
			activity.runOnUiThread(new UploadErrorDialogRunnable(this));
		}
		
		
		
	}

	// -------------------------------
	// Exception Functions
	// -------------------------------
	@Override
	public final void onFileNotFoundException(final FileNotFoundException e, final Object state)
	{
		// File, URL and I/O failures are logged and end the upload with the error dialog.
		e.printStackTrace();		
		activity.progressDialog.dismiss();
		activity.runOnUiThread(new UploadErrorDialogRunnable(this));
	}

	@Override
	public final void onIOException(final IOException e, final Object state)
	{
		e.printStackTrace();		
		activity.progressDialog.dismiss();
		activity.runOnUiThread(new UploadErrorDialogRunnable(this));
	}

	@Override
	public final void onMalformedURLException(final MalformedURLException e, final Object state)
	{
		e.printStackTrace();
		activity.progressDialog.dismiss();
		activity.runOnUiThread(new UploadErrorDialogRunnable(this));
	}
}
