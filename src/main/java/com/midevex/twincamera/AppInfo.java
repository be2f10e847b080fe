/*
 * Holds one app entry made of a name, a URL string and a bitmap image, each read and replaced
 * through plain accessors without checks, so each stays null until set.
 */
package com.midevex.twincamera;

import android.graphics.Bitmap;

public final class AppInfo
{
	private String appName, appUrl;
	
	private Bitmap image;
	
	public final String getAppName() {
		return this.appName;
	}

	public final String getAppUrl() {
		return this.appUrl;
	}

	public final Bitmap getImage() {
		return this.image;
	}

	public final void setAppName(final String appName) {
		this.appName = appName;
	}

	public final void setAppUrl(final String appUrl) {
		this.appUrl = appUrl;
	}

	public final void setImage(final Bitmap image) {
		this.image = image;
	}
}
