/*
 * Shows the settings screen defined in the dangertriagle XML resource, using the framework's
 * shared-preferences-backed preference activity.
 */
package be.jalrenia.police.lights.danger;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import be.jalrenia.police.R;

public class DangerTrianglePreferenceActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.dangertriagle);
	}
}
