// Stand-in for the AndroidX action bar's decoration (the toolbar part): here the platform action bar.
package androidx.appcompat.widget;

import android.app.ActionBar;

public class DecorToolbar {
    final ActionBar bar;

    public DecorToolbar(ActionBar bar) {
        this.bar = bar;
    }

    public void setLogo(int logoResId) {
        bar.setLogo(logoResId);
    }
}
