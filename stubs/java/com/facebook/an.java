// Stand-in for the Facebook SDK's session callback (sign-in can't be reached here).
package com.facebook;

public interface an
{
	void call(aa session, ar state, Exception exception);
}
