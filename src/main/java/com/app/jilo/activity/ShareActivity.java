/*
 * Builds an invite message that embeds the stored "user_id" both as a refer code and as the invite
 * link parameter, then offers it through the system share chooser. It also loads a native ad. The
 * next button repeats the VPN check, stores a flag, opens MainActivity and closes this screen.
 * When the first checkVPN call returns true, none of the buttons or the ad are set up.
 */
package com.app.jilo.activity;

import add.Native.com.admodule.AndroidUtils;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.jilo.R;
import com.app.jilo.databinding.ActivityShareViewBinding;
import com.app.jilo.helper.AppStoreUserData;
import com.quickblox.sample.groupchatwebrtc.utils.NativeAdHelper;

public class ShareActivity extends AppCompatActivity {
    private ActivityShareViewBinding binding;
    private String shareText;
    private AppStoreUserData userStore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_view);
        // Created before the check because both the share text and the next button read it.
        userStore = new AppStoreUserData(this);
        if (!AndroidUtils.checkVPN(this, true)) {
            // The text is built once here, so it uses the user_id stored at the time the screen
            // opens.
            shareText = "Hey,\n" +
                    "\n" +
                    "*Install Jilo App to Earn & Entertainment together.*\n" +
                    "\n" +
                    "*You can earn unlimited for watch funny videos & invite friend.*\n" +
                    "\n" +
                    "*So Don’t west your time on other app.*\n" +
                    "\n" +
                    "*Jilo is 100% Real & Trustworthy app. I received my first payment.*\n" +
                    "\n" +
                    "Use my refer code :"+userStore.getString("user_id")+"\n" +
                    "\n" +
                    "http://share.example/join?invite="+userStore.getString("user_id")+"";
            binding.cardSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Jilo App");
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    // The chooser asks the user to pick a target app on every tap.
                    startActivity(Intent.createChooser(intent, "share Jilo to"));
                }
            });


            binding.txtNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at tap time, since the connection can change while the screen
                    // is open.
                    if (!AndroidUtils.checkVPN(ShareActivity.this, true)) {
                        // Both the key and the stored value are the string "true".
                        userStore.setString("true", "true");
                        startActivity(new Intent(ShareActivity.this, MainActivity.class));
                        // Removes this screen so that back from MainActivity does not return to
                        // it.
                        finish();
                    }
                }
            });
            try {
                // Any exception while loading the ad is logged and otherwise ignored, so the
                // screen keeps working without it.
                NativeAdHelper.loadNativeAd(this, false, binding.nativeFrame);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
