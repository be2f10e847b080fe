/*
 * Forwards a click to ThirdActivity.upload, passing along the clicked view.
 */
package com.midevex.twincamera;

import android.view.View;

final class UploadClickListener implements View.OnClickListener {
final ThirdActivity activity;
	
	UploadClickListener(ThirdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.upload(arg0);
	}
}
