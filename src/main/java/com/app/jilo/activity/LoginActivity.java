/*
 * Launcher screen that either skips sign-in or runs Facebook sign-in and then the server login.
 * onCreate looks for a stored user_id. If there is none, and no VPN is active, initViews wires the
 * button and the FacebookUtils listener. A click leads to onLoginSuccess, then getUserDetails,
 * then onUserInfo, then login, then the AddShow call, and finally openNextScreen. loadingDialog is
 * shown on the click, so each end of that chain (cancel, error, missing profile, server reply or
 * failure) dismisses it.
 */
package com.app.jilo.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.app.jilo.R;
import com.app.jilo.databinding.ActivityLoginBinding;
import com.app.jilo.helper.AppStoreUserData;
import com.app.jilo.util.FacebookUtils;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Launcher. A stored user goes straight on; otherwise the user signs in with Facebook, the profile
 * is sent to the login call (AddShow stores the token) and user_id and user_name are stored.
 */
public class LoginActivity extends AppCompatActivity {

    private ActivityLoginBinding binding;
    /**
     * Wraps the stored preferences; every value is read and written by string key.
     */
    private AppStoreUserData userData;
    /**
     * Stays null when onCreate skips initViews, which is why onActivityResult checks it.
     */
    private FacebookUtils facebookUtils;
    /**
     * Also null when initViews never ran; onDestroy checks for that.
     */
    private SpotsDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        userData = new AppStoreUserData(LoginActivity.this);

        // A non-empty user_id means an earlier login was stored; the return skips the VPN check
        // and all view setup.
        if (userData.getString("user_id").length() > 0) {
            openNextScreen();
            return;
        }

        // initViews runs only from here, so with a VPN on at launch the button gets no listener
        // until the screen is opened again.
        if (!AndroidUtils.checkVPN(this, true)) {
            initViews();
        }
    }

    private void initViews() {
        // Created here but only shown when the button is clicked.
        loadingDialog = new SpotsDialog(this, R.style.SportDialog);
        facebookUtils = new FacebookUtils(LoginActivity.this);
        facebookUtils.setFaceBookListener(new FacebookUtils.FaceBookListener() {
            @Override
            public void onLoginSuccess(LoginResult loginResult) {
                // The profile arrives in onUserInfo.
                facebookUtils.getUserDetails(loginResult.getAccessToken());
            }

            @Override
            public void onLoginCancel() {
                // Closes the dialog that the click opened.
                loadingDialog.dismiss();
            }

            @Override
            public void onLoginError(FacebookException error) {
                loadingDialog.dismiss();
                Toast.makeText(LoginActivity.this, "" + error.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onUserInfo(JSONObject userObject) {
                // A null profile ends the chain here, so the dialog must be closed now.
                if (userObject == null) {
                    loadingDialog.dismiss();
                    Toast.makeText(LoginActivity.this, "Error in Getting Profile Please Try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                login(userObject);
            }

            @Override
            public void onFriendsInfo(JSONArray friendsList) {

            }
        });

        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked again on click, because a VPN may have been turned on after the screen
                // opened.
                if (!AndroidUtils.checkVPN(LoginActivity.this, true)) {
                    loadingDialog.show();
                    facebookUtils.initViews(LoginActivity.this, null);
                }
            }
        });
    }

    /**
     * Sends the Facebook profile with tag 100027. On status "1" AddShow has already stored the
     * token; the user's id and name are stored here.
     */
    private void login(JSONObject userObject) {
        // optString gives "" for a missing key, so a profile without an email still sends an empty
        // email field.
        HashMap<String, String> map = new HashMap<>();
        map.put("fb_id", userObject.optString("id"));
        map.put("name", userObject.optString("name"));
        map.put("email", userObject.optString("email"));
        new AddShow().handleCall(this, Constants.TAG_LOGIN_NEW, map, new ErrorListner() {
            @Override
            public void onLoaded(Object o) {
                loadingDialog.dismiss();
                Log.d("LoginActivity", "onLoaded : " + o.toString());
                try {
                    // The reply is parsed as JSON text. A parse error, or a missing status or
                    // data, lands in the catch below and shows the generic message.
                    JSONObject object = new JSONObject(o.toString());
                    if (object.getString("status").equals("1")) {
                        JSONObject data = object.getJSONObject("data");
                        // user_id is required (getString throws if it is missing); name falls back
                        // to "".
                        userData.setString("user_id", data.getString("user_id"));
                        userData.setString("user_name", data.optString("name"));
                        openNextScreen();
                    } else {
                        // Any status other than "1" shows the server's msg.
                        Toast.makeText(LoginActivity.this, "" + object.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(LoginActivity.this, "Something went wrong. Please try again", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onProgress(String s) {

            }

            @Override
            public void onFailed(Object o) {
                loadingDialog.dismiss();
                Log.d("LoginActivity", "onFailed : " + o);
                Toast.makeText(LoginActivity.this, "" + o, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Home once ShareActivity has stored the onboarding flag, else phone verification.
     */
    private void openNextScreen() {
        // The flag is stored under the key "true". Any other value, including none at all, sends
        // the user to phone verification.
        if (userData.getString("true").equals("true")) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
        } else {
            startActivity(new Intent(LoginActivity.this, NumberVerificationActivity.class));
        }
        // Finishing removes the login screen, so Back does not return to it.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook login result comes back here and must reach its callback manager.
        if (facebookUtils != null) {
            try {
                facebookUtils.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps an open dialog from outliving its window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
