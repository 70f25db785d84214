/*
 * Runs an install-an-app step before moving on to YtViewActivity. It fetches a list of offers and
 * shows the first one whose package is not installed. Once that package is installed, or when
 * there are no offers or the request fails, it stores IS_APP_INSTALLED as true, opens
 * YtViewActivity and finishes. targetPackage links the calls: loadOffers fills offers, and
 * selectOffer picks a target on its first pass. Each later onResume, such as after coming back
 * from the store, rechecks only that target.
 */
package com.app.jilo.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.app.jilo.R;
import com.app.jilo.databinding.ActivityInstallTaskBinding;
import com.app.jilo.pojo.OfferItem;
import com.app.jilo.util.AppConstant;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InstallTaskActivity extends AppCompatActivity {
    ActivityInstallTaskBinding binding;
    AppCompatActivity activity;

    private List<OfferItem.DataBean> offers = new ArrayList<>();
    /**
     * Empty until selectOffer picks a target; onResume uses a non-empty value to know whether a
     * recheck is due.
     */
    private String targetPackage = "";
    private OfferItem.DataBean selectedOffer;
    /**
     * Static, so the field is shared by every instance and replaced each time initViews runs.
     */
    private static SpotsDialog progressDialog;
    private boolean appInstalled = false;
    private StoreUserData storeUserData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_install_task);

        if(!AndroidUtils.checkVPN(this,true))
        initViews();

    }

    @Override
    protected void onResume() {

        // On first launch targetPackage is still empty, so nothing is rechecked before the offers
        // arrive.
        if (targetPackage != null && targetPackage.length() > 0) {
            selectOffer();
        }

        super.onResume();
    }

    private void initViews() {
        storeUserData = new StoreUserData(activity);
        progressDialog = new SpotsDialog(activity, R.style.SportDialog);
        loadOffers();

        binding.textViewAppInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store page for the offer being shown; selectedOffer is set to null
                // only on the path that finishes the activity.
                AppConstant.playStoreIntnt(activity, selectedOffer.getPackageX());
            }
        });

    }

    private void loadOffers() {
        try {

            progressDialog.show();
            HashMap<String, String> params = new HashMap<>();
            params.put("type", "1");
            // Requests offers with type "1"; every callback dismisses the progress dialog before
            // doing anything else.
            new AddShow().handleCall(activity, Constants.TAG_GET_OFFERS, params, new ErrorListner() {
                @Override
                public void onLoaded(Object data) {
                    progressDialog.dismiss();
                    try {
                        String response = data.toString();

                        Log.d("TestData", "Data : " + data.toString());
                        offers.clear();
                        // An empty response clears offers but neither shows an offer nor leaves
                        // the screen, so the user stays on an empty task view.
                        if (response != null && response.length() > 0) {
                            OfferItem offerItem = new Gson().fromJson(response, OfferItem.class);
                            // A status other than "1" is handled like an empty list: the step is
                            // marked done and the flow moves on.
                            if (offerItem.getStatus().equals("1")) {
                                offers.addAll(offerItem.getData());
                                if (offers.size() > 0) {
                                    selectOffer();
                                } else {
                                    storeUserData.setBoolean("IS_APP_INSTALLED",true);
                                    startActivity(new Intent(activity, YtViewActivity.class));
                                    finish();
                                }
                            } else {
                                storeUserData.setBoolean("IS_APP_INSTALLED",true);
                                startActivity(new Intent(activity, YtViewActivity.class));
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object data) {
                    progressDialog.dismiss();
                    try {
                        Log.d("TestData", "Data : " + data.toString());
                        // On failure the step is also marked done, so a failed request never
                        // blocks the user.
                        storeUserData.setBoolean("IS_APP_INSTALLED",true);
                        startActivity(new Intent(activity, YtViewActivity.class));
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onProgress(String data) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks or rechecks the target and then either binds its offer or ends the step. Exceptions
     * are caught and only printed.
     */
    private void selectOffer() {
        try {
            // Example with offers A (installed), B and C (missing): the loop skips A, stops at B,
            // and stores B as targetPackage and selectedOffer. If every package is installed,
            // appInstalled ends true and the step finishes.
            if (targetPackage.length() <= 0) {
                selectedOffer = new OfferItem.DataBean();
                for (int i = 0; i < offers.size(); i++) {
                    appInstalled = AppConstant.isPackageExisted(activity, offers.get(i).getPackageX());

                    if (!appInstalled) {
                        targetPackage = offers.get(i).getPackageX();
                        selectedOffer = offers.get(i);
                        appInstalled = false;
                        break;
                    } else {
                        appInstalled = true;
                    }
                }
            } else {
                // Later passes recheck only the remembered package, and keep showing its offer
                // while it is missing. Once it is installed the flow ends rather than offering the
                // next app.
                appInstalled = AppConstant.isPackageExisted(activity, targetPackage);
                if (!appInstalled) {
                    appInstalled = false;
                } else {
                    selectedOffer = null;
                    appInstalled = true;
                }
            }

            // appInstalled decides the outcome; when it is false, selectedOffer holds the offer
            // whose package is missing.
            if (!appInstalled) {
                bindOffer(selectedOffer);
            } else {
                storeUserData.setBoolean("IS_APP_INSTALLED",true);
                startActivity(new Intent(activity, YtViewActivity.class));
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void bindOffer(OfferItem.DataBean selectedOffer) {
        try {
            // The placeholder and error image keep the logo slot filled while the icon loads or if
            // it fails to load.
            Glide.with(activity)
                    .load(selectedOffer.getIcon())
                    .apply(new RequestOptions().placeholder(R.drawable.app_ico).error(R.drawable.app_ico).fitCenter())
                    .into(binding.imageViewAppLogo);
            binding.textViewAppName.setText(selectedOffer.getName());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
