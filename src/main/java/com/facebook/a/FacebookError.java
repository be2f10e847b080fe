package com.facebook.a;

/**
 * An error that Facebook reports, handed to DialogListener.onFacebookError.
 */
public final class FacebookError extends RuntimeException
{
}
