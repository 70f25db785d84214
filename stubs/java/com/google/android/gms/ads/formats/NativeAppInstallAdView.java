// Stand-in for the AdMob SDK (Google Mobile Ads) for this app's build and runs: a plain FrameLayout
// that layouts can inflate; no ad is ever shown in it.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;

public final class NativeAppInstallAdView extends NativeAdView {
    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
