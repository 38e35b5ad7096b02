// Stand-in for the banner ad size: an adaptive size for a width in dp.
package c.b.b.b.a;

import android.content.Context;

public class g_2 {
    public final int width;
    public final int height;

    g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp, Math.max(50, Math.min(90, Math.round(widthDp / 6.4f))));
    }
}
