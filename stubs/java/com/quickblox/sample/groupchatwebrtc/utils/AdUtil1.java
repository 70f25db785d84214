// Replacement written for this app from its callers: the ad request the native ad loads use.
package com.quickblox.sample.groupchatwebrtc.utils;

import com.google.android.gms.ads.AdRequest;

public class AdUtil1 {

    public static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }
}
