/*
 * Tests the main video player opened from the first video list of the home screen. Before each
 * test the app is signed in, a user signs in, server calls start being recorded and the home
 * screen opens. tapRow taps a list row and returns the intent the home screen started, and open
 * builds that intent into a shown player. The tests cover one reward per screen whether ten
 * seconds or 90 % progress comes first, a single like, reporting, the storage request and download
 * before a WhatsApp share, where back leads, and opening under a VPN.
 */
package com.app.jilo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.AndroidUtils;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.app.jilo.AppSteps;
import com.app.jilo.Await;
import com.app.jilo.BackendUser;
import com.app.jilo.R;
import com.app.jilo.Screens;
import com.app.jilo.ServerCalls;
import com.app.jilo.Views;
import com.app.jilo.fragment.CategoryFragment;
import com.app.jilo.fragment.HomeVideoFragment;
import com.app.jilo.pojo.VIdeoListPojo;
import com.google.gson.Gson;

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

    /**
     * Toast text shown when a view reward is credited.
     */
    private static final String REWARD = "Video Reward Added in Your Wallet";
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendUser user;
    /**
     * Home screen of the signed-in user; every test starts its player from a row here.
     */
    private MainActivity home;

    @Before
    public void signIn() throws Exception {
        Await.signApp();
        user = BackendUser.signIn("Player Tester");
        // Recording starts before the home screen opens, so call counts in the tests are totals
        // from this point.
        ServerCalls.record();
        home = Screens.home(user);
    }

    /** Taps a row of the first video list of the home screen; the intent that starts the player. */
    private Intent tapRow(int position) {
        RecyclerView list = Screens.tab(home, CategoryFragment.class, HomeVideoFragment.class).getView()
                .findViewById(R.id.rv_video_list);
        // Waits until the list has a row at this position, since it loads asynchronously.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        AppSteps.tap(AppSteps.row(list, position));
        Intent[] opened = new Intent[1];
        // The started intent is consumed here, so later reads on home see only newer intents.
        Await.until(() -> (opened[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(VideoViewActivity.class.getName(), opened[0].getComponent().getClassName());
        return opened[0];
    }

    private static VIdeoListPojo.DataMyNetworkGson video(Intent intent) {
        // The tapped item travels as JSON in the item extra; parsing it back gives the expected
        // media, counts and title.
        return new Gson().fromJson(intent.getStringExtra("item"), VIdeoListPojo.DataMyNetworkGson.class);
    }

    private static ActivityController<VideoViewActivity> open(Intent intent) {
        // setup runs create, start and resume, so the player is fully shown.
        return Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
    }

    private static String text(VideoViewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private double balance() throws Exception {
        // The balance is read as a double because the reward is compared as a fractional amount.
        return AppSteps.call(100014).getJSONObject("data").getDouble("balance");
    }

    private static void idle(Duration duration) {
        // Advances the main looper's clock by the given time, running each task that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void playerIsSetUpAndTheRewardIsGivenOncePerScreen() throws Exception {
        // on Wi-Fi the player starts at once (on mobile data it asks first)
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        double before = balance();
        Intent tapped = tapRow(0);
        VIdeoListPojo.DataMyNetworkGson first = video(tapped);
        VideoViewActivity activity = open(tapped).get();
        JZVideoPlayerStandard player = activity.findViewById(R.id.iv_player);
        // The media URL is the server address, then /VIDEO_BASE/, then the item's media name.
        assertEquals(AndroidUtils.getServer() + "/VIDEO_BASE/" + first.getMedia(), player.getCurrentUrl());
        // On Wi-Fi, playback is already preparing right after setup.
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player.currentState);
        assertEquals(first.getLike(), text(activity, R.id.txt_like));
        assertEquals(first.getViews(), text(activity, R.id.txt_view));

        // after 10 s on screen; reaching 90 % later adds nothing
        idle(Duration.ofMillis(9900));
        assertTrue(ServerCalls.sent("URL_VIEW_VIDEO").isEmpty());
        idle(Duration.ofMillis(200));
        assertEquals(1, ServerCalls.sent("URL_VIEW_VIDEO").size());
        ((SeekBar) player.progressBar).setProgress(95);
        // Reaching 95 % on the same screen sends nothing more, because the view was already sent.
        assertEquals(1, ServerCalls.sent("URL_VIEW_VIDEO").size());
        Await.until(() -> REWARD.equals(ShadowToast.getTextOfLatestToast()));

        // at 90 % at once; the timer then adds nothing
        VideoViewActivity other = open(tapRow(1)).get();
        ((SeekBar) ((JZVideoPlayerStandard) other.findViewById(R.id.iv_player)).progressBar).setProgress(90);
        // On the second screen, 90 % sends its view at once, bringing the total to two.
        assertEquals(2, ServerCalls.sent("URL_VIEW_VIDEO").size());
        // The 10 s timer passing afterwards on this screen adds no third call.
        idle(Duration.ofSeconds(11));
        assertEquals(2, ServerCalls.sent("URL_VIEW_VIDEO").size());
        Await.until(() -> ServerCalls.answers("URL_VIEW_VIDEO").size() == 2);
        // Both answers are taken to carry the first one's reward; a start of 10.0 with a reward of
        // 0.5 must end at 11.0, within 0.001.
        assertEquals(before + 2 * ServerCalls.answers("URL_VIEW_VIDEO").get(0).getJSONObject("data").getDouble("reward"),
                balance(), 0.001);
    }

    @Test
    public void likeReportAndShareToWhatsApp() throws Exception {
        Intent tapped = tapRow(2);
        VIdeoListPojo.DataMyNetworkGson item = video(tapped);
        ActivityController<VideoViewActivity> controller = open(tapped);
        VideoViewActivity activity = controller.get();
        // The item keeps its like count as text.
        int likes = Integer.parseInt(item.getLike());

        activity.findViewById(R.id.ll_like).performClick();
        // The second tap is ignored: the screen shows one more like and only one like call is
        // sent.
        activity.findViewById(R.id.ll_like).performClick();
        assertEquals(String.valueOf(likes + 1), text(activity, R.id.txt_like));
        assertEquals(1, ServerCalls.sent("URL_LIKE_VIDEO").size());
        Await.until(() -> !ServerCalls.answers("URL_LIKE_VIDEO").isEmpty());
        // The server's answer holds the new like count.
        assertEquals(likes + 1, ServerCalls.answers("URL_LIKE_VIDEO").get(0).getJSONObject("data").getInt("like"));

        activity.findViewById(R.id.ll_option).performClick();
        // Chooses Report from the popup that the option icon opened.
        Views.clickPopupItem("Report");
        Await.until(() -> "Thank you. The video has been reported.".equals(ShadowToast.getTextOfLatestToast()));

        // share asks for storage first; once granted the file is downloaded, then handed to WhatsApp
        File file = new File(app.getFilesDir(), "videos/" + item.getTitle().replace(" ", "_") + item.getMedia());
        file.delete();
        activity.findViewById(R.id.ll_wp_share).performClick();
        // The first tap only asks for WRITE_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Until the request is answered, the share count is unchanged.
        assertEquals(item.getShare(), text(activity, R.id.txt_share));
        AppSteps.prepareShare();
        // After prepareShare, a pause and resume lets the screen carry on with the share, and the
        // count rises by one at once.
        controller.pause().resume();
        assertEquals(String.valueOf(Integer.parseInt(item.getShare()) + 1), text(activity, R.id.txt_share));
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        // The stream handed to WhatsApp is the downloaded file.
        assertEquals(file.getName(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Use my refer code :" + user.id));
        // The finished download is 64 KiB, or 65,536 bytes.
        assertEquals(64 * 1024, file.length());
        Await.until(() -> !ServerCalls.answers("URL_SHARE_VIDEO").isEmpty());
        assertEquals(Integer.parseInt(item.getShare()) + 1,
                ServerCalls.answers("URL_SHARE_VIDEO").get(0).getJSONObject("data").getInt("share"));
    }

    @Test
    public void backOpensHomeOnlyWhenOpenedFromANotification() {
        Intent tapped = tapRow(3);
        VideoViewActivity fromList = open(tapped).get();
        // When the player is opened from the list, back only finishes the screen and starts
        // nothing.
        fromList.onBackPressed();
        assertTrue(fromList.isFinishing());
        assertNull(shadowOf(fromList).getNextStartedActivity());

        // With the isNotify extra present, back also starts the home screen.
        VideoViewActivity fromNotification = open(new Intent(tapped).putExtra("isNotify", "isNotify")).get();
        fromNotification.onBackPressed();
        assertTrue(fromNotification.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(fromNotification).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vpnAtOpenThenOffStartsAndClosesQuietly() {
        // The list is tapped before the VPN is reported, so the home screen loads as usual.
        Intent intent = tapRow(0);
        // as on a phone, unbinding a connection that was never bound throws
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        AppSteps.vpn(true);
        // Only create runs while the VPN is reported; it is turned off before start and resume.
        ActivityController<VideoViewActivity> player = Robolectric.buildActivity(VideoViewActivity.class, intent).create();
        AppSteps.vpn(false);
        player.start().resume();
        // Short idles let posted work run both after resuming and after destroying.
        Screens.idle(100);
        player.pause().stop().destroy();
        Screens.idle(100);
        // Teardown completes even though unbinding a never-bound connection throws.
        assertTrue(player.get().isDestroyed());
    }
}
