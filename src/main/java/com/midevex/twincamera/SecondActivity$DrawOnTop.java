package com.midevex.twincamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

// Draws the first photo, scaled to the left half of the screen, over the camera preview.
public class SecondActivity$DrawOnTop extends View {
	
	final SecondActivity secondActivity;
	
	public SecondActivity$DrawOnTop(SecondActivity activity, Context context) {
		super(context);
		secondActivity = activity;
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The label is drawn before the photo, so the photo covers it where they overlap.
		String text = "Test Text";
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);
		canvas.drawText(text, 10, 10, paint);

		// Rescales on every draw to half the screen width and the full height, which is 640x720 on
		// a 1280x720 display. The result is drawn at the left edge.
		if (secondActivity.rotatedBitmap != null) {
			
			SecondActivity.drawnBitmap = null;
			
			SecondActivity.drawnBitmap = Bitmap.createScaledBitmap(secondActivity.rotatedBitmap,
					SecondActivity.screenWidth/2, SecondActivity.screenHeight, true);
			
			Paint transPaint = new Paint();
			paint.setAlpha(10);

			canvas.drawBitmap(SecondActivity.drawnBitmap, 0, 0, transPaint);
			
		}
		super.onDraw(canvas);
	}
}
