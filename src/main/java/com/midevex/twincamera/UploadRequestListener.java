package com.midevex.twincamera;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

// ************************************************************************
// * Custom Request Listener which listens to the upload request to Facebook
// ************************************************************************
public final class UploadRequestListener implements com.facebook.a.c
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
		
		// Success is decided only by the substring "id" appearing anywhere in the response.
		if (response.contains("id"))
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
			activity.runOnUiThread(new ErrorDialogRunnable2(this));
		}
		
		
		
	}

	// -------------------------------
	// Exception Functions
	// -------------------------------
	@Override
	public final void onFileNotFoundException(final FileNotFoundException e, final Object state)
	{
		// File, URL and I/O failures are only logged; no dialog is shown for them.
		e.printStackTrace();		
	}

	@Override
	public final void onIOException(final IOException e, final Object state)
	{
		e.printStackTrace();		
	}

	@Override
	public final void onMalformedURLException(final MalformedURLException e, final Object state)
	{
		e.printStackTrace();
	}
}
