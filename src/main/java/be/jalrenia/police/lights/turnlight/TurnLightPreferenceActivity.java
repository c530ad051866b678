package be.jalrenia.police.lights.turnlight;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import be.jalrenia.police.R;

/**
 * Settings screen for the turn lights, built from the turnlight preference XML.
 */
public class TurnLightPreferenceActivity extends PreferenceActivity
{
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		addPreferencesFromResource( R.xml.turnlight );
	}
}
