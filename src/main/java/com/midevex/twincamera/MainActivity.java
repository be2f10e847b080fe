/*
 * Runs the first landscape camera screen, which shows a live preview with a full-screen background
 * overlay, a banner ad, and flip and capture buttons. onCreate records the screen size in static
 * fields and places every control by scaling from an 800x480 reference. When the device is online,
 * it also starts a background task for the more-apps list. Pressing back opens an exit dialog laid
 * out against a 480x800 reference, with four app tiles shown only when that list has at least four
 * entries. Static fields share the captured photo, screen size and ad unit with the other
 * activities, and onDestroy recycles the bitmaps this screen owns.
 */
package com.midevex.twincamera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MainActivity extends Activity {

	/**
	 * Filled from the display metrics in onCreate. The layout math here and DrawOnTop.onDraw
	 * depend on these values, so onCreate must run first.
	 */
	static int screenHeight,screenWidth;

	Camera camera;


	/**
	 * SecondActivity.onCreate reads photoBitmap and halves it for its own overlay, so photoBitmap
	 * has to be set before that activity starts.
	 */
	public static Bitmap drawnBitmap = null,resultBitmap,photoBitmap;
	Bitmap backgroundBitmap, snapshot;
	/**
	 * onBackPressed reads the names and images of this list only when it holds at least four
	 * entries.
	 */
	public static List<AppInfo> moreApps;

	public static Activity currentActivity = null;

    public static Camera.CameraInfo cameraInfo;
    public static DrawOnTop drawOverlay;
    public static AdView adView;
	public static MainCameraPreview cameraPreview;

	public static boolean adLoaded = false;
	private static String connectedFlag = "yes";
	private ConnectionDetector connectionDetector;
	/**
	 * Checked only once in onCreate. This flag decides whether the app task starts, whether the
	 * tiles get sized and whether they receive click listeners.
	 */
	private Boolean connectedToInternet = false;

    ImageView cameraImage;
	ImageView captureView;
	public static MainActivity instance = null;
	
	public static String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
	public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

	Animation pulseAnimation;

	public boolean paused = false;
	public static int numberOfCameras, cameraId;

	final Camera.PictureCallback pictureCallback = new CapturePictureCallback(
			MainActivity.this, MainActivity.this);

	String imagePath;

	/**
	 * Each back press builds a new dialog and stores it here, replacing the previous one.
	 */
	public Dialog exitDialog;

	// Builds a time-stamped image file in the "funnycamera" folder, or returns null if the folder cannot be created.
	static File getOutputMediaFile() {
		File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "funnycamera");
		// Because of the short-circuit, mkdirs is tried only when the folder is missing.
		if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
			Log.d("MyCameraApp", "failed to create directory");
			return null;
		}
		// Names have one-second resolution, so two calls within the same second return the same
		// path.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		return new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onBackPressed() {
		// Every exception thrown while building the dialog ends in the empty catch below. The
		// default back handling is never called, so this screen closes only through the dialog's
		// exit button.
		try {
			exitDialog = new Dialog(this);
			exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				exitDialog.setContentView(R.layout.exit_layout);
			// The back key and outside touches cannot close the dialog, so only the cancel and
			// exit images can.
			exitDialog.setCancelable(false);
			exitDialog.show();
			
			RelativeLayout rootLayout = (RelativeLayout) exitDialog.findViewById(R.id.rootLayout);
			LinearLayout appsBg = (LinearLayout) exitDialog.findViewById(R.id.appsbg);
			ImageView cancel = (ImageView) exitDialog.findViewById(R.id.cancel);
			ImageView exit = (ImageView) exitDialog.findViewById(R.id.exit);

			ImageView moreApp1 = (ImageView) exitDialog.findViewById(R.id.app1);
			ImageView moreApp2 = (ImageView) exitDialog.findViewById(R.id.app2);
			ImageView moreApp3 = (ImageView) exitDialog.findViewById(R.id.app3);
			ImageView moreApp4 = (ImageView) exitDialog.findViewById(R.id.app4);

			TextView app1name = (TextView) exitDialog.findViewById(R.id.app1name);
			TextView app2name = (TextView) exitDialog.findViewById(R.id.app2name);
			TextView app3name = (TextView) exitDialog.findViewById(R.id.app3name);
			TextView app4name = (TextView) exitDialog.findViewById(R.id.app4name);

            // If the list has fewer than four entries, the name labels keep the text from the
            // layout.
            if(moreApps!=null && moreApps.size()>=4)
            {
			app1name.setText(moreApps.get(0).getAppName());
			app2name.setText(moreApps.get(1).getAppName());
			app3name.setText(moreApps.get(2).getAppName());
			app4name.setText(moreApps.get(3).getAppName());

            }

			// Sizes come from a 480x800 reference. On an 800x480 screen the root is 800*450/480 =
			// 750 wide and 480*750/800 = 450 tall.
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
					(screenWidth * 450) / 480, (screenHeight * 750) / 800);

			rootLayout.setLayoutParams(layoutParams);
			
			// The exit image is 300x115 at (60, 450) in reference units. On an 800x480 screen that
			// gives 500x69 at a left margin of 100 and a top margin of 270.
			RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
					(screenWidth * 300) / 480, (screenHeight * 115) / 800);
			layoutParams1.setMargins((screenWidth * 60) / 480,(screenHeight * 450) / 800, 0, 0);
			exit.setLayoutParams(layoutParams1);
			
			layoutParams1 = new RelativeLayout.LayoutParams(
					(screenWidth * 300) / 480, (screenHeight * 125) / 800);
			layoutParams1.setMargins((screenWidth * 60) / 480, (screenHeight * 550) / 800, 0, 0);
			cancel.setLayoutParams(layoutParams1);
			
				// The apps background spans the full width and is width/1.1 tall. At a width of
				// 800 it is 727 tall, with 16-pixel side margins.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth,(int)(screenWidth / 1.1));
				
				params.setMargins(screenWidth / 50, 0, screenWidth / 50, 0);
				appsBg.setLayoutParams(params);
				
				// Tiles are resized and placed only when online, and otherwise they keep the sizes
				// from the layout.
				if(connectedToInternet) {

                    // The constructor takes width first, so each tile is screenHeight/3 wide and
                    // screenWidth/5 tall. On an 800x480 screen that is 160x160, placed 53 pixels
                    // down.
                    params = new RelativeLayout.LayoutParams(screenHeight / 3, screenWidth / 5);

                    params.setMargins(screenWidth / 25, screenHeight / 9, 0, 0);

                    moreApp1.setLayoutParams(params);

                    params = new RelativeLayout.LayoutParams(screenHeight / 3, screenWidth / 5);

                    // Each tile moves 1.2*width/5 further right. At a width of 800 the left
                    // margins are 32, 224, 416 and 608.
                    params.setMargins((int) (screenWidth / 25 + (1.2 * screenWidth / 5.0)),
                            screenHeight / 9, 0, 0);

                    moreApp2.setLayoutParams(params);

                    params = new RelativeLayout.LayoutParams(screenHeight / 3, screenWidth / 5);

                    params.setMargins((int) (screenWidth / 25 + (2.4 * screenWidth / 5.0)),
                            screenHeight / 9, 0, 0);

                    moreApp3.setLayoutParams(params);

                    params = new RelativeLayout.LayoutParams(screenHeight / 3, screenWidth / 5);

                    params.setMargins((int) (screenWidth / 25 + (3.6 * screenWidth / 5.0)),
                            screenHeight / 9, 0, 0);

                    moreApp4.setLayoutParams(params);
                }

			// Labels share the tiles' horizontal steps but sit a fixed 15 pixels from the top, and
			// they are placed whether or not the device is online.
			params = new RelativeLayout.LayoutParams(screenHeight/3, screenWidth / 5);

			params.setMargins( screenWidth/25, 15, 0, 0);

			app1name.setLayoutParams(params);

			params = new RelativeLayout.LayoutParams(screenHeight/3, screenWidth / 5);

			params.setMargins((int) (screenWidth / 25 + (1.2 * screenWidth / 5.0)), 15, 0, 0);

			app2name.setLayoutParams(params);

			params = new RelativeLayout.LayoutParams(screenHeight/3, screenWidth / 5);

			params.setMargins((int) (screenWidth / 25 + (2.4 * screenWidth / 5.0)), 15, 0, 0);

			app3name.setLayoutParams(params);

			params = new RelativeLayout.LayoutParams(screenHeight/3, screenWidth / 5);

			params.setMargins((int) (screenWidth / 25 + (3.6 * screenWidth / 5.0)), 15, 0, 0);

			app4name.setLayoutParams(params);

			if(moreApps!=null && moreApps.size()>=4)
            {
            moreApp1.setImageBitmap(moreApps.get(0).getImage());
            moreApp2.setImageBitmap(moreApps.get(1).getImage());
            moreApp3.setImageBitmap(moreApps.get(2).getImage());
            moreApp4.setImageBitmap(moreApps.get(3).getImage());
            }

			// One animation object built in onCreate drives all four tiles. It must exist before
			// back is pressed, and the tiles animate even when they have no images.
			moreApp1.startAnimation(pulseAnimation);
			moreApp2.startAnimation(pulseAnimation);
			moreApp3.startAnimation(pulseAnimation);
			moreApp4.startAnimation(pulseAnimation);
			
			// Tiles respond to taps only when the device was online at creation and the list has
			// four entries. In every other case they stay inert.
			if(connectedToInternet && moreApps!=null && moreApps.size()>=4) {
                moreApp1.setOnClickListener(new AppClickListener1(this));
                moreApp2.setOnClickListener(new AppClickListener2(this));
                moreApp3.setOnClickListener(new AppClickListener3(this));
                moreApp4.setOnClickListener(new AppClickListener4(this));
            }

			cancel.setOnClickListener(new DismissDialogClickListener(this));
			exit.setOnClickListener(new ExitClickListener(this));

		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before any setContentView call, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// The inflated layout is current only until setContentView(preview) below. The two
		// findViewById calls that follow run against it and must stay before that replacement.
		setContentView(R.layout.activity_main);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;

        instance = this;

		Button flip = new Button(this);
		Button capture = new Button(this);
		currentActivity = this;
		// Finishes a ThirdActivity that is still recorded, so it does not remain behind this
		// screen.
		if(ThirdActivity.currentActivity!=null){
			ThirdActivity.currentActivity.finish();
		}

		// Positions use an 800x480 landscape reference. On a 1280x720 screen the flip button is
		// 112x105 at (8, 300).
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
				(screenWidth * 70) / 800, (screenHeight * 70) / 480);
		layoutParams1.setMargins((screenWidth * 5) / 800, (screenHeight * 200) / 480, 0, 0);
		flip.setLayoutParams(layoutParams1);
		flip.setBackgroundDrawable(getResources().getDrawable(R.drawable.flip));
		
		layoutParams1 = new RelativeLayout.LayoutParams(
				(screenWidth * 70) / 800, (screenHeight * 70) / 480);
		// The capture button's left edge is at 730 of 800, which puts its right edge on the
		// reference screen's right border.
		layoutParams1.setMargins((screenWidth * 730) / 800, (screenHeight * 200) / 480, 0, 0);
		capture.setLayoutParams(layoutParams1);
		capture.setBackgroundDrawable(getResources().getDrawable(R.drawable.capture));

		captureView = (ImageView) findViewById(R.id.capture);
		cameraImage = (ImageView) findViewById(R.id.camera);

		cameraPreview = new MainCameraPreview(this, this);
		drawOverlay = new DrawOnTop(this,this);
		RelativeLayout preview = new RelativeLayout(this);

		backgroundBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.firstbg);

		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(bannerAdUnitId);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		
		// The banner spans the reference width, is 100 of 480 tall and starts 360 down, which at
		// 480 pixels high ends at 460.
		layoutParams1 = new RelativeLayout.LayoutParams(
				(screenWidth * 800) / 800, (screenHeight * 100) / 480);
		layoutParams1.setMargins((screenWidth * 5) / 800, (screenHeight * 360) / 480, 0, 0);
		adView.setLayoutParams(layoutParams1);
		
		// Children are drawn in the order they are added. The overlay therefore covers the
		// preview, and the ad and buttons sit on top.
		preview.addView(cameraPreview);
		preview.addView(drawOverlay);
		preview.addView(adView);
		preview.addView(flip);
		preview.addView(capture);
		capture.setVisibility(View.VISIBLE);
		// The flip button appears only when the device reports more than one camera.
		if (Camera.getNumberOfCameras() > 1) 
			flip.setVisibility(View.VISIBLE);
		else
			flip.setVisibility(View.GONE);
		setContentView(preview);

		// Scales between 100% and 90% about the center over 300 ms. An infinite repeat count with
		// REVERSE makes it pulse back and forth.
		pulseAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		pulseAnimation.setDuration(300);
		pulseAnimation.setInterpolator(new LinearInterpolator());
		pulseAnimation.setRepeatCount(Animation.INFINITE);
		pulseAnimation.setRepeatMode(Animation.REVERSE);

		// The result is not checked again later. onBackPressed uses the value from creation even
		// if connectivity has changed since then.
		connectionDetector = new ConnectionDetector(getApplicationContext());
		connectedToInternet = connectionDetector.isConnectingToInternet();
		
		if(connectedToInternet){
			AppsXmlLoadTask appsTask = new AppsXmlLoadTask(this);
			appsTask.execute("");
		}

		flip.setOnClickListener(new FrontCameraClickListener(this));
		capture.setOnClickListener(new TakePictureClickListener(this,capture));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// drawnBitmap exists only once the overlay was drawn, resultBitmap only once a photo was taken.
		if (drawnBitmap != null) drawnBitmap.recycle();
		// onCreate always decodes backgroundBitmap, so it can be recycled without a null check.
		backgroundBitmap.recycle();
		if (resultBitmap != null) resultBitmap.recycle();
		
	}



	@Override
	protected void onResume() {
		super.onResume();
		
		
	}

	// Draws the activity's background image, scaled to the screen, over the camera preview.
	public static class DrawOnTop extends View {

	       /**
	        * The activity whose backgroundBitmap this view draws.
	        */
	       final  MainActivity mainActivity ;

		public DrawOnTop(MainActivity activity,Context context) {
			super(context);
			mainActivity = activity;

		}

		@Override
		protected void onDraw(Canvas canvas) {
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.BLACK);

		
			if (mainActivity.backgroundBitmap != null) {

				// Each draw builds a new scaled copy and stores it in the static drawnBitmap,
				// which onDestroy recycles.
				MainActivity.drawnBitmap = Bitmap.createScaledBitmap(mainActivity.backgroundBitmap,
						MainActivity.screenWidth, MainActivity.screenHeight, true);

				Paint transPaint = new Paint();
				paint.setAlpha(10);

				// The copy is drawn at the origin at the full screenWidth x screenHeight, so it
				// covers the whole view.
				canvas.drawBitmap(MainActivity.drawnBitmap, 0, 0, transPaint);

			}
			super.onDraw(canvas);

		}
	}
}
