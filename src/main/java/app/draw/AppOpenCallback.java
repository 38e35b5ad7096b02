package app.draw;

import net.gallatia.twpower.AppOpenManager;

/**
 * Full-screen callback of an app open ad; AppOpenManager makes it right before showing the ad.
 */
public class AppOpenCallback extends c.b.b.b.a.l {
    public final AppOpenManager manager;

    public AppOpenCallback(AppOpenManager manager) {
        this.manager = manager;
        AppOpenManager.isShowingAd = true;
    }

    // Drop the shown ad and load the next one once it is closed
    @Override
    public void a() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
