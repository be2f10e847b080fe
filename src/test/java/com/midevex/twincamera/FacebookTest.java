/*
 * Drives sign-in and photo posting from the share screen against the stub server. Both photos are
 * taken offline, and the network is turned on only afterwards. setUp stops at the intent that the
 * share button starts, and each test launches AndroidFacebookConnectActivity from it. Token
 * storage is checked through the activity's preferences, and posting through the alert dialog that
 * follows the progress dialog.
 */
package com.midevex.twincamera;

import static com.midevex.twincamera.Flow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private HttpServer server;
	private Intent share;

	@Before
	public void setUp() throws Exception {
		// Offline while photographing, so the main screen loads no app list before the server is
		// up.
		network(false);
		cameras(0);
		ThirdActivity third = bothPhotos();
		network(true);
		server = server(folder.getRoot());
		// Sharing runs with the network on, and the intent it starts is kept for the tests.
		third.fbShareButton.performClick();
		share = next(third);
	}

	@After
	public void tearDown() {
		stop(server);
	}

	/**
	 * Types a description, presses the button that signs in and posts, and returns the message of
	 * the first alert dialog other than the progress one.
	 */
	private String post(AndroidFacebookConnectActivity facebook) throws InterruptedException {
		facebook.descriptionInput.setText("Twins");
		facebook.loginButton.performClick();
		AlertDialog progress = facebook.progressDialog;
		assertTrue(progress.isShowing());
		// Waits up to five seconds for the upload thread's result dialog to appear.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != progress);
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void signsInOnceThenRestoresToken() {
		AndroidFacebookConnectActivity first = start(AndroidFacebookConnectActivity.class, share);
		// The first start signs in and stores a token whose expiry lies in the future.
		String token = first.preferences.getString("access_token", null);
		assertNotNull(token);
		assertTrue(first.preferences.getLong("access_expires", 0) > System.currentTimeMillis());
		AndroidFacebookConnectActivity again = start(AndroidFacebookConnectActivity.class, share);
		// The second start reuses the stored token instead of signing in again.
		assertEquals(token, again.facebook.getAccessToken());
	}

	@Test
	public void expiredTokenSignsInAgain() {
		AndroidFacebookConnectActivity first = start(AndroidFacebookConnectActivity.class, share);
		// An expiry of 1 millisecond after the epoch is long past, so the next start must sign in
		// again and store a new token and expiry.
		first.preferences.edit().putString("access_token", "old").putLong("access_expires", 1).commit();
		AndroidFacebookConnectActivity again = start(AndroidFacebookConnectActivity.class, share);
		assertNotEquals("old", again.facebook.getAccessToken());
		assertTrue(again.preferences.getLong("access_expires", 0) > System.currentTimeMillis());
	}

	@Test
	public void postSendsPhotoAndTextThenOkCloses() throws Exception {
		AndroidFacebookConnectActivity facebook = start(AndroidFacebookConnectActivity.class, share);
		assertEquals("Successfully uploaded your picture to facebook.", post(facebook));
		assertFalse(facebook.progressDialog.isShowing());
		// The stub stores uploads under photos. Sorting the file names fixes which entry holds the
		// photo and which holds the text.
		File[] stored = new File(folder.getRoot(), "photos").listFiles();
		java.util.Arrays.sort(stored);
		assertArrayEquals(Files.readAllBytes(new File(share.getStringExtra("path")).toPath()), Files.readAllBytes(stored[0].toPath()));
		// The caption sent is the description, a blank line, then a space and a Google Play
		// address.
		assertTrue(new String(Files.readAllBytes(stored[1].toPath()), "UTF-8").startsWith("Twins\n\n https://play.google.com/"));
		// OK on the success dialog finishes the activity once the looper runs.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(facebook.isFinishing());
	}

	@Test
	public void replyWithoutIdShowsError() throws Exception {
		AndroidFacebookConnectActivity facebook = start(AndroidFacebookConnectActivity.class, share);
		// An empty photo file makes the stub reply without an id, which the app reports as an
		// error.
		new File(share.getStringExtra("path")).delete();
		new File(share.getStringExtra("path")).createNewFile();
		assertEquals("Sorry Error occurred. Please try again.", post(facebook));
	}

	@Test
	public void failedRequestEndsWithErrorDialog() throws Exception {
		AndroidFacebookConnectActivity facebook = start(AndroidFacebookConnectActivity.class, share);
		// With the server gone the request throws, yet the error dialog still replaces the
		// progress dialog.
		server.stop(0);
		assertEquals("Sorry Error occurred. Please try again.", post(facebook));
		assertFalse(facebook.progressDialog.isShowing());
	}

	@Test
	public void missingFileShowsItsDialog() throws Exception {
		AndroidFacebookConnectActivity facebook = start(AndroidFacebookConnectActivity.class, share);
		// A deleted photo is reported with its own message.
		new File(share.getStringExtra("path")).delete();
		assertEquals("Uploaded file not existed. Please check and try again.", post(facebook));
	}
}
