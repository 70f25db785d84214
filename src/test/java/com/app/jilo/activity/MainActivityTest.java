package com.app.jilo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.StoreUserData;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.app.jilo.Await;
import com.app.jilo.R;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signInSeedUser() throws Exception {
        Await.signApp();
        StoreUserData userData = new StoreUserData(app);
        userData.setString("token", "seed-token-1111");
        userData.setString("user_id", "1111");
        userData.setString("user_name", "Jilo Team");
        ServerCalls.record();
    }

    private Fragment page(MainActivity activity, Class<?> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void homeTabsPingVideoChatAndExit() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // the activity ping reaches the backend for the stored user
        Await.until(() -> !ServerCalls.answers("URL_ACTIVITY").isEmpty());
        JSONObject ping = ServerCalls.answers("URL_ACTIVITY").get(0);
        assertEquals("1", ping.getString("status"));
        assertEquals("1111", ping.getJSONObject("data").getString("user_id"));

        // four tabs, switched by the bottom bar
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertNotNull(page(activity, CategoryFragment.class));
        int[] tabs = {R.id.ll_status, R.id.ll_invite, R.id.ll_setting, R.id.ll_home};
        Class<?>[] pages = {CategoryStatusFragment.class, InviteFragment.class, SettingFragment.class, CategoryFragment.class};
        int[] index = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(index[i], pager.getCurrentItem());
            assertNotNull(pages[i].getSimpleName(), page(activity, pages[i]));
        }

        // the video button opens the video-chat screen for the stored user
        activity.findViewById(R.id.fab_video).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.quickblox.sample.groupchatwebrtc.activities.LoginActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1111", chat.getStringExtra("user_id"));
        assertEquals("Jilo Team", chat.getStringExtra("user_name"));

        // back asks first; Cancel stays, Exit opens ExitActivity
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Views.hasText(dialog.getWindow().getDecorView(), "Are you sure you want to exit?"));
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(!dialog.isShowing() && !activity.isFinishing());

        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_exit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(ExitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ratingDialogAsksOnTheThirdSession() {
        for (int session = 1; session <= 3; session++) {
            Robolectric.buildActivity(MainActivity.class).create();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            assertTrue(shown.isEmpty() || !Views.hasText(shown.get(shown.size() - 1).getWindow().getDecorView(), "How was your experience with us?"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            shown = ShadowDialog.getShownDialogs();
            boolean rating = !shown.isEmpty() && shown.get(shown.size() - 1).isShowing()
                    && Views.hasText(shown.get(shown.size() - 1).getWindow().getDecorView(), "How was your experience with us?");
            assertEquals("session " + session, session == 3, rating);
        }
    }
}
