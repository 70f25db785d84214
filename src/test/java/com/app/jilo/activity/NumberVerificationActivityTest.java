package com.app.jilo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.ErrorListner;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.app.jilo.Await;
import com.app.jilo.R;
import com.app.jilo.helper.AppStoreUserData;
import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKitLoginResult;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NumberVerificationActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private NumberVerificationActivity activity;

    /** Signs a fresh user in as LoginActivity does (token by AddShow, user_id here); answers the login data. */
    private JSONObject login(String fbId) {
        final String[] answer = new String[1];
        HashMap<String, String> map = new HashMap<>();
        map.put("fb_id", fbId);
        new AddShow().handleCall(app, 100027, map, new ErrorListner() {
            @Override
            public void onLoaded(Object data) {
                answer[0] = data.toString();
            }

            @Override
            public void onProgress(String progress) {
            }

            @Override
            public void onFailed(Object data) {
                answer[0] = "{}";
            }
        });
        Await.until(() -> answer[0] != null);
        try {
            JSONObject data = new JSONObject(answer[0]).getJSONObject("data");
            new AppStoreUserData(app).setString("user_id", data.getString("user_id"));
            return data;
        } catch (Exception e) {
            throw new AssertionError(answer[0], e);
        }
    }

    private void submit(String number, String code) {
        if (activity == null) {
            activity = Robolectric.buildActivity(NumberVerificationActivity.class).setup().get();
        }
        ((EditText) activity.findViewById(R.id.edt_number)).setText(number);
        ((EditText) activity.findViewById(R.id.edt_referral)).setText(code);
        activity.findViewById(R.id.rl_submit).performClick();
    }

    @Test
    public void goodNumberAndCodeOpenTheInstallTask() throws Exception {
        String fbId = "fb-phone-" + System.nanoTime();
        login(fbId);
        submit(" 9876543210 ", "1111");
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(InstallTaskActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        JSONObject user = login(fbId);
        assertEquals("9876543210", user.getString("phone"));
        assertEquals("1111", user.getString("referrer"));
    }

    @Test
    public void badInputIsRefusedBeforeAnyCall() {
        submit("", "1111");
        assertEquals("Please enter verify number", ShadowToast.getTextOfLatestToast());
        submit(" 98765 ", "1111");
        assertEquals("Please enter valid number", ShadowToast.getTextOfLatestToast());
        submit("9876543210", " ");
        EditText referral = activity.findViewById(R.id.edt_referral);
        assertEquals("Please enter referrer code", String.valueOf(referral.getError()));
        assertTrue(referral.hasFocus());

        Await.until(() -> true);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusedCodeShowsTheServerMessage() {
        login("fb-phone-" + System.nanoTime());
        submit("9876543210", "999999");
        Await.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_title) != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Invalid referral code", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void accountKitResultFillsTheNumber() {
        activity = Robolectric.buildActivity(NumberVerificationActivity.class).setup().get();
        Intent data = new Intent().putExtra("account_kit_log_in_result",
                new AccountKitLoginResult(new AccessToken("t", "acct"), null, false));
        activity.onActivityResult(NumberVerificationActivity.APP_REQUEST_CODE, Activity.RESULT_OK, data);
        EditText number = activity.findViewById(R.id.edt_number);
        Await.until(() -> number.getText().length() > 0);

        assertEquals("9876543210", number.getText().toString());
    }
}
