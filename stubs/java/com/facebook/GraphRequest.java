// Stand-in for the Facebook SDK for this app's build and runs: requests answer for the local account
// (see LocalAccount) on the main looper. "me" gives the requested fields the account has; the
// account has no friends. Without an access token the callback gets null.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback objectCallback;
    private final GraphJSONArrayCallback arrayCallback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback objectCallback, GraphJSONArrayCallback arrayCallback) {
        this.accessToken = accessToken;
        this.objectCallback = objectCallback;
        this.arrayCallback = arrayCallback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback, null);
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, null, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answer();
            }
        });
    }

    void answer() {
        if (objectCallback != null) {
            JSONObject object = accessToken == null ? null : LocalAccount.profile(parameters.getString("fields"));
            objectCallback.onCompleted(object, new GraphResponse());
        } else if (arrayCallback != null) {
            JSONArray array = accessToken == null ? null : new JSONArray();
            arrayCallback.onCompleted(array, new GraphResponse());
        }
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }
}
