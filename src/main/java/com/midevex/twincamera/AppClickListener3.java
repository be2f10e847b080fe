/*
 * Inherits AppClickListener1's onClick unchanged; only the fixed position differs.
 */
package com.midevex.twincamera;

// Opens the url of the promoted app at entry 2 of MainActivity.moreApps.
final class AppClickListener3 extends AppClickListener1
{
	AppClickListener3(MainActivity activity) {
		super(activity, 2);
	}
}
