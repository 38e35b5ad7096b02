/*
 * When a() fires, makes the same static request again, reusing the manager, activity and request
 * held by the callback that created this listener.
 */
package app.draw;

import android.app.Activity;

import net.gallatia.twpower.R;

public class InterstitialCloseListener extends c.b.b.b.a.l {
    public final InterstitialAdLoadCallback holder;

    public InterstitialCloseListener(InterstitialAdLoadCallback holder) {
        this.holder = holder;
    }

    // Load the next interstitial once the current one is closed
    @Override
    public void a() {
        InterstitialAdManager manager = holder.manager;
        Activity activity = holder.activity;
        // Each round creates a new callback, which in turn attaches a new close listener, so the
        // cycle repeats indefinitely.
        c.b.b.b.a.a0.a_2.a(activity, activity.getString(R.string.AdMob_Interstitial_ID),
                manager.adRequest, new InterstitialAdLoadCallback(manager, activity));
    }
}
