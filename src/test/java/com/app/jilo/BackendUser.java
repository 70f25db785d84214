package com.app.jilo;

import static org.junit.Assert.assertEquals;

import add.Native.com.admodule.StoreUserData;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicLong;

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
        JSONObject data = AppSteps.call(100027, "fb_id", "t4" + n, "name", name).optJSONObject("data");
        return new BackendUser(data.optString("user_id"), name, "98" + String.format("%08d", n % 100000000L),
                data.optString("token"));
    }

    /** A new user who verified a number with the given referral code (10002). */
    public static BackendUser referredBy(BackendUser referrer, String name) {
        BackendUser user = signIn(name);
        assertEquals("1", user.call(10002, "phone", user.phone, "code", referrer.id).optString("status"));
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

    /** AppSteps.call with this user's token. */
    public JSONObject call(int tag, String... params) {
        new StoreUserData(RuntimeEnvironment.getApplication()).setString("token", token);
        return AppSteps.call(tag, params);
    }
}
