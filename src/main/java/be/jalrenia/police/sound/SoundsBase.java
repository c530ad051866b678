/*
 * Wraps one looping MediaPlayer for a sound resource, where an ID of 0 means silence and each
 * method then does nothing. Both activities call startSound on resume, stopSound on pause, which
 * also rewinds to the start, and onDestroy last to release the player.
 */
package be.jalrenia.police.sound;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

public class SoundsBase
{
	protected Activity	activity;
	private int			soundID;
	protected MediaPlayer mp;
	
	public SoundsBase(Activity activity, int soundID) {
		this.soundID = soundID;
		this.activity = activity;
		// Hardware volume keys then control the music stream while this activity is in front.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		if (soundID != 0) {
			mp = MediaPlayer.create(activity,soundID);
			mp.setVolume(100, 100);
			mp.setLooping(true);
		}
	}
	
	public void startSound() {
		if (soundID != 0) {
			Log.i("sb","start sound");
			mp.start();
		}
	}
	
	public void stopSound() {
		if (soundID != 0) {
			Log.i("sb","stop sound");
			mp.pause();
			mp.seekTo(0);
		}
	}

	public void onDestroy() {
		if (soundID != 0) {
			Log.i("sb","destroy sound");
			mp.stop(); // cleanup
			// After release the player can't be used again, so this must be the last call.
			mp.release();
		}
	}
}
