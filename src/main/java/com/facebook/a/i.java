package com.facebook.a;

/**
 * An error that Facebook reports, handed to g.onFacebookError.
 */
public final class i extends RuntimeException
{
}
