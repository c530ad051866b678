/*
 * Runs a full-screen row of flashing lights with sound. loadFlashlights reads the bar count and
 * color choice from settings and adds a FlashLight view split into equal slices. A Handler then
 * calls flash() on each tick, which takes the next state from a fixed pattern or at random,
 * redraws and reposts itself after a jittered delay. onResume raises brightness and restarts sound
 * and the timer, and onPause undoes them.
 */
package be.jalrenia.police.lights.flashlight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.widget.LinearLayout;

import be.jalrenia.police.MySettings;
import be.jalrenia.police.R;
import be.jalrenia.police.lights.BrightnesHelper;
import be.jalrenia.police.sound.SoundsBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressLint("NewApi")
public class FlashLightActivity extends Activity {

	public final static Integer PATTERNS_COUNT = 2;

	public final static String PATTERN_PREF = "flpattern";

	public final static String FLASH_UPDATE_PREF = "flupdate";

	public final static String COUNT_PREF = "flcount";

	public static final String BLUE_PREF = "flblue";

	public static final String RED_PREF = "flred";

	private final static String VARIABLE_PREF = "flvar";

	private Integer[][] pattern;

	private FlashLight shape;

	private Random rand;

	private int state;

	private int currentPaternElement;

	private int chosenPattern;

	private int end;

	private BrightnesHelper bhelper;

	private Handler mHandler;

	private int updateInterval;

	private int variable;

	private Runnable mUpdateTimeTask = new Runnable() {

		public void run() {
			flash();
		}
	};

	private MySettings settings;

	private SoundsBase sound;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		pattern = new Integer[PATTERNS_COUNT][];
		// States index the color list: {1,2} alternates the two colors, while {1,0,1,0,2,0,2}
		// double-flashes the first color, then the second, with dark gaps between.
		pattern[0] = new Integer[] { 1, 2 };
		pattern[1] = new Integer[] { 1, 0, 1, 0, 2, 0, 2 };

		super.onCreate(savedInstanceState);
		setContentView(R.layout.lightsdrawpanel);
		settings = MySettings.getInstance(getApplicationContext());
		bhelper = new BrightnesHelper(this);
		loadFlashlights();
		updateInterval = settings.getInt(FLASH_UPDATE_PREF, 400);
		mHandler = new Handler();
		mHandler.removeCallbacks(mUpdateTimeTask);
		mHandler.postDelayed(mUpdateTimeTask, updateInterval);
		// The intent must carry extras; its "sound" int is passed to SoundsBase.
		sound = new SoundsBase(this, getIntent().getExtras().getInt("sound"));
	}

	private void loadFlashlights() {
		LinearLayout l = (LinearLayout) findViewById(R.id.flpanel);

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		try {
			display.getSize(size);
		} catch (NoSuchMethodError e) {
			size.set(display.getWidth(), display.getHeight());
		}

		int count = settings.getCount(COUNT_PREF);
		variable = settings.getCount(VARIABLE_PREF);
		// Each bar gets an equal slice of the width; 1080 pixels and 4 bars give 270 each, while 7
		// bars give 154 each and leave 2 pixels undrawn. The count must not be zero.
		int width = (size.x / count);
		int height = size.y;
		Context context = getApplicationContext();
		List<Integer> colors = setLights();
		shape = new FlashLight(context, count, width, height, colors);
		l.addView(shape);

		rand = new Random();

		shape.setState(0);
		state = 0;
		currentPaternElement = 0;
		chosenPattern = settings.getPattern(PATTERN_PREF, 0);
		if (chosenPattern >= 0)
			end = pattern[chosenPattern].length;
	}

	/**
	 * Always returns two entries, duplicating a single chosen color, so FlashLight's
	 * index-mod-size scheme alternates two slots even with one color. With neither color chosen,
	 * both slots are black.
	 */
	private List<Integer> setLights() {
		boolean red = settings.getBoolean(RED_PREF);
		boolean blue = settings.getBoolean(BLUE_PREF);
		List<Integer> ls = new ArrayList<Integer>();
		if (red && blue) {
			ls.add(Color.BLUE);
			ls.add(Color.RED);
		} else if (blue) {
			ls.add(Color.BLUE);
			ls.add(Color.BLUE);
		} else if (red) {
			ls.add(Color.RED);
			ls.add(Color.RED);
		} else {
			ls.add(Color.BLACK);
			ls.add(Color.BLACK);
		}
		return ls;
	}

	@Override
	protected void onPause() {
		if (sound != null)
			sound.stopSound();
		bhelper.restore();
		mHandler.removeCallbacks(mUpdateTimeTask);
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (sound != null)
			sound.startSound();
		bhelper.full();
		// Removing the pending tick from the old handler before replacing it keeps the onCreate
		// tick from running alongside the new loop.
		mHandler.removeCallbacks(mUpdateTimeTask);
		mHandler = new Handler();
		mHandler.removeCallbacks(mUpdateTimeTask);
		mHandler.postDelayed(mUpdateTimeTask, updateInterval);
		super.onResume();
	}

	private void flash() {
		if (this.chosenPattern == -1) {
			// Random mode picks 0 to 3, where 3 lights every bar when there are two colors.
			state = rand.nextInt(4);
		} else {
			state = pattern[chosenPattern][currentPaternElement];
		}
		shape.setState(state);
		shape.invalidate();
		mHandler.removeCallbacks(mUpdateTimeTask);
		// Adds 0 to variable-1 ms of jitter to updateInterval; Random.nextInt needs variable above
		// zero.
		mHandler.postDelayed(mUpdateTimeTask, updateInterval + rand.nextInt(variable));
		currentPaternElement++;
		// Cycles the index through the pattern; in random mode it is never read.
		if (chosenPattern >= 0)
			currentPaternElement %= end;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sound.onDestroy();
	}
}
