/*
 * Raises screen brightness to the maximum while an activity shows lights, then puts the saved
 * values back. full() first snapshots the system brightness and brightness mode through store().
 * It then holds a full wake lock and forces both the system setting and the window to maximum.
 * restore() writes the snapshot back and releases the lock, so full() has to run before each
 * restore().
 */
package be.jalrenia.police.lights;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.os.PowerManager;
import android.provider.Settings;

public class BrightnesHelper {

    private Activity activity;

    private ContentResolver cResolver;

    private int brightness;

    private int auto;

    private PowerManager.WakeLock wl;

    public BrightnesHelper(Activity a) {
        activity = a;
        cResolver = activity.getContentResolver();
    }

    /**
     * If a setting cannot be found, its field keeps the value it already had, which is 0 before
     * any successful read.
     */
    public void store() {

        try {
            brightness = android.provider.Settings.System.getInt(cResolver,
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {

        }

        try {
            auto = android.provider.Settings.System.getInt(cResolver,
                    android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE);

        } catch (Settings.SettingNotFoundException e) {

        }

    }

    public void full() {
        store();

        PowerManager mPowerManager = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
        wl = mPowerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "PL");
        wl.acquire();
        android.provider.Settings.System.putInt(cResolver,
                android.provider.Settings.System.SCREEN_BRIGHTNESS, 255);

        android.view.WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // 1 is the top of the window's 0 to 1 brightness scale, so this window shows at full
        // brightness whatever the system setting says.
        layoutParams.screenBrightness = 1;
        activity.getWindow().setAttributes(layoutParams);
    }

    public void restore() {
        android.provider.Settings.System.putInt(cResolver,
                android.provider.Settings.System.SCREEN_BRIGHTNESS, brightness);
        android.provider.Settings.System.putInt(cResolver,
                android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, auto);

        android.view.WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // Maps the stored 0 to 255 system value onto the window's 0 to 1 scale; for example, 128
        // gives about 0.5.
        layoutParams.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(layoutParams);

        wl.release();
    }
}
