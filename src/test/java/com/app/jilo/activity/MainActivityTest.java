/*
 * Tests the home screen for a signed-in user: the activity ping the backend answers, the four
 * bottom-bar tabs, the video-chat launch, the exit dialog, and a rating prompt that appears only
 * in the third session. Before each test, signIn registers a fresh backend user, stores it as the
 * login would, and starts recording backend calls, so the home screen's first calls are captured.
 */
package com.app.jilo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.app.jilo.Await;
import com.app.jilo.BackendUser;
import com.app.jilo.R;
import com.app.jilo.Screens;
import com.app.jilo.ServerCalls;
import com.app.jilo.Views;
import com.app.jilo.fragment.CategoryFragment;
import com.app.jilo.fragment.CategoryStatusFragment;
import com.app.jilo.fragment.InviteFragment;
import com.app.jilo.fragment.SettingFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private BackendUser user;

    @Before
    public void signIn() throws Exception {
        Await.signApp();
        user = BackendUser.signIn("Jilo Team").store();
        // Recording starts before any home screen exists, because a ping sent earlier would be
        // missing from ServerCalls.
        ServerCalls.record();
    }

    @Test
    public void homeTabsPingVideoChatAndExit() throws Exception {
        MainActivity activity = Screens.home(user);

        // the activity ping reaches the backend for the stored user
        Await.until(() -> !ServerCalls.answers("URL_ACTIVITY").isEmpty());
        // Only the first answer is checked, since later pings can add more.
        JSONObject ping = ServerCalls.answers("URL_ACTIVITY").get(0);
        assertEquals("1", ping.getString("status"));
        assertEquals(user.id, ping.getJSONObject("data").getString("user_id"));

        // four tabs, switched by the bottom bar
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(Screens.tab(activity, CategoryFragment.class, null).isVisible());
        // The three arrays are parallel: tapping tabs[i] must select pager page index[i] and show
        // pages[i]. Home comes last, so the pager moves from page 3 back to 0.
        int[] tabs = {R.id.ll_status, R.id.ll_invite, R.id.ll_setting, R.id.ll_home};
        Class<?>[] pages = {CategoryStatusFragment.class, InviteFragment.class, SettingFragment.class, CategoryFragment.class};
        int[] index = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            // The paused looper gets 100 ms to let the pager and the fragment change settle before
            // the check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(index[i], pager.getCurrentItem());
            assertTrue(pages[i].getSimpleName(), Screens.tab(activity, pages[i], null).isVisible());
        }

        // the video button opens the video-chat screen for the stored user
        activity.findViewById(R.id.fab_video).performClick();
        // The video-chat intent must carry the id and name of the user stored in signIn.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.quickblox.sample.groupchatwebrtc.activities.LoginActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(user.id, chat.getStringExtra("user_id"));
        assertEquals("Jilo Team", chat.getStringExtra("user_name"));

        // back asks first; Cancel stays, Exit opens ExitActivity
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Views.hasText(dialog.getWindow().getDecorView(), "Are you sure you want to exit?"));
        // Cancel closes only the dialog and leaves the activity running.
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(!dialog.isShowing() && !activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_exit).performClick();
        // The 300 ms of looper time lets a delayed start of ExitActivity run before the next
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(ExitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingDialogAsksOnTheThirdSession() {
        // Each pass builds a new home screen, through create only, as one session. The test
        // expects the session count to carry over across the three screens built in this test.
        for (int session = 1; session <= 3; session++) {
            Robolectric.buildActivity(MainActivity.class).create();
            // At 1400 ms the newest dialog must not be the rating prompt. At 1600 ms it must be
            // the prompt in session 3 and in no other session.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            assertTrue(shown.isEmpty() || !Views.hasText(shown.get(shown.size() - 1).getWindow().getDecorView(), "How was your experience with us?"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            shown = ShadowDialog.getShownDialogs();
            // Only the newest shown dialog counts, and it has to still be showing.
            boolean rating = !shown.isEmpty() && shown.get(shown.size() - 1).isShowing()
                    && Views.hasText(shown.get(shown.size() - 1).getWindow().getDecorView(), "How was your experience with us?");
            assertEquals("session " + session, session == 3, rating);
        }
    }
}
