package com.midevex.twincamera;

import static com.midevex.twincamera.Flow.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/** Starts the app as Android does, from the manifest's launcher intent; returns its screen's views. */
	private static ViewGroup launch() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.midevex.twincamera");
		Activity activity = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void launcherOpensCameraScreen() throws Exception {
		network(false);
		cameras(0);
		ViewGroup screen = launch();
		assertTrue(screen.getChildAt(0) instanceof MainCameraPreview);
		assertTrue(screen.getChildAt(1) instanceof MainActivity$DrawOnTop);
		assertTrue(screen.getChildAt(2) instanceof AdView);
		assertEquals(View.GONE, screen.getChildAt(3).getVisibility());
		assertEquals(View.VISIBLE, screen.getChildAt(4).getVisibility());
		cameras(0, 1);
		assertEquals(View.VISIBLE, launch().getChildAt(3).getVisibility());
	}
}
