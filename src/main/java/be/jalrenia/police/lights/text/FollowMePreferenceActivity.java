/*
 * Shows the follow-me settings screen, whose entries come from the followme preference XML
 * resource.
 */
package be.jalrenia.police.lights.text;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import be.jalrenia.police.R;

public class FollowMePreferenceActivity extends PreferenceActivity
{

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		addPreferencesFromResource( R.xml.followme );

	}

}
