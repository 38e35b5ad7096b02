package app.draw;

import android.app.Activity;
import android.content.Context;

import net.gallatia.twpower.R;

/**
 * Keeps one loaded rewarded ad (in ad) that turns the advanced features on; one per process.
 */
public final class AdConsentHelper {
    public static AdConsentHelper instance;
    public final Context context;
    public c.b.b.b.a.f0.a_2 ad;

    private AdConsentHelper(Activity activity) {
        context = activity.getApplicationContext();
        loadAd();
    }

    public static AdConsentHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdConsentHelper(activity);
        }
        return instance;
    }

    public void loadAd() {
        c.b.b.b.a.f0.a_2.a(context, context.getString(R.string.AdMob_Rewarded_ID),
                new c.b.b.b.a.f_2(new c.b.b.b.a.f_2.a_2()), new c.b.b.b.a.f0.b_2() {
                    @Override
                    public void b(Object loaded) {
                        ad = (c.b.b.b.a.f0.a_2) loaded;
                    }

                    @Override
                    public void a(c.b.b.b.a.m error) {
                        ad = null;
                    }
                });
    }
}
