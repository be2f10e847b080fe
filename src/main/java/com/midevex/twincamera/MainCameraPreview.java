package com.midevex.twincamera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Camera preview surface for MainActivity. The Camera object lives on the activity, so this class
 * opens, switches and releases it there.
 */
final class MainCameraPreview extends SurfaceView implements SurfaceHolder.Callback
{
	SurfaceHolder holder;
	final MainActivity activity;

	MainCameraPreview(MainActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
		this.holder = getHolder();
		this.holder.addCallback(this);
		this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}
	
	/**
	 * Releases any camera already held before opening, since a camera has one client at a time.
	 * Returns false and logs when opening fails.
	 */
	private boolean openCamera(int id) {
		boolean result = false; 
		try {
			if (this.activity.camera != null) {
				this.activity.camera.release();
				this.activity.camera = null;
			}

			this.activity.camera = Camera.open(id); 

			if (this.activity.camera != null) {
				result = true; 
			}
		} catch (Exception e) {
			Log.e(this.activity.getString(R.string.app_name), "failed to open Camera");
			e.printStackTrace();
		}  
		return result; 
	}
	
	/**
	 * Returns the index of the first back- or front-facing camera, or -1 when the device reports
	 * none.
	 */
	public final int findCameraID() {
	    int cameraId = -1;
	    // Take the first camera that faces either back or front
	    int numberOfCameras = Camera.getNumberOfCameras();
	    System.out.println("no of cameras are "+numberOfCameras);
	    for (int i = 0; i < numberOfCameras; i++) {
	      Camera.CameraInfo info = new Camera.CameraInfo();
	      Camera.getCameraInfo(i, info);
	      if( (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK)||(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) )  {
	      
	        cameraId = i;
	        break;
	      }
	    }
	    return cameraId;
	  }
	
	/**
	 * Toggles between camera 0 and camera 1, storing the index in MainActivity.cameraId. It
	 * returns at once on a single-camera device.
	 */
	public final void openFrontFacingCamera() {
	    int cameraCount = Camera.getNumberOfCameras();
	    if(cameraCount == 1)
	    {
	    	return;
	    }
	    
	    if(MainActivity.cameraId == 0)
	    {
	    	MainActivity.cameraId = 1;
	    	try {
	    		activity.camera.release();
	    		activity.camera = Camera.open(MainActivity.cameraId);
	    		activity.camera.setPreviewDisplay(this.holder);
	    		activity.camera.startPreview();
	    		MainActivity.adLoaded=true;
			} catch (RuntimeException e) {
			} catch (IOException e) {
			}
	    	return;
	    }
	    
	    if(MainActivity.cameraId == 1)
	    {
	    	MainActivity.cameraId = 0;
	    	try {
	    		activity.camera.release();
	    		activity.camera = Camera.open(MainActivity.cameraId);
	    		activity.camera.setPreviewDisplay(this.holder);
	    		activity.camera.startPreview();
			} catch (RuntimeException e) {
			} catch (IOException e) {
			}
	    	return;
	    }
	    
	}
	
	/**
	 * Restarts the preview whenever the surface size changes.
	 */
	public final void surfaceChanged(SurfaceHolder holder, int format, int w, int h) 
	{
		// No camera is held when opening it failed.
		if (this.activity.camera == null) return;
		Camera.Parameters parameters = this.activity.camera.getParameters(); 
		
		parameters.setPreviewSize(w, h);             
		
		this.activity.camera.startPreview(); 
	}

	public final void surfaceCreated(SurfaceHolder holder) 
	{
		try 
		{
			
			// PictureSaveCallback chooses mirroring from the camera in use and the number of
			// cameras.
			MainActivity.cameraId = findCameraID();
			MainActivity.numberOfCameras=Camera.getNumberOfCameras();
			MainActivity.cameraInfo=new Camera.CameraInfo();
		    Camera.getCameraInfo(MainActivity.cameraId, MainActivity.cameraInfo);
			
			// Opens a camera only when none is held yet, and stops when none can be opened, e.g.
			// while another app holds it.
			if(this.activity.camera == null && !openCamera(MainActivity.cameraId)) {
				return;
			}
			this.activity.camera.setPreviewDisplay(holder);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public final void surfaceDestroyed(SurfaceHolder holder)
	{
		// No camera is held when opening it failed.
		if (this.activity.camera == null) return;
		// Releasing on surface loss frees the camera for other apps. Cleared after release so the
		// next surfaceCreated opens a fresh camera.
		this.activity.camera.stopPreview();
		this.activity.camera.release();
		this.activity.camera = null;
	}
	
	public final void takePicture()
	{
		// No camera is held when opening it failed.
		if (this.activity.camera == null) return;
		// The JPEG result is handled by CapturePictureCallback.
		this.activity.camera.takePicture(null, null, new CapturePictureCallback(this.activity, this.activity.getApplicationContext()));
	}
}
