// Stand-in for the OneSignal push SDK for this app's build and runs: there is no push service, so
// tags go nowhere.
package com.onesignal;

public class OneSignal {
    private OneSignal() {
    }

    public static void sendTag(String key, String value) {
    }
}
