// Stand-in for the Picasso image loader: downloads off the main thread, delivers on the main looper.
package com.squareup.picasso;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Picasso {
    public enum LoadedFrom {
        MEMORY, DISK, NETWORK
    }

    private static Picasso instance;

    final ExecutorService pool = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "Picasso");
        t.setDaemon(true);
        return t;
    });
    final Handler main = new Handler(Looper.getMainLooper());
    // The request each target waits for (touched on the main thread only).
    final Map<Target, RequestCreator> pending = new HashMap<>();

    public static synchronized Picasso get() {
        if (instance == null) {
            instance = new Picasso();
        }
        return instance;
    }

    public RequestCreator load(String url) {
        return new RequestCreator(this, url);
    }

    public void cancelRequest(Target target) {
        pending.remove(target);
    }
}
