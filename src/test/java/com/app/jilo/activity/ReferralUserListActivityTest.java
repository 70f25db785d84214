/*
 * Checks the level-1 referral team list. The list loads ten members, asks for the next page when
 * the last row is shown, recovers from a failed page on the next swipe at the end, and opens a
 * WhatsApp chat with a member. The server is switched down and up through AppSteps during the
 * test.
 */
package com.app.jilo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.app.jilo.AppSteps;
import com.app.jilo.Await;
import com.app.jilo.BackendUser;
import com.app.jilo.R;
import com.app.jilo.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReferralUserListActivityTest {

    /**
     * Brings the server back up even when the test fails while it is down, so later tests find it
     * up.
     */
    @After
    public void serverUp() {
        AppSteps.serverDown(false);
    }

    @Test
    public void levelListPagesToTheEndAndMessagesOnWhatsApp() {
        BackendUser owner = BackendUser.signIn("List Owner");
        List<BackendUser> team = new ArrayList<>();
        // Eleven members: one full first page of ten plus one on the second page.
        for (int i = 0; i < 11; i++) {
            team.add(BackendUser.referredBy(owner, "Member " + i));
        }
        owner.store();
        ReferralUserListActivity activity = Robolectric.buildActivity(ReferralUserListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReferralUserListActivity.class).putExtra("level", "1"))
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_user_list);
        // The first page holds exactly ten rows.
        Await.until(() -> list.getAdapter().getItemCount() == 10);

        // the last row in view asks for the next page; one that fails takes its loading row
        // away and the next swipe at the end asks again; past the end a page is empty
        AppSteps.serverDown(true);
        list.scrollToPosition(9);
        // The failure is detected from the getReferralTeam log; the count is then back at ten,
        // with the loading row removed.
        Await.until(() -> ShadowLog.getLogsForTag("getReferralTeam").stream().anyMatch(l -> l.msg.contains("onFailed")));
        assertEquals(10, list.getAdapter().getItemCount());
        AppSteps.serverDown(false);
        AppSteps.swipeAtEnd(list);
        Await.until(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10);
        Await.until(() -> Screens.texts(list).contains("Member 10"));
        Screens.idle(300);
        // After the empty page past the end, eleven items remain and the last one has view type 0.
        Await.until(() -> list.getAdapter().getItemCount() == 11 && list.getAdapter().getItemViewType(10) == 0);

        list.scrollToPosition(0);
        Screens.idle(100);
        // WhatsApp icon on the first member row.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_user_wp).performClick();
        Intent message = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", message.getPackage());
        // The chat link puts +91 before the member's phone and adds a fixed text; a phone of
        // 9000000001 gives send?phone=+919000000001&text=From: JiloApp followed by a newline.
        assertEquals("https://api.whatsapp.com/send?phone=+91" + team.get(0).phone + "&text=From: JiloApp\n",
                message.getDataString());
    }
}
