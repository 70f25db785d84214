// Stand-in for the Chocolate (Vdopia) ad SDK for this app's build and runs: init succeeds on the
// main looper (there is nothing to set up); no ad is ever served.
package com.vdopia.ads.lw;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Chocolate {
    private static boolean initialized;

    private Chocolate() {
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void init(Context context, String appKey, final InitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initialized = true;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
