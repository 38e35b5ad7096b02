/*
 * Runnable that, when the fragment has an ad unit id, puts the fragment's ad view into its
 * container, sets the view's size from the size provider, and passes a newly built request object
 * to the view.
 */
package app.draw;

public final class AdLoadRunnable implements Runnable {
    public final AdFragment fragment;

    public AdLoadRunnable(AdFragment adFragment) {
        fragment = adFragment;
    }

    @Override
    public final void run() {
        if (fragment.adUnitId != null) {
            fragment.adContainer.removeAllViews();
            fragment.adContainer.addView(fragment.adView);
            fragment.adContainer.removeAllViews();
            fragment.adContainer.addView(fragment.adView);
            c.b.b.b.a.f_2 adRequest = new c.b.b.b.a.f_2(new c.b.b.b.a.f_2.a_2());
            fragment.adView.setAdSize(fragment.adSizeProvider.getAdSize());
            fragment.adView.b(adRequest);
        }
    }
}
