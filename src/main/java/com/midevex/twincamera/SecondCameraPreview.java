package com.midevex.twincamera;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Camera preview for SecondActivity. It shares MainActivity.cameraId with MainCameraPreview, so
 * it opens the camera chosen on the first screen.
 */
final class SecondCameraPreview extends SurfaceView implements SurfaceHolder.Callback
{
	SurfaceHolder holder;
	final SecondActivity activity;

	SecondCameraPreview(SecondActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
		this.holder = getHolder();
		this.holder.addCallback(this);
		this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	/**
	 * Releases any held camera before opening. Returns false and logs when opening fails.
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
	 * Returns the first back- or front-facing camera index, or -1 if there is none.
	 */
	public final int findCameraID() {
		int cameraId = -1;
		// Take the first camera that faces either back or front
		int numberOfCameras = Camera.getNumberOfCameras();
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
	 * Toggles between camera 0 and camera 1 through MainActivity.cameraId. Unlike
	 * MainCameraPreview, it has no early return for single-camera devices.
	 */
	public final void openFrontFacingCamera() {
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

			// The found index is used only to fill cameraInfo. PictureSaveCallback reads its
			// facing value on one-camera devices.
			SecondActivity.foundCameraId = findCameraID();
			SecondActivity.cameraInfo=new Camera.CameraInfo();

			Camera.getCameraInfo(SecondActivity.foundCameraId, SecondActivity.cameraInfo);
			// Opens the camera index carried over from the first screen, not the one just
			// found, and stops when it can't be opened, e.g. while busy.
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
		this.activity.camera.stopPreview();
		this.activity.camera.release();
		// Cleared after release so the next surfaceCreated opens a fresh camera.
		this.activity.camera = null;
	}

	public final void takePicture()
	{
		// No camera is held when opening it failed.
		if (this.activity.camera == null) return;
		// The JPEG result is handled by PictureSaveCallback.
		this.activity.camera.takePicture(null, null, new PictureSaveCallback(this.activity, this.activity.getApplicationContext()));
	}
}
