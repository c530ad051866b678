package be.jalrenia.police;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import be.jalrenia.police.lights.danger.DangerTriangleActivity;
import be.jalrenia.police.lights.danger.DangerTrianglePreferenceActivity;
import be.jalrenia.police.lights.flashlight.FlashLightActivity;
import be.jalrenia.police.lights.flashlight.FlashLightPreferenceActivity;
import be.jalrenia.police.lights.flashlight.WarningLightActivity;
import be.jalrenia.police.lights.flashlight.WarningLightPreferenceActivity;
import be.jalrenia.police.lights.text.FollowMeActivity;
import be.jalrenia.police.lights.text.FollowMePreferenceActivity;
import be.jalrenia.police.lights.turnlight.TurnLightActivity;
import be.jalrenia.police.lights.turnlight.TurnLightPreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PolicelightActivityTest {

	private final PolicelightActivity main = Robolectric.setupActivity(PolicelightActivity.class);

	private Intent click(int button) {
		main.findViewById(button).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	private void chooseSound(int position) {
		((Spinner) main.findViewById(R.id.spinner_sound)).setSelection(position);
		ShadowLooper.idleMainLooper();
	}

	private static void assertLight(Class<?> screen, int sound, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(sound, intent.getIntExtra("sound", -1));
	}

	@Test
	public void lightButtonsCarryTheChosenSound() {
		chooseSound(1);
		assertLight(FlashLightActivity.class, R.raw.police, click(R.id.fl));
		assertLight(TurnLightActivity.class, R.raw.police, click(R.id.tl));
		chooseSound(2);
		assertLight(WarningLightActivity.class, R.raw.fire, click(R.id.wl));
		assertLight(DangerTriangleActivity.class, R.raw.fire, click(R.id.dangerTriangle));
		chooseSound(0);
		assertLight(FollowMeActivity.class, 0, click(R.id.folowme));
	}

	@Test
	public void settingsButtonsOpenTheirScreensWithoutExtras() {
		int[] buttons = { R.id.flset, R.id.tlset, R.id.wlset, R.id.dangerTriangleset, R.id.followmeset };
		Class<?>[] screens = { FlashLightPreferenceActivity.class, TurnLightPreferenceActivity.class,
				WarningLightPreferenceActivity.class, DangerTrianglePreferenceActivity.class,
				FollowMePreferenceActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			Intent intent = click(buttons[i]);
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertFalse(intent.hasExtra("sound"));
		}
	}

	@Test
	public void infoMenuOpensAboutWhoseButtonsAskForHelp() {
		shadowOf(main).clickMenuItem(R.id.menu_info);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(About.class.getName(), intent.getComponent().getClassName());

		About about = Robolectric.buildActivity(About.class, intent).setup().get();
		about.findViewById(R.id.bugbutton).performClick();
		List<Intent> sent = shadowOf(about.getApplication()).getBroadcastIntents();
		assertEquals(1, sent.size());
		Intent help = sent.get(0);
		assertEquals("Muzikant.HelpMe2HelpYou.HelpRequest", help.getAction());
		assertEquals("developer@mail.example", help.getStringExtra("developer_email"));
		assertEquals("[android-mv]bug", help.getStringExtra("email_subject"));
		assertEquals("Detailed Problem Description", help.getStringExtra("problem_description"));
		assertEquals(" Additional Info", help.getStringExtra("additional_info"));

		about.findViewById(R.id.installbugbutton).performClick();
		Intent store = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=HelpMe2HelpYou.mainPackage", store.getDataString());
	}
}
