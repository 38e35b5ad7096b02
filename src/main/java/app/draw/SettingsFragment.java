/*
 * Builds its preference hierarchy from R.xml.preferences and finishes the host activity whenever
 * any shared preference changes. N0 inflates the XML, can narrow it to a nested screen by key,
 * swaps that screen in and then registers this fragment for change callbacks. onStop removes the
 * registration. onAttach must run before N0, because the stored context is used for the
 * registration.
 */
package app.draw;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import net.gallatia.twpower.R;

public class SettingsFragment extends b.s.f_2 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public Context context;
    public Activity activity;
    public SharedPreferences prefs;

    @Override
    public void N0(Bundle bundle, String rootKey) {
        b.s.j preferenceManager = this.f0;
        if (preferenceManager == null) {
            // The message states the precondition that the base onCreate must have run, since
            // until then f0 is null.
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = getContext();
        // The flag e is held true only across inflation and the apply() that follows, then
        // cleared.
        preferenceManager.e = true;
        b.s.i_2 inflater = new b.s.i_2(context, preferenceManager);
        XmlResourceParser parser = context.getResources().getXml(R.xml.preferences);
        Preference obj;
        try {
            obj = inflater.c(parser, null);
        } finally {
            // Closing in finally releases the XML parser even when inflation throws.
            parser.close();
        }
        PreferenceScreen s = (PreferenceScreen) obj;
        Preference p = s;

        p.w(preferenceManager);

        SharedPreferences.Editor editor = preferenceManager.d;
        if (editor != null) {
            editor.apply();
        }
        preferenceManager.e = false;
        PreferenceScreen preferenceScreen = s;
        if (rootKey != null) {
            Preference preference = s.O(rootKey);
            // A key that matches nothing also fails instanceof, so a missing key and a key of the
            // wrong type both throw IllegalArgumentException.
            if (!(preference instanceof PreferenceScreen)) {
                throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
            }
            preferenceScreen = (PreferenceScreen) preference;
        }
        preferenceManager = this.f0;
        boolean result = false;
        PreferenceGroup previousScreen = preferenceManager.g;
        // This is a reference comparison, so setting the same screen again leaves result false and
        // skips the swap and the message below.
        if (preferenceScreen != previousScreen) {
            if (previousScreen != null) {
                previousScreen.A();
            }
            preferenceManager.g = preferenceScreen;
            result = true;
        }
        if (result && preferenceScreen != null) {
            h0 = true;
            // Message 1 is queued only when i0 is set and none is already waiting, so repeated
            // calls post at most one.
            if (i0 && !k0.hasMessages(1)) {
                k0.obtainMessage(1).sendToTarget();
            }
        }

        // Uses the context stored in onAttach. The registration is undone in onStop and is made
        // again only when N0 runs again.
        prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDetach() {
        // Setting mCalled satisfies Fragment's check that lifecycle overrides call through, since
        // super.onDetach is not invoked.
        mCalled = true;
        activity = null;
    }

    @Override
    public void onStop() {
        mCalled = true;

        b.s.j preferenceManager = this.f0;
        preferenceManager.h = null;
        preferenceManager.i = null;

        // Unregistering here, before onDetach nulls the activity, keeps onSharedPreferenceChanged
        // from running without an activity.
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host is kept so that a preference change can finish it, and onDetach clears it.
        activity = getActivity();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // Any change finishes the activity, whatever key s names.
        activity.finish();
    }
}
