package com.facebook.a;

import com.facebook.aa;
import com.facebook.an;
import com.facebook.ar;

final class f implements an 
{
	final e a;
	
	private final g b;

	f(e owner, g listener) {
		super();
		this.a = owner;
		this.b = listener;
	}


    @Override
    public final void call(final aa session, final ar state, final Exception exception)
    {
      // Passes session, state, exception and the stored listener on unchanged.
      e.access$300(this.a, session, state, exception, this.b);
    }
}
