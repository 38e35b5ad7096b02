// Stand-in for the AndroidX action bar type that getSupportActionBar() returns; the real one is
// WindowDecorActionBar.
package androidx.appcompat.app;

public abstract class ActionBar {
    public static final int DISPLAY_USE_LOGO = 1;
    public static final int DISPLAY_SHOW_HOME = 2;
}
