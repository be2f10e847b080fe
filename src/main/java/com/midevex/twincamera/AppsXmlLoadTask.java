/*
 * Runs AppsXmlParser on a background thread against a fixed apps list URL and reports whether
 * parsing finished without throwing.
 */
package com.midevex.twincamera;

import android.os.AsyncTask;

//*******************************************************************
//* Custom AsyncTask for MainActivity
//*******************************************************************
final class AppsXmlLoadTask extends AsyncTask<String, Void, Boolean>
{
	//******************** MainActivity Link *******************
	final MainActivity activity;
	
	//******************** Constructor *********************
	AppsXmlLoadTask(MainActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * The String arguments are ignored; any exception, from the network or the parser, is caught
	 * and becomes false, so callers learn only success or failure.
	 */
	@Override
	protected Boolean doInBackground(String... arg0) 
	{
		try
        {
			// Start Parsing Xml Data from Url
        	new AppsXmlParser().parseXmlData("http://apps-list.example/apps.xml");
        	return true;
        }
        catch(Exception e)
        {
        	return false;
        }
	}
}
