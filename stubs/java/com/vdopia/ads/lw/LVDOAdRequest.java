// Stand-in for the Chocolate (Vdopia) ad SDK for this app's build and runs: no ad is ever served.
package com.vdopia.ads.lw;

import android.content.Context;

public class LVDOAdRequest {
    public LVDOAdRequest(Context context) {
    }
}
