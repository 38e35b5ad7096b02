/*
 * Keeps at most one app open ad and shows it when the whole process comes back to the foreground.
 * The constructor hooks this object into the process lifecycle, whose ON_START reaches onStart,
 * and into the per-activity callbacks, which track the activity the ad is shown on. onStart either
 * shows a stored ad that is under four hours old or calls loadAd. The load callback then fills
 * appOpenAd and loadTime, which the next start reads.
 */
package net.gallatia.twpower;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import c.b.b.b.a.m;
import c.b.b.b.a.o;
import c.b.b.b.a.v.a_2;
import c.b.b.b.c.l.f_2;
import c.b.b.b.f.a.bo2;
import c.b.b.b.f.a.bu2;
import c.b.b.b.f.a.j1;
import c.b.b.b.f.a.jd;
import c.b.b.b.f.a.ju2;
import c.b.b.b.f.a.k1;
import c.b.b.b.f.a.qu2;
import c.b.b.b.f.a.su2;
import c.b.b.b.f.a.tt2;
import c.b.b.b.f.a.u;
import c.b.b.b.f.a.ut2;

import app.draw.AppOpenCallback;

import java.util.Date;

/** Loads and shows app open ads. */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every instance shares it; this class only reads it, and while it is true onStart
     * goes to loadAd instead of showing.
     */
    public static boolean isShowingAd = false;
    public a_2 appOpenAd = null;
    public final SharedPreferences prefs;
    public final MyApp app;

    public long loadTime = 0;
    public Activity currentActivity;

    /**
     * app.prefs is read here, so the application must set its preferences before it builds this
     * manager.
     */
    public AppOpenManager(MyApp app) {
        this.app = app;
        this.app.registerActivityLifecycleCallbacks(this);
        prefs = this.app.prefs;
        // observe the lifecycle of the whole process
        ProcessLifecycleOwner.sInstance.mRegistry.addObserver(this);
    }

    /** Request an ad */
    public void loadAd() {
        String openId = prefs.getString(app.getString(R.string.open_id), app.getString(R.string.AdMob_Open_ID));
        if (openId == null) {
            return;
        }
        // A still-valid ad is never replaced, so repeated starts send no new request while the
        // stored one is fresh.
        if (isAdAvailable()) {
            return;
        }
        a_2.a_3 loadCallback =
                new a_2.a_3() {
                    @Override
                    public void b(Object ad) {
                        // Stamping loadTime here starts the four-hour window that isAdAvailable
                        // measures.
                        appOpenAd = (a_2) ad;
                        loadTime = (new Date()).getTime();
                    }
                    @Override
                    public void a(m ad) {
                    }
                };
        j1 builder = new j1();
        // test device
        builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        k1 request = new k1(builder);
        o.h(app, "Context cannot be null.");
        o.h(openId, "adUnitId cannot be null.");
        jd adapterCreator = new jd();
        tt2 requestFactory = tt2.a;
        try {
            ut2 adSize = ut2.c();
            qu2 clientFactory = su2.a.c;
            u adManager = (u) new ju2(clientFactory, app, adSize, openId, adapterCreator).d(app, false);
            bu2 orientation = new bu2(1);
            // With a null adManager no request goes out and appOpenAd keeps its old value.
            if (adManager != null) {
                adManager.e1(orientation);
                adManager.U1(new bo2(loadCallback, openId));
                adManager.X(requestFactory.a(app, request));
            }
        } catch (RemoteException e) {
            // A failed call is only logged and appOpenAd is left as it was, so a later start that
            // finds no valid ad calls loadAd again.
            f_2.S2("#007 Could not call remote method.", e);
        }
    }

    /** Check if ad exists and was loaded less than four hours ago. */
    public boolean isAdAvailable() {
        // 14400000 ms is 4 × 3600 × 1000, four hours. Example: with loadTime 1,000,000, a check at
        // 15,399,999 is true and one at 15,400,000 is false because the comparison is strict.
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Show the ad (if available) when the app moves to foreground.
        if (!isShowingAd && isAdAvailable()) {
            // The callback receives this manager before the ad is shown on currentActivity, which
            // may be null after a destroy.
            appOpenAd.a(new AppOpenCallback(this));
            appOpenAd.b(currentActivity);
        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears the reference whenever any activity is destroyed, without comparing it to the
        // stored one.
        currentActivity = null;
    }
}
