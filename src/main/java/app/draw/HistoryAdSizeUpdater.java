package app.draw;

/**
 * Attaches and loads the banner ad of HistoryFragment once its container has been laid out.
 */
public final class HistoryAdSizeUpdater implements Runnable {
    public final HistoryFragment fragment;

    public HistoryAdSizeUpdater(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Skipped once the fragment is detached, because the ad needs a live activity.
        if (fragment.activity != null) {
            new AdLoadRunnable(new AdFragment(fragment.adView.getAdUnitId(), fragment.adContainer,
                    fragment.adView, fragment.app::getAdSize)).run();
        }
    }
}
