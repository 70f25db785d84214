// Stand-in for the Audience Network SDK for this app's build and runs: a banner that stays empty;
// every load answers "no fill" through onError on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        AdError.answerNoFill(this, adListener);
    }
}
