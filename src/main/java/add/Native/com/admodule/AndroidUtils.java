/*
 * Network helpers for the screens. getServer reads the server address, and both ap3ply34It and
 * callAPI use it. callAPI builds one Retrofit client on first use and caches it in apiInterface,
 * so the system property must be set before that first call; later changes reach ap3ply34It but
 * not the cached client. checkVPN and getSsn keep no state between calls.
 */
package add.Native.com.admodule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

import java.lang.reflect.Modifier;
import java.security.SecureRandom;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class AndroidUtils {
    /**
     * The server address comes from this JVM setting; the hidden addresses in Constants are never
     * decoded.
     */
    public static final String SERVER_SETTING = "jilo.server";
    /**
     * Used when the property is unset. It is a loopback address, so requests then stay on the
     * device.
     */
    public static final String DEFAULT_SERVER = "http://127.0.0.1";

    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Set once by callAPI under the class lock and reused for every later request.
     */
    private static ApiInterface apiInterface;

    public interface ApiInterface {
        @FormUrlEncoded
        @POST
        Call<ResponseBody> callData(@HeaderMap Map<String, String> headers, @Url String url, @Field("data") String data, @Field("d_info") String dInfo);
    }

    public static String getServer() {
        return System.getProperty(SERVER_SETTING, DEFAULT_SERVER);
    }

    /**
     * True while a VPN network is active. With showMessage the user is told why the screen stops.
     */
    public static boolean checkVPN(Context context, boolean showMessage) {
        // Starts false, so a null context, an API level below 21, a missing manager or any thrown
        // exception all count as no VPN.
        boolean vpn = false;
        try {
            if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (manager != null) {
                    // The loop does not stop early; one VPN network among several is enough to
                    // return true.
                    for (Network network : manager.getAllNetworks()) {
                        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                        NetworkInfo info = manager.getNetworkInfo(network);
                        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            vpn = true;
                        } else if (info != null && info.getType() == ConnectivityManager.TYPE_VPN && info.isConnected()) {
                            vpn = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // vpn can only be true if context was non-null, so the toast is never given a null
        // context.
        if (vpn && showMessage) {
            Toast.makeText(context, "VPN detected. Please turn off your VPN to use this app.", Toast.LENGTH_LONG).show();
        }
        return vpn;
    }

    /**
     * A fresh 16-character session key.
     */
    public static String getSsn() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Answers the name of the Constants field holding this very array (compared by identity).
     * The five bases get the server setting in front and "/" after. Nothing is decoded.
     */
    public static String ap3ply34It(byte[] value) {
        // Stays empty when no field matches, and then the empty string is returned.
        String name = "";
        for (java.lang.reflect.Field field : Constants.class.getDeclaredFields()) {
            try {
                // The static test comes first, so get(null) is only called on static fields; on an
                // instance field it would throw. Identity means an array with equal bytes but a
                // different object does not match.
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == byte[].class && field.get(null) == value) {
                    name = field.getName();
                    break;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        if (name.equals("BASE_URL") || name.equals("VIDEO_BASE") || name.equals("VIDEO_THUMB")
                || name.equals("STATUS_VIDEO_BASE") || name.equals("STATUS_VIDEO_THUMB")) {
            return getServer() + "/" + name + "/";
        }
        return name;
    }

    public static synchronized ApiInterface callAPI() {
        if (apiInterface == null) {
            apiInterface = new Retrofit.Builder()
                    .baseUrl(getServer() + "/")
                    .build()
                    .create(ApiInterface.class);
        }
        return apiInterface;
    }
}
