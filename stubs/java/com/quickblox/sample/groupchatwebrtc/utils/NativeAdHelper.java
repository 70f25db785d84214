// Replacement written for this app from its callers: loads a native ad into a frame and fills
// native ad views from loaded ads.
package com.quickblox.sample.groupchatwebrtc.utils;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.jilo.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

public class NativeAdHelper {

    private static final String TAG = "NativeAdHelper";

    /**
     * Loads one unified native ad and shows it in frame, inflated from ad_unified. When no ad
     * comes the frame is left as it is, or hidden when hideOnFailure is set.
     */
    public static void loadNativeAd(final Context context, final boolean hideOnFailure, final FrameLayout frame) {
        AdLoader adLoader = new AdLoader.Builder(context, context.getString(R.string.app_native_ad_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context)
                                .inflate(R.layout.ad_unified, frame, false);
                        populateUnifiedNativeAdView(unifiedNativeAd, adView);
                        frame.removeAllViews();
                        frame.addView(adView);
                        frame.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.d(TAG, "onAdFailedToLoad " + errorCode);
                        if (hideOnFailure) {
                            frame.setVisibility(View.GONE);
                        }
                    }
                })
                .build();
        // With the stub AdLoader every load ends in onAdFailedToLoad with code 3, so the frame is
        // never filled and is hidden when hideOnFailure is set; the SDK can instead deliver an ad
        // to the listener above.
        adLoader.loadAd(AdUtil1.getAdRequest());
    }

    /**
     * Fills the asset views the caller registered on adView.
     */
    public static void populateContentAdView(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        setText(adView.getHeadlineView(), nativeContentAd.getHeadline());
        setText(adView.getBodyView(), nativeContentAd.getBody());
        setText(adView.getCallToActionView(), nativeContentAd.getCallToAction());
        setText(adView.getAdvertiserView(), nativeContentAd.getAdvertiser());
        setImage(adView.getLogoView(), nativeContentAd.getLogo());
        setImage(adView.getImageView(), firstImage(nativeContentAd.getImages()));
        adView.setNativeAd(nativeContentAd);
    }

    /**
     * Fills the asset views the caller registered on adView.
     */
    public static void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        setText(adView.getHeadlineView(), nativeAppInstallAd.getHeadline());
        setText(adView.getBodyView(), nativeAppInstallAd.getBody());
        setText(adView.getCallToActionView(), nativeAppInstallAd.getCallToAction());
        setText(adView.getPriceView(), nativeAppInstallAd.getPrice());
        setText(adView.getStoreView(), nativeAppInstallAd.getStore());
        setImage(adView.getIconView(), nativeAppInstallAd.getIcon());
        setImage(adView.getImageView(), firstImage(nativeAppInstallAd.getImages()));
        setRating(adView.getStarRatingView(), nativeAppInstallAd.getStarRating());
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Callers register no asset views for unified ads, so they are looked up here by id in the
     * ad_unified layout, registered and filled.
     */
    public static void populateUnifiedNativeAdView(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        View mediaView = adView.findViewById(R.id.ad_media);
        if (mediaView instanceof MediaView) {
            adView.setMediaView((MediaView) mediaView);
        }

        setText(adView.getHeadlineView(), unifiedNativeAd.getHeadline());
        setText(adView.getBodyView(), unifiedNativeAd.getBody());
        setText(adView.getCallToActionView(), unifiedNativeAd.getCallToAction());
        setText(adView.getAdvertiserView(), unifiedNativeAd.getAdvertiser());
        setImage(adView.getIconView(), unifiedNativeAd.getIcon());
        adView.setNativeAd(unifiedNativeAd);
    }

    // A missing asset hides its view; views of other kinds are left alone.
    private static void setText(View view, CharSequence text) {
        if (view == null) {
            return;
        }
        if (text == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
        }
    }

    private static void setImage(View view, NativeAd.Image image) {
        if (view == null) {
            return;
        }
        if (image == null || image.getDrawable() == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(image.getDrawable());
            }
        }
    }

    private static void setRating(View view, Double rating) {
        if (view == null) {
            return;
        }
        if (rating == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            if (view instanceof RatingBar) {
                ((RatingBar) view).setRating(rating.floatValue());
            }
        }
    }

    private static NativeAd.Image firstImage(List<NativeAd.Image> images) {
        return images == null || images.isEmpty() ? null : images.get(0);
    }
}
