/*
 * Runs the second capture screen. It draws the first photo, MainActivity.photoBitmap, at half size
 * over the left half of a live camera preview. The banner ad and the flip and capture buttons use
 * the same 800x480 reference placement as MainActivity. onCreate reads that photo immediately, so
 * it must already be set, because a null photo throws on getWidth. The back key is ignored, and
 * onDestroy recycles the bitmaps this screen holds.
 */
package com.midevex.twincamera;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SecondActivity extends Activity {

	public static int foundCameraId;

	/**
	 * Filled in onCreate and read by DrawOnTop to size the photo overlay.
	 */
	static int screenWidth, screenHeight;
	String imagePath;
	ImageView resultImage;
	public static RelativeLayout rootLayout;
	Bitmap capturedBitmap,rotatedBitmap,scaledBitmap;
	/**
	 * photo refers to the bitmap taken from MainActivity, and drawnBitmap is written on each
	 * overlay draw.
	 */
	public static Bitmap drawnBitmap,photoBitmap,photo;
	public static Bitmap resultBitmap;
	public static DrawOnTop drawOverlay;
	public static AdView adView;
	public static com.midevex.twincamera.SecondCameraPreview cameraPreview;
	public static Camera.CameraInfo cameraInfo;
	public static Activity currentActivity = null;
	Camera camera;
	final Camera.PictureCallback pictureCallback = new PictureSaveCallback(
			SecondActivity.this, SecondActivity.this);

	// Builds a time-stamped image file in the "funnycamera" folder, or returns null if the folder cannot be created.
	static File getOutputMediaFile() {
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "funnycamera");
		if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
			Log.d("MyCameraApp", "failed to create directory");
			return null;
		}
		// Names have one-second resolution, so two calls within the same second return the same
		// path.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		return new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
	}
	
	/**
	 * Left empty, so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which here is called with rootLayout near the end of
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		screenHeight = displaymetrics.heightPixels;
		screenWidth = displaymetrics.widthPixels;

		Button flip = new Button(this);
		Button capture = new Button(this);
		currentActivity = this;
		
		cameraPreview = new SecondCameraPreview(this, this);
		drawOverlay = new DrawOnTop(this,this);
		rootLayout = new RelativeLayout(this);

		photo = MainActivity.photoBitmap;
		 Matrix matrix = new Matrix();
	       
	        // A 360-degree turn is a full rotation, so rotatedBitmap keeps the orientation of the
	        // half-size photo.
	        matrix.postRotate(360);
		 // Halves both sides, so a 1600x1200 photo becomes 800x600.
		 Bitmap halfSizePhoto = Bitmap.createScaledBitmap(photo,photo.getWidth()/2,photo.getHeight()/2,true);
		 rotatedBitmap = Bitmap.createBitmap(halfSizePhoto, 0, 0, halfSizePhoto.getWidth(),halfSizePhoto.getHeight(), matrix, true);
		// Flip and capture use the same reference rectangles as MainActivity: 70x70 at (5, 200)
		// and (730, 200).
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
				(screenWidth * 70) / 800, (screenHeight * 70) / 480);
		layoutParams1.setMargins((screenWidth * 5) / 800, (screenHeight * 200) / 480, 0, 0);
		flip.setLayoutParams(layoutParams1);
		flip.setBackgroundDrawable(getResources().getDrawable(R.drawable.flip));
		
		layoutParams1 = new RelativeLayout.LayoutParams(
				(screenWidth * 70) / 800, (screenHeight * 70) / 480);
		layoutParams1.setMargins((screenWidth * 730) / 800, (screenHeight * 200) / 480, 0, 0);
		capture.setLayoutParams(layoutParams1);
		capture.setBackgroundDrawable(getResources().getDrawable(R.drawable.capture));
		
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(MainActivity.bannerAdUnitId);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		
		layoutParams1 = new RelativeLayout.LayoutParams(
				(screenWidth * 800) / 800, (screenHeight * 100) / 480);
		layoutParams1.setMargins((screenWidth * 5) / 800, (screenHeight * 360) / 480, 0, 0);
		adView.setLayoutParams(layoutParams1);

		resultImage = (ImageView) findViewById(R.id.image1);
		
		// Add order sets the drawing order, so the photo overlay lies above the preview and the ad
		// and buttons lie above both.
		rootLayout.addView(cameraPreview);
		rootLayout.addView(drawOverlay);
		rootLayout.addView(adView);
		rootLayout.addView(flip);
		rootLayout.addView(capture);
		capture.setVisibility(View.VISIBLE);
		if (Camera.getNumberOfCameras() > 1) 
			flip.setVisibility(View.VISIBLE);
		else
			flip.setVisibility(View.GONE);
		
		setContentView(rootLayout);

		flip.setOnClickListener(new SwitchCameraClickListener(this));
		capture.setOnClickListener(new CaptureClickListener(this,capture));

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// drawnBitmap exists only once the overlay was drawn, resultBitmap only once a photo was taken.
		if (drawnBitmap != null) drawnBitmap.recycle();
		// onCreate always creates rotatedBitmap, so it can be recycled without a null check.
		rotatedBitmap.recycle();
		if (resultBitmap != null) resultBitmap.recycle();
	}

	// Draws the first photo, scaled to the left half of the screen, over the camera preview.
	public static class DrawOnTop extends View {
	
		/**
		 * The activity whose rotatedBitmap this view draws.
		 */
		final SecondActivity secondActivity;
	
		public DrawOnTop(SecondActivity activity, Context context) {
			super(context);
			secondActivity = activity;
		
		}

		@Override
		protected void onDraw(Canvas canvas) {
			String text = "Test Text";
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.BLACK);
			// The label sits at the top left and is drawn before the photo. When a photo is
			// present, it is drawn afterwards at the same origin and covers the label.
			canvas.drawText(text, 10, 10, paint);

			if (secondActivity.rotatedBitmap != null) {
			
				// The photo is stretched to exactly half the screen width and the full height,
				// whatever its aspect ratio. An 800x600 image on an 800x480 screen becomes
				// 400x480.
				SecondActivity.drawnBitmap = Bitmap.createScaledBitmap(secondActivity.rotatedBitmap,
						SecondActivity.screenWidth/2, SecondActivity.screenHeight, true);
			
				Paint transPaint = new Paint();
				paint.setAlpha(10);

				// Each draw stores a new scaled copy in the static drawnBitmap, and onDestroy
				// recycles that copy.
				canvas.drawBitmap(SecondActivity.drawnBitmap, 0, 0, transPaint);
			
			}
			super.onDraw(canvas);
		}
	}
}
