/*
 * Receives the result of Facebook.authorize. The shown code calls only onComplete and onError,
 * both from onSessionCallback.
 */
package com.facebook.a;

import android.os.Bundle;

/**
 * FacebookSessionListener stores the token only in onComplete; the others are empty.
 */
public interface DialogListener
{

    public void onComplete(Bundle values);

    public void onFacebookError(FacebookError error);

    public void onError(DialogError error);

    public void onCancel();
}
