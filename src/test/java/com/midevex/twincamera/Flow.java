/*
 * Shared static setup for the Robolectric tests: fake cameras and network state, a generated
 * photo, looper control and the stub HTTP server. Tests chain main, firstPhoto and bothPhotos to
 * reach a later screen the way a user would. Any test that talks over HTTP must pair server with
 * stop, since server changes process-wide system properties.
 */
package com.midevex.twincamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

/** Walks the app as a user does: cameras, the two photos and the stub server. */
final class Flow {
	static final int RED = Color.RED, BLUE = Color.BLUE;

	/** A small JPEG as a camera gives it: left half red, right half blue. */
	static byte[] jpeg() {
		Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		canvas.drawColor(RED);
		// Clipping to x from 32 to 64 paints only the right half blue.
		canvas.clipRect(32, 0, 64, 48);
		canvas.drawColor(BLUE);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 keeps both colors close to pure after compression.
		picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	static boolean isRed(int pixel) {
		// Loose thresholds absorb JPEG color error, and blue reads as not red.
		return Color.red(pixel) > 200 && Color.blue(pixel) < 60;
	}

	static void cameras(int... facings) {
		for (int i = 0; i < facings.length; i++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			info.facing = facings[i];
			// The array index becomes the camera id. So cameras(0, 1) gives a back camera as id 0
			// and a front one as id 1.
			ShadowCamera.addCameraInfo(i, info);
		}
	}

	static void network(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what ConnectionDetector reports as offline.
		shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	static void idle(int seconds) {
		// Advances the main looper's clock by the given seconds and runs the tasks that fall due;
		// 0 runs only those already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Lets the main looper and the app's own threads run until done holds, for five seconds at most. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// 100 rounds of 50 ms make the five-second limit. A timeout does not fail here, so the
		// caller's next assertion must catch it.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			idle(0);
			Thread.sleep(50);
		}
		// One more pass runs main-thread work posted by the thread that just finished.
		idle(0);
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup runs create, start and resume and makes the activity visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The camera screen with its preview's surface created, as the display does. */
	static MainActivity main() {
		MainActivity main = start(MainActivity.class, null);
		MainActivity.cameraPreview.surfaceCreated(MainActivity.cameraPreview.getHolder());
		return main;
	}

	/** The view at index of the screen that the activity built in code. */
	static View control(Activity activity, int index) {
		// The content frame holds one layout built in code, and index counts its children in the
		// order they were added.
		return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
	}

	static Intent next(Activity activity) {
		// Pops the next started intent, or null if none was started since the last call.
		return shadowOf(activity).getNextStartedActivity();
	}

	static SecondActivity firstPhoto(MainActivity main) {
		main.pictureCallback.onPictureTaken(jpeg(), main.camera);
		// The main screen starts the second one after a delay, so the looper must run a second
		// first.
		idle(1);
		SecondActivity second = start(SecondActivity.class, next(main));
		SecondActivity.cameraPreview.surfaceCreated(SecondActivity.cameraPreview.getHolder());
		return second;
	}

	static ThirdActivity bothPhotos() {
		SecondActivity second = firstPhoto(main());
		second.pictureCallback.onPictureTaken(jpeg(), second.camera);
		return start(ThirdActivity.class, next(second));
	}

	/** The stub server on a free port over a copy of its sample folder, with the app led to it. */
	static HttpServer server(File folder) throws Exception {
		// Copying keeps the sample folder unchanged by what the tests upload.
		for (File file : new File("stubs/server/sample").listFiles()) {
			Files.copy(file.toPath(), new File(folder, file.getName()).toPath());
		}
		// Port 0 lets the system pick a free port.
		HttpServer server = StubServer.start(folder, 0);
		String port = String.valueOf(server.getAddress().getPort());
		// Routes all plain HTTP through the stub as a proxy, and points the Graph base address
		// straight at it.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", port);
		System.setProperty("graph.url", "http://127.0.0.1:" + port + "/");
		return server;
	}

	static void stop(HttpServer server) {
		// Clearing the properties keeps later tests from reaching a stopped server.
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("graph.url");
	}
}
