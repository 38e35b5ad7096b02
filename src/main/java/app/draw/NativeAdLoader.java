/*
 * A Runnable that, while the fragment still has an activity, builds an ad loader for the native ad
 * unit id resource. It hands the loaded ad to NativeAdBinder, sends load events to
 * AdListenerAdapter, and starts one load.
 */
package app.draw;

import com.google.android.gms.ads.AdLoader;

import net.gallatia.twpower.R;

/**
 * Loads a native ad into LatestFragment's native ad container.
 */
public final class NativeAdLoader implements Runnable {
    public final LatestFragment fragment;

    public NativeAdLoader(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.activity != null) {
            new AdLoader.Builder(fragment.activity, fragment.activity.getString(R.string.AdMob_Native_ID))
                    .forNativeAd(new NativeAdBinder(fragment))
                    .withAdListener(new AdListenerAdapter(fragment))
                    .build()
                    .loadAd(new c.b.b.b.a.f_2(new c.b.b.b.a.f_2.a_2()));
        }
    }
}
