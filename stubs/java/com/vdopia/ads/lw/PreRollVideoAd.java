// Stand-in for the Chocolate (Vdopia) ad SDK for this app's build and runs: an empty FrameLayout
// that is never ready; every load answers onPrerollAdFailed(this, NO_FILL) on the main looper.
package com.vdopia.ads.lw;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;

public class PreRollVideoAd extends FrameLayout {
    public PreRollVideoAd(Context context) {
        super(context);
    }

    public PreRollVideoAd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void prefetch(Context context, String adUnitId, LVDOAdRequest adRequest, LVDOAdSize adSize, boolean autoPlay) {
    }

    public void loadAd(LVDOAdRequest adRequest, String adUnitId, LVDOAdSize adSize, final PrerollAdListener listener, boolean autoPlay) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPrerollAdFailed(PreRollVideoAd.this, LVDOConstants.LVDOErrorCode.NO_FILL);
            }
        });
    }

    public void setMediaController(MediaController mediaController) {
    }

    public void setVideoPath(String path) {
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public void destroyView() {
    }
}
