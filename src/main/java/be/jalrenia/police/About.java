/*
 * Shows an information screen with two buttons. The bug button sends an implicit broadcast
 * carrying a fixed set of string extras to any receiver registered for the help-request action.
 * The install button opens an app-store page for the app that receives that broadcast, and does
 * nothing if no activity can show it.
 */
package be.jalrenia.police;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class About extends Activity implements View.OnClickListener{
	private Button btnSendHelpRequest = null;

    //input
    private final static String EXTRA_ADDITIONAL_INFO  = "additional_info";
    /**
     * Keys of the string extras on the help-request broadcast; a receiver must read them under
     * exactly these names.
     */
    private final static String EXTRA_PROBLEM_DESCRIPTION = "problem_description";
    private final static String EXTRA_DEVELOPER_EMAIL     = "developer_email";
    private final static String EXTRA_EMAIL_SUBJECT = "email_subject";
    
    // intent's action:
    private final static String HELP_REQUEST_BROADCAST_ACTION = "Muzikant.HelpMe2HelpYou.HelpRequest";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info);
        btnSendHelpRequest = (Button) findViewById(R.id.bugbutton);
        btnSendHelpRequest.setOnClickListener(this);
        Button btnInstallHelpRequest = (Button) findViewById(R.id.installbugbutton);
        // The store button has its own listener instead of the activity's onClick, so onClick only
        // needs to handle the bug button.
        btnInstallHelpRequest.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
			    intent.setData(Uri.parse("market://details?id=HelpMe2HelpYou.mainPackage"));
			    // startActivity throws ActivityNotFoundException when no installed app handles
			    // market: URIs; catching it keeps the tap from crashing the screen.
			    try {
			    	startActivity(intent);
			    } catch (ActivityNotFoundException e) {
			    	// No app store to open the page with.
			    }
			}	
        });
    }

    /**
     * The intent names only an action, so sendBroadcast reaches every receiver registered for it;
     * if none is installed, nothing visible happens.
     */
    private void prepareHelpRequest(){
        Intent helpRequestIntent = new Intent(HELP_REQUEST_BROADCAST_ACTION);
        helpRequestIntent.putExtra(EXTRA_DEVELOPER_EMAIL,"developer@mail.example");
        helpRequestIntent.putExtra(EXTRA_EMAIL_SUBJECT, "[android-mv]bug");
        helpRequestIntent.putExtra(EXTRA_PROBLEM_DESCRIPTION,"Detailed Problem Description");
        helpRequestIntent.putExtra(EXTRA_ADDITIONAL_INFO," Additional Info");
        sendBroadcast(helpRequestIntent);
    }


	public void onClick(View clickedView) {
        // The activity itself is the listener, so the id tells which button was tapped; only the
        // bug button is registered with it here.
        if (R.id.bugbutton == clickedView.getId()) {
            //send the help request
            prepareHelpRequest();
        }

		
	}
}
