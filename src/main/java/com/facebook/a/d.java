package com.facebook.a;

/**
 * A sign-in that failed, handed to g.onError.
 */
public final class d extends Throwable
{
	public d(final String message)
	{
		super(message);
	}
}
