/*
 * Adapts Session.StatusCallback to Facebook. Each status change goes to onSessionCallback together
 * with the DialogListener given to authorize, so one callback object serves one authorize call.
 */
package com.facebook.a;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusCallback implements Session.StatusCallback
{
	final Facebook facebook;
	
	private final DialogListener listener;

	SessionStatusCallback(Facebook owner, DialogListener listener) {
		super();
		this.facebook = owner;
		this.listener = listener;
	}


    @Override
    public final void call(final Session session, final SessionState state, final Exception exception)
    {
      // Passes session, state, exception and the stored listener on unchanged.
      this.facebook.onSessionCallback(session, state, exception, this.listener);
    }
}
