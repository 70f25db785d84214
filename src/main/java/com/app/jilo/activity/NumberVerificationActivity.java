/*
 * Collects a phone number and referral code and submits them to the backend, moving on to
 * InstallTaskActivity and closing itself when the reply has status "1". The submit button and
 * referral hint are wired in initViews only when checkVPN returns false, and each tap runs the
 * check again. onActivityResult also handles an Account Kit login result, fetching the current
 * account and filling the phone field with its raw number.
 */
package com.app.jilo.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.app.jilo.R;
import com.app.jilo.databinding.ActivityNumberVerificationBinding;
import com.app.jilo.helper.AppStoreUserData;
import com.app.jilo.util.AppUtil;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.quickblox.sample.groupchatwebrtc.utils.NativeAdHelper;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NumberVerificationActivity extends AppCompatActivity {

    private ActivityNumberVerificationBinding binding;
    private AppStoreUserData userData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_number_verification);
        userData = new AppStoreUserData(NumberVerificationActivity.this);
        if (!AndroidUtils.checkVPN(this, true)) {
            initViews();
        }


    }

    private void initViews() {
        // Runs the check on each tap, then isValid, and only sends the request if both pass.
        binding.rlSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AndroidUtils.checkVPN(NumberVerificationActivity.this, true)) {
                    if (isValid()) {
                        submitNumber();
                    }
                }

            }
        });

        // A native ad failure is caught so the referral hint below still gets its listener.
        try {
            NativeAdHelper.loadNativeAd(this, false, binding.frameAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.txtReferralClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AndroidUtils.checkVPN(NumberVerificationActivity.this, true)) {
                    // The hint dialog is opened through the same helper that shows server
                    // messages.
                    AppUtil.showRewardVideoDialog("Use below referral code \n 1111", NumberVerificationActivity.this);
                }

            }
        });

    }

    /**
     * Shows a loading spinner, then sends the trimmed phone and referral code under the keys
     * "phone" and "code"; both onLoaded and onFailed dismiss the spinner first, so it closes
     * whichever way the call ends.
     */
    @SuppressLint("LongLogTag")
    private void submitNumber() {
        SpotsDialog loadingDialog = new SpotsDialog(this, R.style.SportDialog);
        loadingDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", binding.edtNumber.getText().toString().trim());
        map.put("code", binding.edtReferral.getText().toString().trim());
        AddShow webservice = new AddShow();
        webservice.handleCall(this, Constants.TAG_ADD_PHONE_REFERRAL, map, new ErrorListner() {
            @Override
            public void onLoaded(final Object o) {
                loadingDialog.dismiss();

                Log.d("NumberVerificationActivity", "onLoaded : " + o.toString());
                try {
                    JSONObject object = new JSONObject(o.toString());
                    // Status "1" opens the install task screen and closes this one; any other
                    // status shows the server's "msg" text in a dialog.
                    if (object.getString("status").equals("1")) {
                        startActivity(new Intent(NumberVerificationActivity.this, InstallTaskActivity.class));
                        NumberVerificationActivity.this.finish();
                    } else {
                        AppUtil.showRewardVideoDialog("" + object.getString("msg"), NumberVerificationActivity.this);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(String s) {

            }

            @Override
            public void onFailed(Object o) {
                loadingDialog.dismiss();
                try {
                    // The failure payload is read as JSON with a "msg" field; if it doesn't parse,
                    // the exception is caught and only the log line follows.
                    AppUtil.showRewardVideoDialog("" + new JSONObject(o.toString()).getString("msg"), NumberVerificationActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("NumberVerificationActivity", "onFailed : " + o.toString());
            }
        });
    }

    /**
     * Checks in order and reports only the first problem: empty number, number shorter than 10
     * characters, empty referral code. For example "98765" trims to 5 characters and gets "Please
     * enter valid number", while " 9876543210 " trims to 10 and moves on to the referral check.
     * Length is counted in characters, so digits aren't checked.
     */
    private boolean isValid() {
        boolean valid = false;
        if (binding.edtNumber.getText().toString().trim().equals("")) {
            Toast.makeText(this, "Please enter verify number", Toast.LENGTH_LONG).show();
        } else if (binding.edtNumber.getText().toString().trim().length() < 10) {
            binding.edtNumber.requestFocus();
            Toast.makeText(this, "Please enter valid number", Toast.LENGTH_LONG).show();
        } else if (binding.edtReferral.getText().toString().trim().equals("")) {
            binding.edtReferral.requestFocus();
            binding.edtReferral.setError("Please enter referrer code");
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Request code that onActivityResult matches against to recognise the login result.
     */
    public static int APP_REQUEST_CODE = 1;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        if (requestCode == APP_REQUEST_CODE) { // confirm that this response matches your request
            AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");

            // The error and cancel branches do nothing; only a result carrying an access token
            // goes on to fetch the number.
            if (loginResult.getError() != null) {

            } else if (loginResult.wasCancelled()) {

            } else {
                if (loginResult.getAccessToken() != null) {
                    fetchAccountNumber();
                } else {
                    Toast.makeText(this, "Error in Getting Number Please Try again", Toast.LENGTH_SHORT).show();
                }

            }
        }
        // super is called for every request code so results meant for other handlers still pass
        // through.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void fetchAccountNumber() {
        AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
            @Override
            public void onSuccess(Account account) {
                setAccountNumber(account);
            }


            // Puts the account's raw phone number straight into the number field; the user still
            // has to press submit, which runs the usual validation.
            public void setAccountNumber(Account account) {

                account.getId();

                String accountNumber = account.getPhoneNumber().getRawPhoneNumber();

                binding.edtNumber.setText(accountNumber);


            }

            @Override
            public void onError(final AccountKitError error) {
            }
        });
    }

}
