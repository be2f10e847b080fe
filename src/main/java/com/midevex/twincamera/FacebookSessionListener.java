/*
 * Receives the outcome of the Facebook login dialog for AndroidFacebookConnectActivity. Only
 * success does anything, saving the token and its expiry in the activity's preferences, while
 * cancel and both error callbacks are empty.
 */
package com.midevex.twincamera;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.a.DialogError;
import com.facebook.a.DialogListener;
import com.facebook.a.FacebookError;

final class FacebookSessionListener implements DialogListener
{
	final AndroidFacebookConnectActivity activity;
	FacebookSessionListener(AndroidFacebookConnectActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onCancel()
	{
	}

	@Override
	public final void onComplete(final Bundle values)
	{
		// Store the session token and its expiry time
		final SharedPreferences.Editor editor = activity.preferences.edit();
		editor.putString("access_token", activity.facebook.getAccessToken());
		editor.putLong("access_expires", activity.facebook.getAccessExpires());
		// Both keys are saved by one commit, so a later read sees both new values or neither.
		editor.commit();
	}

	@Override
	public final void onError(final DialogError error)
	{
	}

	@Override
	public final void onFacebookError(FacebookError error)
	{
	}

}
