// Stand-in for the Play services ads log helper.
package c.b.b.b.c.l;

import android.util.Log;

public final class f_2 {
    public static void S2(String msg, Throwable e) {
        Log.e("Ads", msg, e);
    }
}
