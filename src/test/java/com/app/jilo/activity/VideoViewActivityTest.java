package com.app.jilo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.AndroidUtils;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.app.jilo.Await;
import com.app.jilo.R;
import com.app.jilo.ServerCalls;
import com.app.jilo.Views;
import com.app.jilo.pojo.VIdeoListPojo;
import com.app.jilo.us.shandian.giga.service.DownloadManagerService;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {

    private static final String REWARD = "Video Reward Added in Your Wallet";
    private final Application app = RuntimeEnvironment.getApplication();
    private String userId;

    @Before
    public void signIn() throws Exception {
        Await.signApp();
        userId = ServerCalls.freshUser(app);
        ServerCalls.record();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadManagerService.class),
                new DownloadManagerService.DMBinder());
    }

    /** A video of the category as the list has it, and the extra the list starts the player with. */
    private VIdeoListPojo.DataMyNetworkGson video(String catId, int index) {
        JSONObject answer = ServerCalls.call(app, 10003, ServerCalls.params("page", "0", "cat_id", catId));
        return new Gson().fromJson(answer.toString(), VIdeoListPojo.class).getData().get(index);
    }

    private ActivityController<VideoViewActivity> open(VIdeoListPojo.DataMyNetworkGson video, String isNotify) {
        Intent intent = new Intent(app, VideoViewActivity.class).putExtra("item", new Gson().toJson(video));
        if (isNotify != null) {
            intent.putExtra("isNotify", isNotify);
        }
        return Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
    }

    private static String text(VideoViewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private double balance() throws Exception {
        return ServerCalls.call(app, 100014, ServerCalls.params()).getJSONObject("data").getDouble("balance");
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void playerIsSetUpAndTheRewardIsGivenOncePerScreen() throws Exception {
        // on Wi-Fi the player starts at once (on mobile data it asks first)
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        double before = balance();
        VIdeoListPojo.DataMyNetworkGson first = video("3", 0);
        VideoViewActivity activity = open(first, null).get();
        JZVideoPlayerStandard player = activity.findViewById(R.id.iv_player);
        assertEquals(AndroidUtils.getServer() + "/VIDEO_BASE/" + first.getMedia(), player.getCurrentUrl());
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        assertEquals(first.getLike(), text(activity, R.id.txt_like));
        assertEquals(first.getViews(), text(activity, R.id.txt_view));

        // after 10 s on screen; reaching 90 % later adds nothing
        idle(Duration.ofMillis(9900));
        assertTrue(ServerCalls.sent("URL_VIEW_VIDEO").isEmpty());
        idle(Duration.ofMillis(200));
        assertEquals(1, ServerCalls.sent("URL_VIEW_VIDEO").size());
        ((SeekBar) player.progressBar).setProgress(95);
        assertEquals(1, ServerCalls.sent("URL_VIEW_VIDEO").size());
        Await.until(() -> REWARD.equals(ShadowToast.getTextOfLatestToast()));

        // at 90 % at once; the timer then adds nothing
        VideoViewActivity other = open(video("3", 1), null).get();
        ((SeekBar) ((JZVideoPlayerStandard) other.findViewById(R.id.iv_player)).progressBar).setProgress(90);
        assertEquals(2, ServerCalls.sent("URL_VIEW_VIDEO").size());
        idle(Duration.ofSeconds(11));
        assertEquals(2, ServerCalls.sent("URL_VIEW_VIDEO").size());
        Await.until(() -> ServerCalls.answers("URL_VIEW_VIDEO").size() == 2);
        assertEquals(before + 2 * ServerCalls.answers("URL_VIEW_VIDEO").get(0).getJSONObject("data").getDouble("reward"),
                balance(), 0.001);
    }

    @Test
    public void likeReportAndShareToWhatsApp() throws Exception {
        VIdeoListPojo.DataMyNetworkGson item = video("4", 0);
        ActivityController<VideoViewActivity> controller = open(item, null);
        VideoViewActivity activity = controller.get();
        int likes = Integer.parseInt(item.getLike());

        activity.findViewById(R.id.ll_like).performClick();
        activity.findViewById(R.id.ll_like).performClick();
        assertEquals(String.valueOf(likes + 1), text(activity, R.id.txt_like));
        assertEquals(1, ServerCalls.sent("URL_LIKE_VIDEO").size());
        Await.until(() -> !ServerCalls.answers("URL_LIKE_VIDEO").isEmpty());
        assertEquals(likes + 1, ServerCalls.answers("URL_LIKE_VIDEO").get(0).getJSONObject("data").getInt("like"));

        activity.findViewById(R.id.ll_option).performClick();
        Views.clickPopupItem("Report");
        Await.until(() -> "Thank you. The video has been reported.".equals(ShadowToast.getTextOfLatestToast()));

        // share asks for storage first; once granted the file is downloaded, then handed to WhatsApp
        Views.forgetFileProviderRoots();
        File file = new File(app.getFilesDir(), "videos/" + item.getTitle().replace(" ", "_") + item.getMedia());
        file.delete();
        activity.findViewById(R.id.ll_wp_share).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(item.getShare(), text(activity, R.id.txt_share));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller.pause().resume();
        assertEquals(String.valueOf(Integer.parseInt(item.getShare()) + 1), text(activity, R.id.txt_share));
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(file.getName(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Use my refer code :" + userId));
        assertEquals(64 * 1024, file.length());
        Await.until(() -> !ServerCalls.answers("URL_SHARE_VIDEO").isEmpty());
        assertEquals(Integer.parseInt(item.getShare()) + 1,
                ServerCalls.answers("URL_SHARE_VIDEO").get(0).getJSONObject("data").getInt("share"));
    }

    @Test
    public void backOpensHomeOnlyWhenOpenedFromANotification() {
        VIdeoListPojo.DataMyNetworkGson item = video("2", 0);
        VideoViewActivity fromList = open(item, null).get();
        fromList.onBackPressed();
        assertTrue(fromList.isFinishing());
        assertNull(shadowOf(fromList).getNextStartedActivity());

        VideoViewActivity fromNotification = open(item, "isNotify").get();
        fromNotification.onBackPressed();
        assertTrue(fromNotification.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(fromNotification).getNextStartedActivity().getComponent().getClassName());
    }
}
