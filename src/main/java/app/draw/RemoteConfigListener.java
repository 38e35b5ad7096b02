package app.draw;

import android.content.SharedPreferences;

import c.b.b.b.i.c_2;
import c.b.b.b.i.i_2;

import net.gallatia.twpower.MainActivity;
import net.gallatia.twpower.R;

/**
 * Stores the fetched remote config values in the app prefs, each with the type its reader uses.
 */
public final class RemoteConfigListener implements c_2 {
    public final MainActivity activity;

    public RemoteConfigListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(i_2 task) {
        if (!task.n()) {
            return;
        }
        c.b.d.z.j config = activity.remoteConfig;
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putString("initCount", config.d("initCount"));
        for (String key : new String[] {"openAds", "latest", "advHistory"}) {
            editor.putBoolean(key, Boolean.parseBoolean(config.d(key)));
        }
        try {
            editor.putLong("advTimeoutHr", Long.parseLong(config.d("advTimeoutHr")));
        } catch (NumberFormatException e) {
            // Not a number: the stored timeout stays.
        }
        for (int id : new int[] {R.string.latest_id, R.string.history_id, R.string.analysis_id, R.string.open_id}) {
            String key = activity.getString(id);
            editor.putString(key, config.d(key));
        }
        editor.apply();
    }
}
