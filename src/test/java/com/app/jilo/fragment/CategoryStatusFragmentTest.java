/*
 * Checks that the status tab's category pager shows categories stored in the app's preferences
 * before the server answers. It then checks that they stay on screen while the stored copy is
 * refreshed, and that the next launch uses the refreshed copy. cached builds the stored JSON, and
 * tabs reaches the pager adapter through StatusVideoFragmentTest.statusTab. The single test walks
 * three activity launches that share one preference store.
 */
package com.app.jilo.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.app.jilo.Await;
import com.app.jilo.BackendUser;
import com.app.jilo.R;
import com.app.jilo.activity.MainActivity;
import com.app.jilo.activity.NotificationActivity;
import com.app.jilo.helper.AppStoreUserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryStatusFragmentTest {

    private static final String CACHE = "category_status_video";

    /**
     * Looks the adapter up again on every call, so an adapter that has been replaced, or a
     * different activity, is always read fresh.
     */
    private static PagerAdapter tabs(MainActivity activity) {
        return ((ViewPager) StatusVideoFragmentTest.statusTab(activity).getView().findViewById(R.id.view_pager)).getAdapter();
    }

    /**
     * Builds the JSON the app keeps under CACHE, numbering ids from 2 and separating entries with
     * commas. For example, cached("A", "B") gives
     * {"status":"1","msg":"Categories","data":[{"id":"2","name":"A"},{"id":"3","name":"B"}]}.
     */
    private static String cached(String... names) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            data.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i + 2).append("\",\"name\":\"").append(names[i]).append("\"}");
        }
        return "{\"status\":\"1\",\"msg\":\"Categories\",\"data\":[" + data + "]}";
    }

    @Test
    public void storedCategoriesShowFirstAndAreRefreshed() {
        Await.signApp();
        BackendUser.signIn("Status Cache").store();
        AppStoreUserData store = new AppStoreUserData(RuntimeEnvironment.getApplication());

        // enough stored categories: shown at once and kept, while the stored copy is refreshed
        store.setString(CACHE, cached("Old Sad", "Old Festival", "Old Motivation"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PagerAdapter tabs = tabs(activity);
        assertEquals(3, tabs.getCount());
        assertEquals("Old Sad", tabs.getPageTitle(0));
        // Waits until the stored copy holds the server's "Love" category, then checks that the
        // visible pager still shows the three stored entries.
        Await.until(() -> store.getString(CACHE).contains("\"Love\""));
        assertEquals(3, tabs(activity).getCount());
        assertEquals("Old Sad", tabs(activity).getPageTitle(0));

        // the bell opens the notifications
        StatusVideoFragmentTest.statusTab(activity).getView().findViewById(R.id.iv_notification).performClick();
        assertEquals(NotificationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the next start shows the refreshed copy
        PagerAdapter next = tabs(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The refreshed copy has four categories, with Love first.
        assertEquals(4, next.getCount());
        assertEquals("Love", next.getPageTitle(0));

        // two or fewer stored categories are not shown; the server's replace them
        store.setString(CACHE, cached("Old Sad", "Old Festival"));
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With only two stored entries, the pager waits for the server's four categories and shows
        // those instead.
        Await.until(() -> tabs(third).getCount() == 4);
        assertEquals("Motivation", tabs(third).getPageTitle(3));
    }
}
