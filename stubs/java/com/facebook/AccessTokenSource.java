// Stand-in for the Facebook SDK's token sources (sign-in can't be reached here).
package com.facebook;

public enum AccessTokenSource
{
	/**
	 * Only WEB_VIEW here, unlike the SDK enum's several sources.
	 */
	WEB_VIEW
}
