// Stand-in for the Audience Network SDK for this app's build and runs: no ad is ever served.
package com.facebook.ads;

public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
