/*
 * Carries one request's arguments from AsyncFacebookRunner.request to a background thread. There
 * run calls the runner's Facebook.request and routes the reply or the checked exception to one
 * RequestListener method. The listener runs on this thread, so any view work it does must be
 * posted to the main thread.
 */
package com.facebook.a;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class RequestThread extends Thread
{
	/**
	 * Used only for its facebook field, read when run starts.
	 */
	final AsyncFacebookRunner runner;
	private final Object state;
	private final RequestListener listener;
	private final String httpMethod;
    private final Bundle parameters;
    private final String path;
	RequestThread(AsyncFacebookRunner owner, final String path, final Bundle parameters, final String httpMethod, final RequestListener listener, final Object state)
	{
		super();
		this.runner = owner;
		this.path = path;
		this.parameters = parameters;
		this.httpMethod = httpMethod;
		this.listener = listener;
		this.state = state;
	}
	    @Override
	    public final void run()
	    {
	    	// FileNotFoundException and MalformedURLException extend IOException, so their catches
	    	// must precede it or they become unreachable and fail to compile.
	    	try
	    	{
	    		// Unchecked exceptions are not caught here, so no listener method is called for
	    		// them.
	    		final String response = this.runner.facebook.request(path, parameters, httpMethod);
	    		// Reached only if request returned without throwing.
	    		this.listener.onComplete(response, state);
	    	}
	    	catch (final FileNotFoundException exception)
	    	{
	    		this.listener.onFileNotFoundException(exception, state);
	    	}
	    	catch (final MalformedURLException exception)
	    	{
	    		this.listener.onMalformedURLException(exception, state);
	    	}
	    	catch (final IOException exception)
	    	{
	    		this.listener.onIOException(exception, state);
	    	}
	    }

}
