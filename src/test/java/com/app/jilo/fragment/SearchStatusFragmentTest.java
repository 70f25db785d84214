/*
 * Holds the search scenario shared with SearchFragmentTest and applies it to the status search
 * opened from the status tab. openSearch clicks a search icon and waits for the given fragment
 * type. searchAndPage drives a search screen through blank input, a first page of 10, a failed
 * next page and its retry, and the empty page past the end, then returns the filled list. A second
 * test tears down the home screen right after each search icon is tapped, then idles to check that
 * a pending open raises nothing.
 */
package com.app.jilo.fragment;

import static com.app.jilo.AppSteps.row;
import static com.app.jilo.AppSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// A phone tall enough that a whole row shows, so scrolling to the end can load the next page
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner.class)
public class SearchStatusFragmentTest {

    @After
    public void serverUp() {
        AppSteps.serverDown(false);
    }

    /** The search screen the given search icon adds over the home screen. */
    static View openSearch(FragmentActivity activity, View icon, Class<? extends Fragment> type) {
        icon.performClick();
        // Both conditions are needed, because the fragment can be found before its view has been
        // created.
        Await.until(() -> Screens.tab(activity, type, null) != null && Screens.tab(activity, type, null).getView() != null);
        return Screens.tab(activity, type, null).getView();
    }

    /** Blank queries send nothing; a query lists its first page and scrolling pages to the end. */
    static RecyclerView searchAndPage(View screen, String query, int total) {
        EditText edit = screen.findViewById(R.id.edt_search);
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipe_refresh);
        RecyclerView list = screen.findViewById(R.id.rv_search_list);
        // A query of only spaces is tried three ways: the search button, the keyboard search
        // action and a pull. None of them may start a refresh or add a row.
        edit.setText("   ");
        screen.findViewById(R.id.iv_search).performClick();
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppSteps.pullToRefresh(refresh);
        assertFalse(refresh.isRefreshing());
        assertEquals(0, list.getAdapter().getItemCount());

        edit.setText(query);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A first page holds 10 rows, so any total above 10 needs a second page.
        Await.until(() -> list.getAdapter().getItemCount() == 10);
        // a next page that fails takes its loading row away; the next swipe at the end asks again
        AppSteps.serverDown(true);
        row(list, 9);
        // The failed page request shows only as an onFailed log line under the getSearchResult
        // tag, while the count stays at 10.
        Await.until(() -> ShadowLog.getLogsForTag("getSearchResult").stream().anyMatch(l -> l.msg.startsWith("onFailed")));
        assertEquals(10, list.getAdapter().getItemCount());
        AppSteps.serverDown(false);
        AppSteps.swipeAtEnd(list);
        // For example, the video search's total of 11 comes as pages of 10 and 1, and this test's
        // 13 as pages of 10 and 3.
        Await.until(() -> list.getAdapter().getItemCount() == total);
        // the last row asks for a page that comes back empty; the next swipe only tells so
        row(list, total - 1);
        // Waiting for the refresh indicator to stop lets the request for the empty page finish
        // before the swipe.
        Await.until(() -> !refresh.isRefreshing());
        AppSteps.swipeAtEnd(list);
        // This swipe only shows a toast, and the count still equals total, so no row was added or
        // left behind.
        assertEquals("No More Videos Found", ShadowToast.getTextOfLatestToast());
        assertEquals(total, list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void searchPagesAndOpensThePlayer() throws Exception {
        Await.signApp();
        MainActivity activity = Screens.home(BackendUser.signIn("Status Search"));
        View icon = StatusVideoFragmentTest.statusTab(activity).getView().findViewById(R.id.iv_search);
        View screen = openSearch(activity, icon, SearchStatusFragment.class);

        // 13 status titles hold an "o"
        RecyclerView list = searchAndPage(screen, "o", 13);
        View first = row(list, 0);
        assertEquals("Forever together", text(first, R.id.txt_title));
        AppSteps.tap(first);
        // A one-slot array lets the lambda store the intent it polls for, because a lambda can
        // only capture effectively final locals.
        Intent[] opened = new Intent[1];
        Await.until(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(StatusVideoViewActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("501", new JSONObject(opened[0].getStringExtra("item")).getString("id"));
        // The player is built from the captured intent, and its like count must match the tapped
        // row's.
        StatusVideoViewActivity player = Robolectric.buildActivity(StatusVideoViewActivity.class, opened[0]).setup().get();
        assertEquals(text(first, R.id.txt_like), text(player.getWindow().getDecorView(), R.id.txt_like));
    }

    @Test
    public void leavingBeforeASearchOpensOpensNothing() {
        Await.signApp();
        // The screen is destroyed right after the tap, and 400 ms of idling gives any pending open
        // time to run against the destroyed activity.
        ActivityController<MainActivity> home = Screens.homeController(BackendUser.signIn("Search Leaver"));
        Screens.tab(home.get(), CategoryFragment.class, null).getView().findViewById(R.id.iv_search).performClick();
        home.pause().stop().destroy();
        Screens.idle(400);

        // The same check is repeated for the status tab's search icon, using a second user.
        ActivityController<MainActivity> again = Screens.homeController(BackendUser.signIn("Status Search Leaver"));
        StatusVideoFragmentTest.statusTab(again.get()).getView().findViewById(R.id.iv_search).performClick();
        again.pause().stop().destroy();
        Screens.idle(400);
        // The test passes when idling after destruction raises nothing and the activity reports
        // that it is destroyed.
        assertTrue(again.get().isDestroyed());
    }
}
