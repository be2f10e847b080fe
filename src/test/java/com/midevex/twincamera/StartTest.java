/*
 * Launches the app from the manifest's launcher intent and checks the first screen's children. It
 * expects a MainCameraPreview at child 0, a MainActivity.DrawOnTop at 1 and an AdView at 2. With
 * cameras(0), control 3 is hidden and control 4 is shown. A second launch after cameras(0, 1) must
 * show control 3.
 */
package com.midevex.twincamera;

import static com.midevex.twincamera.Flow.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/** Starts the app as Android does, from the manifest's launcher intent. */
	private static Activity launch() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.midevex.twincamera");
		// getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity and returns
		// null when there is none, so a missing launcher entry fails here at getComponent.
		// asSubclass throws ClassCastException if that class is not an Activity.
		return start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
	}

	@Test
	public void launcherOpensCameraScreen() throws Exception {
		network(false);
		cameras(0);
		Activity screen = launch();
		assertTrue(control(screen, 0) instanceof MainCameraPreview);
		assertTrue(control(screen, 1) instanceof MainActivity.DrawOnTop);
		assertTrue(control(screen, 2) instanceof AdView);
		assertEquals(View.GONE, control(screen, 3).getVisibility());
		assertEquals(View.VISIBLE, control(screen, 4).getVisibility());
		cameras(0, 1);
		assertEquals(View.VISIBLE, control(launch(), 3).getVisibility());
	}
}
