package com.facebook.a;

import android.os.Bundle;

import com.facebook.aw;
import com.facebook.b_2;

final class h extends aw 
{
	final e a;
	
	//******************** Constructor *********************
	private h(e owner) {
		super();
		this.a = owner;
	}
	
	/**
	 * The byte argument is ignored.
	 */
	h(e owner, byte b) {
		this(owner);
	}
	
	
	@Override
	public final void clear()
	{
		// Only a.f is cleared; load checks a.f alone, so the other fields are then ignored.
		a.f = null;
	}
	
	@Override
	public final Bundle load() 
	{
	    final Bundle bundle = new Bundle();   
	    // With no a.f an empty Bundle is returned and nothing else is written.
	    if (a.f!= null)
	    {
	        aw.putToken(bundle, a.f);
	        aw.putExpirationMilliseconds(bundle, a.g);
	        aw.putPermissions(bundle, e.access$100(a.k));
	        aw.putSource(bundle,b_2.WEB_VIEW);
	        aw.putLastRefreshMilliseconds(bundle, a.h);
	    }
	    return bundle;
	}
	
	@Override
	public final void save(final Bundle bundle)
	{
        a.f = aw.getToken(bundle);
        a.g = aw.getExpirationMilliseconds(bundle);
        a.k = e.access$600(aw.getPermissions(bundle));
        a.h = aw.getLastRefreshMilliseconds(bundle);
    }
}
