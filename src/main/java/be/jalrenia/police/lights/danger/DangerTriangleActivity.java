/*
 * Runs a full-screen flashing triangle with sound. onCreate builds the state patterns, adds a
 * display-sized DangerTriangle and reads the pattern, base interval and jitter from settings. A
 * Handler then repeatedly calls flash(), which sets the next state, redraws and reposts itself.
 * onResume raises brightness and restarts sound and the timer, and onPause undoes all three.
 */
package be.jalrenia.police.lights.danger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.widget.LinearLayout;

import be.jalrenia.police.MySettings;
import be.jalrenia.police.R;
import be.jalrenia.police.lights.BrightnesHelper;
import be.jalrenia.police.sound.SoundsBase;

import java.util.Random;

@SuppressLint("NewApi")
public class DangerTriangleActivity extends Activity {

	public final static Integer PATTERNS_COUNT = 2;
	
	public final static String PATTERN_PREF = "dgpattern";

	public final static String DGTRIANGLE_UPDATE_PREF = "dgupdate";

	public final static String COUNT_PREF = "dgcount";

	private final static String VARIABLE_PREF = "dgvar";

	private Integer[][] pattern;

	private DangerTriangle shape;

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
		// Each entry is a repeating cycle of triangle states: {1,1} stays red and {1,0} blinks
		// between red and black.
		pattern = new Integer[PATTERNS_COUNT][];
		pattern[0] = new Integer[] { 1, 1 };
		pattern[1] = new Integer[] { 1, 0 };

		super.onCreate(savedInstanceState);
		setContentView(R.layout.lightsdrawpanel);
		settings = MySettings.getInstance(getApplicationContext());
		bhelper = new BrightnesHelper(this);
		loadDangerTriangle();
		updateInterval = settings.getInt(DangerTriangleActivity.DGTRIANGLE_UPDATE_PREF, 400);
		mHandler = new Handler();
		mHandler.removeCallbacks(mUpdateTimeTask);
		mHandler.postDelayed(mUpdateTimeTask, updateInterval);
		// The launching intent has to carry an extras bundle; its "sound" int is handed to
		// SoundsBase.
		sound = new SoundsBase(this, getIntent().getExtras().getInt("sound"));
	}

	private void loadDangerTriangle() {
		LinearLayout l = (LinearLayout) findViewById(R.id.flpanel);
		
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		try {
			display.getSize(size);
		} catch (NoSuchMethodError e) {
			size.set(display.getWidth(), display.getHeight());
		}
		
		int width = size.x;
		int height = size.y;
		Context context = getApplicationContext();
		shape = new DangerTriangle(context, width, height);
		l.addView(shape);

		rand = new Random();

		shape.setState(0);
		state = 0;
		variable = settings.getCount(VARIABLE_PREF);
		currentPaternElement = 0;
		chosenPattern = settings.getPattern(DangerTriangleActivity.PATTERN_PREF, 0);
		// A pattern of -1 selects random states, so end is only needed for the fixed patterns.
		if (chosenPattern >=0)
			end = pattern[chosenPattern].length;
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
		// Callbacks are removed from the old handler before it is replaced, so the tick posted in
		// onCreate does not run alongside the new loop.
		mHandler.removeCallbacks(mUpdateTimeTask);
		mHandler = new Handler();
		mHandler.removeCallbacks(mUpdateTimeTask);
		mHandler.postDelayed(mUpdateTimeTask, updateInterval);
		super.onResume();
	}

	private void flash() {
		if (this.chosenPattern == -1) {
			// Random mode picks 0 or 1 on each tick.
			state = rand.nextInt(2);
		} else {
			state = pattern[chosenPattern][currentPaternElement];
		}
		shape.setState(state);
		shape.invalidate();
		mHandler.removeCallbacks(mUpdateTimeTask);
		// The delay is the base interval plus 0 to variable-1 ms of jitter, so 400 and 100 give
		// 400 to 499 ms; Random.nextInt needs variable to be positive.
		mHandler.postDelayed(mUpdateTimeTask, updateInterval + rand.nextInt(variable));
		currentPaternElement++;
		// Wraps the index, so with {1,0} it runs 0,1,0,1; in random mode the index only grows and
		// is never read.
		if (chosenPattern >=0)
			currentPaternElement %= end;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		sound.onDestroy();
	}
}
