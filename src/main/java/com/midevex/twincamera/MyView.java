/*
 * Draws ThirdActivity.mainImage in the left half and ThirdActivity.secondImage in the right half,
 * each scaled to screenWidth/2 by screenHeight. Those static fields must be set before this view
 * first draws.
 */
package com.midevex.twincamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class MyView extends View {

	private boolean drawEnabled = false;

	private int padding = 10;

	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		Bitmap mainBitmap = Bitmap.createScaledBitmap(ThirdActivity.mainImage, ThirdActivity.screenWidth/2, ThirdActivity.screenHeight, true);
		Bitmap secondBitmap = Bitmap.createScaledBitmap(ThirdActivity.secondImage, ThirdActivity.screenWidth/2, ThirdActivity.screenHeight, true);
		canvas.drawBitmap(mainBitmap,0,0, null);
		// The second image starts at the midpoint, which is x = 400 on an 800-pixel-wide screen.
		canvas.drawBitmap(secondBitmap,ThirdActivity.screenWidth/2,0, null);
	}

}
