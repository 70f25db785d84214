/*
 * Plays one video item, passed as JSON in the launching intent, and surrounds it with ads, a view
 * reward, and like, share and report actions. onCreate decodes the item. Unless
 * AndroidUtils.checkVPN reports a VPN, it starts and binds the download service, loads a pre-roll
 * ad, sets up the player and starts a ten-second timer. The reward request goes out at most once,
 * guarded by rewardGiven, when either that timer ends or the player's progress bar reaches 90.
 * Sharing downloads the video through the bound service and hands the finished file to a share
 * intent. onDestroy releases the player and unbinds only when screenSetUp shows that setup ran.
 */
package com.app.jilo.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;
import add.Native.com.admodule.StoreUserData;

import android.Manifest;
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
import com.app.jilo.pojo.VIdeoListPojo;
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

public class VideoViewActivity extends BaseActivity implements Kiip.OnContentListener {
    private FregmentVideoViewBinding binding;
    /**
     * Decoded with Gson from the "item" intent extra. The player, like, share and report paths
     * read it, and a like changes its liked flag in place.
     */
    private VIdeoListPojo.DataMyNetworkGson videoItem;
    /**
     * Fallback that sends the view reward after ten seconds; it is cancelled in onDestroy so it
     * cannot fire once the screen is gone.
     */
    private CountDownTimer autoRewardTimer;
    private StoreUserData userData;
    /**
     * Set before the reward call is sent, so the timer and the progress listener together trigger
     * at most one reward request per screen.
     */
    private boolean rewardGiven;
    /**
     * Null until onServiceConnected runs. downloadAndShareVideo reads it half a second after
     * starting a mission.
     */
    private DownloadManagerService.DMBinder downloadBinder;
    // Set once the service is bound and the player set up; with a VPN at start neither happens.
    private boolean screenSetUp;


    /**
     * Created in initPreRollAd, placed into frameAd1 once the ad has loaded or failed, and
     * destroyed in onDestroy.
     */
    private PreRollVideoAd preRollAd;


    /**
     * Only stores the binder; a disconnect leaves the last binder in place.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadManagerService.DMBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };
    /**
     * Holds the "isNotify" extra when present. onBackPressed compares it with "isNotify" to decide
     * whether to open MainActivity instead of returning to the previous screen.
     */
    private String notifySource = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fregment_video_view);
        videoItem = new Gson().fromJson(getIntent().getStringExtra("item"), VIdeoListPojo.DataMyNetworkGson.class);
        userData = new StoreUserData(this);
        // When checkVPN returns true, none of the setup below runs: the service is never bound,
        // screenSetUp stays false and no timer or ads are created.
        if (!AndroidUtils.checkVPN(this, true)) {
            try {
                // getExtras() can return null. The catch absorbs that and any other failure,
                // leaving notifySource empty.
                if (getIntent().getExtras().containsKey("isNotify")) {
                    notifySource = getIntent().getExtras().getString("isNotify");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The service is both started and bound. Starting lets it keep running on its own
            // terms after this activity unbinds, and binding delivers the binder that
            // downloadAndShareVideo needs.
            Intent downloadIntent = new Intent();
            downloadIntent.setClass(this, DownloadManagerService.class);
            startService(downloadIntent);
            downloadIntent = new Intent();
            downloadIntent.setClass(this, DownloadManagerService.class);
            bindService(downloadIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            // Set right after binding, so onDestroy knows that the player must be released and the
            // connection unbound.
            screenSetUp = true;
            initPreRollAd();
            setupPlayer();
            AdUtil.loadBannerAdmobAd(this, binding.adView);

            // Ten seconds with one-second ticks. Only onFinish does anything, so a viewer who
            // stays ten seconds gets the reward even without the progress bar reaching 90.
            autoRewardTimer = new CountDownTimer(10000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    addVideoReward();
                }
            }.start();
            initKiipGiftBox();
        }
    }

    /**
     * Moves the ad view into frameAd1. It is first detached from any current parent, because
     * adding a view that already has a parent throws. removeAllViews clears every child of that
     * parent, not only the ad. The view argument is not used. The ad is shown only if isReady, and
     * another ad of the same unit and size is then prefetched.
     */
    private void reattachPreRollAd(View view) {

        ViewGroup parent = (ViewGroup) preRollAd.getParent();
        preRollAd.setVideoPath(null);
        if (parent != null) {
            parent.removeAllViews();
        }
        binding.frameAd1.addView(preRollAd);
        if (preRollAd.isReady()) {
            preRollAd.showAd();
        }
        PreRollVideoAd.prefetch(this, "AD_UNIT_ID_PLACEHOLDER", AdUtil.getLvdoAdRequest(this), LVDOAdSize.IAB_MRECT, false);
    }

    /**
     * Creates the pre-roll ad view and loads it with a listener that drives the main player. Load
     * and failure both attach the ad view. Failure also clicks the player's start button, and
     * completion hides frameAd1 and clicks start again. The final prefetch requests a further ad
     * for the same unit and size.
     */
    private void initPreRollAd() {
        preRollAd = new PreRollVideoAd(this);
        preRollAd.setMediaController(new MediaController(this));
        LVDOAdSize adSize = LVDOAdSize.IAB_MRECT;
        preRollAd.loadAd(AdUtil.getLvdoAdRequest(this), "AD_UNIT_ID_PLACEHOLDER", adSize, new PrerollAdListener() {
            @Override
            public void onPrerollAdLoaded(View view) {
                Log.d("initPreRollAd", "onPrerollAdLoaded");
                reattachPreRollAd(view);
            }

            @Override
            public void onPrerollAdFailed(View view, LVDOConstants.LVDOErrorCode lvdoErrorCode) {
                Log.d("initPreRollAd", "onPrerollAdFailed" + lvdoErrorCode);
                reattachPreRollAd(view);
                // On failure the main video is started right away instead of waiting for an ad to
                // complete.
                binding.ivPlayer.startButton.performClick();

            }

            @Override
            public void onPrerollAdShown(View view) {
                Log.d("initPreRollAd", "onPrerollAdFailed");

                // frameAd1 becomes visible only once the ad is actually shown, and completion
                // hides it again.
                binding.frameAd1.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPrerollAdClicked(View view) {
                Log.d("initPreRollAd", "onPrerollAdFailed");
            }

            @Override
            public void onPrerollAdCompleted(View view) {
                Log.d("initPreRollAd", "onPrerollAdCompleted");
                // View changes must run on the UI thread; runOnUiThread runs them at once if
                // already there, or posts them otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            binding.frameAd1.setVisibility(View.GONE);
                            binding.ivPlayer.startButton.performClick();
                            // The Handler is created on the UI thread here, so the second click,
                            // 500 ms after the first, also runs there.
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
            public void onPrepareMainContent(MediaPlayer mediaPlayer) {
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
        }, false);
        PreRollVideoAd.prefetch(this, "AD_UNIT_ID_PLACEHOLDER", AdUtil.getLvdoAdRequest(this), LVDOAdSize.IAB_MRECT, false);
    }

    /**
     * Sets the Kiip user id from AppStoreUserData, makes this activity the content listener, and
     * saves a "gift_box" moment. When Kiip returns a poptart, it is passed to onPoptart with a new
     * fragment. A null poptart or a failed callback does nothing, and any exception thrown while
     * setting up, including from Kiip.getInstance, is swallowed.
     */
    private void initKiipGiftBox() {
        try {
            KiipFragmentCompat kiipFragment = new KiipFragmentCompat();
            Kiip.getInstance().setUserId(new AppStoreUserData(this).getString("user_id"));
            Kiip.getInstance().setOnContentListener(this);
            Kiip.getInstance().saveMoment("gift_box", new Kiip.Callback() {
                @Override
                public void onFinished(Kiip kiipInstance, Poptart poptart) {
                    if (poptart != null) {
                        onPoptart(poptart, kiipFragment);

                    }
                }

                @Override
                public void onFailed(Kiip kiipInstance, Exception exception) {
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows a loading dialog, starts a download mission for the video, then after 500 ms attaches
     * a listener to mission 0 of the bound service's manager. When the download finishes, the
     * dialog closes, the file is shared and a share request is sent. On error, only the dialog
     * closes.
     */
    private void downloadAndShareVideo() {
        SpotsDialog loadingBar = new SpotsDialog(this, R.style.SportDialog);
        loadingBar.show();
        // The same URL the player streams: VIDEO_BASE passed through ap3ply34It, followed by the
        // media path.
        String url = AndroidUtils.ap3ply34It(Constants.VIDEO_BASE) + videoItem.getMedia();
        // Title with spaces replaced by underscores, followed by the media value; for example,
        // title "Funny cat" and media "a1.mp4" give "Funny_cata1.mp4".
        String fileName = videoItem.getTitle().replaceAll(" ", "_") + videoItem.getMedia();
        DownloadManagerService.startMission(this, url, AppUtil.getVideoDownloadPath(this), fileName, false, 2);
        // The delay gives the mission time to register in the manager before the listener is
        // looked up by index.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                downloadBinder.getDownloadManager().getMission(0).addListener(new DownloadMission.MissionListener() {
                    @Override
                    public void onProgressUpdate(final DownloadMission downloadMission, long now, long max) {
                        Log.d("getDownloadManager", "onProgressUpdate");
                        long percentage = (now * 100) / max;
                    }

                    @Override
                    public void onFinish(DownloadMission downloadMission) {
                        // download done
                        Log.d("getDownloadManager", "onFinish");
                        Log.d("PRDownloader", "onDownloadComplete");
                        loadingBar.dismiss();

                        // Sharing and the server's share count happen only after the file is fully
                        // downloaded, never on error.
                        shareVideoWhatsApp(downloadMission.getDownloadedFile(), videoItem.getTitle());

                        sendShareRequest(videoItem.getId());

                    }

                    @Override
                    public void onError(DownloadMission downloadMission, int errCode) {
                        // something has gone wrong
                        Log.d("getDownloadManager", "onError" + errCode);
                        loadingBar.dismiss();
                    }
                });

            }
        }, 500);

    }

    /**
     * Builds an invitation text containing the title and the user id from StoreUserData twice,
     * once as a refer code and once as an invite query value. It sends this text with the file
     * through an ACTION_SEND intent limited to one target package. getUriForFile needs a
     * FileProvider whose authority is the app's package name and whose paths cover the download
     * folder. The read-URI flag lets the receiving app open the file. If that package is not
     * installed, startActivity throws ActivityNotFoundException.
     */
    public void shareVideoWhatsApp(File file, String title) {
        String shareText = title + "\n\nEarn money for watch amazing funny videos. install & join app using this link\n" +
                "Use my refer code :" + userData.getString("user_id") + "\n\nhttp://shareapp.example/join?invite=" + userData.getString("user_id");
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName(), file);
        Intent waIntent = new Intent(Intent.ACTION_SEND);
        waIntent.setType("*/*");
        waIntent.setPackage("com.whatsapp");
        waIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        waIntent.putExtra(Intent.EXTRA_STREAM, uri);
        waIntent.putExtra(Intent.EXTRA_TEXT, shareText);

        startActivity(waIntent);

    }


    /**
     * The reward timer is cancelled so it cannot fire later. The player is released and the
     * connection unbound only when setup ran, because unbinding a connection that was never bound
     * throws.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (preRollAd != null) {
            preRollAd.destroyView();
        }
        if (autoRewardTimer != null) {
            autoRewardTimer.cancel();
        }
        if (screenSetUp) {
            binding.ivPlayer.release();
            unbindService(serviceConnection);
        }

        // These static releases run whether or not setup ran, stopping any playback the player
        // library still holds.
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayerStandard.releaseAllVideos();

    }

    /**
     * When JZVideoPlayer.backPress returns true, the player has consumed the press and nothing
     * else happens. Otherwise, a screen opened from a notification starts MainActivity and
     * finishes itself, so back lands inside the app instead of leaving it.
     */
    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        } else {
            if (notifySource.equals("isNotify")) {
                startActivity(new Intent(VideoViewActivity.this, MainActivity.class));
                finish();
            } else {
                super.onBackPressed();
            }
        }


    }

    /**
     * Stops all playback whenever the screen pauses, and sets the library's full-screen
     * orientation to a value different from the one setupPlayer chose.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
        JZVideoPlayer.FULLSCREEN_ORIENTATION = 4;
        JZVideoPlayer.NORMAL_ORIENTATION = 1;
    }

    /**
     * Required by Kiip.OnContentListener; content delivered by Kiip is ignored here.
     */
    @Override
    public void onContent(String momentId, int quantity, String transactionId, String signature) {
    }

    /**
     * Shows the snackbar for any result that is not a grant under request code 100. This includes
     * other request codes and the empty result array of a cancelled request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != 100 || grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Snackbar.make(binding.getRoot(), "permission not enabled", Snackbar.LENGTH_LONG).show();
        }
    }


    /**
     * Points the player at the video URL and loads the thumbnail with Glide. It hides most of the
     * player's built-in controls and text and wires the share, options, like and back buttons. It
     * ties the reward to the player's progress bar, clicks start so playback begins at once, and
     * fills the like, share and view counts from the item.
     */
    private void setupPlayer() {
        binding.ivPlayer.setUp(AndroidUtils.ap3ply34It(Constants.VIDEO_BASE) + videoItem.getMedia(), 0, "");
        Glide.with(this).load(AndroidUtils.ap3ply34It(Constants.VIDEO_THUMB) + videoItem.getThumb())
                .apply(AppConstant.getRequestOption().fitCenter())
                .into(binding.ivPlayer.thumbImageView);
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


        // Returning true marks every touch reaching this listener as handled, and it replaces any
        // touch listener the player had set on itself.
        binding.ivPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        binding.llWpShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The VPN check is repeated at click time, so a VPN turned on after the screen
                // opened still blocks sharing.
                if (!AndroidUtils.checkVPN(VideoViewActivity.this, true)) {

                    new PermissionWrapper.Builder(VideoViewActivity.this)
                            .addPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                            .addPermissionRationale("Rationale message")
                            .addPermissionsGoSettings(true)
                            .addRequestPermissionsCallBack(new OnRequestPermissionsCallBack() {
                                @Override
                                public void onGrant() {
                                    Log.i(VideoViewActivity.class.getSimpleName(), "Permission was granted.");
                                    downloadAndShareVideo();

                                    // The displayed share count goes up as soon as permission is
                                    // granted, before the download finishes or the server is told.
                                    // parseInt throws if the text is not a plain integer.
                                    int share = Integer.parseInt(binding.txtShare.getText().toString());
                                    binding.txtShare.setText("" + (share + 1));
                                }

                                @Override
                                public void onDenied(String permission) {
                                    Log.i(VideoViewActivity.class.getSimpleName(), "Permission was not granted.");
                                }
                            })
                            .build()
                            .request();

                }

            }
        });
        binding.ivPlayer.progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any progress of 90 or more sends the reward, and rewardGiven keeps repeated
                // updates from sending it again.
                if (progress >= 90 && !rewardGiven) {
                    addVideoReward();
                }
                if (progress == 100) {
                    // performClick calls the button's listener even though the button was made
                    // invisible above.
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
        // Orientation settings for this screen; onPause later changes the full-screen value.
        JZVideoPlayer.FULLSCREEN_ORIENTATION = 0;
        JZVideoPlayer.NORMAL_ORIENTATION = 1;
        // Starts playback as soon as the screen opens; the pre-roll listener clicks start again
        // later.
        binding.ivPlayer.startButton.performClick();
        AdUtil.loadFacebookNative(binding.frameAd, this);
        // Counts are shown as the item gives them; the like and share handlers later parse these
        // texts as integers.
        binding.txtLike.setText(videoItem.getLike());
        binding.txtShare.setText(videoItem.getShare());
        binding.txtView.setText(videoItem.getViews());
        binding.llOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AndroidUtils.checkVPN(VideoViewActivity.this, true)) {

                    PopupMenu popupMenu = new PopupMenu(VideoViewActivity.this, binding.llOption);
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Reports with an empty reason. Any other menu item is consumed
                            // without action.
                            if (item.getItemId() == R.id.menu_report) {
                                reportVideo(videoItem.getId(), "");
                            }
                            return true;
                        }
                    });
                    popupMenu.inflate(R.menu.actions);
                    popupMenu.show();
                }

            }
        });
        if (videoItem.getYouLiked() == 1) {
            binding.ivThumb.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.liked_thumb));
        } else {
            binding.ivThumb.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.thumb));
        }
        binding.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AndroidUtils.checkVPN(VideoViewActivity.this, true)) {
                    // Only an unliked item can be liked, and there is no unlike. The flag is set
                    // to 1 so a second tap does nothing, and the displayed count rises by one
                    // without waiting for the server.
                    if (videoItem.getYouLiked() == 0) {
                        binding.ivThumb.setImageDrawable(ContextCompat.getDrawable(VideoViewActivity.this, R.drawable.liked_thumb));
                        videoItem.setYouLiked(1);
                        sendLikeRequest();
                        int like = Integer.parseInt(binding.txtLike.getText().toString());
                        binding.txtLike.setText("" + (like + 1));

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

    /**
     * Posts post_id and reason through AddShow with the report tag. A response whose status is the
     * string "1" shows the server's msg in a toast; other statuses stay silent, and malformed JSON
     * is only logged.
     */
    private void reportVideo(String postId, String reason) {
        HashMap<String, String> dataBody = new HashMap<>();
        dataBody.put("post_id", postId);
        dataBody.put("reason", reason);
        new AddShow().handleCall(this, Constants.TAG_REPORT_VIDEO, dataBody, new ErrorListner() {
            @Override
            public void onLoaded(Object strData) {
                Log.d("submitToreport", "onLoaded :" + strData.toString());
                try {
                    JSONObject resp = new JSONObject(strData.toString());
                    if (resp.getString("status").equals("1")) {
                        Toast.makeText(VideoViewActivity.this, resp.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailed(Object strData) {
                Log.d("submitToreport", "onFailed :" + strData.toString());

            }

            @Override
            public void onProgress(String status) {

            }
        });

    }

    private void addVideoReward() {
        if (!rewardGiven) {
            // The flag is set before the request goes out, so a failed request is not retried from
            // this screen.
            rewardGiven = true;

            HashMap<String, String> dataBody = new HashMap<>();
            dataBody.put("post_id", videoItem.getId());
            new AddShow().handleCall(this, Constants.TAG_VIEW_VIDEO, dataBody, new ErrorListner() {
                @Override
                public void onLoaded(Object strData) {
                    // The reply content is not checked, so any loaded response shows the toast,
                    // posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(VideoViewActivity.this, "Video Reward Added in Your Wallet", Toast.LENGTH_LONG).show();

                        }
                    });

                }


                @Override
                public void onFailed(Object strData) {

                }

                @Override
                public void onProgress(String status) {

                }
            });
        }

    }

    /**
     * Sends the like for the current item and ignores the result; the caller has already updated
     * the view.
     */
    private void sendLikeRequest() {
        HashMap<String, String> dataBody = new HashMap<>();
        dataBody.put("post_id", videoItem.getId());
        new AddShow().handleCall(this, Constants.TAG_LIKE_VIDEO, dataBody, new ErrorListner() {
            @Override
            public void onLoaded(Object strData) {

            }


            @Override
            public void onFailed(Object strData) {

            }

            @Override
            public void onProgress(String status) {

            }
        });
    }

    /**
     * Tells the server about a share of the given id once the download completes; the result is
     * ignored.
     */
    private void sendShareRequest(String id) {
        HashMap<String, String> dataBody = new HashMap<>();
        dataBody.put("post_id", id);
        new AddShow().handleCall(this, Constants.TAG_SHARE_VIDEO, dataBody, new ErrorListner() {
            @Override
            public void onLoaded(Object strData) {


            }


            @Override
            public void onFailed(Object strData) {

            }

            @Override
            public void onProgress(String status) {

            }
        });
    }

}
