/*
 * Wraps the app's backend interface in a recording proxy, so tests can read each request the app
 * sent and each decrypted answer it got, grouped by URL name. record() stores a
 * java.lang.reflect.Proxy in a static field of AndroidUtils; the proxy logs every call to the sent
 * list before forwarding it. The Call that comes back is proxied too, so enqueue can log the
 * answer before the app's own callback sees it. Both lists share the answers lock because
 * callbacks can arrive off the test thread, and each reader copies out its matching rows under
 * that lock.
 */
package com.app.jilo;

import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Security;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sees what the app's calls to the backend replacement sent and answered (by URL name).
 */
public class ServerCalls {

    /**
     * Rows are {route, decrypted answer, decrypted request}. Only calls that got a readable answer
     * land here.
     */
    private static final List<String[]> answers = new ArrayList<>();
    /**
     * Rows are {route, decrypted request}. They are added before the call is forwarded, so calls
     * that never get an answer still show up.
     */
    private static final List<String[]> sent = new ArrayList<>();

    /** From now on every AddShow call's URL name and decrypted answer is kept. */
    @SuppressWarnings("unchecked")
    public static void record() throws Exception {
        // Resetting under the shared lock keeps a late callback from an earlier recording from
        // interleaving with the clear.
        synchronized (answers) {
            answers.clear();
            sent.clear();
        }
        Field field = AndroidUtils.class.getDeclaredField("apiInterface");
        field.setAccessible(true);
        // The field is emptied before callAPI() is asked for the interface the proxy will forward
        // to. The proxy is then stored in the same field, so the app's later calls through it are
        // recorded.
        field.set(null, null);
        final AndroidUtils.ApiInterface real = AndroidUtils.callAPI();
        field.set(null, Proxy.newProxyInstance(ServerCalls.class.getClassLoader(),
                new Class<?>[]{AndroidUtils.ApiInterface.class}, (proxy, method, args) -> {
                    String url = (String) args[1];
                    // Keeps the text after the last slash, so ".../URL_ACTIVITY" becomes
                    // "URL_ACTIVITY". A URL with no slash is kept whole, since lastIndexOf gives
                    // -1 and the substring starts at 0.
                    final String route = url.substring(url.lastIndexOf('/') + 1);
                    // The third argument is the encrypted body, and it is decrypted with the
                    // "session" entry of the header map passed as the first argument.
                    final String request = Security.decrypt((String) args[2], ((Map<String, String>) args[0]).get("session"));
                    synchronized (answers) {
                        sent.add(new String[]{route, request});
                    }
                    final Call<ResponseBody> call = (Call<ResponseBody>) invoke(method, real, args);
                    return Proxy.newProxyInstance(ServerCalls.class.getClassLoader(), new Class<?>[]{Call.class},
                            (p, m, a) -> {
                                // Only enqueue is intercepted. Every other Call method, such as
                                // execute, cancel or clone, goes straight to the real call.
                                if (m.getName().equals("enqueue")) {
                                    final Callback<ResponseBody> callback = (Callback<ResponseBody>) a[0];
                                    call.enqueue(new Callback<ResponseBody>() {
                                        @Override
                                        public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                                            Response<ResponseBody> passed = response;
                                            try {
                                                // string() reads the body once and leaves it spent,
                                                // which is why a fresh body with the same text is
                                                // built below for the app.
                                                String body = response.body().string();
                                                synchronized (answers) {
                                                    // The first 16 characters of the answer are the key
                                                    // and the remainder is the ciphertext.
                                                    answers.add(new String[]{route, Security.decrypt(body.substring(16), body.substring(0, 16)), request});
                                                }
                                                // The raw response is reused, so the status and
                                                // headers the app sees stay the same and only the
                                                // body object is new.
                                                passed = Response.success(ResponseBody.create(null, body), response.raw());
                                            } catch (Exception e) {
                                                // If reading or decrypting fails, nothing is added
                                                // to answers and the original response is passed on
                                                // unchanged.
                                                e.printStackTrace();
                                            }
                                            callback.onResponse(c, passed);
                                        }

                                        @Override
                                        public void onFailure(Call<ResponseBody> c, Throwable t) {
                                            callback.onFailure(c, t);
                                        }
                                    });
                                    // enqueue returns void, so the proxy returns null for it.
                                    return null;
                                }
                                return invoke(m, call, a);
                            });
                }));
    }

    private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            // Rethrows the method's own exception instead of the reflection wrapper, so the app
            // sees the same failure the real object raised.
            throw e.getCause();
        }
    }

    private static List<String> column(List<String[]> list, String route, int index) {
        List<String> out = new ArrayList<>();
        // This is the same lock the writers hold for both lists.
        synchronized (answers) {
            for (String[] a : list) {
                if (a[0].equals(route)) {
                    out.add(a[index]);
                }
            }
        }
        return out;
    }

    /** The answers, oldest first, to the calls of one URL name (e.g. URL_ACTIVITY). */
    public static List<JSONObject> answers(String route) {
        List<JSONObject> out = new ArrayList<>();
        for (String answer : column(answers, route, 1)) {
            try {
                out.add(new JSONObject(answer));
            } catch (Exception e) {
                // An answer that is not JSON fails the test, with the raw text as the message.
                throw new AssertionError(answer, e);
            }
        }
        return out;
    }

    /** The data the app sent (k1=v1::k2=v2) in the answered calls of one URL name, as answers(). */
    public static List<String> requests(String route) {
        // Index 2 holds the request, so the entries line up one to one with answers(route).
        return column(answers, route, 2);
    }

    /** The data of every call of one URL name the app has sent so far, answered or not. */
    public static List<String> sent(String route) {
        return column(sent, route, 1);
    }
}
