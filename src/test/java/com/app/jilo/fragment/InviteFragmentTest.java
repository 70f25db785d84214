/*
 * Checks the invite tab for a user at the top of a two-level referral chain. It covers the shown
 * code, the totals and per-level rows, copying the code, sharing it, and opening the user list for
 * each level that has members. The backend users are linked with referredBy before the home screen
 * opens, so the tab's first load already sees the chain.
 */
package com.app.jilo.fragment;

import static com.app.jilo.AppSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.jilo.AppSteps;
import com.app.jilo.Await;
import com.app.jilo.BackendUser;
import com.app.jilo.R;
import com.app.jilo.Screens;
import com.app.jilo.activity.MainActivity;
import com.app.jilo.activity.ReferralUserListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InviteFragmentTest {

    @Test
    public void inviteShowsCodeAndLevelsCopiesSharesAndOpensLevels() throws Exception {
        BackendUser owner = BackendUser.signIn("Invite Owner");
        // The owner refers first, who refers a third user, so the owner has one member at level 1
        // and one at level 2.
        BackendUser first = BackendUser.referredBy(owner, "Invite First");
        BackendUser.referredBy(first, "Invite Second");
        MainActivity activity = Screens.home(owner);
        activity.findViewById(R.id.ll_invite).performClick();
        // The invite button moves the main pager to index 2.
        assertEquals(2, activity.binding.viewPager.getCurrentItem());
        View tab = Screens.tab(activity, InviteFragment.class, null).getView();
        RecyclerView levels = tab.findViewById(R.id.rv_referral_list);
        Await.until(() -> levels.getAdapter().getItemCount() == 5);
        // After the list fills, 100 ms more of idling lets posted updates to the header text views
        // run before they are read.
        Screens.idle(100);
        assertEquals(owner.id, ((TextView) tab.findViewById(R.id.txt_referral_code)).getText().toString());
        // Totals as the tab formats them: 15.0 matches the 10 and 5 earned on the level rows
        // below, and 2.0 matches the two referred users.
        assertEquals("15.0", ((TextView) tab.findViewById(R.id.txt_total_earn)).getText().toString());
        assertEquals("2.0", ((TextView) tab.findViewById(R.id.txt_total_referral)).getText().toString());
        // Each row's texts read in order as level name, member count and earnings.
        assertEquals(Arrays.asList("Level 1", "1", "10"), Screens.texts(row(levels, 0)));
        assertEquals(Arrays.asList("Level 2", "1", "5"), Screens.texts(row(levels, 1)));
        assertEquals(Arrays.asList("Level 3", "0", "0"), Screens.texts(row(levels, 2)));
        // Level 3 has no members, and its arrow is hidden.
        assertEquals(View.INVISIBLE, row(levels, 2).findViewById(R.id.iv_arrow).getVisibility());

        tab.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(owner.id, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Referral code copied Successfully", ShadowToast.getTextOfLatestToast());

        AppSteps.prepareShare();
        tab.findViewById(R.id.iv_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Use my refer code :" + owner.id));
        // The share intent must carry both the refer text and a stream extra.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null);

        // Each row with members opens ReferralUserListActivity with its level as a string, "1" and
        // then "2".
        for (int level = 1; level <= 2; level++) {
            row(levels, level - 1).performClick();
            Intent list = shadowOf(activity).getNextStartedActivity();
            assertEquals(ReferralUserListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals("" + level, list.getStringExtra("level"));
        }
        // The empty Level 3 row starts no activity and shows a dialog naming the level instead.
        row(levels, 2).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("Level 3"));
    }
}
