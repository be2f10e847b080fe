package com.facebook.a;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

final class b extends Thread
{
	final a a;
	private final Object f;
	private final c e;
	private final String d;
    private final Bundle c;
    private final String b;
	b(a owner, final String path, final Bundle parameters, final String httpMethod, final c listener, final Object state)
	{
		super();
		this.a = owner;
		this.b = path;
		this.c = parameters;
		this.d = httpMethod;
		this.e = listener;
		this.f = state;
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
	    		final String response = this.a.a.a(b, c, d);
	    		this.e.onComplete(response, f);
	    	}
	    	catch (final FileNotFoundException exception)
	    	{
	    		this.e.onFileNotFoundException(exception, f);
	    	}
	    	catch (final MalformedURLException exception)
	    	{
	    		this.e.onMalformedURLException(exception, f);
	    	}
	    	catch (final IOException exception)
	    	{
	    		this.e.onIOException(exception, f);
	    	}
	    }

}
