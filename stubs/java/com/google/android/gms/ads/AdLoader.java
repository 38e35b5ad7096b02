// Stand-in for the native ad loader: a load delivers a placeholder native ad at once (main looper).
package com.google.android.gms.ads;

import android.content.Context;

import c.b.b.b.a.Placeholder;
import c.b.b.b.a.c_2;
import c.b.b.b.a.f_2;
import c.b.b.b.f.a.mg;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Unlike the real AdLoader, which fetches over the network and can fail, each load in this stub
 * succeeds with a placeholder ad.
 */
public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener onLoaded;
    private final c_2 adListener;

    AdLoader(Builder b) {
        onLoaded = b.onLoaded;
        adListener = b.adListener;
    }

    public void loadAd(f_2 request) {
        Placeholder.post(() -> {
            if (onLoaded != null) {
                onLoaded.onNativeAdLoaded(new mg());
            }
            if (adListener != null) {
                adListener.f();
            }
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private c_2 adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener l) {
            onLoaded = l;
            return this;
        }

        public Builder withAdListener(c_2 l) {
            adListener = l;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
