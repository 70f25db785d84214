/*
 * Runs the shared search scenario from SearchStatusFragmentTest on the video search opened from
 * the category tab. searchAndPage already covers blank queries, the first page, a failed next page
 * and the end of the results. This test adds only the expected total and the check that tapping
 * the first result opens the video player with that result.
 */
package com.app.jilo.fragment;

import static com.app.jilo.AppSteps.row;
import static com.app.jilo.AppSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.jilo.AppSteps;
import com.app.jilo.Await;
import com.app.jilo.BackendUser;
import com.app.jilo.R;
import com.app.jilo.Screens;
import com.app.jilo.activity.MainActivity;
import com.app.jilo.activity.VideoViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A phone tall enough that a whole row shows, so scrolling to the end can load the next page
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    /**
     * Brings the server back up in case searchAndPage failed while it was down.
     */
    @After
    public void serverUp() {
        AppSteps.serverDown(false);
    }

    @Test
    public void searchPagesAndOpensThePlayer() throws Exception {
        Await.signApp();
        MainActivity activity = Screens.home(BackendUser.signIn("Video Search"));
        View icon = Screens.tab(activity, CategoryFragment.class, null).getView().findViewById(R.id.iv_search);
        // openSearch clicks the icon and waits until the search fragment is added and has a view.
        View screen = SearchStatusFragmentTest.openSearch(activity, icon, SearchFragment.class);

        // 11 video titles hold an "o"
        RecyclerView list = SearchStatusFragmentTest.searchAndPage(screen, "o", 11);
        View first = row(list, 0);
        assertEquals("Prank on the office chair", text(first, R.id.txt_title));
        AppSteps.tap(first);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), opened.getComponent().getClassName());
        // The player receives the result as JSON in the "item" extra, and id 3 belongs to the
        // first row titled above.
        assertEquals("3", new JSONObject(opened.getStringExtra("item")).getString("id"));
    }
}
