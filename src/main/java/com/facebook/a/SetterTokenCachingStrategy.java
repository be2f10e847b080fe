/*
 * Makes the Facebook object's fields the session's token cache. The session reads them through
 * load and writes them through save, so whatever the session loads or saves comes from and goes to
 * those shared fields.
 */
package com.facebook.a;

import android.os.Bundle;

import com.facebook.AccessTokenSource;
import com.facebook.TokenCachingStrategy;

final class SetterTokenCachingStrategy extends TokenCachingStrategy
{
	final Facebook facebook;
	
	//******************** Constructor *********************
	SetterTokenCachingStrategy(Facebook owner) {
		super();
		this.facebook = owner;
	}
	
	
	@Override
	public final void clear()
	{
		// Only the token is cleared; load checks the token alone, so the other fields are then ignored.
		facebook.accessToken = null;
	}
	
	@Override
	public final Bundle load() 
	{
	    final Bundle bundle = new Bundle();   
	    // With no token an empty Bundle is returned and nothing else is written.
	    if (facebook.accessToken!= null)
	    {
	        TokenCachingStrategy.putToken(bundle, facebook.accessToken);
	        TokenCachingStrategy.putExpirationMilliseconds(bundle, facebook.accessExpires);
	        TokenCachingStrategy.putPermissions(bundle, Facebook.stringList(facebook.permissions));
	        // The source is always WEB_VIEW, however the token was obtained.
	        TokenCachingStrategy.putSource(bundle,AccessTokenSource.WEB_VIEW);
	        TokenCachingStrategy.putLastRefreshMilliseconds(bundle, facebook.lastAccessUpdate);
	    }
	    return bundle;
	}
	
	@Override
	public final void save(final Bundle bundle)
	{
        // Overwrites all four fields at once; from here on, isSessionValid and getAccessToken see
        // the saved token.
        facebook.accessToken = TokenCachingStrategy.getToken(bundle);
        facebook.accessExpires = TokenCachingStrategy.getExpirationMilliseconds(bundle);
        facebook.permissions = Facebook.stringArray(TokenCachingStrategy.getPermissions(bundle));
        facebook.lastAccessUpdate = TokenCachingStrategy.getLastRefreshMilliseconds(bundle);
    }
}
