// Stand-in for the Facebook SDK's token sources (sign-in can't be reached here).
package com.facebook;

public enum b_2
{
	WEB_VIEW
}
