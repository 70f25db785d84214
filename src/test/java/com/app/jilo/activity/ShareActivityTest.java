/*
 * Checks the onboarding share screen. The subscribe card opens a share chooser whose text carries
 * the user's id as the referral code and in the invite link. The next button saves an onboarding
 * flag, opens the home screen and finishes. The user is stored before the screen is built so the
 * screen can read the id.
 */
package com.app.jilo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.jilo.BackendUser;
import com.app.jilo.R;
import com.app.jilo.helper.AppStoreUserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    @Test
    public void shareCarriesTheReferralCodeAndNextFinishesOnboarding() {
        // Reads the same stored data the screen writes, to check the flag that next sets.
        AppStoreUserData userData = new AppStoreUserData(RuntimeEnvironment.getApplication());
        BackendUser user = BackendUser.signIn("Share Onboarding").store();
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();

        activity.findViewById(R.id.card_subscribe).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The code ends its own line, and the text ends with the invite query: ?invite= followed
        // by the user's id.
        assertTrue(text, text.contains("Use my refer code :" + user.id + "\n"));
        assertTrue(text, text.endsWith("?invite=" + user.id));

        activity.findViewById(R.id.txt_next).performClick();
        // The flag is stored under the key "true" with the value "true".
        assertEquals("true", userData.getString("true"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
