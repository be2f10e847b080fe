package com.midevex.twincamera;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherOpensCameraScreen() throws Exception {
		Camera.CameraInfo info = new Camera.CameraInfo();
		ShadowCamera.addCameraInfo(0, info);
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.midevex.twincamera");
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
		ViewGroup preview = (ViewGroup) root.getChildAt(0);
		assertTrue(preview.getChildAt(0) instanceof MainCameraPreview);
		assertTrue(preview.getChildAt(1) instanceof MainActivity$DrawOnTop);
		assertTrue(preview.getChildAt(2) instanceof AdView);
		assertEquals(View.GONE, preview.getChildAt(3).getVisibility());
		assertEquals(View.VISIBLE, preview.getChildAt(4).getVisibility());
	}
}
