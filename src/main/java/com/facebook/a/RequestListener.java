/*
 * At most one of these methods runs per request. It runs on the RequestThread, not the UI thread,
 * and is given the caller's state object unchanged.
 */
package com.facebook.a;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Told by RequestThread of the outcome of a request, with the state that the caller handed in.
 */
public interface RequestListener
{
    public void onComplete(String response, Object state);

    public void onFileNotFoundException(FileNotFoundException e, Object state);

    public void onMalformedURLException(MalformedURLException e, Object state);

    public void onIOException(IOException e, Object state);
}
