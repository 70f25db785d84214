// Stand-in for the AdMob SDK (Google Mobile Ads) for this app's build and runs: no native ad is ever loaded,
// so no instance of an ad class exists; its members are there for the populate code to compile.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
