/*
 * Runs when the remote config fetch finishes and, on success only, copies its values into the
 * activity's shared preferences through one editor. initCount is stored as a string, three flags
 * as booleans, the timeout as a long, and four keys named by string resources as strings.
 */
package app.draw;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import net.gallatia.twpower.MainActivity;
import net.gallatia.twpower.R;

/**
 * Stores the fetched remote config values in the app prefs, each with the type its reader uses.
 */
public final class RemoteConfigListener implements OnCompleteListener {
    public final MainActivity activity;

    public RemoteConfigListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            return;
        }
        FirebaseRemoteConfig config = activity.remoteConfig;
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("initCount", config.getString("initCount"));
        for (String key : new String[] {"openAds", "latest", "advHistory"}) {
            // parseBoolean is true only for "true" in any case, so a missing or other value stores
            // false.
            editor.putBoolean(key, Boolean.parseBoolean(config.getString(key)));
        }
        try {
            editor.putLong("advTimeoutHr", Long.parseLong(config.getString("advTimeoutHr")));
        } catch (NumberFormatException e) {
            // Not a number: the stored timeout stays.
        }
        for (int id : new int[] {R.string.latest_id, R.string.history_id, R.string.analysis_id, R.string.open_id}) {
            String key = activity.getString(id);
            // The preference key is the resource text itself, so the stored key matches the remote
            // key.
            editor.putString(key, config.getString(key));
        }
        // apply commits all the puts together in the background.
        editor.apply();
    }
}
