/*
 * Sends encrypted requests to a remote API and reports each result through an ErrorListner. A
 * caller passes a numeric tag and a key/value map to handleCall. handleCall flattens the map into
 * one string and passes it to CallFinalApi. CallFinalApi encrypts that string and a device
 * description with the value from AndroidUtils.getSsn, then posts to the base URL joined with the
 * path that getUrlForTag picks for the tag. Each reply starts with its own 16-character key,
 * followed by the encrypted text. The map-only path uses a Retrofit call and saves a new token
 * after a successful login; the file path uses AsyncHttpClient and also reports upload progress;
 * the token kept in StoreUserData is the state shared between requests.
 */
package add.Native.com.admodule;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no instance fields, so one instance can issue any number of calls; the token in
 * StoreUserData is what later requests depend on.
 */
public class AddShow {
    public static final String dummyValue = "asdf";

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceInfo(Context context) {
        String version;
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // When the package lookup throws, this fixed version string is sent, so the empty
            // check below only matters when versionName itself is null or blank.
            version = "2.4.4";
        }
        // A null or empty manufacturer, model or version becomes "unknown"; the android id is not
        // checked, and string concatenation would write a null one as "null".
        if (manufacturer == null || manufacturer.equals("")) {
            manufacturer = "unknown";
        }
        if (model == null || model.equals("")) {
            model = "unknown";
        }
        if (version == null || version.equals("")) {
            version = "unknown";
        }
        return "name=" + manufacturer + "||model=" + model + "||imei=" + "3481156846581195" + "||version=" + version + "||udid=" + androidId;
    }

    /**
     * Returns without any listener callback when AndroidUtils.checkVPN returns true, and an
     * exception here is only printed, so in those cases the caller gets neither onLoaded nor
     * onFailed.
     */
    public void handleCall(Context context, int tag, Map<String, String> map, ErrorListner errorListner) {
        try {
            if (AndroidUtils.checkVPN(context, false)) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            // Entries are joined as key=value with "::" between them, in the map's iteration
            // order; a LinkedHashMap holding id=5 then page=2 gives "id=5::page=2". A null or
            // empty map gives an empty string, which is still encrypted and sent.
            if (map != null && map.size() > 0) {
                for (String key : map.keySet()) {
                    if (sb.length() > 0) {
                        sb.append("::");
                    }
                    sb.append(key + "=" + map.get(key));
                }
            }
            CallFinalApi(context, errorListner, tag, sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens the map the same way as the other overload but skips the VPN check, then passes the
     * file on to the multipart CallFinalApi.
     */
    public void handleCall(Context context, int tag, Map<String, String> map, File file, ErrorListner errorListner) {
        try {
            StringBuilder sb = new StringBuilder();
            if (map != null && map.size() > 0) {
                for (String key : map.keySet()) {
                    if (sb.length() > 0) {
                        sb.append("::");
                    }
                    sb.append(key + "=" + map.get(key));
                }
            }
            CallFinalApi(context, errorListner, tag, sb.toString(), file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions thrown while building or enqueuing the request are printed and swallowed without
     * notifying errorListner; once the call is enqueued, every outcome ends in onLoaded or
     * onFailed.
     */
    public void CallFinalApi(final Context context, final ErrorListner errorListner, final int tag, String data) {
        try {
            final String ssn = AndroidUtils.getSsn();
            String encryptedData = Security.encrypt(data, ssn);
            String encryptedDeviceInfo = Security.encrypt(getDeviceInfo(context), ssn);
            HashMap headers = new HashMap();
            headers.put("session", ssn.trim());
            String token = new StoreUserData(context).getString("token");
            // The token is added only when it is non-empty and the request is not the login, so
            // login always goes out without one and its reply replaces the stored token.
            if (token != null && token.length() > 0 && tag != Constants.TAG_LOGIN_NEW) {
                headers.put("token", token);
            }
            // Encrypted payload and device info go to callData along with the headers; the reply
            // arrives later on the callback below, not in this method.
            AndroidUtils.callAPI().callData(headers, AndroidUtils.ap3ply34It(Constants.BASE_URL) + AndroidUtils.ap3ply34It(getUrlForTag(tag)), encryptedData, encryptedDeviceInfo).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            String body = response.body().string();
                            // A non-empty body shorter than 16 characters makes substring throw,
                            // and the catch below then reports "Error".
                            if (body != null && body.length() > 0) {
                                // The first 16 characters of the response are the key for the rest
                                String key = body.substring(0, 16);
                                String decrypted = Security.decrypt(body.substring(16), key);
                                // For login, "status" must equal "1" ignoring case; a reply
                                // without "status" or "data.token" throws a JSONException and ends
                                // as "Error".
                                if (tag == Constants.TAG_LOGIN_NEW) {
                                    JSONObject json = new JSONObject(decrypted);
                                    if (json.getString("status").equalsIgnoreCase("1")) {
                                        // The new token is stored before onLoaded runs, so a
                                        // request the listener starts from that callback already
                                        // sends it.
                                        new StoreUserData(context).setString("token", json.getJSONObject("data").getString("token"));
                                        errorListner.onLoaded(decrypted);
                                    } else {
                                        errorListner.onFailed(json.getString("msg"));
                                    }
                                } else {
                                    errorListner.onLoaded(decrypted);
                                }
                            } else {
                                errorListner.onFailed("Error");
                            }
                            return;
                        }
                        // Reached for a non-2xx reply or a missing body, and passes on the HTTP
                        // reason phrase.
                        errorListner.onFailed(response.message());
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorListner.onFailed("Error");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Called when no HTTP reply arrived at all, for example on a network failure.
                    errorListner.onFailed("Error While Rtriving ");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other overload, the setup runs outside a try block, so an exception from getSsn,
     * encrypt or the URL build reaches handleCall's catch and is only printed.
     */
    public void CallFinalApi(Context context, final ErrorListner errorListner, int tag, String data, File file) {
        final String ssn = AndroidUtils.getSsn();
        String encryptedData = Security.encrypt(data, ssn);
        String encryptedDeviceInfo = Security.encrypt(getDeviceInfo(context), ssn);
        RequestParams requestParams = new RequestParams();
        requestParams.put("data", encryptedData);
        requestParams.put("d_info", encryptedDeviceInfo);
        try {
            // RequestParams.put throws FileNotFoundException when the file cannot be opened; the
            // listener is told and no request is sent.
            requestParams.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            errorListner.onFailed("Something went wrong. Please try again");
            return;
        }
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.addHeader("session", ssn.trim());
        String token = new StoreUserData(context).getString("token");
        // Same token rule as the map-only overload: skipped when empty or when the tag is the
        // login.
        if (token != null && token.length() > 0 && tag != Constants.TAG_LOGIN_NEW) {
            asyncHttpClient.addHeader("token", token);
        }
        // Timeout in milliseconds: 600000 is ten minutes.
        asyncHttpClient.setTimeout(600000);
        asyncHttpClient.post(AndroidUtils.ap3ply34It(Constants.BASE_URL) + AndroidUtils.ap3ply34It(getUrlForTag(tag)), requestParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform default charset before its 16-character
                // key is split off.
                String body = new String(responseBody);
                // The first 16 characters are the key for the rest; a shorter body holds no answer.
                if (body.length() < 16) {
                    errorListner.onFailed("Something went wrong. Please try again");
                    return;
                }
                String key = body.substring(0, 16);
                // Unlike the map-only overload, a login reply here is not checked for status and
                // no token is stored.
                errorListner.onLoaded(Security.decrypt(body.substring(16), key));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                errorListner.onFailed("Something went wrong. Please try again");
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // Converts bytes to a whole percentage, multiplying before dividing to keep
                // precision in long arithmetic; 512000 of 2048000 bytes gives "25".
                errorListner.onProgress(String.valueOf((int) ((bytesWritten * 100) / totalSize)));
            }
        });
    }

    /**
     * Maps each known tag constant to its path bytes from Constants; any other tag gives an empty
     * array, which is passed through ap3ply34It like any other path.
     */
    private byte[] getUrlForTag(int tag) {
        switch (tag) {
            case Constants.TAG_ADD_COIN:
                return Constants.URL_ADD_COIN;
            case Constants.TAG_ADD_PHONE_REFERRAL:
                return Constants.URL_ADD_PHONE_REFERRAL;
            case Constants.TAG_GET_STATUS_VIDEO:
                return Constants.URL_GET_STATUS_VIDEO;
            case Constants.TAG_GET_VIDEO:
                return Constants.URL_GET_VIDEO;
            case Constants.TAG_BLOCK_QB_USERS:
                return Constants.URL_BLOCK_QB_USERS;
            case Constants.TAG_GET_OFFERS:
                return Constants.URL_GET_OFFERS;
            case Constants.TAG_GET_VIDEO_CATEGORY:
                return Constants.URL_GET_VIDEO_CATEGORY;
            case Constants.TAG_GET_CATEGORY:
                return Constants.URL_GET_CATEGORY;
            case Constants.TAG_LIKE_VIDEO:
                return Constants.URL_LIKE_VIDEO;
            case Constants.TAG_LOGIN_NEW:
                return Constants.URL_LOGIN_NEW;
            case Constants.TAG_GET_NOTIFICATION:
                return Constants.URL_GET_NOTIFICATION;
            case Constants.TAG_QB_START_CHAT:
                return Constants.URL_QB_START_CHAT;
            case Constants.TAG_QB_DROP_CHAT:
                return Constants.URL_QB_DROP_CHAT;
            case Constants.TAG_QB_STOP_CHAT:
                return Constants.URL_QB_STOP_CHAT;
            case Constants.TAG_REPORT_VIDEO:
                return Constants.URL_REPORT_VIDEO;
            case Constants.TAG_SEARCH_VIDEO:
                return Constants.URL_SEARCH_VIDEO;
            case Constants.TAG_SEARCH_STATUS_VIDEO:
                return Constants.URL_SEARCH_STATUS_VIDEO;
            case Constants.TAG_SEARCH_QB_USERS:
                return Constants.URL_SEARCH_QB_USERS;
            case Constants.TAG_SHARE_VIDEO:
                return Constants.URL_SHARE_VIDEO;
            case Constants.TAG_GET_VIDEO_STATUS_CATEGORY:
                return Constants.URL_GET_VIDEO_STATUS_CATEGORY;
            case Constants.TAG_LIKE_STATUS_VIDEO:
                return Constants.URL_LIKE_STATUS_VIDEO;
            case Constants.TAG_REPORT_STATUS_VIDEO:
                return Constants.URL_REPORT_STATUS_VIDEO;
            case Constants.TAG_SHARE_STATUS_VIDEO:
                return Constants.URL_SHARE_STATUS_VIDEO;
            case Constants.TAG_VIEW_STATUS_VIDEO:
                return Constants.URL_VIEW_STATUS_VIDEO;
            case Constants.TAG_MY_TEAM_BY_LEVEL:
                return Constants.URL_MY_TEAM_BY_LEVEL;
            case Constants.TAG_ACTIVITY:
                return Constants.URL_ACTIVITY;
            case Constants.TAG_NEWS:
                return Constants.URL_NEWS;
            case Constants.TAG_MY_NETWORK:
                return Constants.URL_MY_NETWORK;
            case Constants.TAG_MAKE_REQUEST:
                return Constants.URL_MAKE_REQUEST;
            case Constants.TAG_GET_TRANSACTION:
                return Constants.URL_GET_TRANSACTION;
            case Constants.TAG_GET_BALANCE:
                return Constants.URL_GET_BALANCE;
            case Constants.TAG_VIEW_VIDEO:
                return Constants.URL_VIEW_VIDEO;
            default:
                return new byte[0];
        }
    }
}
