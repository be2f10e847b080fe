/*
 * Lets the user log in to Facebook and post a captured image with a typed caption to their photos.
 * onCreate shows the thumbnail, creates the request runner and calls loginToFacebook.
 * loginToFacebook restores a saved token and expiry, and starts authorization only when the
 * session is not valid. The answer to that authorization arrives through onActivityResult.
 * postPhoto loads the image file named by the intent's "path" extra and sends it as one
 * asynchronous POST, and a failure shows a dialog on the UI thread.
 */
package com.midevex.twincamera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.facebook.a.AsyncFacebookRunner;
import com.facebook.a.Facebook;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AndroidFacebookConnectActivity extends Activity {

	public ProgressDialog progressDialog;
	private static String appId = "YOUR_FACEBOOK_APP_ID";
	public EditText descriptionInput;

	Facebook facebook = new Facebook(appId);

	private AsyncFacebookRunner requestRunner;

	String preferencesName = "AndroidSSO_data";
	SharedPreferences preferences;

	AlertDialog.Builder dialogBuilder = null;
	Button loginButton, profileButton, postButton;
	ImageView thumbnail;

	public void loginToFacebook() {

		// getPreferences gives a store private to this activity class. A missing token comes back
		// as null and a missing expiry as 0, and each value is applied only when present.
		preferences = getPreferences(MODE_PRIVATE);
		String access_token = preferences.getString("access_token", null);
		long expires = preferences.getLong("access_expires", 0);

		if (access_token != null) {
			facebook.setAccessToken(access_token);
		}

		if (expires != 0) {
			facebook.setAccessExpires(expires);
		}

		// Authorization starts only when the restored values do not form a valid session, and it
		// asks for the email and publish_stream permissions.
		if (!facebook.isSessionValid()) {

			facebook.authorize(this, new String[] { "email", "publish_stream" },
					new FacebookSessionListener(this));

		}
	}
	
	public void postPhoto()
	{

        String filePath = getIntent().getExtras().getString("path");
        String textInput = descriptionInput.getText().toString();
        // The caption sent is the typed text followed by two blank lines and a fixed store page
        // address.
        textInput+="\n\n https://play.google.com/store/apps/details?id=com.example.twincamera";

			FileInputStream fileInput = null;
	        Bundle parameters = null;
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();

	        try {
			fileInput = new FileInputStream(filePath);
			parameters = new Bundle();
			
			// Copies the file one byte at a time into memory, so the whole image goes into the
			// request as a single byte array.
			for (int c = fileInput.read(); c != -1; c = fileInput.read()) {
				baos.write(c);
	        }
			
			fileInput.close();
			byte[] uploadContent = baos.toByteArray();
			baos.close();
			
	        parameters.putString("access_token", facebook.getAccessToken());
			parameters.putString("message", textInput);
			parameters.putString("filename", ".jpg");
			parameters.putByteArray("bytes", uploadContent);
			
			// The runner sends the request off the calling thread and reports the outcome to
			// UploadRequestListener, so this method returns before the upload ends.
			requestRunner.request("me/photos", parameters, "POST", new UploadRequestListener(this), null);

			} catch (FileNotFoundException e) {
			e.printStackTrace();
		    runOnUiThread(new UploadMissingDialogRunnable(this));
	    	} 
	        catch (IOException e) {
	    	e.printStackTrace();
	    	runOnUiThread(new ErrorDialogRunnable(this));
	    	
	        }
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Hands the login screen's result to the Facebook object so that the authorize call made
		// in loginToFacebook can finish.
		facebook.authorizeCallback(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		loginButton = (Button) findViewById(R.id.btn_fblogin);
		profileButton = (Button) findViewById(R.id.btn_get_profile);
		postButton = (Button) findViewById(R.id.btn_fb_post_to_wall);
		thumbnail = (ImageView) findViewById(R.id.thumbnail);
		thumbnail.setImageBitmap(ThirdActivity.layoutBitmap);
		descriptionInput = (EditText) findViewById(R.id.description);
		// Every upload in postPhoto goes through this runner, so it must exist before postPhoto
		// runs.
		requestRunner = new AsyncFacebookRunner(facebook);
		loginToFacebook();
			
		loginButton.setOnClickListener(new FacebookConnectClickListener(this));
	
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

}
