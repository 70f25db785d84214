/*
 * Checks the status video player opened from the status tab of the home screen. The player URL and
 * counts come from the tapped item, ten seconds of watching pays one reward, a like counts once, a
 * WhatsApp share sends the title and raises the share count, and a report from the menu is
 * acknowledged. Server state is read through AppSteps before and after, to confirm each action
 * reached the backend. A second test opens and closes the player while a VPN is reported.
 */
package com.app.jilo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.app.jilo.Await;
import com.app.jilo.BackendUser;
import com.app.jilo.R;
import com.app.jilo.Screens;
import com.app.jilo.AppSteps;
import com.app.jilo.fragment.CategoryStatusFragment;
import com.app.jilo.fragment.StatusVideoFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StatusVideoViewActivityTest {

    /**
     * Text of a TextView on the player screen.
     */
    private static String text(StatusVideoViewActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Wallet balance as a whole number, read from the backend.
     */
    private static int balance() throws Exception {
        return AppSteps.call(100014).getJSONObject("data").getInt("balance");
    }

    @Test
    public void watchingRewardsOnceAndLikeShareReportWork() throws Exception {
        Await.signApp();
        AppSteps.prepareShare();
        AppSteps.installWhatsApp();
        MainActivity home = Screens.home(BackendUser.signIn("Status Player"));
        // The status tab may take time to appear, so it is polled before its list is read.
        Await.until(() -> Screens.tab(home, CategoryStatusFragment.class, StatusVideoFragment.class) != null);
        RecyclerView list = Screens.tab(home, CategoryStatusFragment.class, StatusVideoFragment.class).getView()
                .findViewById(R.id.rv_video_list);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // Row 1 is tapped, so the list must hold at least two rows.
        AppSteps.tap(AppSteps.row(list, 1));
        // A one-element array lets the lambda keep the intent it polled.
        Intent[] tapped = new Intent[1];
        Await.until(() -> (tapped[0] = shadowOf(home).getNextStartedActivity()) != null);
        String id = new JSONObject(tapped[0].getStringExtra("item")).getString("id");
        // The server's view of the video before any action on this screen; it is the baseline for
        // likes, views and shares.
        JSONObject before = AppSteps.statusVideo("1", id);
        int balance = balance();
        StatusVideoViewActivity activity = Robolectric.buildActivity(StatusVideoViewActivity.class, tapped[0]).setup().get();

        assertTrue(((JZVideoPlayerStandard) activity.findViewById(R.id.iv_player)).getCurrentUrl().toString()
                .endsWith("/STATUS_VIDEO_BASE/" + before.getString("media")));
        assertEquals(before.getString("likes"), text(activity, R.id.txt_like));
        assertEquals(before.getString("views"), text(activity, R.id.txt_view));

        // 10 s of watching pays the view once; reaching 90 % afterwards pays nothing more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Await.until(() -> "Video Reward Added in Your Wallet".equals(ShadowToast.getTextOfLatestToast()));
        ((JZVideoPlayerStandard) activity.findViewById(R.id.iv_player)).progressBar.setProgress(95);

        // like once
        activity.findViewById(R.id.ll_like).performClick();
        // The second tap changes nothing: the count stays one above the start.
        activity.findViewById(R.id.ll_like).performClick();
        assertEquals("" + (before.getInt("likes") + 1), text(activity, R.id.txt_like));
        // The like is sent in the background, so the server is polled until it records it.
        AppSteps.eventually(() -> AppSteps.statusVideo("1", id).getInt("youLiked") == 1);
        JSONObject after = AppSteps.statusVideo("1", id);
        assertEquals(before.getInt("likes") + 1, after.getInt("likes"));
        // Views rose by just one, so the later 95 % progress did not count a second view.
        assertEquals(before.getInt("views") + 1, after.getInt("views"));
        // The single view added exactly one to the balance.
        assertEquals(balance + 1, balance());

        // share: download, then WhatsApp and the count
        activity.findViewById(R.id.ll_wp_share).performClick();
        // The share count on screen rises at once, before the download and the WhatsApp hand-off.
        assertEquals("" + (before.getInt("share") + 1), text(activity, R.id.txt_share));
        Intent[] sent = new Intent[1];
        Await.until(() -> (sent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SEND, sent[0].getAction());
        assertEquals("com.whatsapp", sent[0].getPackage());
        // The message text starts with the video title on its own line.
        assertTrue(sent[0].getStringExtra(Intent.EXTRA_TEXT).startsWith(before.getString("title") + "\n"));
        // The server's share count is polled until it has risen by one.
        AppSteps.eventually(() -> AppSteps.statusVideo("1", id).getInt("share") == before.getInt("share") + 1);

        // report from the menu
        AppSteps.report(activity.getWindow().getDecorView());
        Await.until(() -> "Thank you. The video has been reported.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void vpnAtOpenClosesQuietly() {
        // as on a phone, unbinding a connection that was never bound throws
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceShouldThrowIllegalArgument(true);
        // The VPN is reported before the screen is set up, so the check sees it during setup.
        AppSteps.vpn(true);
        ActivityController<StatusVideoViewActivity> player = Robolectric.buildActivity(StatusVideoViewActivity.class).setup();
        player.pause().stop().destroy();
        // Teardown completes even though unbinding a connection that was never bound throws.
        assertTrue(player.get().isDestroyed());
    }
}
