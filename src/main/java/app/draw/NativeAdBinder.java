/*
 * Receives a loaded native ad and shows it in LatestFragment's native ad slot. Any ad the fragment
 * held is taken off the fragment first. The new ad is kept and bound only while the fragment still
 * has both its container and its host activity. Binding inflates the native layout, links each
 * asset view, hides the views whose asset is null, fills the rest, registers the ad on the view
 * and swaps the view into nativeAdContainer.
 */
package app.draw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import c.b.b.b.f.a.mg;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import net.gallatia.twpower.R;

public final class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
    /**
     * The fragment whose nativeAd, container, activity and nativeAdContainer fields this listener
     * reads and writes.
     */
    public final LatestFragment fragment;

    public NativeAdBinder(LatestFragment frag) {
        fragment = frag;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Dropping the previous ad first means the fragment holds at most one native ad.
        if (fragment.nativeAd != null) {
            fragment.nativeAd.a();
            fragment.nativeAd = null;
        }

        // A late load after the view or the host is gone is not shown and is not stored on the
        // fragment; it is released at once.
        if (fragment.container != null && fragment.activity != null) {
            fragment.nativeAd = nativeAd;
            // The inflater comes from the host activity, so the ad view is built with the
            // activity's context.
            LayoutInflater inflater = (LayoutInflater) fragment.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                if (fragment.activity == null) return;
                // container only supplies layout params; the view is attached further down, to
                // nativeAdContainer.
                NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.ads_native_latest_layout, fragment.container, false);
                NativeAd nativeAd1 = fragment.nativeAd;

                // Set the ad asset views.
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStoreView(adView.findViewById(R.id.ad_store));

                // Hide each asset view the ad has no content for.
                if (nativeAd1.e() == null) {
                    View btn = adView.getHeadlineView();
                    btn.setVisibility(View.GONE);
                } else {
                    if (adView.getHeadlineView() != null) {
                        ((TextView) adView.getHeadlineView()).setText(nativeAd1.e());
                    }
                }

                if (nativeAd1.c() == null) {
                    View btn = adView.getBodyView();
                    btn.setVisibility(View.GONE);
                } else {
                    // The other assets are set VISIBLE explicitly when present, so each view's
                    // state follows only the current ad.
                    View btn = adView.getBodyView();
                    btn.setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd1.c());
                }

                if (nativeAd1.d() == null) {
                    View btn = adView.getCallToActionView();
                    btn.setVisibility(View.GONE);
                } else {
                    View btn = adView.getCallToActionView();
                    btn.setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(nativeAd1.d());
                }

                mg nativeAd2 = (mg) nativeAd1;
                if (nativeAd2.c_4 == null) {
                    View btn = adView.getIconView();
                    btn.setVisibility(View.GONE);
                } else {
                    View btn = adView.getIconView();
                    ((ImageView) btn).setImageDrawable(nativeAd2.c_4.b);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (nativeAd1.g() == null) {
                    View btn = adView.getStarRatingView();
                    btn.setVisibility(View.GONE);
                } else {
                    View btn = adView.getStarRatingView();
                    ((RatingBar) btn).setRating(nativeAd1.g().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (nativeAd1.b() == null) {
                    View btn = adView.getAdvertiserView();
                    btn.setVisibility(View.GONE);
                } else {
                    View btn = adView.getAdvertiserView();
                    ((TextView) btn).setText(nativeAd1.b());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                if (nativeAd1.f() == null) {
                    View btn = adView.getPriceView();
                    btn.setVisibility(View.GONE);
                } else {
                    View btn = adView.getPriceView();
                    ((TextView) btn).setText(nativeAd1.f());
                    adView.getPriceView().setVisibility(View.VISIBLE);
                }

                if (nativeAd1.h() == null) {
                    View btn = adView.getStoreView();
                    btn.setVisibility(View.GONE);
                } else {
                    View btn = adView.getStoreView();
                    ((TextView) btn).setText(nativeAd1.h());
                    adView.getStoreView().setVisibility(View.VISIBLE);
                }

                // Register the native ad with its populated view.
                adView.setNativeAd(nativeAd1);

                // Emptied first so this ad view is the only child; without a container the ad
                // stays on the fragment but is not shown.
                if (fragment.nativeAdContainer != null) {
                    fragment.nativeAdContainer.removeAllViews();
                    fragment.nativeAdContainer.addView(adView);
                }
            }
        } else {
            nativeAd.a();
        }

    }
}
