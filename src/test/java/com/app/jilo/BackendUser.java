package com.app.jilo;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A fresh user of the backend replacement, signed in and changed through the app's own calls.
 */
public class BackendUser {
    private static final AtomicLong NEXT = new AtomicLong(System.currentTimeMillis() % 100000000L * 100);

    public final String id, name, phone;
    private String token;

    private BackendUser(String id, String name, String phone, String token) {
        this.id = id;
        this.name = name;
        this.phone = phone;
        this.token = token;
    }

    /** Login (100027) with a new Facebook id. */
    public static BackendUser signIn(String name) {
        long n = NEXT.incrementAndGet();
        Map<String, String> map = new HashMap<>();
        map.put("fb_id", "t4" + n);
        map.put("name", name);
        JSONObject data = send(100027, map).optJSONObject("data");
        return new BackendUser(data.optString("user_id"), name, "98" + String.format("%08d", n % 100000000L),
                data.optString("token"));
    }

    /** A new user who verified a number with the given referral code (10002). */
    public static BackendUser referredBy(BackendUser referrer, String name) {
        BackendUser user = signIn(name);
        Map<String, String> map = new HashMap<>();
        map.put("phone", user.phone);
        map.put("code", referrer.id);
        assertEquals("1", user.call(10002, map).optString("status"));
        return user;
    }

    /** Stores what the login stores. */
    public BackendUser store() {
        StoreUserData data = new StoreUserData(RuntimeEnvironment.getApplication());
        data.setString("token", token);
        data.setString("user_id", id);
        data.setString("user_name", name);
        return this;
    }

    public JSONObject call(int tag, Map<String, String> map) {
        new StoreUserData(RuntimeEnvironment.getApplication()).setString("token", token);
        return send(tag, map);
    }

    private static JSONObject send(int tag, Map<String, String> map) {
        Context app = RuntimeEnvironment.getApplication();
        AtomicReference<Object> answer = new AtomicReference<>();
        new AddShow().handleCall(app, tag, map, new ErrorListner() {
            @Override
            public void onLoaded(Object o) {
                answer.set(o);
            }

            @Override
            public void onFailed(Object o) {
                answer.set("{\"status\":\"failed\",\"msg\":\"" + o + "\"}");
            }

            @Override
            public void onProgress(String s) {
            }
        });
        Await.until(() -> answer.get() != null);
        try {
            return new JSONObject(answer.get().toString());
        } catch (Exception e) {
            throw new AssertionError(answer.get().toString(), e);
        }
    }
}
