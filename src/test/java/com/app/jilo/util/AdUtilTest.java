package com.app.jilo.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.app.jilo.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdUtilTest {

    @Test
    public void opensAtOnceWhileNoInterstitialIsLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger opened = new AtomicInteger();
        AdUtil.openViewWithAd(activity, opened::incrementAndGet);
        assertEquals(1, opened.get());
        // the ad asked for meanwhile answers no fill, so the next screen opens at once too
        Screens.idle(100);
        AdUtil.openViewWithAd(activity, opened::incrementAndGet);
        assertEquals(2, opened.get());
    }
}
