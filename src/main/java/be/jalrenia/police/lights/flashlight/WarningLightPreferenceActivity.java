/*
 * Shows the settings screen defined in the warninglight XML resource, using the framework's
 * shared-preferences-backed preference activity.
 */
package be.jalrenia.police.lights.flashlight;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import be.jalrenia.police.R;

public class WarningLightPreferenceActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.warninglight);
	}
}
