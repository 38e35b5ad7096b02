// Stand-in for the AndroidX window action bar: wraps the platform action bar of the activity.
package b.b.c;

import android.app.ActionBar;

public class z extends a_2 {
    final ActionBar bar;
    public final Decor g;

    public z(ActionBar bar) {
        this.bar = bar;
        g = new Decor();
    }

    public void e(int options, int mask) {
        bar.setDisplayOptions(options, mask);
    }

    // The bar's decoration (the toolbar part in AndroidX).
    public class Decor {
        public void p(int logoResId) {
            bar.setLogo(logoResId);
        }
    }
}
