/*
 * Restarts the hosting activity once an activity result arrives. The result is ignored, and the
 * activity is finished and then relaunched with the intent it was started with.
 */
package app.draw;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import net.gallatia.twpower.MainActivity;

public final class ActivityRestartCallback implements ActivityResultCallback {
    public final MainActivity activity;

    public ActivityRestartCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        MainActivity activity = this.activity;
        // The intent is read before finish() so that the relaunch reuses the same action and
        // extras.
        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
    }
}
