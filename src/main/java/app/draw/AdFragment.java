/*
 * Bundles an ad unit id, the container, the banner view and a supplier of the banner size in final
 * fields that are set once by the constructor.
 */
package app.draw;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

/**
 * What AdLoadRunnable needs to place and load a banner in a fragment.
 */
public final class AdFragment {
    /**
     * A single-method interface, so a method reference such as app::getAdSize can supply the size.
     */
    public interface AdSizeProvider {
        c.b.b.b.a.g_2 getAdSize();
    }

    public final String adUnitId;
    public final FrameLayout adContainer;
    public final AdView adView;
    public final AdSizeProvider adSizeProvider;

    public AdFragment(String adUnitId, FrameLayout adContainer, AdView adView,
            AdSizeProvider adSizeProvider) {
        this.adUnitId = adUnitId;
        this.adContainer = adContainer;
        this.adView = adView;
        this.adSizeProvider = adSizeProvider;
    }
}
