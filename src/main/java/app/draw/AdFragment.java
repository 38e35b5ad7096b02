package app.draw;

import android.widget.FrameLayout;

/**
 * What AdLoadRunnable needs to place and load a banner in a fragment.
 */
public final class AdFragment {
    public interface AdSizeProvider {
        c.b.b.b.a.g_2 a();
    }

    public final String adUnitId;
    public final FrameLayout adContainer;
    public final c.b.b.b.a.i_2 adView;
    public final AdSizeProvider adSizeProvider;

    public AdFragment(String adUnitId, FrameLayout adContainer, c.b.b.b.a.i_2 adView, AdSizeProvider adSizeProvider) {
        this.adUnitId = adUnitId;
        this.adContainer = adContainer;
        this.adView = adView;
        this.adSizeProvider = adSizeProvider;
    }
}
