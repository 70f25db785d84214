/*
 * Checks that the plan banner on both the video tab and the invite tab is visible and opens the
 * plan screen, and that the plan screen's back arrow finishes it. Both banners are tapped on one
 * home screen, one after the other.
 */
package com.app.jilo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.jilo.BackendUser;
import com.app.jilo.R;
import com.app.jilo.Screens;
import com.app.jilo.fragment.CategoryFragment;
import com.app.jilo.fragment.HomeVideoFragment;
import com.app.jilo.fragment.InviteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class PLanActivityActivityTest {

    @Test
    public void videoAndInviteBannersOpenThePlanScreenWhoseBackCloses() {
        MainActivity activity = Screens.home(BackendUser.signIn("Plan Banner"));
        // Root views of the two tabs under test, each looked up through Screens.tab.
        for (View tab : new View[]{Screens.tab(activity, CategoryFragment.class, HomeVideoFragment.class).getView(),
                Screens.tab(activity, InviteFragment.class, null).getView()}) {
            View banner = tab.findViewById(R.id.rl_plan_banner);
            assertEquals(View.VISIBLE, banner.getVisibility());
            banner.performClick();
            // Lets the click's posted work run before the started intent is read; each loop pass
            // consumes its own intent.
            Screens.idle(400);
            Intent plan = shadowOf(activity).getNextStartedActivity();
            assertEquals(PLanActivityActivity.class.getName(), plan.getComponent().getClassName());
        }

        // The screen is built on its own, not from the banner intent, because only its back arrow
        // is checked.
        PLanActivityActivity screen = Robolectric.buildActivity(PLanActivityActivity.class).setup().get();
        screen.findViewById(R.id.iv_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
