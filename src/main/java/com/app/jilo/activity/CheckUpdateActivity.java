/*
 * Shows an update prompt from intent extras: the version name, description and image URL fill the
 * screen. Update opens the given link and closes the screen, and Skip closes it, but Skip is
 * hidden when the update is forced.
 */
package com.app.jilo.activity;

import add.Native.com.admodule.StoreUserData;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.jilo.R;
import com.app.jilo.databinding.ActivityVidmaniCheckappBinding;
import com.app.jilo.util.AppConstant;
import com.bumptech.glide.Glide;

public class CheckUpdateActivity extends AppCompatActivity {


    private ActivityVidmaniCheckappBinding binding;
    private AppCompatActivity activity;
    private StoreUserData storeUserData;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_vidmani_checkapp);
        storeUserData = new StoreUserData(activity);

        // The intent must carry an extras bundle, and isForcedUpdate must be non-null because
        // equals is called on it below.
        String isForcedUpdate = getIntent().getExtras().getString("isForcedUpdate");
        String description = getIntent().getExtras().getString("description");
        String appImage = getIntent().getExtras().getString("appImage");
        String versionName = getIntent().getExtras().getString("versionName");
        String link = getIntent().getExtras().getString("link");



        binding.txtVersion.setText(versionName);
        binding.txtDesc.setText(description);

        Glide.with(activity)
                .load(appImage)
                .into(binding.ivAppImage);

        // Only the exact string "true" hides Skip, so "TRUE" or "1" still leaves the user a way
        // out.
        if (isForcedUpdate.equals("true")) {
            binding.txtSkip.setVisibility(View.GONE);
        } else {
            binding.txtSkip.setVisibility(View.VISIBLE);
        }

        binding.btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs right after the browser is launched, so pressing back returns past
                // this screen.
                AppConstant.browserIntent(activity,link);
                finish();
            }
        });

        binding.txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }
}
