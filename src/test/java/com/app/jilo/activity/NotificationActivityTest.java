/*
 * Verifies that the notification list shows both the notice meant for everyone and one tied to the
 * signed-in user, with its date, and that the back arrow closes the screen. The owner gets a
 * referred member before being stored, so a team-join notice exists for this user.
 */
package com.app.jilo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.app.jilo.AppSteps;
import com.app.jilo.Await;
import com.app.jilo.BackendUser;
import com.app.jilo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void listShowsTheUsersNotifications() throws Exception {
        // Await.signApp runs first, before any user is created.
        Await.signApp();
        BackendUser owner = BackendUser.signIn("Notified Owner");
        BackendUser.referredBy(owner, "Asha Verma");
        owner.store();
        // The expected row count comes from the backend's own answer, so the list is awaited until
        // it has at least that many rows rather than a fixed number.
        int count = AppSteps.call(100013).getJSONArray("data").length();
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_notification);
        Await.until(() -> list.getAdapter().getItemCount() >= count);

        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(AppSteps.text(AppSteps.row(list, i), R.id.txt_desc));
        }
        // the news for everyone and this user's own
        assertTrue(texts.contains("Welcome! Watch a video to earn your first coins."));
        assertTrue(texts.contains("Asha Verma joined your level 1 team"));
        // The date is read from the same row as the welcome text, found by that text's index in
        // the collected list.
        assertEquals("2024-01-01 09:00:00", AppSteps.text(AppSteps.row(list, texts.indexOf(
                "Welcome! Watch a video to earn your first coins.")), R.id.txt_noti_date));

        // The back arrow only finishes the screen.
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
