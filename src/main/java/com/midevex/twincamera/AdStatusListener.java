/*
 * Shows the activity's interstitial ad as soon as it finishes loading. A failed load is ignored,
 * so in that case no ad ever appears.
 */
package com.midevex.twincamera;

import com.google.android.gms.ads.AdListener;

final class AdStatusListener extends AdListener {

	final ThirdActivity activity;

	AdStatusListener(ThirdActivity activity) {
		this.activity = activity;
	}

	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		
	}
	
	 @Override
	 public void onAdLoaded() { 
	        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()){
	        	activity.interstitialAd.show();
	        }
	    } 
}
