/*
 * Shows a help page in a web view, with a banner ad and a back button. Nothing is set up unless
 * the VPN check passes.
 */
package com.app.jilo.activity;

import add.Native.com.admodule.AndroidUtils;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.jilo.R;
import com.app.jilo.databinding.ActivityHowItWorkBinding;
import com.app.jilo.util.AdUtil;

public class HowItWorksActivity extends AppCompatActivity {

    ActivityHowItWorkBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_how_it_work);

        // initViews runs only when AndroidUtils.checkVPN returns false; otherwise the layout stays
        // empty, with no ad, no page and no back handler.
        if (!AndroidUtils.checkVPN(HowItWorksActivity.this, true)) {
            initViews();
        }
    }

    private void initViews() {
        AdUtil.loadBannerAdmobAd(HowItWorksActivity.this, binding.adView);

        binding.webview.loadUrl("http://videoportal.example/app_api/about/how_it_work.php");

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
