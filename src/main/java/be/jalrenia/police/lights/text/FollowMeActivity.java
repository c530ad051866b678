/*
 * Shows a stored text in red on a marquee view at full brightness while a looping sound plays,
 * either scrolling it or blinking it on and off depending on a stored mode. onCreate reads the
 * text, mode and speed from settings and builds the sound from the intent's "sound" extra.
 * onResume starts the sound, brightness and the chosen animation, and onPause stops them again.
 */
package be.jalrenia.police.lights.text;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import be.jalrenia.police.MySettings;
import be.jalrenia.police.R;
import be.jalrenia.police.lights.BrightnesHelper;
import be.jalrenia.police.sound.SoundsBase;

public class FollowMeActivity extends Activity
{
	public static final String SPEED_PREF = "fmspeed";
	public static final String TEXT_PREF = "fmtext";
	public static final String STATE_PREF = "fmstate";

	private MySettings settings;
	private MarqueeViewSingle marquee;
	private String text;
	private Integer state;

	private Handler mHandler;

	private SoundsBase sound;

	private BrightnesHelper bhelper;

	private int speed;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.followme );

		settings = MySettings.getInstance( getApplicationContext() );
		marquee = (MarqueeViewSingle) findViewById( R.id.marquee );
		text = settings.getString( TEXT_PREF, "follow me" );
		// The mode is stored as a string and parsed here; "1" scrolls and "2" blinks in onResume,
		// and any other value leaves the text still.
		state = Integer.valueOf( settings.getString( STATE_PREF, "1" ) );
		marquee.setText( text );
		marquee.setTextColor( Color.RED );
		marquee.invalidate();

		// Milliseconds between blinks; scrolling passes ten times this to setRndDuration, so the
		// default 1000 becomes 10000.
		speed = settings.getInt( SPEED_PREF, 1000 );

		mHandler = new Handler();

		Bundle extras = getIntent().getExtras();

		sound = new SoundsBase( this, extras.getInt( "sound" ) );
	}

	@Override
	protected void onPause()
	{
		if ( sound != null )
		{
			sound.stopSound();
		}
		bhelper.restore();

		if ( state == 2 )
		{
			mHandler.removeCallbacks( mUpdateTimeTask );
		}
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		if ( sound != null )
			sound.startSound();

		// A new helper is made on every resume, so the restore in onPause always acts on the one
		// that raised brightness.
		bhelper = new BrightnesHelper( this );

		if ( state == 2 )
		{
			// Removing first leaves only one pending blink even if an earlier one is still queued.
			mHandler.removeCallbacks( mUpdateTimeTask );
			mHandler.postDelayed( mUpdateTimeTask, speed );
		}
		else if ( state == 1 )
		{		
			marquee.startScroll();
			marquee.setRndDuration( speed*10 );
		}
		bhelper.full();
		super.onResume();
	}

	private Runnable mUpdateTimeTask = new Runnable()
	{
		public void run()
		{
			if ( state == 2 )
				flash();
		}
	};

	private void flash()
	{
		if ( marquee.getVisibility() == View.VISIBLE )
		{
			marquee.setVisibility( View.INVISIBLE );
		}
		else
		{
			marquee.setVisibility( View.VISIBLE );
		}
		// Each blink schedules the next, so toggling repeats every speed milliseconds until
		// onPause removes the task.
		mHandler.removeCallbacks( mUpdateTimeTask );
		mHandler.postDelayed( mUpdateTimeTask, speed );
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		sound.onDestroy();
	}

}
