// Stand-in for the Facebook SDK's session (facebook.com can't be reached here): opening signs in
// at once with a fresh token, saves it through the token cache and reports OPENED.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;
import java.util.UUID;

public final class aa
{
	private static final long TOKEN_LIFETIME = 60L * 24 * 60 * 60 * 1000;

	private final aw tokenCache;
	private ar state;

	public aa(String applicationId, aw tokenCache)
	{
		this.tokenCache = tokenCache;
	}

	public void open(Activity activity, List<String> permissions, an callback)
	{
		long now = System.currentTimeMillis();
		Bundle token = new Bundle();
		aw.putToken(token, UUID.randomUUID().toString().replace("-", ""));
		aw.putExpirationMilliseconds(token, now + TOKEN_LIFETIME);
		aw.putPermissions(token, permissions);
		aw.putSource(token, b_2.WEB_VIEW);
		aw.putLastRefreshMilliseconds(token, now);
		tokenCache.save(token);
		state = ar.OPENED;
		callback.call(this, state, null);
	}

	// Sign-in finishes inside open, so no login result is awaited: tells whether the session is open.
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return state == ar.OPENED;
	}
}
