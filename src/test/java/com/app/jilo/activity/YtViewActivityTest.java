/*
 * Checks the channel screen: the subscribe card opens the channel page in a viewer, and next opens
 * the share screen and finishes this one.
 */
package com.app.jilo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.jilo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YtViewActivityTest {

    @Test
    public void subscribeOpensTheChannelAndNextOpensShare() {
        YtViewActivity activity = Robolectric.buildActivity(YtViewActivity.class).setup().get();

        activity.findViewById(R.id.card_subscribe).performClick();
        Intent channel = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, channel.getAction());
        // The page opens through ACTION_VIEW on the full channel URL.
        assertEquals("https://www.youtube.com/channel/UC0000000000000000000000", channel.getDataString());

        activity.findViewById(R.id.txt_next).performClick();
        assertEquals(ShareActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Next finishes this screen after starting the share screen, so back does not return here.
        assertTrue(activity.isFinishing());
    }
}
