// Stand-in for the mobile ads entry point: keeps the global ad settings.
package c.b.b.b.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class o {
    public static q requestConfiguration;
    public static float volume = 1f;
    public static boolean muted;

    /**
     * Initializes nothing; the listener just gets an empty map, not the SDK's initialization
     * status.
     */
    public static void l(Context context, OnInitializationCompleteListener listener) {
        Placeholder.post(() -> listener.onInitializationComplete(Collections.emptyMap()));
    }

    public static void o(q configuration) {
        requestConfiguration = configuration;
    }

    public static void n(float v) {
        volume = v;
    }

    public static void m(boolean mute) {
        muted = mute;
    }

    public static void h(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
