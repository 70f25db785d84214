// Stand-in for the Audience Network SDK for this app's build and runs: no ad is ever served.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
