// Stand-in for the AndroidX preference manager: works over the default SharedPreferences.
package b.s;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.preference.PreferenceScreen;

public class j {
    public final SharedPreferences a;
    public SharedPreferences.Editor d;
    public boolean e;
    public PreferenceScreen g;
    public Object h;
    public Object i;

    public j(Context context) {
        a = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // Saves a value: into the shared editor d while e (no commit) is set, else at once.
    public void p(String key, String value) {
        if (!e) {
            a.edit().putString(key, value).commit();
            return;
        }
        if (d == null) {
            d = a.edit();
        }
        d.putString(key, value);
    }
}
