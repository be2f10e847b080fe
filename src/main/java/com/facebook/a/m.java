/*
 * Holds four int resource id constants; as compile-time constants, they are copied into any code
 * that reads them.
 */
package com.facebook.a;

// Resource ids
public final class m
{
	public static final int a = 2130837513;
	
	public static final int b = 2130837517;
	
	public static final int c = 2130837534;
	
	public static final int d = 2130837535;

}
