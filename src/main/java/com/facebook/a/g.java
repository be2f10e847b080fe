package com.facebook.a;

import android.os.Bundle;

/**
 * FacebookSessionListener stores the token only in onComplete; the others are empty.
 */
public interface g 
{

    public void onComplete(Bundle values);

    public void onFacebookError(i error);

    public void onError(d error);

    public void onCancel();
}
