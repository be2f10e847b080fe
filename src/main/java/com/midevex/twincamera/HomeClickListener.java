/*
 * Returns to the start screen. It finishes the second and first screens through their static
 * currentActivity fields, then launches MainActivity with FLAG_ACTIVITY_CLEAR_TOP and an EXIT
 * extra set to true.
 */
package com.midevex.twincamera;

import android.content.Intent;
import android.view.View;

final class HomeClickListener implements View.OnClickListener{
	final ThirdActivity activity;
	HomeClickListener(ThirdActivity activity){
		this. activity=activity;
	}
	public final void onClick(View v){
		SecondActivity.currentActivity.finish();
		MainActivity.currentActivity.finish();
		Intent startMain = new Intent( activity.getApplicationContext(),MainActivity.class);
		startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startMain.putExtra("EXIT", true);
		activity.startActivity(startMain);
	}
}
