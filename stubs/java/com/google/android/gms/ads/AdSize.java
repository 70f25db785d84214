// Stand-in for the AdMob SDK (Google Mobile Ads) for this app's build and runs: no ad is ever served.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
