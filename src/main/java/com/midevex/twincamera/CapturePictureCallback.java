/*
 * Handles a captured camera frame by writing the raw JPEG bytes to a timestamped file in a folder
 * on external storage, decoding it, mirroring it when it came from a front camera and drawing
 * MainActivity.drawnBitmap over it. The composite and a cropped half-size copy are stored in
 * MainActivity fields, SecondActivity is scheduled to open one second later, and the composite is
 * also saved as a PNG beside the JPEG. State is shared through static MainActivity fields
 * (numberOfCameras, cameraId, cameraInfo, resultBitmap, drawnBitmap, photoBitmap) and through
 * fields of the activity passed in.
 */
package com.midevex.twincamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CapturePictureCallback implements Camera.PictureCallback
{
	
	final MainActivity activity;
	private final Context context;
	
	public CapturePictureCallback(MainActivity activity, Context context2)
	{
		super();
		this.activity = activity;
		context = context2;
	}


	@Override
	public final void onPictureTaken(byte[] data, Camera camera)
	{
		String pictureDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		String filename = "Picture_";
		String accName = "funnycamera1";
		File pictureDirectory = new File(pictureDirectoryPath +"/"+ accName);
		// If the folder neither exists nor can be created, the callback returns without saving or
		// showing anything.
		if(pictureDirectory.exists()||pictureDirectory.mkdirs())
		{
		   
		  // Names are Picture_ plus fourteen digits from year to second, so two captures within
		  // the same second get the same name and the later one overwrites the earlier.
		  SimpleDateFormat date = new SimpleDateFormat("yyyyMMddHHmmss");
		  String datepart = date.format(new Date());
		  String photoPath = pictureDirectory.getPath() + File.separator + filename + datepart + ".jpg";
		  File pictureFile = new File(photoPath);
		  try
		  {
			  FileOutputStream fileOutputStream = new FileOutputStream(pictureFile);
			  fileOutputStream.write(data);
			  fileOutputStream.close();
			  // imagePath changes only after the write and close succeed, and a failed write
			  // returns before any bitmap work.
			  activity.imagePath = pictureFile.getAbsoluteFile().toString();
		  }
		  catch (Exception error)
		  {
			  // The picture could not be written, nothing more is done
			  return;
		  }
		  try
		  { 
			  
			  Bitmap pictureBitmap = BitmapFactory.decodeFile(pictureFile.getAbsolutePath());
			  // With two or more cameras, id 0 is copied unchanged and id 1 is mirrored; any other
			  // id, or a single camera facing neither way, leaves resultBitmap holding its
			  // previous value.
			  if(MainActivity.numberOfCameras >= 2)
		     {
		       if(MainActivity.cameraId==0)
		       {
		    	   MainActivity.resultBitmap = Bitmap.createBitmap(pictureBitmap, 0, 0,pictureBitmap.getWidth(), pictureBitmap.getHeight(), null, true);         
		       }
		       else if(MainActivity.cameraId==1)
		       {
		        Matrix mirrorMatrix1 = new Matrix();
		        // Scaling x by -1 mirrors the image left to right, and createBitmap moves the
		        // result back to the origin, so its size stays width by height.
		        mirrorMatrix1.postScale(-1, 1);
		        MainActivity.resultBitmap = Bitmap.createBitmap(pictureBitmap, 0, 0,pictureBitmap.getWidth(), pictureBitmap.getHeight(), mirrorMatrix1, true);
		       }
		     }
		     else if(MainActivity.numberOfCameras== 1)
		     {
		      if(MainActivity.cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT)
		      {
		       Matrix mirrorMatrix2 = new Matrix();
		       mirrorMatrix2.postScale(-1, 1);
		       MainActivity.resultBitmap = Bitmap.createBitmap(pictureBitmap, 0, 0,pictureBitmap.getWidth(), pictureBitmap.getHeight(), mirrorMatrix2, true); 
		      }
		      else if(MainActivity.cameraInfo.facing==Camera.CameraInfo.CAMERA_FACING_BACK)
		      {
		    	  MainActivity.resultBitmap = Bitmap.createBitmap(pictureBitmap, 0, 0,pictureBitmap.getWidth(), pictureBitmap.getHeight(), null, true); 
		      }
		     }
			 
			  //specify the size required for the output bmp  
			  // get the results , get the width and height of resultant bmp  
			  // create a single bmp to create the canvas  
			  activity.backgroundBitmap = Bitmap.createBitmap(MainActivity.resultBitmap.getWidth(), MainActivity.resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);  
			  Canvas mCanvas = new Canvas(activity.backgroundBitmap);
		      Bitmap overlayBitmap = MainActivity.drawnBitmap;
		        
		      Drawable frontDrawable = new BitmapDrawable(MainActivity.resultBitmap);
		      Drawable backDrawable = new BitmapDrawable(overlayBitmap);

		      // Both drawables get the photo's bounds, so drawnBitmap is stretched or shrunk to
		      // the photo's size.
		      frontDrawable.setBounds(0, 0, MainActivity.resultBitmap.getWidth(), MainActivity.resultBitmap.getHeight() );    
		      backDrawable.setBounds(0, 0, MainActivity.resultBitmap.getWidth(), MainActivity.resultBitmap.getHeight() );    
		 	     
			  // The photo is drawn first and the overlay second, so the overlay lies on top and
			  // the photo shows only through its transparent pixels.
			  frontDrawable.draw(mCanvas);
			  backDrawable.draw(mCanvas);

			  activity.cameraPreview.setVisibility(View.INVISIBLE);

			  // Both sides are halved, then only the left half of the width is kept: a 1600x1200
			  // composite becomes 800x600, and photoBitmap is its left 400x600.
			  Bitmap scaledBitmap = Bitmap.createScaledBitmap(activity.backgroundBitmap, activity.backgroundBitmap.getWidth()/2,activity.backgroundBitmap.getHeight()/2, true);
			  MainActivity.photoBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth()/2, scaledBitmap.getHeight());
			  // new Handler() binds to the looper of the thread running this callback. The
			  // runnable is posted only if every step above succeeded.
			  Handler handler = new Handler();
			  handler.postDelayed(new StartSecondActivityRunnable(this), 1000);
		  }
		  catch (Exception e)
		  {
			  // Any failure in decoding, mirroring or compositing ends here, including a null
			  // bitmap from decodeFile, and SecondActivity is not started; the PNG step below
			  // still runs.
			  Toast.makeText(activity, "Could not process the picture", Toast.LENGTH_LONG).show();
		  }
		  try
		   {
			  // saving as png beside the raw JPEG, under the same name
			  FileOutputStream fos = new FileOutputStream(pictureDirectory.getPath() + File.separator + filename + datepart + ".png");
		      // PNG is lossless, so the quality argument 50 has no effect.
		      activity.backgroundBitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
		      fos.close();
		      // snapshot is set only after the PNG is written and closed.
		      activity.snapshot = activity.backgroundBitmap;
		   }
		   catch (IOException e) 
		   {
		        e.printStackTrace();
		   }
		   catch (Exception e){}
		  
			
		}
	}

}
