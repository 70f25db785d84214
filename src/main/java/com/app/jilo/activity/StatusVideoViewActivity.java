/*
 * Plays one status video, received as JSON in the "item" extra, in an embedded player, with a
 * pre-roll video ad, banner and native ads, and like, share and view counters. onCreate decodes
 * the item first. Only when AndroidUtils.checkVPN returns false does it start and bind the
 * download service, build the pre-roll ad and the player, start a ten-second reward timer and save
 * a Kiip moment. The view reward is requested at most once, guarded by rewardAdded, whether the
 * timer or the seek bar reaching 90 triggers it. Sharing downloads the file through the bound
 * service, sends it with a referral message, then records the share; every server call goes
 * through AddShow.handleCall with a post_id map.
 */
package com.app.jilo.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.app.jilo.R;
import com.app.jilo.basekiiputils.BaseActivity;
import com.app.jilo.databinding.FregmentVideoViewBinding;
import com.app.jilo.helper.AppStoreUserData;
import com.app.jilo.pojo.StatusVideo;
import com.app.jilo.us.shandian.giga.get.DownloadMission;
import com.app.jilo.us.shandian.giga.service.DownloadManagerService;
import com.app.jilo.us.shandian.giga.util.AppUtil;
import com.app.jilo.util.AdUtil;
import com.app.jilo.util.AppConstant;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.vdopia.ads.lw.LVDOAdSize;
import com.vdopia.ads.lw.LVDOConstants;
import com.vdopia.ads.lw.PreRollVideoAd;
import com.vdopia.ads.lw.PrerollAdListener;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.HashMap;

import lolodev.permissionswrapper.callback.OnRequestPermissionsCallBack;
import lolodev.permissionswrapper.wrapper.PermissionWrapper;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Kiip.OnContentListener so showKiipReward can register this activity with Kiip; the
 * onContent callback does nothing.
 */
public class StatusVideoViewActivity extends BaseActivity implements Kiip.OnContentListener {

    /**
     * Set from the "item" extra in onCreate before the VPN check, so it exists even when the rest
     * of setup is skipped; its id is the post_id of every server call, and the like button changes
     * its youLiked flag locally.
     */
    private StatusVideo.DataMyNetworkGson statusVideo;

    private FregmentVideoViewBinding binding;
    /**
     * Supplies the user_id that shareVideoWhatsApp puts in the referral code and invite link.
     */
    private StoreUserData userData;
    /**
     * Null until onServiceConnected runs; it is read only inside the delayed runnable of
     * shareDownloadedVideo.
     */
    private DownloadManagerService.DMBinder downloadBinder;
    // Set once the service is bound and the player set up; with a VPN at start neither happens.
    private boolean screenSetUp;
    /**
     * Both the reward timer and the seek bar listener can trigger rewardVideoWatched, which checks
     * this flag so the view reward is requested once per activity instance.
     */
    private boolean rewardAdded;
    /**
     * Kept in a field so that onDestroy can pass the same instance to unbindService.
     */
    private ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only if DownloadManagerService's onBind returns a DMBinder.
            downloadBinder = (DownloadManagerService.DMBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    private PreRollVideoAd preRollAd;
    /**
     * Stays null when a VPN is detected in onCreate, which is why onDestroy checks it for null.
     */
    private CountDownTimer rewardTimer;
    /**
     * Starts empty rather than null so the equals call in onBackPressed is always safe; it becomes
     * "isNotify" only when the intent carries that extra with that value.
     */
    private String notifyFlag = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.fregment_video_view);
        statusVideo = new Gson().fromJson(getIntent().getStringExtra("item"), StatusVideo.DataMyNetworkGson.class);
        userData = new StoreUserData(this);
        // Everything in this block runs only when checkVPN returns false; otherwise the screen
        // keeps just the inflated layout and statusVideo, with no service, ad, player or timer.
        if (!AndroidUtils.checkVPN(this, true)) {


            // The catch covers getExtras() returning null when the intent has no extras;
            // notifyFlag then stays empty.
            try {
                if (getIntent().getExtras().containsKey("isNotify")) {
                    notifyFlag = getIntent().getStringExtra("isNotify");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The service is started as well as bound, so it keeps running after onDestroy
            // unbinds; the bind below is what delivers downloadBinder.
            Intent intent = new Intent();
            intent.setClass(StatusVideoViewActivity.this, DownloadManagerService.class);
            startService(intent);
            Intent downloadIntent = new Intent();
            downloadIntent.setClass(this, DownloadManagerService.class);
            bindService(downloadIntent, downloadConnection, Context.BIND_AUTO_CREATE);
            // Set right after bindService so the unbindService in onDestroy is always paired with
            // this bind.
            screenSetUp = true;
            initPreRollAd();

            setupPlayer();
            AdUtil.loadBannerFbAd(StatusVideoViewActivity.this, binding.adView);
            // Reward the view after 10 seconds of watching
            rewardTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // If the seek bar already reached 90 and requested the reward, this call
                    // returns without doing anything.
                    rewardVideoWatched();
                }

            }.start();


            // Runs last, after the player and ads are set up; any exception inside it is
            // swallowed.
            showKiipReward();
        }
    }

    /**
     * Moves the single preRollAd view into frameAd1, shows it only if isReady() is true, then
     * prefetches another ad of the same size for later.
     */
    private void showPreRollAd(View view) {
        ViewGroup parent = (ViewGroup) preRollAd.getParent();
        preRollAd.setVideoPath(null);
        // A view can have only one parent, and addView throws IllegalStateException otherwise;
        // note that this clears every child of the old parent, not just the ad.
        if (parent != null)
            parent.removeAllViews();
        binding.frameAd1.addView(preRollAd);
        if (preRollAd.isReady()) {
            preRollAd.showAd();
        }

        PreRollVideoAd.prefetch(StatusVideoViewActivity.this, "VDOPIA_API_KEY", AdUtil.getLvdoAdRequest(this),
                LVDOAdSize.IAB_MRECT, false);
    }

    /**
     * Builds the pre-roll ad with a media controller and a listener that drives the main player:
     * load leads to showPreRollAd, failure still shows the container and starts the main video,
     * shown makes frameAd1 visible, and completion hides frameAd1 and starts the main video.
     */
    private void initPreRollAd() {
        /**
         * Create preRoll VideoAd instance
         *
         */
        preRollAd = new PreRollVideoAd(this);
        /** Add mediacontroller **/
        preRollAd.setMediaController(new MediaController(this));

        /** Set the preRollAd size **/
        LVDOAdSize adSize = LVDOAdSize.IAB_MRECT;
        PrerollAdListener prerollAdListener = new PrerollAdListener() {
            /**get called once preRoll ad is loaded**/
            @Override
            public void onPrerollAdLoaded(View view) {
                Log.d("initPreRollAd", "onPrerollAdLoaded");
                showPreRollAd(view);

            }

            /**get called when preRoll ad loading is failed**/
            @Override
            public void onPrerollAdFailed(View view, LVDOConstants.LVDOErrorCode errorCode) {
                Log.d("initPreRollAd", "onPrerollAdFailed" + errorCode);

                // Even on failure the ad view is moved into frameAd1, and the main video is then
                // started through its start button.
                showPreRollAd(view);
                /** Start playing the mainContent if prerollad is not available or fail to load**/
                binding.ivPlayer.startButton.performClick();
            }

            /**Get called when it start playing the preRollAd**/
            @Override
            public void onPrerollAdShown(View view) {
                Log.d("initPreRollAd", "onPrerollAdFailed");

                /**Make the adContainer visible*/
                binding.frameAd1.setVisibility(View.VISIBLE);
            }

            /**Get called when PreRollAd is clicked**/
            @Override
            public void onPrerollAdClicked(View view) {
                Log.d("initPreRollAd", "onPrerollAdFailed");
            }

            @Override
            public void onPrerollAdCompleted(View view) {
                Log.d("initPreRollAd", "onPrerollAdCompleted");
                // Hide the ad container and start the main video
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            binding.frameAd1.setVisibility(View.GONE);
                            // The start button is clicked now and again 500 ms later; the Handler
                            // is created on the main thread, so the second click also runs there.
                            binding.ivPlayer.startButton.performClick();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.ivPlayer.startButton.performClick();
                                }
                            }, 500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });


            }

            @Override
            public void onPrepareMainContent(MediaPlayer mp) {
                Log.d("initPreRollAd", "onPrepareMainContent");
            }

            @Override
            public void onErrorMainContent(MediaPlayer mediaPlayer, int i) {

                Log.d("initPreRollAd", "onErrorMainContent");

            }

            @Override
            public void onCompleteMainContent(MediaPlayer mediaPlayer) {
                Log.d("initPreRollAd", "onCompleteMainContent");

            }

        };
        // The listener passed here is the only link between the ad and the main player; prefetch
        // below loads a further ad of the same size in the background.
        preRollAd.loadAd(AdUtil.getLvdoAdRequest(this), "VDOPIA_API_KEY", adSize, prerollAdListener, false);

        PreRollVideoAd.prefetch(StatusVideoViewActivity.this, "VDOPIA_API_KEY", AdUtil.getLvdoAdRequest(this),
                LVDOAdSize.IAB_MRECT, false);
    }

    /**
     * Gives Kiip the user_id from AppStoreUserData, registers this activity for content callbacks
     * and saves the "gift_box" moment; only a non-null Poptart is handed to onPoptart with a new
     * fragment, and failures of any kind leave the screen unchanged.
     */
    private void showKiipReward() {
        try {
            final KiipFragmentCompat kiipFragment = new KiipFragmentCompat();
            Kiip.getInstance().setUserId(new AppStoreUserData(this).getString("user_id"));
            Kiip.getInstance().setOnContentListener(this);

            Kiip.getInstance().saveMoment("gift_box", new Kiip.Callback() {
                @Override
                public void onFinished(Kiip kiip, Poptart reward) {
                    if (null != reward) {
                        onPoptart(reward, kiipFragment);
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
     * Shows a progress dialog, starts a download mission for the same URL the player uses, and 500
     * ms later attaches a listener that shares the finished file and records the share; on error
     * the dialog is only dismissed.
     */
    private void shareDownloadedVideo() {
        final SpotsDialog progressDialog = new SpotsDialog(this, R.style.SportDialog);
        progressDialog.show();
        String url = AndroidUtils.ap3ply34It(Constants.STATUS_VIDEO_BASE) + statusVideo.getMedia();
        // File name is the title with spaces replaced by underscores, followed by the media value:
        // title "Funny cat" and media "x.mp4" give "Funny_catx.mp4".
        String name = statusVideo.getTitle().replaceAll(" ", "_") + statusVideo.getMedia();
        DownloadManagerService.startMission(this, url, AppUtil.getVideoDownloadPath(this), name, false, 2);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The listener goes on the mission at index 0 of the bound manager, and
                // downloadBinder must be set by the time this runs 500 ms after startMission.
                downloadBinder.getDownloadManager().getMission(0).addListener(new DownloadMission.MissionListener() {
                    @Override
                    public void onProgressUpdate(DownloadMission downloadMission, long done, long total) {
                        Log.d("getDownloadManager", "onProgressUpdate");

                        // Whole percent of bytes done, e.g. 2,500,000 of 10,000,000 gives 25. total
                        // must be non-zero for the long division.
                        long percentage = (done * 100) / total;


                    }

                    @Override
                    public void onFinish(DownloadMission downloadMission) {
                        Log.d("getDownloadManager", "onFinish");

                        Log.d("PRDownloader", "onDownloadComplete");
                        progressDialog.dismiss();

                        // The share is recorded once the download finishes and the send intent is
                        // fired, not when the receiving app confirms anything.
                        shareVideoWhatsApp(downloadMission.getDownloadedFile(), statusVideo.getTitle());
                        recordShare(statusVideo.getId());
                    }

                    @Override
                    public void onError(DownloadMission downloadMission, int errCode) {
                        Log.d("getDownloadManager", "onError" + errCode);
                        progressDialog.dismiss();
                    }
                });
            }
        }, 500);

    }

    /**
     * Builds the share text from the title, a promotional line, the user_id as refer code and an
     * invite link with the same user_id, then sends the file as a content URI to the single app
     * set with setPackage.
     */
    public void shareVideoWhatsApp(File filePath, String title) {


        String sharMsg = "" + title + "\n\n" + "Earn money for watch amazing funny videos. install & join app using this link" +
                "\nUse my refer code :" + userData.getString("user_id") +
                "\n\n" + "http://share.example/join?invite=" + userData.getString("user_id");

        // The authority is the package name, so a FileProvider with exactly that authority must be
        // declared, or getUriForFile throws IllegalArgumentException.
        Uri videoUri = FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName(),
                filePath);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("*/*");
        share.setPackage("com.whatsapp");
        // Without the read grant the receiving app could not open the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, videoUri);

        share.putExtra(Intent.EXTRA_TEXT, sharMsg);
        // With a package set, startActivity throws ActivityNotFoundException when no activity in
        // that package accepts the intent.
        startActivity(share);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled here so that rewardVideoWatched cannot fire after the activity is
        // gone.
        if (preRollAd != null) {
            preRollAd.destroyView();
        }
        if (rewardTimer != null) {
            rewardTimer.cancel();
        }
        // Unbinding a connection that was never bound throws IllegalArgumentException, so the
        // player release and unbind happen only when onCreate got past the VPN check.
        if (screenSetUp) {
            binding.ivPlayer.release();
            unbindService(downloadConnection);
        }
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayerStandard.releaseAllVideos();

    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, the back press ends there.
        if (JZVideoPlayer.backPress()) {

        } else {
            // When the screen was opened with the isNotify flag, back opens MainActivity and
            // finishes this one, instead of the default back behaviour.
            if (notifyFlag.equals("isNotify")) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else
                super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // FULLSCREEN_ORIENTATION and NORMAL_ORIENTATION are static, so they are shared by every
        // JZVideoPlayer in the process; this restores the values that setupPlayer changed.
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayer.FULLSCREEN_ORIENTATION = 4;
        JZVideoPlayer.NORMAL_ORIENTATION = 1;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The snackbar appears unless the result is for request code 100 and its first permission
        // is granted; only grantResults[0] is checked, and any other request code also shows it.
        if (requestCode != 100 || grantResults.length <= 0
                || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Snackbar.make(binding.getRoot(), "permission not enabled", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Points the player at the video URL, loads the thumbnail with Glide, hides most player
     * controls except fullscreen, blocks touches on the player and wires the share, seek, options,
     * like and back handlers before starting playback and filling the counters.
     */
    private void setupPlayer() {
        binding.ivPlayer.setUp(AndroidUtils.ap3ply34It(Constants.STATUS_VIDEO_BASE) + statusVideo.getMedia()
                , 0, "");
        Glide.with(this).load(AndroidUtils.ap3ply34It(Constants.STATUS_VIDEO_THUMB)
                + "width=320&q=" + statusVideo.getThumb()).apply(AppConstant.getRequestOption().fitCenter()).into(binding.ivPlayer.thumbImageView);

        binding.ivPlayer.bottomProgressBar.setVisibility(View.INVISIBLE);
        binding.ivPlayer.batteryLevel.setVisibility(View.INVISIBLE);
        binding.ivPlayer.backButton.setVisibility(View.INVISIBLE);
        binding.ivPlayer.batteryTimeLayout.setVisibility(View.INVISIBLE);
        binding.ivPlayer.clarity.setVisibility(View.INVISIBLE);
        binding.ivPlayer.currentTimeTextView.setVisibility(View.INVISIBLE);
        binding.ivPlayer.replayTextView.setVisibility(View.INVISIBLE);
        binding.ivPlayer.progressBar.setVisibility(View.INVISIBLE);
        binding.ivPlayer.mRetryLayout.setVisibility(View.INVISIBLE);
        binding.ivPlayer.mRetryBtn.setVisibility(View.INVISIBLE);
        binding.ivPlayer.titleTextView.setVisibility(View.INVISIBLE);
        binding.ivPlayer.videoCurrentTime.setVisibility(View.INVISIBLE);
        binding.ivPlayer.fullscreenButton.setVisibility(View.VISIBLE);
        binding.ivPlayer.totalTimeTextView.setVisibility(View.INVISIBLE);


        // Consume touches so the player cannot be controlled directly
        binding.ivPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        binding.llWpShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The VPN check is repeated at click time, so each tap is ignored while a VPN is
                // detected.
                if (!AndroidUtils.checkVPN(StatusVideoViewActivity.this, true)) {

                    new PermissionWrapper.Builder(StatusVideoViewActivity.this)
                            .addPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})
                            .addPermissionRationale("Rationale message")
                            .addPermissionsGoSettings(true)
                            .addRequestPermissionsCallBack(new OnRequestPermissionsCallBack() {
                                @Override
                                public void onGrant() {
                                    Log.i(StatusVideoViewActivity.class.getSimpleName(), "Permission was granted.");
                                    shareDownloadedVideo();
                                    // The counter rises as soon as the download starts, before the
                                    // share happens; Integer.parseInt throws NumberFormatException
                                    // if the label, set from getShare(), is not a plain integer.
                                    int count = Integer.parseInt(binding.txtShare.getText().toString());
                                    binding.txtShare.setText(++count + "");
                                }

                                @Override
                                public void onDenied(String permission) {
                                    Log.i(StatusVideoViewActivity.class.getSimpleName(), "Permission was not granted.");
                                }
                            })
                            .build().request();
                }
            }
        });
        // Progress arrives as the player updates the bar: at 90 or above the reward is requested
        // once (progress 95 with rewardAdded false sends it, and later ticks skip it), and at
        // exactly 100 playback counts as complete.
        binding.ivPlayer.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress >= 90 && !rewardAdded) {
                    rewardVideoWatched();
                }
                if (progress == 100) {
                    onPlaybackComplete();
                    // performClick calls the retry button's click handler even though the button
                    // was made invisible above.
                    binding.ivPlayer.mRetryBtn.performClick();

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // These statics stay in effect until onPause resets them.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = 0;
        JZVideoPlayer.NORMAL_ORIENTATION = 1;
        // Playback starts here without waiting for the pre-roll ad.
        binding.ivPlayer.startButton.performClick();
        AdUtil.loadFacebookNative(binding.frameAd, this);

        binding.txtLike.setText(statusVideo.getLikes());
        binding.txtShare.setText(statusVideo.getShare());
        binding.txtView.setText(statusVideo.getViews());
        // Only menu_report has an action, and it sends an empty reason; returning true marks every
        // item as handled.
        binding.llOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AndroidUtils.checkVPN(StatusVideoViewActivity.this, true)) {
                    PopupMenu popup = new PopupMenu(StatusVideoViewActivity.this, binding.llOption);
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            if (item.getItemId() == R.id.menu_report) {
                                reportPost(statusVideo.getId(), "");
                            }

                            return true;
                        }
                    });
                    popup.inflate(R.menu.actions);
                    popup.show();
                }
            }
        });
        // Only 1 shows the liked icon; any other value shows the plain thumb.
        if (statusVideo.getYouLiked() == 1) {
            binding.ivThumb.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.liked_thumb));
        } else {
            binding.ivThumb.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.thumb));
        }
        binding.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AndroidUtils.checkVPN(StatusVideoViewActivity.this, true)) {
                    // Liking works only from youLiked 0 and sets it to 1, so repeat taps do
                    // nothing and there is no unlike; the label is raised locally before the
                    // server answers, and likePost's callbacks never change it.
                    if (statusVideo.getYouLiked() == 0) {
                        binding.ivThumb.setImageDrawable(ContextCompat.getDrawable(StatusVideoViewActivity.this, R.drawable.liked_thumb));
                        statusVideo.setYouLiked(1);
                        likePost();
                        int count = Integer.parseInt(binding.txtLike.getText().toString()) + 1;
                        binding.txtLike.setText(count + "");
                    }
                }
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void onPlaybackComplete() {
    }


    @Override
    public void onContent(String momentId, int quantity, String transactionId, String signature) {

    }


    /**
     * Sends post_id and reason under TAG_REPORT_STATUS_VIDEO; the server's msg is shown only when
     * status is "1", other statuses are silent, and unparsable JSON is only logged.
     */
    private void reportPost(String postId, String reason) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("post_id", postId);
        parms.put("reason", reason);
        new AddShow().handleCall(this, Constants.TAG_REPORT_STATUS_VIDEO, parms, new ErrorListner() {
            @Override
            public void onLoaded(Object response) {
                Log.d("submitToreport", "onLoaded :" + response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getString("status").equals("1")) {
                        Toast.makeText(StatusVideoViewActivity.this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onProgress(String progress) {

            }

            @Override
            public void onFailed(Object response) {
                Log.d("submitToreport", "onFailed :" + response.toString());

            }
        });
    }


    /**
     * The flag is set before the request is sent, so a failed request is never retried on this
     * screen; any loaded response shows the wallet toast without its content being checked.
     */
    private void rewardVideoWatched() {
        if (!rewardAdded) {
            rewardAdded = true;
            HashMap<String, String> parms = new HashMap<>();
            parms.put("post_id", statusVideo.getId());
            new AddShow().handleCall(StatusVideoViewActivity.this, Constants.TAG_VIEW_STATUS_VIDEO, parms, new ErrorListner() {
                @Override
                public void onLoaded(Object response) {
                    Toast.makeText(StatusVideoViewActivity.this, "Video Reward Added in Your Wallet", Toast.LENGTH_LONG).show();
                }


                @Override
                public void onProgress(String value) {
                }

                @Override
                public void onFailed(Object value) {
                }
            });
        }
    }

    /**
     * Sends only the post_id under TAG_LIKE_STATUS_VIDEO; every callback is empty, so the result
     * has no effect on the screen.
     */
    private void likePost() {
        HashMap<String, String> likeParm = new HashMap<>();
        likeParm.put("post_id", statusVideo.getId());
        new AddShow().handleCall(StatusVideoViewActivity.this, Constants.TAG_LIKE_STATUS_VIDEO, likeParm, new ErrorListner() {
            @Override
            public void onLoaded(Object response) {

            }


            @Override
            public void onProgress(String value) {
            }

            @Override
            public void onFailed(Object value) {
            }
        });
    }

    /**
     * Called from the download listener after the share intent is sent; like likePost, every
     * callback is empty, so the result has no effect on the screen.
     */
    private void recordShare(String postId) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("post_id", postId);
        new AddShow().handleCall(StatusVideoViewActivity.this, Constants.TAG_SHARE_STATUS_VIDEO, parms, new ErrorListner() {
            @Override
            public void onLoaded(Object response) {

            }


            @Override
            public void onProgress(String value) {
            }

            @Override
            public void onFailed(Object value) {
            }
        });
    }


}
