/*
 * Drives the gift flow of the category home tab for a signed-in backend user. The first test
 * checks that the no-gift dialog appears only after the gift button is tapped, not after the
 * delayed silent attempt. The second checks that the tab still reaches resumed when a VPN is on at
 * first show and off on return. Each check follows a main-looper idle, so posted work has run
 * before noGiftShown scans the recorded dialogs.
 */
package com.app.jilo.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.jilo.AppSteps;
import com.app.jilo.BackendUser;
import com.app.jilo.R;
import com.app.jilo.Screens;
import com.app.jilo.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentGiftTest {

    private static final String NO_GIFT = "Oops no Gift available.Please try after sometime.";

    /**
     * True when a recorded dialog is still showing and its view tree holds exactly the no-gift
     * text. The isShowing check skips recorded dialogs that were already dismissed.
     */
    private static boolean noGiftShown() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && Screens.texts(dialog.getWindow().getDecorView()).contains(NO_GIFT)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void giftBoxWithNoGiftShowsTheOopsDialogOnlyWhenTapped() {
        MainActivity activity = Screens.home(BackendUser.signIn("Gift Box"));
        // the silent try 2.5 s after the tab opens shows nothing
        Screens.idle(3000);
        assertFalse(noGiftShown());

        activity.findViewById(R.id.ll_kiip).performClick();
        Screens.idle(100);
        assertTrue(noGiftShown());
    }

    @Test
    public void vpnWhenTheTabOpensThenOffStartsQuietly() {
        // The user is stored before the controller is created, so the activity starts out signed
        // in.
        BackendUser.signIn("Gift Vpn").store();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).create();
        // the tab's view comes up while a VPN is on, and the screen goes to the background
        AppSteps.vpn(true);
        // The activity is made visible while the VPN is on, so the tab's view is created in that
        // state.
        home.start().resume().visible();
        Screens.idle(100);
        home.pause().stop();
        // back with the VPN off: the gift session starts
        AppSteps.vpn(false);
        home.restart().start().resume();
        Screens.idle(100);
        // The check is that the whole pause, stop and restart cycle completes and the category tab
        // ends up resumed.
        assertTrue(Screens.tab(home.get(), CategoryFragment.class, null).isResumed());
    }
}
