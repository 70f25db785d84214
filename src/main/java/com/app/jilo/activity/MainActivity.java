/*
 * Runs the app's main four-tab screen, and only when AndroidUtils.checkVPN returns false in
 * onCreate does it wire the screen and start its side work: a remote-config version check,
 * Firestore settings, an ad call, a delayed rating prompt, a push tag and the video ad SDK. A
 * ViewPager backed by TabsPagerAdapter holds the four pages. Tapping a bottom-bar item records a
 * Kiip moment and then calls setSelection, which swaps the icons and moves the pager, so the bar's
 * indices and the adapter's page order must agree. The config fetch compares the remote
 * VersionCode with the installed one and hands the result to launchUpdateActivity, which may open
 * CheckUpdateActivity and close this screen. A back press with an empty fragment back stack opens
 * an exit dialog whose Exit button runs an ad flow before ExitActivity.
 */
package com.app.jilo.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.app.jilo.JiloApplication;
import com.app.jilo.R;
import com.app.jilo.basekiiputils.BaseActivity;
import com.app.jilo.databinding.ActivityMainBinding;
import com.app.jilo.databinding.AppExitDialogBinding;
import com.app.jilo.fragment.CategoryFragment;
import com.app.jilo.fragment.CategoryStatusFragment;
import com.app.jilo.fragment.InviteFragment;
import com.app.jilo.fragment.SettingFragment;
import com.app.jilo.helper.AppStoreUserData;
import com.app.jilo.util.AdUtil;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.onesignal.OneSignal;
import com.quickblox.sample.groupchatwebrtc.utils.NativeAdHelper;
import com.vdopia.ads.lw.Chocolate;
import com.vdopia.ads.lw.InitCallback;
import com.vdopia.ads.lw.LVDOAdSize;
import com.vdopia.ads.lw.LVDOInterstitialAd;
import com.vdopia.ads.lw.PreRollVideoAd;

import java.util.HashMap;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

public class MainActivity extends BaseActivity implements View.OnClickListener, Kiip.OnContentListener {

    /**
     * Bound views of activity_main, set once in onCreate and read by the tab, click and dialog
     * code.
     */
    public ActivityMainBinding binding;
    /**
     * Local store that supplies the "user_id" and "user_name" values passed to push tags, calls
     * and Kiip.
     */
    private AppStoreUserData userData;
    private FirebaseRemoteConfig remoteConfig;
    private FirebaseFirestore firestore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        userData = new AppStoreUserData(this);
        // Everything below runs only when checkVPN returns false; otherwise the layout shows with
        // no adapter, listeners or services attached.
        if (!AndroidUtils.checkVPN(this, true)) {
            // Copies the stored user id into the application-wide static field before the tabs and
            // the call screen are created.
            JiloApplication.appUserId = userData.getString("user_id");
            fetchRemoteConfig();

            firestore = FirebaseFirestore.getInstance();
            // Turns off Firestore's local cache; Firestore requires its settings to be applied
            // before the instance is used for anything else, so this must stay ahead of any query.
            FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                    .setPersistenceEnabled(false)
                    .build();
            firestore.setFirestoreSettings(settings);


            initViewPager();
            loadAddShow();

            // The rating prompt is posted 1.5 seconds after creation instead of being shown
            // straight away.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRatingDialog();
                }
            }, 1500);

            // The empty-string prefix means a missing id is sent as the text "null" rather than
            // failing.
            OneSignal.sendTag("user_id", "" + userData.getString("user_id"));

            binding.fabVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check is repeated on each tap instead of relying on the one made in
                    // onCreate, and the call screen opens with the stored id and name only if it
                    // still returns false.
                    if (!AndroidUtils.checkVPN(MainActivity.this, true)) {
                        JiloApplication.appUserId = userData.getString("user_id");
                        com.quickblox.sample.groupchatwebrtc.activities.LoginActivity.start(MainActivity.this, userData.getString("user_id"), userData.getString("user_name"));
                    }

                }
            });


            // Initialises the video ad SDK only if it isn't already initialised; on success it
            // prefetches an interstitial and an MRECT pre-roll ad using the shared request from
            // AdUtil, and on error it only logs.
            if (!Chocolate.isInitialized(MainActivity.this)) {
                Chocolate.init(MainActivity.this, "YOUR_CHOCOLATE_APP_KEY", new InitCallback() {
                    @Override
                    public void onSuccess() {
                        Log.e("Chocolate", "onSuccess :");
                        LVDOInterstitialAd.prefetch(MainActivity.this, "YOUR_CHOCOLATE_APP_KEY", AdUtil.getLvdoAdRequest(MainActivity.this));
                        PreRollVideoAd.prefetch(MainActivity.this, "YOUR_CHOCOLATE_APP_KEY", AdUtil.getLvdoAdRequest(MainActivity.this), LVDOAdSize.IAB_MRECT, false);

                    }

                    @Override
                    public void onError(String s) {
                        Log.e("Chocolate", "message :" + s);
                    }
                });
            }


        }

    }

    /**
     * Loads defaults from remote_config_defaults so getString falls back to them for keys the
     * server lacks, then fetches with a 60-second cache window; developer mode is set false just
     * above, so the zero-expiry branch isn't taken here.
     */
    private void fetchRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        long cacheExpiration = 60;
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        // The listener is bound to this activity, so the task library drops it if the activity
        // stops before the fetch completes.
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            // Fetched values become visible to getString only after activation, so
                            // this must come before the reads below.
                            remoteConfig.activateFetched();
                            String isForcedUpdate = remoteConfig.getString("isForceUpdate");
                            String versionName = remoteConfig.getString("VersionName");
                            String description = remoteConfig.getString("Description");
                            String packageName = remoteConfig.getString("packageName");
                            String appImage = remoteConfig.getString("appImage");
                            String link = remoteConfig.getString("link");
                            // VersionCode is stored as a string in the config and is parsed so it
                            // can be compared numerically with the installed build.
                            long remoteVersionCode = Long.parseLong(remoteConfig.getString("VersionCode"));

                            Log.d("TestData", "Data : " + isForcedUpdate + " : " + versionName + " : " + description + " : " + packageName + " : " + appImage + " : " + link + " : " + remoteVersionCode);


                            int versionCode;
                            PackageInfo pInfo = null;
                            try {
                                pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                versionCode = pInfo.versionCode;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                                // If the package lookup fails, the installed version counts as 0,
                                // so any positive remote code is treated as an update.
                                versionCode = 0;
                            }

                            // Example: remote 12 against installed 10 passes true and opens the
                            // update screen; equal codes pass false and nothing happens.
                            launchUpdateActivity(remoteVersionCode > versionCode,
                                    isForcedUpdate, versionName,
                                    remoteVersionCode, description, packageName, appImage, link);

                        }

                    }
                });
    }

    private void showRatingDialog() {
        // session(3) is handed to the rating library, which decides on which launch the prompt
        // actually appears; the Play Store URL is built from this app's own package name.
        new RatingDialog.Builder(this)
                .icon(ContextCompat.getDrawable(this, R.drawable.app_ico))
                .session(3)
                .title("How was your experience with us?")
                .titleTextColor(R.color.black)
                .positiveButtonText("Not Now")
                .negativeButtonText("Never")
                .positiveButtonTextColor(R.color.colorPrimary)
                .negativeButtonTextColor(R.color.grey_500)
                .formTitle("Submit Feedback")
                .formHint("Tell us where we can improve")
                .formSubmitText("Submit")
                .formCancelText("Cancel")
                .ratingBarColor(R.color.colorPrimary)
                .playstoreUrl("https://play.google.com/store/apps/details?id=" + getPackageName())
                .build()
                .show();
    }


    /**
     * With four pages, an off-screen limit of 4 keeps every tab's fragment alive once created, so
     * switching tabs doesn't rebuild them.
     */
    private void initViewPager() {
        binding.viewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager()));
        binding.viewPager.setOffscreenPageLimit(4);
        binding.llHome.setOnClickListener(this);
        binding.llStatus.setOnClickListener(this);
        binding.llInvite.setOnClickListener(this);
        binding.llSetting.setOnClickListener(this);
    }

    /**
     * Every tap records a Kiip moment before switching; the bar maps home to 0, status to 1,
     * invite to 2 and setting to 3, and ids not listed fall through doing nothing.
     */
    @Override
    public void onClick(View view) {
        if (!AndroidUtils.checkVPN(MainActivity.this, true)) {
            saveKiipMoment();
            switch (view.getId()) {
                case R.id.ll_home:
                    setSelection(0);
                    break;
                case R.id.ll_invite:
                    setSelection(2);
                    break;
                case R.id.ll_setting:
                    setSelection(3);
                    break;
                case R.id.ll_status:
                    setSelection(1);
                    break;


            }
        }
    }

    /**
     * Sets the Kiip user id and this activity as content listener, then saves the "gift_box"
     * moment; a non-null poptart from the callback is passed to onPoptart with the fragment
     * created here. Any exception is caught and ignored so tab switching still goes ahead.
     */
    private void saveKiipMoment() {

        try {
            final KiipFragmentCompat kiipFragment = new KiipFragmentCompat();

            Kiip.getInstance().setUserId(new AppStoreUserData(MainActivity.this).getString("user_id"));
            Kiip.getInstance().setOnContentListener(this);
            Kiip.getInstance().saveMoment("gift_box", new Kiip.Callback() {
                @Override
                public void onFinished(Kiip kiip, Poptart poptart) {
                    if (poptart != null) {
                        onPoptart(poptart, kiipFragment);
                    }

                }

                @Override
                public void onFailed(Kiip kiip, Exception exception) {
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Each case gives the chosen tab its "_s" drawable and the other three their plain one, then
     * moves the pager to the same index; a value outside 0–3 changes nothing.
     */
    private void setSelection(int i) {

        switch (i) {
            case 0:
                binding.ivHome.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.play_s));
                binding.ivStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.status));
                binding.ivInvite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.invite));
                binding.ivSetting.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.setting));
                binding.viewPager.setCurrentItem(0);
                break;
            case 1:


                binding.ivHome.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.play));
                binding.ivStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.status_s));
                binding.ivInvite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.invite));
                binding.ivSetting.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.setting));
                binding.viewPager.setCurrentItem(1);
                break;
            case 2:
                binding.ivHome.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.play));
                binding.ivStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.status));
                binding.ivInvite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.invite_s));
                binding.ivSetting.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.setting));
                binding.viewPager.setCurrentItem(2);
                break;
            case 3:
                binding.ivHome.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.play));
                binding.ivStatus.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.status));
                binding.ivInvite.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.invite));
                binding.ivSetting.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.setting_s));
                binding.viewPager.setCurrentItem(3);
                break;


        }
    }

    /**
     * Page order must match the indices used in setSelection; because a state pager adapter can
     * destroy and recreate pages, getItem builds a fresh fragment every time it is asked.
     */
    public class TabsPagerAdapter extends FragmentStatePagerAdapter {
        TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            switch (index) {
                case 0:
                    return new CategoryFragment();
                case 1:
                    return new CategoryStatusFragment();
                case 2:
                    return new InviteFragment();
                case 3:
                    return new SettingFragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return 4;
        }

    }

    /**
     * Required by Kiip.OnContentListener; content delivered by Kiip is not acted on here.
     */
    @Override
    public void onContent(String momentId, int quantity, String transactionId, String signature) {
    }

    /**
     * Sends a TAG_ACTIVITY call with an empty parameter map; all three callbacks are empty, so the
     * outcome doesn't affect this screen.
     */
    private void loadAddShow() {

        HashMap<String, String> map = new HashMap<>();
        AddShow webservice = new AddShow();
        webservice.handleCall(this, Constants.TAG_ACTIVITY, map, new ErrorListner() {
            @Override
            public void onLoaded(final Object o) {

            }

            @Override
            public void onProgress(String s) {

            }

            @Override
            public void onFailed(Object o) {

            }
        });
    }


    /**
     * Opens CheckUpdateActivity with the config strings as extras only when updateAvailable is
     * true.
     */
    private void launchUpdateActivity(boolean updateAvailable, String isForcedUpdate, String versionName, long versionCode, String description,
                                      String packageName, String appImage, String link) {
        if (updateAvailable) {
            Intent intent = new Intent(MainActivity.this, CheckUpdateActivity.class);
            intent.putExtra("isForcedUpdate", isForcedUpdate);
            intent.putExtra("description", description);
            intent.putExtra("packageName", packageName);
            intent.putExtra("appImage", appImage);
            intent.putExtra("versionName", versionName);
            intent.putExtra("link", link);
            startActivity(intent);

            // When the flag is exactly "true" this screen finishes, leaving the update screen with
            // no main screen behind it; any other value keeps this screen underneath.
            if (isForcedUpdate.equals("true")) {
                finish();
            }
        }
    }


    /**
     * Only a back press with no fragment back-stack entries asks about exiting; otherwise the
     * default pops the top entry.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            showExitDialog(MainActivity.this, "Are you sure you want to exit?");
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Builds a titleless, non-cancelable dialog with a transparent background and half dimming, so
     * the Cancel and Exit buttons are the only ways to close it.
     */
    private void showExitDialog(Context mContext, String title) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.5f;
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;
        View view = LayoutInflater.from(mContext).inflate(R.layout.app_exit_dialog, null);
        AppExitDialogBinding dialogBinding = DataBindingUtil.bind(view);
        dialogBinding.txtTitle.setText(title);
        dialogBinding.txtTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        // A failure while loading the native ad is caught so the dialog still opens without it.
        try {
            NativeAdHelper.loadNativeAd(mContext, false, dialogBinding.nativeFrame);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialogBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        dialogBinding.btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                exitWithAd();
            }
        });

        dialog.setContentView(view);
        // The width is set after the content so the dialog spans the screen width while its height
        // wraps the content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

    }


    /**
     * Passes an open() callback to AdUtil.openViewWithAd; when that callback runs, ExitActivity
     * starts after a 300 ms delay and this activity finishes.
     */
    private void exitWithAd() {

        AdUtil.openViewWithAd(this, new AdUtil.OpenView() {
            @Override
            public void open() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(MainActivity.this, ExitActivity.class));
                        finish();
                    }
                }, 300);
            }
        });

    }


}
