package com.facebook.a;

// Resource id
public final class k
{
	/**
	 * A compile-time constant, so callers compile its value in directly.
	 */
	public static final int a = 2131099675;
	
}
