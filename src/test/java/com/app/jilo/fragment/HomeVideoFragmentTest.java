/*
 * Exercises the paged video lists on the home category tab against a recording backend. The tests
 * cover tab titles and the news marquee, the first page of each category, paging that retries
 * after a failure and stops past the last page, the cached first page, likes, reports,
 * pull-to-refresh, and sharing a downloaded video. Before each test a fresh user signs in and
 * server-call recording starts. After each test the server is brought back up, so a failing test
 * cannot leave it down for the next one. Helpers find a category's list through its fragment's
 * title argument, and answered pairs each recorded request with the answer at the same index.
 */
package com.app.jilo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.StoreUserData;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.jilo.AppSteps;
import com.app.jilo.Await;
import com.app.jilo.BackendUser;
import com.app.jilo.R;
import com.app.jilo.Screens;
import com.app.jilo.ServerCalls;
import com.app.jilo.Views;
import com.app.jilo.activity.MainActivity;
import com.app.jilo.activity.VideoViewActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// A common phone screen: a video row (about 290 dp) must fit wholly in the list for paging to start.
@Config(qualifiers = "w360dp-h640dp")
public class HomeVideoFragmentTest {

    /**
     * Used to open the preference store that holds the cached first page, and to find the files
     * directory the shared video is downloaded to.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so the share test can check that the share text carries this user's id as the refer
     * code.
     */
    private BackendUser user;

    @After
    public void serverUp() {
        AppSteps.serverDown(false);
    }

    @Before
    public void signIn() throws Exception {
        Await.signApp();
        user = BackendUser.signIn("Video Tester").store();
        // Recording starts after sign-in. The tests then read the request and answer lists of each
        // call type by the same index.
        ServerCalls.record();
    }

    /**
     * Searches the category tab's child fragments for the HomeVideoFragment whose "title" argument
     * equals category. Only fragments already added can be found, so any other name fails the test
     * with "no page".
     */
    private RecyclerView list(MainActivity activity, String category) {
        for (Fragment f : Screens.tab(activity, CategoryFragment.class, null).getChildFragmentManager().getFragments()) {
            if (f instanceof HomeVideoFragment && category.equals(f.getArguments().getString("title"))) {
                return f.getView().findViewById(R.id.rv_video_list);
            }
        }
        throw new AssertionError("no page " + category);
    }

    /**
     * Returns zero while no adapter is set, so waits can poll before the list is filled.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Waits until the position has a bound view holder, which exists only once that row is laid
     * out, then returns the child with the given id.
     */
    private static View row(RecyclerView list, int position, int id) {
        Await.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    /**
     * Treats view type 0 as a video row. Any other type at any position makes this false, and an
     * empty list gives true.
     */
    private static boolean onlyVideoRows(RecyclerView list) {
        for (int i = 0; i < count(list); i++) {
            if (list.getAdapter().getItemViewType(i) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Jumps to the last row, then runs 50 ms of main-looper work so the list lays out and its
     * scroll callbacks run.
     */
    private static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(count(list) - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static JSONArray videos(JSONObject answer) throws Exception {
        return answer.getJSONArray("data");
    }

    /** The latest list of videos the server gave for this category. */
    private static JSONArray answered(String catId) throws Exception {
        // Walks the recorded video requests from newest to oldest and returns the "data" of the
        // answer at the same index as the first request carrying this cat_id. This relies on
        // ServerCalls keeping requests and answers in matching order.
        List<String> sent = ServerCalls.requests("URL_GET_VIDEO");
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (sent.get(i).contains("cat_id=" + catId)) {
                return videos(ServerCalls.answers("URL_GET_VIDEO").get(i));
            }
        }
        throw new AssertionError("no videos of " + catId);
    }

    @Test
    public void categoryTabsNewsAndVideosOfEachCategoryWithoutAdRows() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = Screens.tab(activity, CategoryFragment.class, null);

        TabLayout tabs = home.getView().findViewById(R.id.layout_tabs);
        // The tab layout must hold exactly these four titles, in this order.
        assertEquals(4, tabs.getTabCount());
        String[] names = {"Funny", "Comedy", "Animals", "Sports"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
        }

        Await.until(() -> !ServerCalls.answers("URL_NEWS").isEmpty());
        // The expected text comes from the first recorded news answer, so the marquee is checked
        // against what the server actually sent.
        String news = videos(ServerCalls.answers("URL_NEWS").get(0)).getJSONObject(0).getString("news");
        Await.until(() -> Views.hasText(home.getView().findViewById(R.id.marqueeView), news));

        // the first two pages: a page of Funny (13 videos) and all 4 of Comedy
        RecyclerView funny = list(activity, "Funny");
        RecyclerView comedy = list(activity, "Comedy");
        // Funny has 13 videos but a first page holds 10, while all 4 of Comedy's videos fit on one
        // page.
        Await.until(() -> count(funny) == 10 && count(comedy) == 4);
        // Row 0 of each list must mirror element 0 of that category's latest answer, for both the
        // title and the like count.
        assertEquals(answered("1").getJSONObject(0).getString("title"), text(funny, 0, R.id.txt_title));
        assertEquals(answered("2").getJSONObject(0).getString("title"), text(comedy, 0, R.id.txt_title));
        assertEquals(answered("1").getJSONObject(0).getString("like"), text(funny, 0, R.id.txt_like));

        // no ad fills: the ad requests go on, and the list keeps only video rows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(10, count(funny));
        assertTrue(onlyVideoRows(funny) && onlyVideoRows(comedy));

        // a row opens the player with that video
        funny.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click is followed by 350 ms of looper time before the started activity is read, so a
        // start posted after a delay is still caught.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the video as JSON in the "item" extra. Its id must match element 1 of
        // Funny's answer, which is the clicked row.
        assertEquals(answered("1").getJSONObject(1).getString("id"), new JSONObject(play.getStringExtra("item")).getString("id"));
    }

    @Test
    public void pagingStopsPastTheEndAndTheFirstPageIsCached() throws Exception {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView funny = list(first, "Funny");
        Await.until(() -> count(funny) == 10);
        // Funny's requests carry cat_id=1, and its first page is stored under "video_1" with the
        // same 10 videos.
        JSONObject cached = new JSONObject(new StoreUserData(app).getString("video_1"));
        assertEquals(10, videos(cached).length());

        // a next page that fails takes its loading row away; the next swipe at the end asks again
        AppSteps.serverDown(true);
        scrollToEnd(funny);
        // The failure shows only as an onFailed log line under the getVideos tag, because the list
        // looks the same before and after.
        Await.until(() -> ShadowLog.getLogsForTag("getVideos").stream().anyMatch(l -> l.msg.startsWith("onFailed")));
        assertEquals(10, count(funny));
        AppSteps.serverDown(false);
        AppSteps.swipeAtEnd(funny);
        // Pages are counted from 0, so page 0 gave 10 rows and page 1 adds the last 3, for 13 in
        // all.
        Await.until(() -> count(funny) == 13 && onlyVideoRows(funny));
        scrollToEnd(funny);
        // Scrolling to the end again asks for page 2, which holds nothing more, so the count stays
        // at 13 and no loading row is left behind.
        Await.until(() -> ServerCalls.requests("URL_GET_VIDEO").stream().anyMatch(r -> r.contains("page=2") && r.contains("cat_id=1")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(13, count(funny));
        assertTrue(onlyVideoRows(funny));
        // The request count taken here must not grow after scrolling back to the top and down to
        // the end again, which shows that paging has stopped.
        int calls = ServerCalls.requests("URL_GET_VIDEO").size();
        funny.scrollToPosition(0);
        scrollToEnd(funny);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(calls, ServerCalls.requests("URL_GET_VIDEO").size());

        // the next visit shows the cached page at once and goes on from page 1
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView again = list(second, "Funny");
        // The title is compared with the cached copy rather than with a new answer, so a match
        // shows that the cache was used.
        assertEquals(videos(cached).getJSONObject(0).getString("title"), text(again, 0, R.id.txt_title));
        Await.until(() -> count(again) == 13);
    }

    @Test
    public void likeReportAndPullToRefresh() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView funny = list(activity, "Funny");
        Await.until(() -> count(funny) == 10);
        // Reads row 0's like count as the base for the checks below.
        int likes = Integer.parseInt(text(funny, 0, R.id.txt_like));

        row(funny, 0, R.id.ll_like).performClick();
        assertEquals(String.valueOf(likes + 1), text(funny, 0, R.id.txt_like));
        // A second tap leaves the count at one more than the start, so the list lets a video be
        // liked only once.
        row(funny, 0, R.id.ll_like).performClick();
        assertEquals(String.valueOf(likes + 1), text(funny, 0, R.id.txt_like));
        Await.until(() -> !ServerCalls.answers("URL_LIKE_VIDEO").isEmpty());
        // Only the first recorded like answer is checked, and it must carry status "1".
        assertEquals("1", ServerCalls.answers("URL_LIKE_VIDEO").get(0).getString("status"));

        row(funny, 0, R.id.ll_option).performClick();
        // Report is picked from the popup that the option button opens. Success shows only as a
        // toast, so the wait polls the latest toast text.
        Views.clickPopupItem("Report");
        Await.until(() -> "Thank you. The video has been reported.".equals(ShadowToast.getTextOfLatestToast()));

        // pulling down reloads page 0: the server's count now holds the like
        SwipeRefreshLayout swipe = ((View) funny.getParent()).findViewById(R.id.swipe_refresh);
        // The number of answers before the pull is the index that the refresh's request and answer
        // will get. For example, with 2 loads recorded, the refresh is entry 2.
        int loads = ServerCalls.answers("URL_GET_VIDEO").size();
        AppSteps.pullToRefresh(swipe);
        assertTrue(swipe.isRefreshing());
        Await.until(() -> !swipe.isRefreshing());
        assertTrue(ServerCalls.requests("URL_GET_VIDEO").get(loads).contains("page=0"));
        JSONObject reloaded = videos(ServerCalls.answers("URL_GET_VIDEO").get(loads)).getJSONObject(0);
        // The reloaded first video carries the like count plus one and youLiked 1, and the row
        // shows the same count.
        assertEquals(likes + 1, reloaded.getInt("like"));
        assertEquals(1, reloaded.getInt("youLiked"));
        assertEquals(String.valueOf(likes + 1), text(funny, 0, R.id.txt_like));
    }

    @Test
    public void shareDownloadsTheVideoThenSendsItToWhatsApp() throws Exception {
        AppSteps.prepareShare();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView funny = list(activity, "Funny");
        Await.until(() -> count(funny) == 10);
        String title = text(funny, 0, R.id.txt_title);
        int shares = Integer.parseInt(text(funny, 0, R.id.txt_share));
        JSONObject video = answered("1").getJSONObject(0);
        // The expected download path is the title with spaces replaced by underscores, followed by
        // the media field, under files/videos. For example, the title "A b" with media "x" gives
        // videos/A_bx.
        File file = new File(app.getFilesDir(), "videos/" + title.replace(" ", "_") + video.getString("media"));

        // without WhatsApp the user is told so
        row(funny, 0, R.id.ll_wp_share).performClick();
        // The row's share count rises at once, even though the share then fails because the target
        // app is missing.
        assertEquals(String.valueOf(shares + 1), text(funny, 0, R.id.txt_share));
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unable to share ,Whatsapp not found in your device", ShadowToast.getTextOfLatestToast());

        AppSteps.installWhatsApp();
        // The file is deleted so the second tap has to download it afresh.
        file.delete();
        row(funny, 0, R.id.ll_wp_share).performClick();
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The intent is aimed at the target app's package and streams the downloaded file, matched
        // by its last path segment.
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(file.getName(), ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getLastPathSegment());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(title));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Use my refer code :" + user.id));
        // The stored file must be exactly 64 * 1024 bytes.
        assertEquals(64 * 1024, file.length());

        // each finished download is recorded as a share
        Await.until(() -> ServerCalls.answers("URL_SHARE_VIDEO").size() == 2);
        // There is one share answer per tap. The second reports the seeded share count plus 2; for
        // example, a video with share 5 ends at 7.
        assertEquals(video.getInt("share") + 2, ServerCalls.answers("URL_SHARE_VIDEO").get(1).getJSONObject("data").getInt("share"));
    }
}
