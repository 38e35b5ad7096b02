/*
 * Puts the fragment's ad view back into its container, then sets the view's size from the
 * application and passes it a freshly built request through its b method.
 */
package app.draw;

public final class AdSetupRunnable implements Runnable {
    public final StatFragment owner;

    public AdSetupRunnable(StatFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // A null activity on the owner skips the whole setup.
        if (owner.activity != null) {
            // Clearing first lets a repeated run re-add the same view without it already having a
            // parent here.
            owner.adContainer.removeAllViews();
            owner.adContainer.addView(owner.adView);

            c.b.b.b.a.f_2.a_2 builder = new c.b.b.b.a.f_2.a_2();
            c.b.b.b.a.f_2 request = new c.b.b.b.a.f_2(builder);
            c.b.b.b.a.g_2 adSize = owner.app.getAdSize();

            owner.adView.setAdSize(adSize);
            owner.adView.b(request);
        }
    }
}
