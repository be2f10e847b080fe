// Stand-in for the Facebook SDK's session states (sign-in can't be reached here).
package com.facebook;

public enum SessionState
{
	/**
	 * Only OPENED here; the SDK also has CREATED, OPENING and CLOSED states.
	 */
	OPENED
}
