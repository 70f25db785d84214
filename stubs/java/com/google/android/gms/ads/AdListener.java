// Stand-in for the AdMob SDK (Google Mobile Ads) for this app's build and runs: no ad is ever served.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
