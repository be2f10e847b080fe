// Stand-in for the Facebook SDK's token cache (sign-in can't be reached here): the token and its
// details travel in a Bundle under these keys.
package com.facebook;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public abstract class TokenCachingStrategy
{
	/**
	 * These keys are private, short strings here; the Facebook SDK's keys are public and begin
	 * with com.facebook.TokenCachingStrategy.
	 */
	private static final String TOKEN = "token";
	private static final String EXPIRATION = "expires";
	private static final String PERMISSIONS = "permissions";
	private static final String SOURCE = "source";
	private static final String LAST_REFRESH = "last_refresh";

	public abstract Bundle load();

	public abstract void save(Bundle bundle);

	public abstract void clear();

	public static void putToken(Bundle bundle, String token)
	{
		bundle.putString(TOKEN, token);
	}

	public static String getToken(Bundle bundle)
	{
		return bundle.getString(TOKEN);
	}

	public static void putExpirationMilliseconds(Bundle bundle, long value)
	{
		bundle.putLong(EXPIRATION, value);
	}

	public static long getExpirationMilliseconds(Bundle bundle)
	{
		return bundle.getLong(EXPIRATION);
	}

	public static void putPermissions(Bundle bundle, List<String> permissions)
	{
		bundle.putStringArrayList(PERMISSIONS, new ArrayList<String>(permissions));
	}

	public static List<String> getPermissions(Bundle bundle)
	{
		return bundle.getStringArrayList(PERMISSIONS);
	}

	public static void putSource(Bundle bundle, AccessTokenSource source)
	{
		bundle.putSerializable(SOURCE, source);
	}

	public static void putLastRefreshMilliseconds(Bundle bundle, long value)
	{
		bundle.putLong(LAST_REFRESH, value);
	}

	public static long getLastRefreshMilliseconds(Bundle bundle)
	{
		return bundle.getLong(LAST_REFRESH);
	}
}
