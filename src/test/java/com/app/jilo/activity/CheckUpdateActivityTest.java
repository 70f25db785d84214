/*
 * Checks the update screen's two modes, chosen by the isForcedUpdate extra, which is passed as a
 * String: "true" hides Skip, and "false" shows it.
 */
package com.app.jilo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.jilo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateActivityTest {

    /**
     * The screen is built through create, start and resume with a fixed description, version and
     * link; only the forced flag varies between tests.
     */
    private CheckUpdateActivity start(String forced) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckUpdateActivity.class)
                .putExtra("isForcedUpdate", forced)
                .putExtra("description", "Faster videos")
                .putExtra("versionName", "2.0")
                .putExtra("link", "http://127.0.0.1/app");
        return Robolectric.buildActivity(CheckUpdateActivity.class, intent).setup().get();
    }

    @Test
    public void forcedUpdateHidesSkipAndUpdateOpensTheLink() {
        CheckUpdateActivity activity = start("true");
        assertEquals(View.GONE, activity.findViewById(R.id.txt_skip).getVisibility());

        // Update must send ACTION_VIEW with exactly the link from the intent, and the screen must
        // be finishing afterwards.
        activity.findViewById(R.id.btn_update).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://127.0.0.1/app", opened.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherValueShowsSkipWhichCloses() {
        CheckUpdateActivity activity = start("false");
        View skip = activity.findViewById(R.id.txt_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());

        // Tapping Skip only has to finish the screen; no started activity is checked here.
        skip.performClick();
        assertTrue(activity.isFinishing());
    }
}
