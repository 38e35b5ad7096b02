// Stand-in for the AndroidX window action bar: wraps the platform action bar of the activity.
package androidx.appcompat.app;

import androidx.appcompat.widget.DecorToolbar;

public class WindowDecorActionBar extends ActionBar {
    final android.app.ActionBar bar;
    public final DecorToolbar mDecorToolbar;

    public WindowDecorActionBar(android.app.ActionBar bar) {
        this.bar = bar;
        mDecorToolbar = new DecorToolbar(bar);
    }

    public void setDisplayOptions(int options, int mask) {
        bar.setDisplayOptions(options, mask);
    }
}
