package be.jalrenia.police.lights;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import be.jalrenia.police.R;
import be.jalrenia.police.lights.danger.DangerTrianglePreferenceActivity;
import be.jalrenia.police.lights.flashlight.FlashLightActivity;
import be.jalrenia.police.lights.flashlight.FlashLightPreferenceActivity;
import be.jalrenia.police.lights.flashlight.WarningLightPreferenceActivity;
import be.jalrenia.police.lights.text.FollowMeActivity;
import be.jalrenia.police.lights.text.FollowMePreferenceActivity;
import be.jalrenia.police.lights.turnlight.TurnLightPreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreensTest {

	/** The bar of an int preference, as its screen binds it. */
	private static SeekBar seekBar(PreferenceActivity screen, String key) {
		View view = screen.findPreference(key).getView(null, screen.getListView());
		return (SeekBar) ((ViewGroup) view.findViewById(R.id.seekBarPrefBarContainer)).getChildAt(0);
	}

	@Test
	public void eachScreenStoresTheKeysItsLightReadsWithTheirTypes() {
		Object[][] screens = {
				{ FlashLightPreferenceActivity.class, "flpattern", "0", "flupdate", 400, "flcount", 2, "flvar", 2,
						"flred", true, "flblue", true },
				{ WarningLightPreferenceActivity.class, "wlpattern", "0", "wlupdate", 400, "wlcount", 2, "wl_var", 2 },
				{ DangerTrianglePreferenceActivity.class, "dgpattern", "0", "dgupdate", 400, "dgvar", 2 },
				{ TurnLightPreferenceActivity.class, "tlupdate", 5, "tlcount", 2, "tlred", true, "tlblue", true },
				{ FollowMePreferenceActivity.class, "fmtext", "follow me", "fmstate", "1", "fmspeed", 1000 } };
		for (Object[] screen : screens) {
			Activity activity = Robolectric.setupActivity(((Class<?>) screen[0]).asSubclass(Activity.class));
			Map<String, ?> stored = PreferenceManager.getDefaultSharedPreferences(activity).getAll();
			for (int i = 1; i < screen.length; i += 2)
				assertEquals(screen[i].toString(), screen[i + 1], stored.get(screen[i]));
		}
	}

	@Test
	public void countSetOnFlashLightSettingsGivesThatManyBars() {
		LightScreensTest.settings("fl", "flvar").commit();
		PreferenceActivity screen = Robolectric.setupActivity(FlashLightPreferenceActivity.class);
		seekBar(screen, "flcount").setProgress(2);
		Bitmap first = LightScreensTest.tick(LightScreensTest.start(FlashLightActivity.class, 0).get());
		assertEquals(Color.BLUE, LightScreensTest.bar(first, 3, 0));
		assertEquals(Color.BLACK, LightScreensTest.bar(first, 3, 1));
		assertEquals(Color.BLUE, LightScreensTest.bar(first, 3, 2));
	}

	@Test
	public void intPreferenceStaysWithinItsMinAndMax() {
		PreferenceActivity screen = Robolectric.setupActivity(FlashLightPreferenceActivity.class);
		SeekBar count = seekBar(screen, "flcount");
		count.setProgress(100);
		assertEquals(10, PreferenceManager.getDefaultSharedPreferences(screen).getInt("flcount", 0));
		count.setProgress(-5);
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(screen).getInt("flcount", 0));
	}

	@Test
	public void textSetOnFollowMeSettingsIsShown() {
		PreferenceActivity screen = Robolectric.setupActivity(FollowMePreferenceActivity.class);
		((EditTextPreference) screen.findPreference("fmtext")).setText("stop");
		Activity followMe = LightScreensTest.start(FollowMeActivity.class, 0).get();
		assertEquals("stop", ((TextView) followMe.findViewById(R.id.marquee)).getText().toString());
	}
}
