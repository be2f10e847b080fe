/*
 * Drives the two camera screens through Robolectric with fake cameras and a generated JPEG. The
 * tests check which half of each photo is kept, mirroring for front cameras, where files land,
 * screen changes, flipping and failure handling. Each test registers cameras by facing with
 * Flow.cameras, and pictures are delivered by calling pictureCallback directly. Static fields on
 * the activities carry bitmaps and the camera id between screens and between tests, so some tests
 * clear them first.
 */
package com.midevex.twincamera;

import static com.midevex.twincamera.Flow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import android.view.SurfaceHolder;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureTest {
	@Before
	public void setUp() {
		// Offline, so the main screen starts no app-list request during these tests.
		network(false);
	}

	@Test
	public void firstCaptureKeepsLeftHalfAndOpensSecondScreen() throws Exception {
		// One camera with facing 0, the back camera.
		cameras(0);
		MainActivity main = main();
		control(main, 4).performClick();
		byte[] data = jpeg();
		main.pictureCallback.onPictureTaken(data, main.camera);
		File photo = new File(main.imagePath);
		// Named by the time taken, to the second: the year, month, day and 24-hour clock.
		long taken = new SimpleDateFormat("yyyyMMddHHmmss").parse(photo.getName().substring(8, 22)).getTime();
		assertTrue(Math.abs(System.currentTimeMillis() - taken) < 60000);
		// The first photo goes to funnycamera1 under external storage, with the camera's bytes
		// unchanged.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "funnycamera1"), photo.getParentFile());
		assertArrayEquals(data, Files.readAllBytes(photo.toPath()));
		// The 64×48 test image's left half is 32×48. The stored bitmap is that half at half size,
		// 16×24, and its pixel (8, 20) lies in the red part.
		assertEquals(16, MainActivity.photoBitmap.getWidth());
		assertEquals(24, MainActivity.photoBitmap.getHeight());
		assertTrue(isRed(MainActivity.photoBitmap.getPixel(8, 20)));
		// The second screen does not start at once, only after the main looper runs for a second.
		assertNull(next(main));
		idle(1);
		assertEquals(SecondActivity.class.getName(), next(main).getComponent().getClassName());
	}

	@Test
	public void frontCameraIsMirroredBackCameraNot() {
		// A back camera at id 0 and a front one at id 1; the first picture comes from the back
		// camera.
		cameras(0, 1);
		MainActivity main = main();
		main.pictureCallback.onPictureTaken(jpeg(), main.camera);
		assertTrue(isRed(MainActivity.resultBitmap.getPixel(8, 40)));
		// After switching to the front camera the same image comes out mirrored, so red no longer
		// sits at the left.
		MainActivity.cameraPreview.openFrontFacingCamera();
		main.pictureCallback.onPictureTaken(jpeg(), main.camera);
		assertFalse(isRed(MainActivity.resultBitmap.getPixel(8, 40)));
	}

	@Test
	public void threeCamerasAreTakenAsTwo() {
		// Ids 0, 1 and 0. Clearing resultBitmap first ensures the check sees a bitmap made in this
		// test.
		cameras(0, 1, 0);
		MainActivity main = main();
		MainActivity.resultBitmap = null;
		main.pictureCallback.onPictureTaken(jpeg(), main.camera);
		assertTrue(isRed(MainActivity.resultBitmap.getPixel(8, 40)));
	}

	@Test
	public void previewReopensCameraWhenSurfaceComesBack() {
		cameras(0);
		MainActivity main = main();
		// A surface lost and then recreated must leave the camera open, not released.
		SurfaceHolder holder = MainActivity.cameraPreview.getHolder();
		MainActivity.cameraPreview.surfaceDestroyed(holder);
		MainActivity.cameraPreview.surfaceCreated(holder);
		assertFalse(shadowOf(main.camera).isReleased());
	}

	@Test
	public void leavingScreensBeforeDrawOrCaptureCloses() {
		cameras(0);
		// With no drawn or result bitmap, destroying the main screen must still complete.
		MainActivity.drawnBitmap = MainActivity.resultBitmap = null;
		assertTrue(Robolectric.buildActivity(MainActivity.class).setup().destroy().get().isDestroyed());
		MainActivity main = main();
		main.pictureCallback.onPictureTaken(jpeg(), main.camera);
		idle(1);
		// The same holds for the second screen, reached after a real first capture.
		SecondActivity.drawnBitmap = SecondActivity.resultBitmap = null;
		assertTrue(Robolectric.buildActivity(SecondActivity.class, next(main)).setup().destroy().get().isDestroyed());
	}

	@Test
	public void singleFrontCameraIsMirrored() {
		// Only a front camera, at id 0: it is mirrored even though its id is the first.
		cameras(1);
		MainActivity main = main();
		main.pictureCallback.onPictureTaken(jpeg(), main.camera);
		assertFalse(isRed(MainActivity.resultBitmap.getPixel(8, 40)));
	}

	@Test
	public void secondScreenShowsFirstPhotoAndIgnoresBack() {
		cameras(0);
		SecondActivity second = firstPhoto(main());
		// The preview comes first, with the DrawOnTop overlay above it.
		assertTrue(SecondActivity.rootLayout.getChildAt(0) instanceof SecondCameraPreview);
		assertTrue(SecondActivity.rootLayout.getChildAt(1) instanceof SecondActivity.DrawOnTop);
		// The first photo is shown at half its width, 16 / 2 = 8.
		assertEquals(MainActivity.photoBitmap.getWidth() / 2, second.rotatedBitmap.getWidth());
		second.onBackPressed();
		// Back is ignored on the second screen, so it does not finish.
		assertFalse(second.isFinishing());
	}

	@Test
	public void secondCaptureKeepsRightHalfAndOpensThirdScreen() {
		cameras(0);
		SecondActivity second = firstPhoto(main());
		second.pictureCallback.onPictureTaken(jpeg(), second.camera);
		// The second photo goes to funnycamera2 and keeps the blue right half, so (8, 20) is not
		// red.
		assertEquals("funnycamera2", new File(second.imagePath).getParentFile().getName());
		assertEquals(16, SecondActivity.photoBitmap.getWidth());
		assertFalse(isRed(SecondActivity.photoBitmap.getPixel(8, 20)));
		assertEquals(ThirdActivity.class.getName(), next(second).getComponent().getClassName());
	}

	@Test
	public void captureThatCantBeReadSaysSo() {
		cameras(0);
		SecondActivity second = firstPhoto(main());
		// The camera hands the callback no picture data.
		control(second, 4).performClick();
		assertEquals("Could not process the picture", ShadowToast.getTextOfLatestToast());
		assertNull(next(second));
	}

	@Test
	public void flipSwitchesCameraOnBothScreens() {
		// cameraId is a static on MainActivity that both screens change, switching between 0 and
		// 1.
		cameras(0, 1);
		MainActivity main = main();
		View flip = control(main, 3);
		flip.performClick();
		assertEquals(1, MainActivity.cameraId);
		flip.performClick();
		assertEquals(0, MainActivity.cameraId);
		SecondActivity second = firstPhoto(main);
		View secondFlip = control(second, 3);
		secondFlip.performClick();
		assertEquals(1, MainActivity.cameraId);
		secondFlip.performClick();
		assertEquals(0, MainActivity.cameraId);
	}

	@Test
	public void flipDoesNothingWithOneCamera() {
		// With one camera, flipping keeps id 0.
		cameras(0);
		MainActivity main = main();
		control(main, 3).performClick();
		assertEquals(0, MainActivity.cameraId);
	}
}
