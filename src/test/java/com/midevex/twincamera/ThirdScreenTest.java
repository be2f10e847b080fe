/*
 * Drives the third screen, which setUp reaches through bothPhotos() after network(false) and
 * cameras(0). The tests run under Robolectric's native graphics, so a saved bitmap can be decoded
 * and its pixels read. They cover saving the combined picture to the funnycamera folder, a save
 * that fails, sharing online and offline, the home and back routes to MainActivity, and the ads.
 */
package com.midevex.twincamera;

import static com.midevex.twincamera.Flow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.Settings;

import com.google.android.gms.ads.AdView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThirdScreenTest {
	/**
	 * Recreated before every test by setUp, so no test sees another test's clicks or files.
	 */
	private ThirdActivity third;

	@Before
	public void setUp() {
		network(false);
		cameras(0);
		third = bothPhotos();
	}

	@Test
	public void saveWritesCombinedPictureAndSaysWhere() {
		third.saveButton.performClick();
		// listFiles returns null when the folder was never made, so a save that wrote nothing
		// fails here with a NullPointerException rather than at the length check.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "funnycamera").listFiles();
		assertEquals(1, saved.length);
		assertEquals("Saved to " + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
		Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
		// The point a quarter of the way across must be red and the point three quarters across
		// must not be. This checks that the two photos sit side by side in order; which photo is
		// red is set by bothPhotos.
		assertTrue(isRed(picture.getPixel(picture.getWidth() / 4, picture.getHeight() / 2)));
		assertFalse(isRed(picture.getPixel(picture.getWidth() * 3 / 4, picture.getHeight() / 2)));
	}

	@Test
	public void saveThatFailsSaysSo() throws Exception {
		// A plain file named funnycamera takes the folder's place, so the save cannot create its
		// folder there and must report the failure.
		new File(Environment.getExternalStorageDirectory(), "funnycamera").createNewFile();
		third.saveButton.performClick();
		assertEquals("Could not save the picture", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOnlineWritesFbJpgAndOpensFacebookScreen() {
		// The network is switched on only here; every other test keeps setUp's network(false),
		// which is what sends shareOfflineOffersSettings to the dialog.
		network(true);
		third.fbShareButton.performClick();
		File fb = new File(Environment.getExternalStorageDirectory(), "Twincamera/fb/fb.jpg");
		// length() is 0 for a file that does not exist, so this also checks that fb.jpg was
		// written.
		assertTrue(fb.length() > 0);
		Intent intent = next(third);
		assertEquals(AndroidFacebookConnectActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(fb.getAbsolutePath(), intent.getStringExtra("path"));
	}

	@Test
	public void shareOfflineOffersSettings() {
		third.fbShareButton.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet Connection", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals(Settings.ACTION_SETTINGS, next(third).getAction());
	}

	@Test
	public void homeClosesFirstScreensAndOpensCamera() {
		third.backButton.performClick();
		assertTrue(MainActivity.currentActivity.isFinishing());
		assertTrue(SecondActivity.currentActivity.isFinishing());
		assertEquals(MainActivity.class.getName(), next(third).getComponent().getClassName());
	}

	/**
	 * Expects the same outcome as homeClosesFirstScreensAndOpensCamera: both earlier screens,
	 * reached through their static currentActivity fields, finishing and MainActivity started
	 * again.
	 */
	@Test
	public void backClosesFirstScreensAndOpensCamera() {
		third.onBackPressed();
		assertTrue(MainActivity.currentActivity.isFinishing());
		assertTrue(SecondActivity.currentActivity.isFinishing());
		assertEquals(MainActivity.class.getName(), next(third).getComponent().getClassName());
	}

	@Test
	public void adsShowBannerAndLoadedInterstitial() {
		assertTrue(third.bannerLayout.getChildAt(0) instanceof AdView);
		// The stub InterstitialAd shows its ad as a dialog whose message is "Ad". So this passes
		// only if the third screen called show by the time setUp ended.
		assertEquals("Ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
