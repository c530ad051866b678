/*
 * Runs the turning-light screen: it sizes a TurnLight to the display, chooses its colours from two
 * stored flags, and redraws it continuously while a looping sound plays and brightness is raised.
 * onCreate reads settings, adds the view and starts the redraw loop. onResume raises brightness,
 * starts the sound and posts the loop again, and onPause stops the sound, restores brightness and
 * removes the loop.
 */
package be.jalrenia.police.lights.turnlight;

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

public class TurnLightActivity extends Activity
{
	private MySettings settings;

	private Handler mHandler;
	public static final String TL_UPDATE_PREF = "tlupdate";
	public static final String RED_PREF = "tlred";
	public static final String BLUE_PREF = "tlblue";
	public static final String COUNT_PREF = "tlcount";

	private SoundsBase sound;

	private int updateInterval;

	private TurnLight shape;

	private BrightnesHelper bhelper;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		setContentView( R.layout.lightsdrawpanel );

		settings = MySettings.getInstance( getApplicationContext() );
		bhelper = new BrightnesHelper( this );

		// Read before loadTurnlights because TurnLight takes it as its speed; onResume also uses
		// it as the first delay.
		updateInterval = settings.getInt( TL_UPDATE_PREF, 5 );

		loadTurnlights();

		Bundle extras = getIntent().getExtras();
		sound = new SoundsBase( this, extras.getInt( "sound" ) );

		mHandler = new Handler();
		mHandler.postDelayed( mUpdateTimeTask, 1 );
	}

	@SuppressLint( "NewApi" )
	private void loadTurnlights()
	{
		LinearLayout layout = (LinearLayout) findViewById( R.id.flpanel );

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		// getSize may not exist on older platforms, and the NoSuchMethodError then falls back to
		// getWidth and getHeight.
		try
		{
			display.getSize( size );
		}
		catch ( java.lang.NoSuchMethodError ignore )
		{ // Older device
			size.set( display.getWidth(), display.getHeight() );
		}
		int count = settings.getCount( COUNT_PREF );
		// Each cell gets an equal integer share of the screen width, e.g. 1080 over 4 gives 270;
		// any remainder is left undrawn.
		int width = size.x / count;
		int height = size.y;

		Context context = this.getApplicationContext();

		List<Integer> colors = setLights();

		shape = new TurnLight( context, count, width, height, colors, updateInterval );
		layout.addView( shape );
	}

	/**
	 * Always returns two colours: blue then red when both flags are set, the same colour twice
	 * when only one is, and black twice when neither is, so the cells alternate between the two
	 * entries.
	 */
	private List<Integer> setLights()
	{
		boolean backr = settings.getBoolean( RED_PREF );
		boolean backb = settings.getBoolean( BLUE_PREF );
		List<Integer> colors = new ArrayList<Integer>();

		if ( backr && backb )
		{
			colors.add( Color.BLUE );
			colors.add( Color.RED );
		}
		else if ( backb )
		{
			colors.add( Color.BLUE );
			colors.add( Color.BLUE );
		}
		else if ( backr )
		{
			colors.add( Color.RED );
			colors.add( Color.RED );
		}
		else
		{
			colors.add( Color.BLACK );
			colors.add( Color.BLACK );
		}
		return colors;
	}

	@Override
	protected void onPause()
	{
		if ( sound != null )
		{
			sound.stopSound();
		}
		bhelper.restore();
		if ( sound != null )
			sound.stopSound();
		// Removing the loop stops redraws while paused; onResume posts it again.
		mHandler.removeCallbacks( mUpdateTimeTask );
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		bhelper.full();
		mHandler.removeCallbacks( mUpdateTimeTask );
		// The old Handler's callbacks are removed before it is replaced, so the task posted below
		// is the only one pending.
		mHandler = new Handler();
		if ( sound != null )
			sound.startSound();
		mHandler.removeCallbacks( mUpdateTimeTask );
		mHandler.postDelayed( mUpdateTimeTask, updateInterval );
		super.onResume();
	}

	private Runnable mUpdateTimeTask = new Runnable()
	{
		public void run()
		{
			flash();
		}
	};

	private void flash()
	{
		// Each redraw moves the lights one step, and the task posts itself again after 1 ms, so
		// the animation advances as fast as the view is redrawn, not at updateInterval.
		shape.invalidate();
		mHandler.postDelayed( mUpdateTimeTask, 1 );
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		sound.onDestroy();
	}

}
