/*
 * Shows the plan layout and, only when AndroidUtils.checkVPN returns false, wires the back button
 * to close the screen and loads a banner ad into adView.
 */
package com.app.jilo.activity;

import add.Native.com.admodule.AndroidUtils;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.jilo.R;
import com.app.jilo.databinding.PlanActivityBinding;
import com.app.jilo.util.AdUtil;

public class PLanActivityActivity extends AppCompatActivity {
    PlanActivityBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.plan_activity);
        // When the check returns true the layout is still shown, because setContentView has
        // already run, but its back button does nothing and no ad is requested.
        if (!AndroidUtils.checkVPN(this, true)) {
            binding.ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            AdUtil.loadBannerAdmobAd(this, binding.adView);

        }
    }
}
