// Stand-in for the Facebook SDK for this app's build and runs: the token of the local account
// (see LocalAccount) while it is signed in.
package com.facebook;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken old = currentAccessToken;
        currentAccessToken = accessToken;
        AccessTokenTracker.notifyChanged(old, accessToken);
    }
}
