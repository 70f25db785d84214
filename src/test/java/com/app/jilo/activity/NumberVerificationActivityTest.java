/*
 * Drives the phone-number and referral-code form. A valid number with a known referrer's id opens
 * the install task and sends trimmed values, invalid input is stopped by local checks, a code the
 * server refuses shows its message in a dialog, and an Account Kit result fills the number field.
 * The submit helper types both fields and taps submit on one lazily built screen.
 */
package com.app.jilo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jilo.Await;
import com.app.jilo.BackendUser;
import com.app.jilo.R;
import com.app.jilo.ServerCalls;
import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKitLoginResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NumberVerificationActivityTest {

    /**
     * Built on the first submit and then reused, so later submits in the same test act on the same
     * screen and its toasts and field errors.
     */
    private NumberVerificationActivity activity;

    private void submit(String number, String code) {
        if (activity == null) {
            activity = Robolectric.buildActivity(NumberVerificationActivity.class).setup().get();
        }
        ((EditText) activity.findViewById(R.id.edt_number)).setText(number);
        ((EditText) activity.findViewById(R.id.edt_referral)).setText(code);
        // Only the tap on rl_submit starts validation and any server call.
        activity.findViewById(R.id.rl_submit).performClick();
    }

    @Test
    public void goodNumberAndCodeOpenTheInstallTask() throws Exception {
        BackendUser referrer = BackendUser.signIn("Phone Referrer");
        // The phone user is stored after the referrer signs in; the referrer's id serves as the
        // referral code.
        BackendUser.signIn("Phone Check").store();
        ServerCalls.record();
        // The spaces around the number are trimmed, so the server sees "9876543210".
        submit(" 9876543210 ", referrer.id);
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(InstallTaskActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The first recorded answer of the phone-referral call holds the stored user record.
        JSONObject user = ServerCalls.answers("URL_ADD_PHONE_REFERRAL").get(0).getJSONObject("data");
        assertEquals("9876543210", user.getString("phone"));
        assertEquals(referrer.id, user.getString("referrer"));
    }

    @Test
    public void badInputIsRefusedBeforeAnyCall() {
        // Validation order: an empty number shows one toast, a five-digit number shows another,
        // and only a valid number reaches the referral check.
        submit("", "1111");
        assertEquals("Please enter verify number", ShadowToast.getTextOfLatestToast());
        submit(" 98765 ", "1111");
        assertEquals("Please enter valid number", ShadowToast.getTextOfLatestToast());
        // A blank code, here a single space, sets an error on the referral field and moves focus
        // to it instead of showing a toast.
        submit("9876543210", " ");
        EditText referral = activity.findViewById(R.id.edt_referral);
        assertEquals("Please enter referrer code", String.valueOf(referral.getError()));
        assertTrue(referral.hasFocus());

        Await.until(() -> true);
        // Neither a dialog nor a started screen appears, so none of the three inputs reached the
        // server.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusedCodeShowsTheServerMessage() {
        BackendUser.signIn("Phone Refused").store();
        submit("9876543210", "999999");
        // Waits for a dialog that has a title view, not merely for any dialog.
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_title) != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Invalid referral code", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void accountKitResultFillsTheNumber() {
        activity = Robolectric.buildActivity(NumberVerificationActivity.class).setup().get();
        // The result goes under the key account_kit_log_in_result with a token, as the Account Kit
        // login screen returns it.
        Intent data = new Intent().putExtra("account_kit_log_in_result",
                new AccountKitLoginResult(new AccessToken("t", "acct"), null, false));
        activity.onActivityResult(NumberVerificationActivity.APP_REQUEST_CODE, Activity.RESULT_OK, data);
        EditText number = activity.findViewById(R.id.edt_number);
        // The number is filled asynchronously after the result, so the field is polled until it is
        // non-empty.
        Await.until(() -> number.getText().length() > 0);

        assertEquals("9876543210", number.getText().toString());
    }
}
