/*
 * Tests the install-offer screen against the backend replacement. The screen shows the first
 * offered app not yet present in the shadow package manager and opens its store page. It moves on
 * to YtViewActivity once nothing is missing, the offer has been installed, or the call fails.
 * install() decides which apps count as present, and serverDown(true) makes the call fail.
 */
package com.app.jilo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.StoreUserData;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.app.jilo.AppSteps;
import com.app.jilo.Await;
import com.app.jilo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InstallTaskActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Runs even when a test fails, so a test that took the server down does not leave the next
     * test failing.
     */
    @After
    public void serverUp() {
        AppSteps.serverDown(false);
    }

    /**
     * Setting only the package name is enough for the screen to count the app as installed in
     * these tests.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Waits for the screen to move on and checks it went to YtViewActivity with the flag set. */
    private void assertMovesOn(InstallTaskActivity activity) {
        // The move can wait on a backend call, so the looper is pumped until a start is queued.
        // peek leaves that start in place for the check below.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(YtViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(new StoreUserData(app).getBoolean("IS_APP_INSTALLED"));
    }

    @Test
    public void firstMissingOfferIsShownAndOpensTheStore() {
        // With Daily Quiz already present, the first missing offer is Photo Frames.
        install("com.example.dailyquiz");
        ActivityController<InstallTaskActivity> controller = Robolectric.buildActivity(InstallTaskActivity.class).setup();
        InstallTaskActivity activity = controller.get();
        TextView name = activity.findViewById(R.id.text_view_app_name);
        Await.until(() -> name.getText().toString().equals("Photo Frames"));

        activity.findViewById(R.id.text_view_app_install).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.photoframes", store.getDataString());
        assertFalse(new StoreUserData(app).getBoolean("IS_APP_INSTALLED"));

        // Back from the store without installing it: the same offer stays.
        controller.pause().resume();
        assertEquals("Photo Frames", name.getText().toString());
        activity.findViewById(R.id.text_view_app_install).performClick();
        assertEquals("market://details?id=com.example.photoframes", shadowOf(activity).getNextStartedActivity().getDataString());

        // Back from the store with the app installed: the task is done.
        install("com.example.photoframes");
        // Resuming makes the screen check again, and now the offered app is present.
        controller.pause().resume();
        assertMovesOn(activity);
    }

    @Test
    public void noOfferLeftOrFailedCallMovesOn() {
        install("com.example.dailyquiz");
        install("com.example.photoframes");
        assertMovesOn(Robolectric.buildActivity(InstallTaskActivity.class).setup().get());

        // The flag is cleared so that the second assertMovesOn proves the failed-call path sets it
        // again, instead of passing on the first run's value.
        new StoreUserData(app).setBoolean("IS_APP_INSTALLED", false);
        AppSteps.serverDown(true);
        assertMovesOn(Robolectric.buildActivity(InstallTaskActivity.class).setup().get());
    }
}
