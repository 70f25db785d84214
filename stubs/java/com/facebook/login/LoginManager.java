// Stand-in for the Facebook SDK for this app's build and runs: a login shows no screen. On the main
// looper it signs in the local account (see com.facebook.LocalAccount), setting the current
// AccessToken and Profile, and tells the callback registered last. The settings key "result"
// chooses the outcome: success (the default), cancel or error.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.LocalAccount;
import com.facebook.Profile;

import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn();
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        logIn();
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    private void logIn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                finishLogIn();
            }
        });
    }

    private void finishLogIn() {
        String result = LocalAccount.get("result");
        if ("cancel".equals(result)) {
            if (callback != null) {
                callback.onCancel();
            }
        } else if ("error".equals(result)) {
            if (callback != null) {
                callback.onError(new FacebookException("Login failed"));
            }
        } else {
            String id = LocalAccount.get("id");
            AccessToken accessToken = new AccessToken();
            AccessToken.setCurrentAccessToken(accessToken);
            Profile.setCurrentProfile(new Profile(id, LocalAccount.get("name")));
            if (callback != null) {
                callback.onSuccess(new LoginResult(accessToken));
            }
        }
    }
}
