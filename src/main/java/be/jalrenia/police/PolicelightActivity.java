/*
 * Main launcher screen. Five buttons start the light screens and pass the siren chosen in a
 * spinner as an int "sound" extra, while five others open the matching preference screens without
 * it. The selected sound lives in a field written by the spinner listener and read when a button
 * is tapped. A banner ad is created in onCreate and destroyed in onDestroy, and the options menu
 * opens the About screen.
 */
package be.jalrenia.police;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import be.jalrenia.police.actionbarcompat.ActionBarActivity;
import be.jalrenia.police.lights.danger.DangerTriangleActivity;
import be.jalrenia.police.lights.danger.DangerTrianglePreferenceActivity;
import be.jalrenia.police.lights.flashlight.FlashLightActivity;
import be.jalrenia.police.lights.flashlight.FlashLightPreferenceActivity;
import be.jalrenia.police.lights.flashlight.WarningLightActivity;
import be.jalrenia.police.lights.flashlight.WarningLightPreferenceActivity;
import be.jalrenia.police.lights.text.FollowMeActivity;
import be.jalrenia.police.lights.text.FollowMePreferenceActivity;
import be.jalrenia.police.lights.turnlight.TurnLightActivity;
import be.jalrenia.police.lights.turnlight.TurnLightPreferenceActivity;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class PolicelightActivity extends ActionBarActivity {
	
	public final static String TAG = "policelight";
	
    /**
     * Application context, set before initButtons runs so the click listeners can build explicit
     * intents from it.
     */
    private Context context;
    private Spinner spinner;
	/**
	 * Raw resource id of the chosen siren, or 0 for none; until the spinner reports a selection it
	 * keeps the field default of 0.
	 */
	private int sound;
	private AdView adView;

 
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        context = this.getApplicationContext();
    	initButtons();
    	LinearLayout layout = (LinearLayout)findViewById(R.id.banner);
    	// The banner is built in code, added to the banner container and then loaded with a
    	// default request.
    	adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
    	layout.addView(adView);
    	adView.loadAd(new AdRequest());
    	spinner = (Spinner) findViewById(R.id.spinner_sound); 
    	spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> adapter, View view,
					int pos, long id) {
				// Spinner entry order must match these positions: position 1 gives R.raw.police, 2
				// gives R.raw.fire, and 0 or any other position gives 0, meaning silent.
				if (pos == 1)
					sound = R.raw.police;
				else if (pos == 2)
					sound = R.raw.fire;
				else
					sound = 0;
				
			}
			// The previous sound is kept when the selection clears.
			public void onNothingSelected(AdapterView<?> arg0) {	
			}	
    	});
	}
    
    /**
     * Each listener reads sound at tap time, so a launch always carries the spinner choice current
     * at that moment.
     */
    private void initButtons() { 
    	Button fl = (Button) findViewById(R.id.fl);
        fl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The started screen receives the sound as an int extra named "sound"; 0 means no
				// sound.
				Intent intent = new Intent(context, FlashLightActivity.class);
	        	intent.putExtra("sound", sound);
	        	startActivity(intent); 
			}
		});
        
        Button tl = (Button) findViewById(R.id.tl);
        tl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, TurnLightActivity.class); 
				intent.putExtra("sound",sound);
	        	startActivity(intent); 
			}
		});
        
        Button wl = (Button) findViewById(R.id.wl);
        wl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, WarningLightActivity.class); 
				intent.putExtra("sound",sound);
	        	startActivity(intent); 
			}
		});
        
        Button dt = (Button) findViewById(R.id.dangerTriangle);

        dt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, DangerTriangleActivity.class); 
				intent.putExtra("sound",sound);
	        	startActivity(intent); 
			}
		});
        
        /*init the settings*/
        Button fls = (Button) findViewById(R.id.flset);
        fls.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Settings screens get no extra and rely only on stored preferences.
				Intent intent = new Intent(context, FlashLightPreferenceActivity.class); 
	        	startActivity(intent);  
			}
		});
        
        Button tls = (Button) findViewById(R.id.tlset);
        tls.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, TurnLightPreferenceActivity.class); 
	        	startActivity(intent);  
			}
		});
        
        Button wls = (Button) findViewById(R.id.wlset);
        wls.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, WarningLightPreferenceActivity.class); 
	        	startActivity(intent);  
			}
		});
        
        Button dts = (Button) findViewById(R.id.dangerTriangleset);

        dts.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, DangerTrianglePreferenceActivity.class); 
				startActivity(intent); 
			}
		});
       
        // The follow-me launcher also forwards the sound.
        Button fm = (Button) findViewById(R.id.folowme);
        fm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, FollowMeActivity.class); 
	        	intent.putExtra("sound",sound);
				startActivity(intent); 
			}
		});
        
        /*init the settings*/
        Button fms = (Button) findViewById(R.id.followmeset);
        fms.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, FollowMePreferenceActivity.class); 
	        	startActivity(intent);  
			}
		});
        
        
        
		
	}


	@Override 
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the main menu resource into the bar before the superclass adds its own
        // handling.
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }
	
	
	@Override 
    public boolean onOptionsItemSelected(MenuItem item) {
		// Only the info item is handled here; every item, handled or not, still goes to the
		// superclass, whose result is returned.
		switch (item.getItemId()) {
        case R.id.menu_info:
            Intent intentabout = new Intent(this, About.class);
            startActivity(intentabout);
            break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		// The ad view, always set in onCreate, is released before the activity is torn down.
		adView.destroy();
		super.onDestroy();
	}
	
	
}
