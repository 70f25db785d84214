package com.app.jilo;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.content.Context;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * Acts as a seed user of the backend replacement the way the login leaves one, and asks the
 * backend through the app's own AddShow calls.
 */
public class SeedSession {

    public static void signIn(String userId) {
        StoreUserData data = new StoreUserData(RuntimeEnvironment.getApplication());
        data.setString("token", "seed-token-" + userId);
        data.setString("user_id", userId);
        data.setString("user_name", "Seed " + userId);
    }

    /** Calls tag with key/value pairs and returns the decrypted answer. */
    public static JSONObject call(int tag, String... params) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < params.length; i += 2) {
            map.put(params[i], params[i + 1]);
        }
        Object[] answer = new Object[1];
        new AddShow().handleCall(app, tag, map, new ErrorListner() {
            @Override
            public void onLoaded(Object response) {
                answer[0] = response;
            }

            @Override
            public void onFailed(Object response) {
                answer[0] = "{\"status\":\"failed\",\"msg\":\"" + response + "\"}";
            }

            @Override
            public void onProgress(String progress) {
            }
        });
        Await.until(() -> answer[0] != null);
        return new JSONObject(answer[0].toString());
    }

    public interface Check {
        boolean ok() throws Exception;
    }

    /** Asks again until the check holds: for calls the app sends without waiting for them. */
    public static void eventually(Check check) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("backend never showed the change");
            }
            Await.until(() -> true);
        }
    }

    /** The status video with the given id as the list shows it, from the first page of its category. */
    public static JSONObject statusVideo(String catId, String id) throws Exception {
        for (int page = 0; ; page++) {
            org.json.JSONArray data = call(100016, "cat_id", catId, "page", "" + page).getJSONArray("data");
            if (data.length() == 0) {
                return null;
            }
            for (int i = 0; i < data.length(); i++) {
                if (data.getJSONObject(i).getString("id").equals(id)) {
                    return data.getJSONObject(i);
                }
            }
        }
    }
}
