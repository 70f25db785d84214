// Stand-in for the Facebook SDK for this app's build and runs: app events go nowhere.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Context context) {
    }
}
