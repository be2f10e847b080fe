/*
 * Same click handling as AppClickListener1; only the list position differs.
 */
package com.midevex.twincamera;

// Opens the url of the promoted app at entry 1 of MainActivity.moreApps.
final class AppClickListener2 extends AppClickListener1
{
	AppClickListener2(MainActivity activity) {
		super(activity, 1);
	}
}
