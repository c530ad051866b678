package be.jalrenia.police.lights.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import be.jalrenia.police.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FollowMeActivityTest {

	private static ActivityController<FollowMeActivity> start(String state) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("fmtext", "slow down").putString("fmstate", state).putInt("fmspeed", 200).commit();
		return Robolectric.buildActivity(FollowMeActivity.class, new Intent().putExtra("sound", 0)).setup();
	}

	private static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Draws the window as the screen would, which moves the scroll, and gives the scroll. */
	private static int scrollAfterDraw(MarqueeViewSingle marquee) {
		View root = marquee.getRootView();
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
		return marquee.getScrollX();
	}

	@Test
	public void textScrollsFromRightToLeft() {
		MarqueeViewSingle marquee = (MarqueeViewSingle) start("1").get().findViewById(R.id.marquee);
		assertEquals("slow down", marquee.getText().toString());
		assertEquals(Color.RED, marquee.getCurrentTextColor());
		scrollAfterDraw(marquee);
		idle(500);
		int first = scrollAfterDraw(marquee);
		idle(500);
		assertTrue(scrollAfterDraw(marquee) > first);
	}

	@Test
	public void textBlinksUntilPaused() {
		ActivityController<FollowMeActivity> controller = start("2");
		View marquee = controller.get().findViewById(R.id.marquee);
		assertEquals(View.VISIBLE, marquee.getVisibility());
		idle(200);
		assertEquals(View.INVISIBLE, marquee.getVisibility());
		idle(200);
		assertEquals(View.VISIBLE, marquee.getVisibility());
		controller.pause();
		idle(400);
		assertEquals(View.VISIBLE, marquee.getVisibility());
	}
}
