// Stand-in for the Facebook SDK's session (facebook.com can't be reached here): opening signs in
// at once with a fresh token, saves it through the token cache and reports OPENED.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;
import java.util.UUID;

public final class Session
{
	// The Facebook SDK's session callback, told of each change of state.
	public interface StatusCallback
	{
		void call(Session session, SessionState state, Exception exception);
	}

	private static final long TOKEN_LIFETIME = 60L * 24 * 60 * 60 * 1000;

	private final TokenCachingStrategy tokenCache;
	private SessionState state;

	public Session(String applicationId, TokenCachingStrategy tokenCache)
	{
		// applicationId is ignored, while the Facebook SDK's Session keeps it for signing in.
		this.tokenCache = tokenCache;
	}

	public void open(Activity activity, List<String> permissions, StatusCallback callback)
	{
		long now = System.currentTimeMillis();
		Bundle token = new Bundle();
		TokenCachingStrategy.putToken(token, UUID.randomUUID().toString().replace("-", ""));
		TokenCachingStrategy.putExpirationMilliseconds(token, now + TOKEN_LIFETIME);
		TokenCachingStrategy.putPermissions(token, permissions);
		TokenCachingStrategy.putSource(token, AccessTokenSource.WEB_VIEW);
		TokenCachingStrategy.putLastRefreshMilliseconds(token, now);
		tokenCache.save(token);
		state = SessionState.OPENED;
		callback.call(this, state, null);
	}

	// Sign-in finishes inside open, so no login result is awaited: tells whether the session is open.
	public boolean onActivityResult(int requestCode, int resultCode, Intent data)
	{
		return state == SessionState.OPENED;
	}
}
