package com.facebook.a;

import android.os.Bundle;

public final class a
{
	e a;
	
    public a(final e client)
    {
      this.a = client;
    }
    
    // Runs the request on its own thread and reports to the listener
    public final void request(final String path, 
    						  final Bundle parameters, 
    						  final String httpMethod, 
    						  final c listener, 
    						  final Object state)
    {
      // Returns at once; the listener is called on the new thread, not the caller's.
      new b(this, path, parameters, httpMethod , listener, state).start();
    }
}
