/*
 * Downloads an XML list of apps from a given address and fills MainActivity.moreApps with one
 * AppInfo per app element, fetching each app's image over HTTP as it goes. parseXmlData runs an
 * XmlPullParser loop: an apps start tag makes a new list, an app start tag makes a new currentApp,
 * and name, url and image tags fill it. The closing app tag appends the app, and the closing apps
 * tag ends the loop. currentTag and currentApp are fields that carry state between loop passes,
 * and errors are logged, not thrown.
 */
package com.midevex.twincamera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppsXmlParser{
	
	private String currentTag;
	private String appsTag;
	private String appTag;
	private String nameTag;
	private String urlTag;
	private String imageTag;
	
	private boolean finished = false;
	
	private AppInfo currentApp;
	
	private InputStreamReader reader;
	private URL url;
	private URLConnection connection;
	private XmlPullParserFactory parserFactory;
	private XmlPullParser parser;
	private int eventType;
	
	/**
	 * Fetches the image synchronously, so it blocks the calling thread. An IOException while
	 * connecting or reading yields null, and so does a stream that BitmapFactory can't decode.
	 */
	private static Bitmap downloadBitmap(String uri) {
        
		Bitmap img = null;
        
        try {
        
        	HttpURLConnection urlConnector = 
                    (HttpURLConnection) (new URL(uri)).openConnection();
            
            urlConnector.setDoInput(true);
            urlConnector.connect();
            img = BitmapFactory.decodeStream(urlConnector.getInputStream());
            urlConnector.disconnect();
        }
        catch (IOException e) {
       
        	img = null;
            e.printStackTrace();
        }
        
		return img;
    }
	
	public final void parseXmlData(String xmlAddress)
    {
      try
      {
    	// Xml structure tags 
            appsTag = "apps";
            appTag = "app";
            imageTag="image";
            nameTag = "name";
            urlTag = "url";
            
            Log.i("Parsing:","Connecting to website");
            // With namespace awareness, getName returns the local name, so a prefixed tag such as
            // x:app still matches app.
            parserFactory = XmlPullParserFactory.newInstance();
            parserFactory.setNamespaceAware(true);
            parser = parserFactory.newPullParser();
            url = new URL(xmlAddress);
            connection = url.openConnection();
            // Skips cached copies so each parse sees the current list, and waits at most 30000 ms,
            // or 30 seconds, to connect.
            connection.setUseCaches(false);//no cache for data
            connection.setConnectTimeout(30000);
            reader = new InputStreamReader(connection.getInputStream());
            parser.setInput(reader);
            Log.i("Parsing:","start parsing");
            
            eventType = parser.getEventType();
            
            // Stops at the end of the document or once the closing apps tag sets finished, so
            // anything after that tag is never read.
            while(eventType != XmlPullParser.END_DOCUMENT && finished == false)
            {
    		switch (eventType)
    		{              
				case XmlPullParser.START_TAG: //opening tag

					try
					{
				currentTag = parser.getName();
                
                        
                // Tags are compared case-insensitively, so APP or App match app, and tags not
                // listed here are skipped.
                if(currentTag.equalsIgnoreCase(appsTag))
                	
                {
                  
                	// Replaces the shared list outright, so a new parse discards apps from an
                	// earlier one.
                	MainActivity.moreApps = new ArrayList<AppInfo>();
                }
                else if(currentTag.equalsIgnoreCase(appTag))
                {
                   
                	currentApp = new AppInfo();
                	}
                
                else if(currentTag.equalsIgnoreCase(imageTag))
                {
                        
                	// nextText reads the element's text and leaves the parser on its end tag, and
                	// the next() at the bottom steps past it. So the END_TAG case never sees name,
                	// url or image, only app and apps.
                	currentApp.setImage(downloadBitmap(parser.nextText()));
                	    }
                
                
                
                   else if(currentTag.equalsIgnoreCase(nameTag))
                {            
                	   currentApp.setAppName(parser.nextText());
                }
                else if(currentTag.equalsIgnoreCase(urlTag))
                {
                	currentApp.setAppUrl(parser.nextText());
                      }
                break;
                
					}
				catch (Exception e) {

					// Fallback when handling a start tag threw: the tag is handled again, except
					// that an image tag gets a null image instead of a download.
					if (currentTag.equalsIgnoreCase(appsTag)) {

						MainActivity.moreApps = new ArrayList<AppInfo>();
						break;

					} else if (currentTag.equalsIgnoreCase(appTag)) {

						currentApp = new AppInfo();

					} else if (currentTag.equalsIgnoreCase(imageTag)) {

						currentApp.setImage(null);

					} else if (currentTag.equalsIgnoreCase(nameTag)) {

						currentApp.setAppName(parser.nextText());

					} else if (currentTag.equalsIgnoreCase(urlTag)) {

						currentApp.setAppUrl(parser.nextText());

					}

					Log.e("Exception in parsing data", e.getMessage());

				}
					break; 
				
				
				case XmlPullParser.END_TAG: //Closing tag
				// Keeps the previous currentTag if the end tag reports no name.
				if(parser.getName() != null) {
				currentTag = parser.getName();
				}
	               
                if(currentTag.equalsIgnoreCase(appTag))
                {
                	// Appends in document order; this relies on an apps start tag having created
                	// the list first.
                	MainActivity.moreApps.add(currentApp);
                	currentApp = null;
                	Log.i("Parsing:",""+MainActivity.moreApps.size());
                }
                else if(currentTag.equalsIgnoreCase(appsTag))
                {
                	finished = true;
                }
				break;
				}
    		eventType = parser.next();
            }
            
            reader.close();
            Log.i("Parsing:","end parsing");
            Log.i("List size:", ""+MainActivity.moreApps.size());
            
      }
      catch(Exception e){
    	  
    	  // parseXmlData doesn't rethrow, so a caller sees a failure only as an absent or partly
    	  // filled moreApps.
    	  Log.i("Parsing:","exception in parsing");
    	  
    	  Log.e("in XMLDataParse", e.getMessage());
    	  
    	  }
    }
}
