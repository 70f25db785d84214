/*
 * Checks the settings page of the home pager. It shows the signed-in user's name, opens the
 * how-it-works page and lets it close, and opens the wallet in the main frame, where a back press
 * empties the back stack. The how-it-works page is built from the started intent, so its web
 * view's loaded address can be read.
 */
package com.app.jilo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.app.jilo.BackendUser;
import com.app.jilo.R;
import com.app.jilo.Screens;
import com.app.jilo.activity.HowItWorksActivity;
import com.app.jilo.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Test
    public void fourthTabShowsUserAndOpensHowItWorksAndWallet() {
        MainActivity activity = Screens.home(BackendUser.signIn("Setting Tab"));
        activity.findViewById(R.id.ll_setting).performClick();
        // The settings button moves the main pager to index 3.
        assertEquals(3, activity.binding.viewPager.getCurrentItem());
        View tab = Screens.tab(activity, SettingFragment.class, null).getView();
        assertEquals("Setting Tab", ((TextView) tab.findViewById(R.id.txt_user_name)).getText().toString());

        tab.findViewById(R.id.ll_how_it_works).performClick();
        Intent how = shadowOf(activity).getNextStartedActivity();
        assertEquals(HowItWorksActivity.class.getName(), how.getComponent().getClassName());
        HowItWorksActivity page = Robolectric.buildActivity(HowItWorksActivity.class, how).setup().get();
        // Reads the last URL recorded by the web view's shadow.
        assertEquals("http://videoportal.example/app_api/about/how_it_work.php",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        page.findViewById(R.id.iv_back).performClick();
        // The back icon finishes the page.
        assertTrue(page.isFinishing());

        tab.findViewById(R.id.ll_wallet).performClick();
        // The idles give the fragment transactions time to run before the frame and the back stack
        // are checked.
        Screens.idle(400);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame_main) instanceof WalletFragment);
        activity.onBackPressed();
        Screens.idle(100);
        // After back and 100 ms of idling, the back stack must be empty.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
