package com.app.jilo.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jilo.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.vdopia.ads.lw.LVDOAdRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad helpers shared by the screens: banners, the Facebook native block, the Chocolate request and
 * the interstitial shown before a screen opens.
 */
public class AdUtil {

    private static final String TAG = "AdUtil";

    /**
     * One interstitial for the whole app. It is loaded in the background and shown by the next
     * openViewWithAd that finds it loaded.
     */
    private static InterstitialAd interstitialAd;

    public interface OpenView {
        void open();
    }

    /**
     * Shows the interstitial when one is loaded and opens the screen once it is closed. With no
     * loaded ad the screen opens at once. Either way the next ad starts loading.
     */
    public static void openViewWithAd(Activity activity, final OpenView openView) {
        final Context context = activity.getApplicationContext();
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    openView.open();
                    loadInterstitial(context);
                }
            });
            interstitialAd.show();
        } else {
            openView.open();
            loadInterstitial(context);
        }
    }

    private static void loadInterstitial(Context context) {
        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("AD_UNIT_ID_PLACEHOLDER");
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "interstitial onAdFailedToLoad : " + errorCode);
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Adds an AdMob banner into the given layout. On no fill the layout just stays empty.
     */
    public static void loadBannerAdmobAd(Activity activity, LinearLayout adView) {
        AdView bannerView = new AdView(activity);
        bannerView.setAdSize(AdSize.SMART_BANNER);
        bannerView.setAdUnitId("AD_UNIT_ID_PLACEHOLDER");
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d(TAG, "banner onAdFailedToLoad : " + errorCode);
            }
        });
        adView.removeAllViews();
        adView.addView(bannerView);
        bannerView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Adds an Audience Network banner into the given layout. On no fill the layout just stays
     * empty.
     */
    public static void loadBannerFbAd(Activity activity, LinearLayout adView) {
        com.facebook.ads.AdView bannerView = new com.facebook.ads.AdView(activity, "YOUR_FB_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        bannerView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "fb banner onError : " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.removeAllViews();
        adView.addView(bannerView);
        bannerView.loadAd();
    }

    /**
     * Loads an Audience Network native ad and, once loaded, shows it in the frame with the
     * fb_item_native_ad layout the lists use. On no fill the frame stays empty.
     */
    public static void loadFacebookNative(final FrameLayout frameLayout, final Context context) {
        final NativeAd nativeAd = new NativeAd(context, "YOUR_FB_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "fb native onError : " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                try {
                    showFacebookNative(nativeAd, frameLayout, context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();
    }

    private static void showFacebookNative(NativeAd nativeAd, FrameLayout frameLayout, Context context) {
        nativeAd.unregisterView();
        View itemView = LayoutInflater.from(context).inflate(R.layout.fb_item_native_ad, frameLayout, false);
        AdIconView adIconView = itemView.findViewById(R.id.adIconView);
        TextView adTitleView = itemView.findViewById(R.id.tvAdTitle);
        TextView adBodyView = itemView.findViewById(R.id.tvAdBody);
        Button adCTAButton = itemView.findViewById(R.id.btnCTA);
        LinearLayout adChoicesContainer = itemView.findViewById(R.id.adChoicesContainer);
        com.facebook.ads.MediaView adMedia = itemView.findViewById(R.id.mediaView);
        TextView sponsored = itemView.findViewById(R.id.sponsored_label);
        adTitleView.setText(nativeAd.getAdvertiserName());
        adBodyView.setText(nativeAd.getAdBodyText());
        adCTAButton.setText(nativeAd.getAdCallToAction());
        sponsored.setText(nativeAd.getSponsoredTranslation());
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(new AdChoicesView(context, nativeAd, true));
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adCTAButton);
        clickableViews.add(adMedia);
        nativeAd.registerViewForInteraction(itemView, adMedia, adIconView, clickableViews);
        frameLayout.removeAllViews();
        frameLayout.addView(itemView);
    }

    /**
     * The request every Chocolate interstitial and pre-roll call sends.
     */
    public static LVDOAdRequest getLvdoAdRequest(Context context) {
        return new LVDOAdRequest(context);
    }
}
