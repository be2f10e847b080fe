// Stand-in for the ad service's banner view (not served here): a plain band once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View
{
	public AdView(Context context)
	{
		super(context);
	}

	public void setAdSize(AdSize adSize)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	/**
	 * Paints light gray and fetches nothing; the real AdView requests an ad.
	 */
	public void loadAd(AdRequest request)
	{
		setBackgroundColor(Color.LTGRAY);
	}
}
