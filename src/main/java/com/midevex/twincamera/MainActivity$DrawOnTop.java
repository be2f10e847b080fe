package com.midevex.twincamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

// Draws the activity's background image, scaled to the screen, over the camera preview.
public class MainActivity$DrawOnTop extends View {

       final  MainActivity mainActivity ;

	public MainActivity$DrawOnTop(MainActivity activity,Context context) {
		super(context);
		mainActivity = activity;

	}

	@Override
	protected void onDraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);

		
		// Rescales the background to the screen size on every draw and stores the result in
		// MainActivity.drawnBitmap, which onDestroy recycles.
		if (mainActivity.backgroundBitmap != null) {

			MainActivity.drawnBitmap = null;

			MainActivity.drawnBitmap = Bitmap.createScaledBitmap(mainActivity.backgroundBitmap,
					MainActivity.screenWidth, MainActivity.screenHeight, true);

			Paint transPaint = new Paint();
			paint.setAlpha(10);

			canvas.drawBitmap(MainActivity.drawnBitmap, 0, 0, transPaint);

		}
		super.onDraw(canvas);

	}
}
