/*
 * Runs on a click of the save control. It asks MainActivity.getOutputMediaFile for a path, writes
 * the layout's drawing cache there at JPEG quality 100, and shows exactly one toast either way.
 */
package com.midevex.twincamera;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves the combined picture that the screen shows as a JPEG in the funnycamera folder and tells
 * the user where it went.
 */
final class SaveClickListener implements View.OnClickListener {
	final ThirdActivity activity;

	SaveClickListener(ThirdActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// A null file means there is no place to save, so it leads to the failure toast.
		File pictureFile = MainActivity.getOutputMediaFile();
		if (pictureFile != null) {
			// Same rendering as ThirdActivity.upload.
			activity.imageLayout.setDrawingCacheEnabled(true);
			Bitmap picture = activity.imageLayout.getDrawingCache();
			try {
				FileOutputStream out = new FileOutputStream(pictureFile);
				picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.close();
				Toast.makeText(activity, "Saved to " + pictureFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
				// Skips the failure toast below; an IOException falls through to it.
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Toast.makeText(activity, "Could not save the picture", Toast.LENGTH_LONG).show();
	}
}
