package com.app.jilo;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.jilo.us.shandian.giga.service.DownloadManagerService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;

/**
 * Steps the tests share: asking the backend through the app's own AddShow calls, list and menu
 * taps, and what a share needs.
 */
public class AppSteps {

    /**
     * Calls tag with key/value pairs, with the stored token, and returns the decrypted answer; a
     * failure comes back as {"status":"failed","msg":...}.
     */
    public static JSONObject call(int tag, String... params) {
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
        try {
            return new JSONObject(answer[0].toString());
        } catch (Exception e) {
            throw new AssertionError(answer[0].toString(), e);
        }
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

    /** The status video with the given id as its category's list gets it. */
    public static JSONObject statusVideo(String catId, String id) throws Exception {
        for (int page = 0; ; page++) {
            JSONArray data = call(100016, "cat_id", catId, "page", "" + page).getJSONArray("data");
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

    /** Scrolls the row into view and returns it. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Await.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A short swipe at the end of a list, as a user tries to scroll past its last row. */
    public static void swipeAtEnd(RecyclerView list) {
        list.scrollBy(0, -1);
        list.scrollBy(0, 1);
    }

    /**
     * Taps a row the way a user does, some time after the phone started: the lists ignore taps
     * within 2 s of the last one, starting from a clock that starts at 0 in a test.
     */
    public static void tap(View row) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        row.performClick();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens a row's option menu and taps its Report item. */
    public static void report(View row) {
        row.findViewById(R.id.ll_option).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = findList(popup.getContentView());
        Await.until(() -> menu.getChildCount() > 0);
        assertEquals("Report", ((TextView) menu.getChildAt(0).findViewById(R.id.title)).getText().toString());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** Storage granted and the download service bindable, as on a phone. */
    public static void prepareShare() throws Exception {
        Views.forgetFileProviderRoots();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadManagerService.class),
                new DownloadManagerService.DMBinder());
    }

    public static void installWhatsApp() {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
    }

    private static final String SERVER = System.getProperty("jilo.server", "http://127.0.0.1");

    /** Down, the app's calls reach a closed port, as with no network; up, the backend again. */
    public static void serverDown(boolean down) {
        System.setProperty("jilo.server", down ? "http://127.0.0.1:1" : SERVER);
    }

    /** Turns a VPN network on or off, as the phone's settings do. */
    public static void vpn(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.Network vpn = ShadowNetwork.newInstance(77);
        if (on) {
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
            shadowOf(manager).addNetwork(vpn, manager.getActiveNetworkInfo());
            shadowOf(manager).setNetworkCapabilities(vpn, capabilities);
        } else {
            shadowOf(manager).removeNetwork(vpn);
        }
    }

    /** A pull down on the list: the spinner shows and the screen's refresh listener runs. */
    public static void pullToRefresh(SwipeRefreshLayout swipe) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
