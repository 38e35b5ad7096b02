/*
 * Runnable that acts only while the fragment still has an activity. It puts the fragment's ad view
 * alone into its emptied ad container, applies the app's ad size, and passes the view to b with a
 * request built from a new f_2.a_2.
 */
package app.draw;

import c.b.b.b.a.f_2;
import c.b.b.b.a.g_2;

public final class AdSizeUpdater implements Runnable {

    public final LatestFragment fragment;

    public AdSizeUpdater(LatestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        LatestFragment fragment = this.fragment;
        if (fragment.activity != null) {
            // Emptying first means a repeat run does not add the same view twice, which Android
            // rejects because the view would already have a parent.
            fragment.adContainer.removeAllViews();
            fragment.adContainer.addView(fragment.adView);
            f_2 adRequest = new f_2(new f_2.a_2());
            g_2 myAdSize = fragment.app.getAdSize();
            fragment.adView.setAdSize(myAdSize);
            fragment.adView.b(adRequest);
        }
    }
}
