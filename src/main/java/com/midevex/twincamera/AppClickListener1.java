/*
 * Opens one promoted app's page from the exit dialog. Each listener keeps a fixed position in the
 * static MainActivity.moreApps and reads that list only at click time, so a list loaded after the
 * dialog was built is still used.
 */
package com.midevex.twincamera;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

//*******************************************************************
//* Custom OnClickListener class of the first promoted app's icon; its
//* subclasses serve the other three icons
//*******************************************************************
class AppClickListener1 implements View.OnClickListener
{
	//******************** MainActivity Link *******************
	final MainActivity activity;

	/**
	 * 0 for this class and 1 to 3 for its subclasses.
	 */
	private final int index;

	//******************** Constructor *********************
	AppClickListener1(MainActivity activity) {
		this(activity, 0);
	}

	AppClickListener1(MainActivity activity, int index) {
		super();
		this.activity = activity;
		this.index = index;
	}

	/**
	 * Opens the url of this icon's entry of MainActivity.moreApps in a viewer.
	 */
	@Override
	public final void onClick(View v)
	{
		// Throws if moreApps is null or shorter than index + 1.
		String url = MainActivity.moreApps.get(index).getAppUrl();
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
