/*
 * Keeps one signed-in state in package fields that SetterTokenCachingStrategy reads and writes for
 * the session, so the session and callers see the same token, expiry, permissions and refresh
 * time. authorize must come first: it creates the session, whose status changes come back through
 * SessionStatusCallback to onSessionCallback and on to the DialogListener. The activity must pass
 * its results to authorizeCallback so the open session can finish. request uses none of these
 * fields and blocks until the reply is read, so AsyncFacebookRunner runs it on a RequestThread.
 */
package com.facebook.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.SessionState;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

/**
 * The Facebook client: holds the access token and its expiry, signs in through a session and sends
 * requests to the Graph API, whose address is the system property graph.url.
 */
public final class Facebook
{
	private final String applicationId;

	/**
	 * Null until authorize is called; each authorize replaces it with a new Session.
	 */
	private Session session;

	String accessToken;

	/**
	 * Milliseconds since the epoch; 0 means the token never expires, as isSessionValid treats it.
	 */
	long accessExpires;

	/**
	 * Set only by SetterTokenCachingStrategy.save and handed back by its load; nothing in this
	 * class reads it.
	 */
	long lastAccessUpdate;

	String[] permissions;

	public Facebook(final String applicationId)
	{
		this.applicationId = applicationId;
	}

	static List<String> stringList(final String[] permissions)
	{
		// Arrays.asList gives a fixed-size list backed by the array, so a null array throws
		// NullPointerException here.
		return Arrays.asList(permissions);
	}

	static String[] stringArray(final List<String> permissions)
	{
		// The zero-length array lets toArray allocate a String[] of the list's size.
		return permissions.toArray(new String[0]);
	}

	// Called by SessionStatusCallback on each change of the session.
	final void onSessionCallback(final Session session, final SessionState state, final Exception exception, final DialogListener listener)
	{
		// Only OPENED reports success. Any other state with no exception calls no listener method
		// at all.
		if (state == SessionState.OPENED)
		{
			// The values are this object's fields at the time of the call, not read from the
			// session.
			final Bundle values = new Bundle();
			values.putString("access_token", this.accessToken);
			values.putLong("access_expires", this.accessExpires);
			listener.onComplete(values);
		}
		else if (exception != null)
		{
			listener.onError(new DialogError(exception.getMessage()));
		}
	}

	public final void setAccessToken(final String token)
	{
		this.accessToken = token;
	}

	public final String getAccessToken()
	{
		return this.accessToken;
	}

	public final void setAccessExpires(final long time)
	{
		this.accessExpires = time;
	}

	public final long getAccessExpires()
	{
		return this.accessExpires;
	}

	// A token with no expiry (0) or one still ahead.
	public final boolean isSessionValid()
	{
		// For example, an expiry of 1 lies long in the past, so that token is invalid, while 0
		// never expires.
		return this.accessToken != null && (this.accessExpires == 0 || System.currentTimeMillis() < this.accessExpires);
	}

	public final void authorize(final Activity activity, final String[] permissions, final DialogListener listener)
	{
		// Kept for SetterTokenCachingStrategy.load, which copies it into the session's cache
		// bundle.
		this.permissions = permissions;
		// A fresh session each time, so a second authorize leaves the first session and its
		// callback behind.
		this.session = new Session(this.applicationId, new SetterTokenCachingStrategy(this));
		this.session.open(activity, stringList(permissions), new SessionStatusCallback(this, listener));
	}

	public final void authorizeCallback(final int requestCode, final int resultCode, final Intent data)
	{
		// Before any authorize there is no session, and the result is dropped.
		if (this.session != null)
		{
			this.session.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Posts the parameters to graphPath as a multipart body, strings as fields and byte arrays as
	 * files, and returns the body of the reply, of an error reply too.
	 */
	final String request(final String graphPath, final Bundle params, final String httpMethod)
			throws FileNotFoundException, MalformedURLException, IOException
	{
		// The time in milliseconds makes the part separator differ between requests.
		final String boundary = "twincamera" + System.currentTimeMillis();
		final HttpURLConnection connection = (HttpURLConnection) new URL(
				System.getProperty("graph.url", "https://graph.facebook.com/") + graphPath).openConnection();
		connection.setRequestMethod(httpMethod);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		final OutputStream out = connection.getOutputStream();
		// Each parameter becomes one part. For example, the string Twins under key message is
		// written as the separator, CRLF, the Content-Disposition line with name="message", a
		// blank line, Twins and a CRLF.
		for (final String key : params.keySet())
		{
			final Object value = params.get(key);
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"").getBytes("UTF-8"));
			// Byte arrays go as raw file content named after their key; every other value is
			// written as its string form in UTF-8.
			if (value instanceof byte[])
			{
				out.write(("; filename=\"" + key + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
				out.write((byte[]) value);
			}
			else
			{
				out.write(("\r\n\r\n" + value).getBytes("UTF-8"));
			}
			out.write("\r\n".getBytes("UTF-8"));
		}
		// The closing separator carries two trailing dashes. Closing the stream sends the body
		// before the response code is read.
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		out.close();

		// Status 400 and above reads the error stream, so an error body comes back as a normal
		// return value; a failure to connect still throws IOException.
		final InputStream in = connection.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST ? connection.getErrorStream() : connection.getInputStream();
		final ByteArrayOutputStream reply = new ByteArrayOutputStream();
		final byte[] buffer = new byte[4096];
		// Copies in 4096-byte chunks until read returns -1, holding the whole reply in memory
		// before decoding it as UTF-8.
		for (int n = in.read(buffer); n != -1; n = in.read(buffer))
		{
			reply.write(buffer, 0, n);
		}
		in.close();
		return reply.toString("UTF-8");
	}
}
