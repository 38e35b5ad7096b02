// Stand-in for the native ad view: a frame that knows its asset views and its ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private final View[] assets = new View[8];
    private NativeAd ad;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View v) {
        assets[0] = v;
    }

    public View getHeadlineView() {
        return assets[0];
    }

    public void setBodyView(View v) {
        assets[1] = v;
    }

    public View getBodyView() {
        return assets[1];
    }

    public void setCallToActionView(View v) {
        assets[2] = v;
    }

    public View getCallToActionView() {
        return assets[2];
    }

    public void setIconView(View v) {
        assets[3] = v;
    }

    public View getIconView() {
        return assets[3];
    }

    public void setStarRatingView(View v) {
        assets[4] = v;
    }

    public View getStarRatingView() {
        return assets[4];
    }

    public void setAdvertiserView(View v) {
        assets[5] = v;
    }

    public View getAdvertiserView() {
        return assets[5];
    }

    public void setPriceView(View v) {
        assets[6] = v;
    }

    public View getPriceView() {
        return assets[6];
    }

    public void setStoreView(View v) {
        assets[7] = v;
    }

    public View getStoreView() {
        return assets[7];
    }

    /**
     * This stub only stores the ad, while the real view also registers its asset views for click
     * and impression tracking.
     */
    public void setNativeAd(NativeAd nativeAd) {
        ad = nativeAd;
    }

    public NativeAd getNativeAd() {
        return ad;
    }
}
