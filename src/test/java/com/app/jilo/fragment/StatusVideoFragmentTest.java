/*
 * Runs one long scenario on the status tab of the home screen. It checks the pager's category
 * pages, then the first category's video list, where a like, a report, a share and a row tap are
 * each checked on the row and, for counts, on the server through AppSteps.statusVideo. The list is
 * then paged with the server down and then up again. Every step reuses one activity and one list,
 * so the order matters: the share check uses the same row 0 that was liked, and the paging steps
 * start from the 10 rows of the first load.
 */
package com.app.jilo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.app.jilo.AppSteps.prepareShare;
import static com.app.jilo.AppSteps.report;
import static com.app.jilo.AppSteps.row;
import static com.app.jilo.AppSteps.swipeAtEnd;
import static com.app.jilo.AppSteps.text;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.jilo.AppSteps;
import com.app.jilo.Await;
import com.app.jilo.BackendUser;
import com.app.jilo.R;
import com.app.jilo.Screens;
import com.app.jilo.activity.MainActivity;
import com.app.jilo.activity.StatusVideoViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// A phone tall enough that a whole row shows, so scrolling to the end can load the next page
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner.class)
public class StatusVideoFragmentTest {

    /**
     * JUnit runs this even when a test fails partway, so the serverDown(true) set for the paging
     * steps is undone before the next test starts.
     */
    @After
    public void serverUp() {
        AppSteps.serverDown(false);
    }

    /** The status tab of a freshly started home screen, once its pager has pages. */
    static Fragment statusTab(MainActivity activity) {
        Fragment tab = Screens.tab(activity, CategoryStatusFragment.class, null);
        // The tab's view can exist before its pager has an adapter; the fragment is returned only
        // once getAdapter() is non-null, so callers can read the page count and titles straight
        // away.
        Await.until(() -> ((ViewPager) tab.getView().findViewById(R.id.view_pager)).getAdapter() != null);
        return tab;
    }

    @Test
    public void statusTabListsPagesLikesReportsSharesAndOpens() throws Exception {
        Await.signApp();
        BackendUser user = BackendUser.signIn("Status Tab");
        prepareShare();
        MainActivity activity = Screens.home(user);
        Fragment tab = statusTab(activity);
        ViewPager pager = tab.getView().findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Love", pager.getAdapter().getPageTitle(0));
        assertEquals("Motivation", pager.getAdapter().getPageTitle(3));

        Fragment love = Screens.tab(activity, CategoryStatusFragment.class, StatusVideoFragment.class);
        RecyclerView list = love.getView().findViewById(R.id.rv_video_list);
        // The first load gives exactly 10 rows; the paging steps at the end depend on that number.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        View first = row(list, 0);
        assertEquals("Forever together", text(first, R.id.txt_title));

        // like
        int likes = Integer.parseInt(text(first, R.id.txt_like));
        // Read before the click so that the server's like and share counts are compared with what
        // the server held, not with what the row shows.
        JSONObject before = AppSteps.statusVideo("1", "501");
        first.findViewById(R.id.ll_like).performClick();
        // Checked with no wait after the click, so the row must raise its own count rather than
        // wait for the server's reply.
        assertEquals("" + (likes + 1), text(first, R.id.txt_like));
        // The row was updated already, so only the server's youLiked flag needs waiting for; the
        // likes check below then compares against the copy taken before the click.
        AppSteps.eventually(() -> AppSteps.statusVideo("1", "501").getInt("youLiked") == 1);
        assertEquals(before.getInt("likes") + 1, AppSteps.statusVideo("1", "501").getInt("likes"));

        // report
        report(first);
        Await.until(() -> "Thank you. The video has been reported.".equals(ShadowToast.getTextOfLatestToast()));

        // share: download, then WhatsApp when it is there, and the count
        View second = row(list, 1);
        second.findViewById(R.id.ll_wp_share).performClick();
        Await.until(() -> "Unable to share ,Whatsapp not found in your device".equals(ShadowToast.getTextOfLatestToast()));
        AppSteps.installWhatsApp();
        first = row(list, 0);
        int shares = Integer.parseInt(text(first, R.id.txt_share));
        first.findViewById(R.id.ll_wp_share).performClick();
        assertEquals("" + (shares + 1), text(first, R.id.txt_share));
        Intent[] sent = new Intent[1];
        // getNextStartedActivity takes the intent off Robolectric's queue, so this wait gets the
        // share intent and the wait after the tap gets the player's. The one-element array lets
        // the lambda pass the intent out.
        Await.until(() -> (sent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SEND, sent[0].getAction());
        assertEquals("com.whatsapp", sent[0].getPackage());
        assertTrue(sent[0].getStringExtra(Intent.EXTRA_TEXT).contains("Use my refer code :" + user.id));
        assertNotNull(sent[0].getParcelableExtra(Intent.EXTRA_STREAM));
        AppSteps.eventually(() -> AppSteps.statusVideo("1", "501").getInt("share") == before.getInt("share") + 1);

        // the row opens the player with the row's item
        AppSteps.tap(first);
        Intent[] opened = new Intent[1];
        Await.until(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(StatusVideoViewActivity.class.getName(), opened[0].getComponent().getClassName());
        // The item extra is the row's JSON; its id must be 501, the video liked and shared above.
        assertEquals("501", new JSONObject(opened[0].getStringExtra("item")).getString("id"));

        // paging: 12 videos in Love; a next page that fails takes its loading row away and the
        // next swipe at the end asks again; the last row asks for a page that comes back empty,
        // and after it a swipe at the end asks for nothing more
        AppSteps.serverDown(true);
        // Binding row 9, the last of the first page, makes the list ask for page two; with the
        // server down, that request ends in an onFailed log under the getVideos tag.
        row(list, 9);
        Await.until(() -> ShadowLog.getLogsForTag("getVideos").stream().anyMatch(l -> l.msg.startsWith("onFailed")));
        assertEquals(10, list.getAdapter().getItemCount());
        AppSteps.serverDown(false);
        swipeAtEnd(list);
        // 12 is the 10 first rows plus the 2 left for page two.
        Await.until(() -> list.getAdapter().getItemCount() == 12);
        row(list, 11);
        // Row 11 asks for page three, which is empty; the count is back at 12 once any loading row
        // for that request is gone.
        Await.until(() -> list.getAdapter().getItemCount() == 12);
        swipeAtEnd(list);
        // Checked at once, with no wait: after the empty page, a swipe at the end adds no loading
        // row.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Always yours", text(row(list, 11), R.id.txt_title));
    }
}
