/*
 * Behaves exactly like AppClickListener1 apart from the fixed list position.
 */
package com.midevex.twincamera;

// Opens the url of the promoted app at entry 3 of MainActivity.moreApps.
final class AppClickListener4 extends AppClickListener1
{
	AppClickListener4(MainActivity activity) {
		super(activity, 3);
	}
}
