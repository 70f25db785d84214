/*
 * Checks that the home screen starts the update screen only when the remote version code, supplied
 * through remoteconfig.* system properties, is newer than the installed one, and that the update
 * intent carries the other properties as extras. One signed-in user gets two home screens: one
 * built with code 1, which stays open, and one built with code 2, which starts the update screen
 * and finishes itself.
 */
package com.app.jilo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.jilo.BackendUser;
import com.app.jilo.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityUpdateTest {

    /**
     * Property suffixes this test may set; each is cleared after every test so a later test that
     * reads remote config never sees these values.
     */
    private static final String[] KEYS = {"VersionCode", "VersionName", "isForceUpdate", "Description", "link"};

    @After
    public void clear() {
        for (String key : KEYS) {
            System.clearProperty("remoteconfig." + key);
        }
    }

    /**
     * Drains the activity's queue of started intents and returns the first one aimed at the update
     * screen, skipping anything else the home screen launched; returns null if there is none. Each
     * call consumes every intent it reads, so a second call on the same screen sees only newer
     * intents.
     */
    private static Intent updateScreen(MainActivity activity) {
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
             next = shadowOf(activity).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(CheckUpdateActivity.class.getName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void newerVersionCodeOpensTheUpdateScreenAndTheInstalledOneDoesNot() {
        BackendUser user = BackendUser.signIn("Update Check");
        System.setProperty("remoteconfig.VersionCode", "1");
        MainActivity same = Screens.home(user);
        // With VersionCode 1 no update screen is started.
        assertEquals(null, updateScreen(same));

        System.setProperty("remoteconfig.VersionCode", "2");
        System.setProperty("remoteconfig.VersionName", "2.0");
        System.setProperty("remoteconfig.isForceUpdate", "true");
        System.setProperty("remoteconfig.Description", "Faster videos");
        System.setProperty("remoteconfig.link", "http://127.0.0.1/app");
        // The controller is kept so this screen can be torn down at the end.
        ActivityController<MainActivity> home = Screens.homeController(user);
        MainActivity newer = home.get();
        Intent update = updateScreen(newer);
        // The extra keys differ from the property names: isForceUpdate arrives as isForcedUpdate
        // and VersionName as versionName.
        assertEquals("true", update.getStringExtra("isForcedUpdate"));
        assertEquals("2.0", update.getStringExtra("versionName"));
        assertEquals("Faster videos", update.getStringExtra("description"));
        assertEquals("http://127.0.0.1/app", update.getStringExtra("link"));
        assertEquals("com.app.jiloapp", update.getStringExtra("packageName"));
        assertTrue(newer.isFinishing());
        assertFalse(same.isFinishing());
        // The finished home screen goes away before its delayed gift-box attempt runs.
        home.pause().stop().destroy();
        // Advances 3 s of main-looper time so callbacks delayed by either home screen run now,
        // after the newer one is destroyed.
        Screens.idle(3000);
    }
}
