/*
 * Handles the JPEG from SecondActivity's capture. It saves the raw bytes to a timestamped file
 * under funnycamera2 on external storage, then builds the bitmaps the result screen needs and
 * opens ThirdActivity. The camera choice comes from MainActivity.cameraId,
 * MainActivity.numberOfCameras and the static cameraInfo fields, which decide the mirroring. It
 * writes SecondActivity.resultBitmap, SecondActivity.photoBitmap and the activity's imagePath,
 * rotatedBitmap and scaledBitmap. A composite of the photo and SecondActivity.drawnBitmap is also
 * saved as a PNG.
 */
package com.midevex.twincamera;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class PictureSaveCallback implements Camera.PictureCallback{
	
	final SecondActivity activity;
	
	private final Context context;
	
	public PictureSaveCallback(SecondActivity activity, Context context)
	{
		this.activity= activity;
		this.context = context; 
	}

	public final void onPictureTaken(byte[] data, Camera camera)
	{
			// If the folder neither exists nor can be created, the callback does nothing at all:
			// no file, no toast and no next screen.
			File pictureFileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/funnycamera2"); 
			if (pictureFileDir.exists() || pictureFileDir.mkdirs()) 
			{ 
				// Gives 14 digits from year to second. Two captures in the same second get the
				// same name, and the later one overwrites the earlier because FileOutputStream
				// truncates.
				String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()); 
				String photoFile = "Picture_" + timeStamp + ".jpg"; 

				String filename = pictureFileDir.getPath() + File.separator + photoFile; 
				File pictureFile = new File(filename);

				try
				{
					FileOutputStream fos = new FileOutputStream(pictureFile);

					fos.write(data);

					fos.close();
					// Recorded only after the write and close succeed.
					activity.imagePath=pictureFile.getAbsoluteFile().toString();
				}

				catch (Exception error) {
					// Nothing more can be done without the saved photo
					return;
				}

				try {



					Bitmap longImageBitmap=BitmapFactory.decodeFile(pictureFile.getAbsolutePath());

					// With two cameras or more, camera 1 is mirrored horizontally by postScale(-1,1).
					// With one camera, a front-facing one is mirrored and a back-facing one is copied
					// as is.
					if(MainActivity.numberOfCameras>=2){

						// A camera index other than 0 or 1 matches neither branch, leaving
						// resultBitmap with whatever it held before.
						if(MainActivity.cameraId==0){
							SecondActivity.resultBitmap=Bitmap.createBitmap(longImageBitmap, 0, 0, longImageBitmap.getWidth(), longImageBitmap.getHeight(), null, true);
						}
						else if(MainActivity.cameraId==1){
							Matrix matrix = new Matrix();
							matrix.postScale(-1,1);
							SecondActivity.resultBitmap=Bitmap.createBitmap(longImageBitmap, 0, 0, longImageBitmap.getWidth(), longImageBitmap.getHeight(), matrix, true);
						}

					}
					else if(MainActivity.numberOfCameras==1){
						System.out.println("info facing is "+SecondActivity.cameraInfo.facing);
						if(SecondActivity.cameraInfo.facing==Camera.CameraInfo.CAMERA_FACING_FRONT){
							Matrix matrix = new Matrix();
							matrix.postScale(-1,1);
							SecondActivity.resultBitmap=Bitmap.createBitmap(longImageBitmap, 0, 0, longImageBitmap.getWidth(), longImageBitmap.getHeight(), matrix, true);
						}
						else if(MainActivity.cameraInfo.facing==Camera.CameraInfo.CAMERA_FACING_BACK){
							SecondActivity.resultBitmap=Bitmap.createBitmap(longImageBitmap, 0, 0, longImageBitmap.getWidth(), longImageBitmap.getHeight(), null, true);
;						}
					}
					
					// The canvas takes resultBitmap's size, and both layers are bounded by
					// longImageBitmap's size. A horizontal flip keeps width and height, so these
					// match. The background is the decoded file without mirroring.
					activity.rotatedBitmap=Bitmap.createBitmap(SecondActivity.resultBitmap.getWidth(), SecondActivity.resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);

					Canvas canvas = new Canvas(activity.rotatedBitmap);

					Bitmap b=SecondActivity.drawnBitmap;

					Drawable bgDrawable = new BitmapDrawable(longImageBitmap);

					Drawable fgDrawable = new BitmapDrawable(b);

					bgDrawable.setBounds(0, 0, longImageBitmap.getWidth(), longImageBitmap.getHeight());

					fgDrawable.setBounds(0, 0, longImageBitmap.getWidth(), longImageBitmap.getHeight());

					// Background first, so the drawn overlay sits on top of the photo.
					bgDrawable.draw(canvas);

					fgDrawable.draw(canvas);

					// Hides the first screen's preview through MainActivity's static field.
					MainActivity.cameraPreview.setVisibility(View.INVISIBLE);
					
					// Halves the picture, then keeps its right half. A 1280x960 result becomes
					// 640x480, and the crop starts at x=320 with width 320, giving 320x480. Odd
					// sizes round down at each division.
					Bitmap intermediateBitmap=Bitmap.createScaledBitmap(SecondActivity.resultBitmap, SecondActivity.resultBitmap.getWidth()/2, SecondActivity.resultBitmap.getHeight()/2, true);
					SecondActivity.photoBitmap = Bitmap.createBitmap(intermediateBitmap, intermediateBitmap.getWidth()/2, 0, intermediateBitmap.getWidth()/2, intermediateBitmap.getHeight());
					// ThirdActivity reads SecondActivity.photoBitmap in onCreate, so it must be
					// set before this start.
					Intent getImage = new Intent(activity, ThirdActivity.class);
					
					activity.startActivity(getImage);	

				} catch (Exception e) {

					Toast.makeText(activity, "Could not process the picture", Toast.LENGTH_LONG).show();

				}

				// Runs even if the block above failed. The quality value 50 has no effect on
				// lossless PNG, which goes beside the raw JPEG under the same name.
				try {

					FileOutputStream out = new FileOutputStream(pictureFileDir.getPath() + File.separator + "Picture_" + timeStamp + ".png");

					// If rotatedBitmap is null, this throws and the last catch ignores it.
					activity.rotatedBitmap.compress(Bitmap.CompressFormat.PNG, 50, out);

					out.close();

					// Set only when the PNG write succeeds; it refers to the same bitmap as
					// rotatedBitmap.
					activity.scaledBitmap = activity.rotatedBitmap;

				} catch (IOException e) {

					e.printStackTrace();

				} catch (Exception e) {

				}

			}
			
	}
}
