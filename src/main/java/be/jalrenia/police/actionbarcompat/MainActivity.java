/*
 * Declares an activity with no members of its own beyond its ActionBarActivity base.
 */
package be.jalrenia.police.actionbarcompat;

public class MainActivity extends ActionBarActivity{
	
}
