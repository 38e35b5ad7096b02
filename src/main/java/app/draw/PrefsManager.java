/*
 * Lazily created singleton over the app's default SharedPreferences, holding a selected language,
 * a token, a version string, and an advanced-features flag with the time it was set. The
 * constructor picks a language from the device locale whenever no choice is stored. Every getter
 * reads from preferences fresh, and every setter writes synchronously with commit(). The expiry
 * check combines the flag with its timestamp.
 */
package app.draw;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Date;
import java.util.Locale;

import net.gallatia.twpower.MyApp;

public class PrefsManager {
    public static PrefsManager instance = null;

    public PrefsManager() {
        String language = getPrefs().getString("LANG_SELECTED", "");

        // Only an empty stored value triggers detection, so an existing choice is never
        // overwritten here.
        if (language != null && language.equals("")) {
            String locale = Locale.getDefault().toString();

            // For example, zh_TW or zh_HK gives zh_TW, zh_CN or a Hans script tag gives zh_CN, and
            // a locale such as fr_FR falls back to en_US.
            if (locale.contains("zh")) {
                language = "zh_TW";

                if (locale.contains("zh_CN") || locale.contains("Hans")) {
                    language = "zh_CN";
                }
            } else {
                language = "en_US";
            }

            getEditor().putString("LANG_SELECTED", language).commit();
        }
    }

    public static PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }

        return instance;
    }

    public final SharedPreferences getPrefs() {
        // MyApp.instance must be set before any call, because it supplies the context.
        return PreferenceManager.getDefaultSharedPreferences(MyApp.instance);
    }

    public final SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    public String getTokenId() {
        return getPrefs().getString("TOKEN_ID", "");
    }

    public void setTokenId(String tokenid) {
        getEditor().putString("TOKEN_ID", tokenid).commit();
    }

    public String getVersionNo() {
        return getPrefs().getString("VERSION_NO", "");
    }

    public void setVersionNo(String version) {
        getEditor().putString("VERSION_NO", version).commit();
    }

    public boolean isAdvancedFeaturesAccepted() {
        return getPrefs().getBoolean("USER_ACCEPTED_ADVANCED_FEATURES", false);
    }

    public void setAdvancedFeaturesAccepted(boolean flag) {
        getEditor().putBoolean("USER_ACCEPTED_ADVANCED_FEATURES", flag).commit();
        // The timestamp is renewed on every call, even when the flag is set to false.
        getEditor().putLong("ADVFEATURES_ENABLED_TIMESTAMP", new Date().getTime()).commit();
    }

    // True when the features were never accepted or were accepted more than the given number of hours ago
    public boolean isAdvancedFeaturesExpired(long durationInHours) {
        if (!isAdvancedFeaturesAccepted()) {
            return true;
        }

        // When no timestamp is stored, the default is now, so elapsed time is about zero and the
        // features count as not expired.
        long timestamp = getPrefs().getLong("ADVFEATURES_ENABLED_TIMESTAMP", new Date().getTime());

        // Hours become milliseconds at 3,600,000 each. With 24 hours, expiry needs more than
        // 86,400,000 ms, so exactly 24 hours still counts as valid.
        return (new Date().getTime() - timestamp) > (durationInHours * 3600000);
    }

}
