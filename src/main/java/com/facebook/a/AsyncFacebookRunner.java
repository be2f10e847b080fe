/*
 * Starts Graph requests without making the caller wait. Each call builds a RequestThread, which
 * reads this runner's facebook field and reports back through the given RequestListener.
 */
package com.facebook.a;

import android.os.Bundle;

public final class AsyncFacebookRunner
{
	Facebook facebook;
	
    public AsyncFacebookRunner(final Facebook client)
    {
      this.facebook = client;
    }
    
    // Runs the request on its own thread and reports to the listener
    public final void request(final String path, 
    						  final Bundle parameters, 
    						  final String httpMethod, 
    						  final RequestListener listener, 
    						  final Object state)
    {
      // Returns at once; the listener is called on the new thread, not the caller's.
      new RequestThread(this, path, parameters, httpMethod , listener, state).start();
    }
}
