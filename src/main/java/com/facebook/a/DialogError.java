/*
 * Carries only a message, taken from the session's exception in Facebook.onSessionCallback.
 */
package com.facebook.a;

/**
 * A sign-in that failed, handed to DialogListener.onError.
 */
public final class DialogError extends Throwable
{
	public DialogError(final String message)
	{
		super(message);
	}
}
