/*
 * Wraps the app's default SharedPreferences in a static instance. getInstance(Context) must run
 * first, after which getInstance() returns that object for typed reads with built-in defaults.
 */
package be.jalrenia.police;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MySettings {

	 
	private static MySettings instance; 
	
	private SharedPreferences pref;
	
	public static final String PREFS_NAME = "policeprefs";
	
		
//	instantiate once, in the lauch app 
	private  MySettings(Context ctx){	
		pref = PreferenceManager.getDefaultSharedPreferences(ctx);
	}
	
	public static MySettings getInstance(Context ctx){
	// Each call builds a new wrapper and replaces the stored one.
	instance = new MySettings(ctx);
	return instance;
	}
	
	public static MySettings getInstance(){
		if(instance==null)
			throw new IllegalStateException("pref was not created at startup!");
		return instance;
	}
	
	public  int getCount(String type) {		
		return pref.getInt(type, 2);
	}


	public boolean getBoolean(String key){
		return pref.getBoolean(key,true);
	}
	
	public int getInt(String key, int def){
		return pref.getInt(key, def);
	}
	
	/**
	 * The value is stored as a string, so "3" yields 3; Integer.valueOf throws
	 * NumberFormatException for non-numeric text.
	 */
	public int getPattern(String key, int def){
		return Integer.valueOf(pref.getString(key,String.valueOf(def)));
	}
	
	public String getString(String key, String def){
		return pref.getString(key, def);
	}
}
