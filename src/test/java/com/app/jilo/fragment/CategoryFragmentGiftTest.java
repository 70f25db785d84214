package com.app.jilo.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.jilo.BackendUser;
import com.app.jilo.R;
import com.app.jilo.Screens;
import com.app.jilo.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;

@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentGiftTest {

    private static final String NO_GIFT = "Oops no Gift available.Please try after sometime.";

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
}
