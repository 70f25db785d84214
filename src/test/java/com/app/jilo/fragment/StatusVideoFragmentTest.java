package com.app.jilo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.jilo.Await;
import com.app.jilo.R;
import com.app.jilo.SeedSession;
import com.app.jilo.activity.MainActivity;
import com.app.jilo.activity.StatusVideoViewActivity;
import com.app.jilo.us.shandian.giga.service.DownloadManagerService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

// A phone tall enough that a whole row shows, so scrolling to the end can load the next page
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner.class)
public class StatusVideoFragmentTest {

    /** The status tab of a freshly started home screen, once its pager has pages. */
    static CategoryStatusFragment statusTab(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryStatusFragment) {
                Await.until(() -> ((ViewPager) f.getView().findViewById(R.id.view_pager)).getAdapter() != null);
                return (CategoryStatusFragment) f;
            }
        }
        throw new AssertionError("no status tab");
    }

    /** Scrolls the row into view and returns it. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Await.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens a row's option menu and taps its Report item. */
    static void report(View row) {
        row.findViewById(R.id.ll_option).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = popup.getContentView().findViewById(android.R.id.list) != null
                ? popup.getContentView().findViewById(android.R.id.list) : findList(popup.getContentView());
        Await.until(() -> menu.getChildCount() > 0);
        assertEquals("Report", ((TextView) menu.getChildAt(0).findViewById(R.id.title)).getText().toString());
        menu.performItemClick(menu.getChildAt(0), 0, 0);
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** WhatsApp installed, storage granted and the download service bindable, as on a phone. */
    static void prepareShare() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadManagerService.class),
                new DownloadManagerService.DMBinder());
    }

    @Test
    public void statusTabListsPagesLikesReportsSharesAndOpens() throws Exception {
        Await.signApp();
        SeedSession.signIn("1112");
        prepareShare();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryStatusFragment tab = statusTab(activity);
        ViewPager pager = tab.getView().findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Love", pager.getAdapter().getPageTitle(0));
        assertEquals("Motivation", pager.getAdapter().getPageTitle(3));

        Fragment love = tab.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = love.getView().findViewById(R.id.rv_video_list);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        View first = row(list, 0);
        assertEquals("Forever together", text(first, R.id.txt_title));

        // like
        int likes = Integer.parseInt(text(first, R.id.txt_like));
        JSONObject before = SeedSession.statusVideo("1", "501");
        first.findViewById(R.id.ll_like).performClick();
        assertEquals("" + (likes + 1), text(first, R.id.txt_like));
        SeedSession.eventually(() -> SeedSession.statusVideo("1", "501").getInt("youLiked") == 1);
        assertEquals(before.getInt("likes") + 1, SeedSession.statusVideo("1", "501").getInt("likes"));

        // report
        report(first);
        Await.until(() -> "Thank you. The video has been reported.".equals(ShadowToast.getTextOfLatestToast()));

        // share through the download
        int shares = Integer.parseInt(text(first, R.id.txt_share));
        first.findViewById(R.id.ll_wp_share).performClick();
        assertEquals("" + (shares + 1), text(first, R.id.txt_share));
        Intent[] sent = new Intent[1];
        Await.until(() -> (sent[0] = shadowOf(activity).getNextStartedActivity()) != null
                && Intent.ACTION_SEND.equals(sent[0].getAction()));
        assertEquals("com.whatsapp", sent[0].getPackage());
        assertTrue(sent[0].getStringExtra(Intent.EXTRA_TEXT).contains("Use my refer code :1112"));
        assertNotNull(sent[0].getParcelableExtra(Intent.EXTRA_STREAM));
        SeedSession.eventually(() -> SeedSession.statusVideo("1", "501").getInt("share") == before.getInt("share") + 1);

        // the row opens the player with the row's item
        first.performClick();
        Intent[] opened = new Intent[1];
        Await.until(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(StatusVideoViewActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("501", new JSONObject(opened[0].getStringExtra("item")).getString("id"));

        // paging: 12 videos in Love, then an empty page ends it
        row(list, 9);
        Await.until(() -> list.getAdapter().getItemCount() == 12);
        row(list, 11);
        for (int i = 0; i < 50; i++) {
            Await.until(() -> true);
        }
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Always yours", text(row(list, 11), R.id.txt_title));
    }
}
