/*
 * Shows a native ad, a subscribe card that opens a channel page through an ACTION_VIEW intent, and
 * a next button that moves on to ShareActivity. Nothing is wired when AndroidUtils.checkVPN
 * reports a VPN, and each click repeats that check.
 */
package com.app.jilo.activity;

import add.Native.com.admodule.AndroidUtils;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.jilo.R;
import com.app.jilo.databinding.ActivityYtViewBinding;
import com.quickblox.sample.groupchatwebrtc.utils.NativeAdHelper;

public class YtViewActivity extends AppCompatActivity {
    private ActivityYtViewBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=DataBindingUtil.setContentView(this,R.layout.activity_yt_view);
        if(!AndroidUtils.checkVPN(this,true)) {
            // A failure while loading the native ad is only logged, so the buttons below are still
            // wired.
            try {

                NativeAdHelper.loadNativeAd(this, false, binding.nativeFrame);

            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.cardSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!AndroidUtils.checkVPN(YtViewActivity.this,true)) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.youtube.com/channel/UC0000000000000000000000")));
                    }
                }
            });
        
            binding.txtNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!AndroidUtils.checkVPN(YtViewActivity.this,true)) {
                        startActivity(new Intent(YtViewActivity.this, ShareActivity.class));
                        // Finishing removes this screen from the back stack, so pressing back in
                        // ShareActivity does not return here.
                        finish();
                    }
                }
            });
        }
    }
}
