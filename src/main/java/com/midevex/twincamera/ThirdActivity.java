/*
 * Shows the result screen after both captures, with a banner ad, an interstitial ad and buttons to
 * save, share and go home. All sizes scale from an 800 by 480 landscape layout. onCreate keeps
 * references to the photos MainActivity and SecondActivity left in their static photoBitmap
 * fields. upload snapshots the on-screen image layout to a JPEG file and passes its path to the
 * Facebook connect screen when a connection exists, and otherwise offers the system settings. Back
 * recycles the shared bitmaps, finishes the earlier screens and restarts MainActivity with an EXIT
 * flag.
 */
package com.midevex.twincamera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ThirdActivity extends Activity {

	
	/**
	 * Display size in pixels, set in onCreate and used to scale every layout size below.
	 */
	static int screenHeight;
	static int screenWidth;
	public Button saveButton;
	public Button fbShareButton,backButton;
	/**
	 * The captured image layout, written to fb.jpg by upload.
	 */
	public static Bitmap layoutBitmap;

	public MyView faceView;
	RelativeLayout imageLayout;
	/**
	 * Static, so they stay reachable after this activity is gone; onBackPressed recycles them.
	 */
	public static Bitmap mainImage, secondImage;

	RelativeLayout bannerLayout;
 	InterstitialAd interstitialAd;

	 public static Activity currentActivity;

	/**
	 * Opens the main system Settings screen, not a specific network page.
	 */
	public void internetsettings() {
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		startActivity(intent);

	}

	@Override
	public void onBackPressed() {
		// With this reference cleared, AdStatusListener's null check skips showing an ad that
		// finishes loading after back is pressed.
		interstitialAd = null;
		// onCreate set mainImage and secondImage from the photoBitmap fields, so these calls
		// recycle the bitmaps those fields held then. A recycled bitmap can no longer be drawn.
		mainImage.recycle();
		MainActivity.photoBitmap.recycle();
		secondImage.recycle();
		SecondActivity.photoBitmap.recycle();

		 SecondActivity.currentActivity.finish();
		 MainActivity.currentActivity.finish();

		Intent startMain = new Intent(this.getApplicationContext(),
				MainActivity.class);
		// Same restart intent as HomeClickListener.
		startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startMain.putExtra("EXIT", true);
		startActivity(startMain);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(R.layout.activity_third);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;
		
		faceView= (MyView) findViewById(R.id.faceview);
		imageLayout=(RelativeLayout)findViewById(R.id.imagelayout);

		saveButton = (Button) findViewById(R.id.save);
		fbShareButton=(Button)findViewById(R.id.fbshare);
		backButton=(Button)findViewById(R.id.back);
		
		// Each button is 90 by 90 units of the 800 by 480 layout, scaled per axis. At 1280x720
		// that is 90*1280/800=144 by 90*720/480=135 pixels. Multiplying before dividing keeps
		// precision in integer arithmetic.
		LinearLayout.LayoutParams saveParams=new LinearLayout.LayoutParams(90*screenWidth/800, 90*screenHeight/480);
		saveButton.setLayoutParams(saveParams);
		
		LinearLayout.LayoutParams fbShareParams=new LinearLayout.LayoutParams(90*screenWidth/800, 90*screenHeight/480);
		fbShareButton.setLayoutParams(fbShareParams);
		
		
LinearLayout.LayoutParams backParams=new LinearLayout.LayoutParams(90*screenWidth/800, 90*screenHeight/480);
backButton.setLayoutParams(backParams);


bannerLayout = (RelativeLayout) findViewById(R.id.banner);
// Full screen width and 100/480 of the height, placed 5/800 of the width from the left and 360/480
// of the height from the top. At 1280x720 this is 1280x150 at left 8, top 540.
RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
		800*screenWidth/800, 100*screenHeight/480);
bannerParams.setMargins(5*screenWidth/800, 360*screenHeight/480, 0, 0);
bannerLayout.setLayoutParams(bannerParams);

 
// Any failure setting up the banner is swallowed, so the screen still opens without it.
try{
	AdView adview = new AdView(this);
	

	adview.setAdSize(AdSize.BANNER);


	adview.setAdUnitId(MainActivity.bannerAdUnitId);

	bannerLayout.addView(adview);

	AdRequest adRequest = new AdRequest.Builder()
			.build();

	adview.loadAd(adRequest);
}catch(Exception e){
	
}

		currentActivity=this;
		saveButton.setOnClickListener(new SaveClickListener(this));

		fbShareButton.setOnClickListener(new UploadClickListener(this));
		
		
		backButton.setOnClickListener(new HomeClickListener(this));

		mainImage = MainActivity.photoBitmap;
		secondImage = SecondActivity.photoBitmap;

		// ad goes here
		 
		interstitialAd = new InterstitialAd(this);
		
		interstitialAd.setAdUnitId(MainActivity.interstitialAdUnitId);
		
		// AdStatusListener shows the interstitial as soon as loading completes, with no user
		// action.
		interstitialAd.setAdListener(new AdStatusListener(this));
		
		AdRequest adRequest2 = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest2);

		
	}

		
	public void upload(View view){
		
		//For Upload to Facebook creating bitmap
		imageLayout.setDrawingCacheEnabled(true);
	    // The drawing cache holds the layout as rendered on screen, so the saved image matches
	    // what the user sees, at screen resolution.
	    layoutBitmap = imageLayout.getDrawingCache();
		
		 File imgDirectory=new File(Environment
				    .getExternalStorageDirectory().getAbsolutePath()+"/Twincamera/fb");
				    // If mkdirs fails, the write below fails with an IOException, which is printed
				    // and skipped.
				    if (!imgDirectory.exists())
				    {
				    	imgDirectory.mkdirs();
				    }
				    // The variable now names the file itself, so every upload overwrites the same
				    // fb.jpg at the highest JPEG quality, 100.
				    imgDirectory=new File(Environment
						    .getExternalStorageDirectory().getAbsolutePath()+"/Twincamera/fb/fb.jpg");
				    if(!imgDirectory.exists()){
				    	try {
							imgDirectory.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
				    }
				    	
				    FileOutputStream thumbnailstream=null;
					
					
					try {
						thumbnailstream = new FileOutputStream(imgDirectory);
						layoutBitmap.compress(Bitmap.CompressFormat.JPEG, 100, thumbnailstream);
						thumbnailstream.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				    
				    boolean isConnected = new ConnectionDetector(this).isConnectingToInternet();
					if (isConnected) {
						Intent intent = new Intent(this, AndroidFacebookConnectActivity.class);
						// Passed as an absolute file path string under the key path.
						intent.putExtra("path", imgDirectory.getAbsoluteFile().toString());
						startActivity(intent);						
					}
					else {
						AlertDialog.Builder dialog = new AlertDialog.Builder(this);
						
						dialog.setTitle("ERROR");
				        dialog.setMessage("No Internet Connection");
				        // Only the settings button acts; cancel has a null listener, so it just
				        // closes the dialog.
				        dialog.setPositiveButton("settings", new SettingsDialogListener(this));
				        dialog.setNegativeButton("cancel", null);
				        dialog.show();
				        
					}
				    
	}
	
}
