// Stand-in for Picasso's RequestCreator: one image request (URL, policies, size) and its delivery.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.EnumSet;

public class RequestCreator {
    private final Picasso picasso;
    private final String url;
    private final EnumSet<NetworkPolicy> network = EnumSet.noneOf(NetworkPolicy.class);
    private int width;
    private int height;
    private boolean fit;

    RequestCreator(Picasso picasso, String url) {
        this.picasso = picasso;
        this.url = url;
    }

    public RequestCreator networkPolicy(NetworkPolicy policy, NetworkPolicy... more) {
        network.add(policy);
        Collections.addAll(network, more);
        return this;
    }

    // Nothing is kept in memory here, so every memory policy holds already.
    public RequestCreator memoryPolicy(MemoryPolicy policy, MemoryPolicy... more) {
        return this;
    }

    // A size of 0 follows the other side, keeping the aspect ratio.
    public RequestCreator resize(int w, int h) {
        width = w;
        height = h;
        return this;
    }

    // Fit to an ImageView's size: a Target has none.
    public RequestCreator fit() {
        fit = true;
        return this;
    }

    public void into(Target target) {
        if (fit) {
            throw new IllegalStateException("fit() needs an ImageView, not a Target");
        }
        picasso.pending.put(target, this);
        target.onPrepareLoad(null);
        picasso.pool.execute(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                bitmap = fetch();
            } catch (Exception e) {
                error = e;
            }
            Bitmap b = bitmap;
            Exception err = error;
            picasso.main.post(() -> {
                if (!picasso.pending.remove(target, this)) {
                    return;
                }
                if (b != null) {
                    // This is always reported as loaded from the network, because nothing is
                    // cached in memory; Picasso can instead deliver from its memory cache at once.
                    target.onBitmapLoaded(b, Picasso.LoadedFrom.NETWORK);
                } else {
                    target.onBitmapFailed(err, null);
                }
            });
        });
    }

    private Bitmap fetch() throws IOException {
        URLConnection c = new URL(url).openConnection();
        // Either policy turns the connection cache off entirely, whereas Picasso treats them
        // apart: NO_CACHE skips reading the cache and NO_STORE skips writing to it.
        c.setUseCaches(!network.contains(NetworkPolicy.NO_CACHE) && !network.contains(NetworkPolicy.NO_STORE));
        Bitmap b;
        try (InputStream in = c.getInputStream()) {
            b = BitmapFactory.decodeStream(in);
        }
        if (b == null) {
            throw new IOException("Cannot decode " + url);
        }
        if (width > 0 || height > 0) {
            int w = width > 0 ? width : Math.round(b.getWidth() * (float) height / b.getHeight());
            int h = height > 0 ? height : Math.round(b.getHeight() * (float) width / b.getWidth());
            if (w != b.getWidth() || h != b.getHeight()) {
                b = Bitmap.createScaledBitmap(b, Math.max(w, 1), Math.max(h, 1), true);
            }
        }
        return b;
    }
}
