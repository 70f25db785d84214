/*
 * Tests the login screen against the backend replacement. A new sign-in goes on to phone
 * verification and stores the id, name and token. A stored user is forwarded as soon as the screen
 * is created. A refused login shows the server's message. Each test sets the sign-in id and email
 * through the system properties signin.id and signin.email, and tearDown clears them.
 */
package com.app.jilo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.jilo.Await;
import com.app.jilo.BackendUser;
import com.app.jilo.R;
import com.app.jilo.helper.AppStoreUserData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final AppStoreUserData userData = new AppStoreUserData(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // The sign-in path hashes the app's signing certificate, which the Robolectric package
        // lacks until signApp gives it one.
        Await.signApp();
    }

    @After
    public void tearDown() {
        // Clearing the properties keeps a value set here from reaching a later test in the same
        // JVM.
        System.clearProperty("signin.id");
        System.clearProperty("signin.email");
    }

    private LoginActivity clickLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void newUserSignsInAndGoesToPhoneVerification() {
        // nanoTime makes the id new on every run, so the backend treats it as a first login.
        String id = "fb-login-" + System.nanoTime();
        System.setProperty("signin.id", id);
        System.setProperty("signin.email", id + "@example.com");
        LoginActivity activity = clickLogin();
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NumberVerificationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(Long.parseLong(userData.getString("user_id")) > 1114);
        // The stored name is "Local Tester" whatever id and email were set.
        assertEquals("Local Tester", userData.getString("user_name"));
        assertFalse(userData.getString("token").isEmpty());
    }

    @Test
    public void storedUserGoesOnAtOnce() {
        // Stores a backend user without setting the "true" key, so the screen forwards to
        // verification on creation, with no click.
        BackendUser.signIn("Stored User").store();
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(NumberVerificationActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // Once the key "true" holds "true", the same start goes to the home screen instead and the
        // login screen finishes.
        userData.setString("true", "true");
        LoginActivity returning = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(returning).getNextStartedActivity().getComponent().getClassName());
        assertTrue(returning.isFinishing());
    }

    @Test
    public void refusedLoginShowsTheServerMessage() {
        // Empty values make the backend refuse the login, and its message is shown in a toast
        // prefixed with "Login failed: ".
        System.setProperty("signin.id", "");
        System.setProperty("signin.email", "");
        LoginActivity activity = clickLogin();
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Login failed: fb_id or email is required", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Nothing is stored on a refusal, so user_id still reads as an empty string.
        assertEquals("", userData.getString("user_id"));
    }
}
