package be.jalrenia.police.lights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import be.jalrenia.police.R;
import be.jalrenia.police.lights.danger.DangerTriangleActivity;
import be.jalrenia.police.lights.flashlight.FlashLightActivity;
import be.jalrenia.police.lights.flashlight.WarningLightActivity;
import be.jalrenia.police.lights.text.FollowMeActivity;
import be.jalrenia.police.lights.turnlight.TurnLightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LightScreensTest {

	private static final int AMBER = 0xFFFFC400;

	/** Ticks every 100 ms with no random part, since Random.nextInt(1) is always 0. */
	static SharedPreferences.Editor settings(String prefix, String variable) {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt(prefix + "update", 100).putInt(variable, 1);
	}

	/** Starts a screen as the main screen does: with the "sound" extra. */
	static <T extends Activity> ActivityController<T> start(Class<T> screen, int sound) {
		return Robolectric.buildActivity(screen, new Intent().putExtra("sound", sound)).setup();
	}

	private static View light(Activity activity) {
		return ((ViewGroup) activity.findViewById(R.id.flpanel)).getChildAt(0);
	}

	private static Bitmap draw(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	static Bitmap tick(Activity activity) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return draw(light(activity));
	}

	/** Colour at the middle of bar i of count bars. */
	static int bar(Bitmap bitmap, int count, int i) {
		int width = bitmap.getWidth() / count;
		return bitmap.getPixel(width * i + width / 2, bitmap.getHeight() / 2);
	}

	@Test
	public void flashLightAlternatesBlueAndRedBars() {
		settings("fl", "flvar").putString("flpattern", "0").commit();
		Activity activity = start(FlashLightActivity.class, 0).get();
		Bitmap first = tick(activity);
		assertEquals(Color.BLUE, bar(first, 2, 0));
		assertEquals(Color.BLACK, bar(first, 2, 1));
		Bitmap second = tick(activity);
		assertEquals(Color.BLACK, bar(second, 2, 0));
		assertEquals(Color.RED, bar(second, 2, 1));
	}

	@Test
	public void flashLightWithOnlyRedLightsRedBarsByCount() {
		settings("fl", "flvar").putString("flpattern", "0").putBoolean("flblue", false).putInt("flcount", 3)
				.commit();
		Bitmap first = tick(start(FlashLightActivity.class, 0).get());
		assertEquals(Color.RED, bar(first, 3, 0));
		assertEquals(Color.BLACK, bar(first, 3, 1));
		assertEquals(Color.RED, bar(first, 3, 2));
	}

	@Test
	public void warningLightTurnsAllBarsAmberThenNone() {
		settings("wl", "wl_var").putString("wlpattern", "0").commit();
		Activity activity = start(WarningLightActivity.class, 0).get();
		Bitmap on = tick(activity);
		assertEquals(AMBER, bar(on, 2, 0));
		assertEquals(AMBER, bar(on, 2, 1));
		Bitmap off = tick(activity);
		assertEquals(Color.BLACK, bar(off, 2, 0));
		assertEquals(Color.BLACK, bar(off, 2, 1));
	}

	/** The column of the first light where its blue band is brightest. */
	private static int brightestBlue(Bitmap bitmap) {
		int brightest = 0;
		for (int x = 0; x < bitmap.getWidth() / 2; x++)
			if (Color.blue(bitmap.getPixel(x, 0)) > Color.blue(bitmap.getPixel(brightest, 0)))
				brightest = x;
		return brightest;
	}

	@Test
	public void turnLightBandMovesFromFrameToFrame() {
		View light = light(start(TurnLightActivity.class, 0).get());
		// The sweep's first phase, five frames at the default five frames a light width, is dark.
		for (int i = 0; i < 5; i++)
			assertEquals(Color.BLACK, draw(light).getPixel(light.getWidth() / 4, 0));
		draw(light);
		assertTrue(brightestBlue(draw(light)) < brightestBlue(draw(light)));
	}

	@Test
	public void turnLightPhaseAdvancesOncePerLightWidth() {
		// Three frames a light width do not divide its 160 pixels: the band shows from frame five.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("tlupdate", 3).commit();
		View light = light(start(TurnLightActivity.class, 0).get());
		for (int i = 0; i < 4; i++)
			draw(light);
		Bitmap fifth = draw(light);
		assertTrue(Color.blue(fifth.getPixel(brightestBlue(fifth), 0)) > 0);
		// Fifty frames a light width over 32-pixel lights still stay dark for more than a frame.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("tlupdate", 50).putInt("tlcount", 10).commit();
		light = light(start(TurnLightActivity.class, 0).get());
		for (int i = 0; i < 5; i++)
			assertEquals(Color.BLACK, draw(light).getPixel(light.getWidth() / 4, 0));
	}

	@Test
	public void dangerTriangleBorderBlinksRed() {
		settings("dg", "dgvar").putString("dgpattern", "1").commit();
		Activity activity = start(DangerTriangleActivity.class, 0).get();
		Bitmap lit = tick(activity);
		int x = lit.getWidth() / 2;
		int base = lit.getHeight() - lit.getHeight() / 16;
		assertEquals(Color.RED, lit.getPixel(x, base));
		assertEquals(Color.BLACK, lit.getPixel(x, lit.getHeight() / 2));
		assertEquals(Color.BLACK, tick(activity).getPixel(x, base));
	}

	@Test
	public void soundAndFullBrightnessLastWhileAScreenShows() throws Exception {
		ShadowMediaPlayer.addMediaInfo(
				DataSource.toDataSource("android.resource://be.jalrenia.police/" + R.raw.police),
				new MediaInfo(1000, 0));
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		Class<?>[] screens = { FlashLightActivity.class, WarningLightActivity.class,
				TurnLightActivity.class, DangerTriangleActivity.class, FollowMeActivity.class };
		for (Class<?> screen : screens) {
			Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100);
			Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 1);
			ActivityController<? extends Activity> controller = start(screen.asSubclass(Activity.class), R.raw.police);
			Activity activity = controller.get();
			MediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "sound"), "mp");
			assertEquals(State.STARTED, shadowOf(player).getState());
			assertTrue(player.isLooping());
			assertEquals(255, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
			assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
			assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			controller.pause();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(State.PAUSED, shadowOf(player).getState());
			assertEquals(0, player.getCurrentPosition());
			assertEquals(100, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS));
			assertEquals(1, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE));
			assertEquals(100 / 255f, activity.getWindow().getAttributes().screenBrightness, 0f);
			assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

			controller.stop().destroy();
			assertEquals(State.END, shadowOf(player).getState());
		}
	}
}
