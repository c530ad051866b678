package be.jalrenia.police.actionbarcompat;

import android.app.Activity;

/**
 * Base of the app's screens that have an action bar. Every platform the app runs on has its own
 * action bar, which shows the options menu, so nothing is added to Activity.
 */
public class ActionBarActivity extends Activity {

}
