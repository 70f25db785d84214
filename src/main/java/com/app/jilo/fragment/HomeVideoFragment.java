/*
 * Shows one category's video feed as a scrolling list, mixes in native ads from two ad SDKs, and
 * lets the user like, report, open, or download and share each video. setupViews starts and binds
 * a download service and shows any cached first page for the category. It then calls loadVideos,
 * which fetches a page through AddShow and either rebuilds the list (page 0) or appends to it.
 * Scrolling to the last row calls loadNextPage, which adds a null placeholder row and asks for the
 * next page. After each page, loadNativeAds inserts ads into the shared items list at index,
 * chaining itself until index passes the list's end. Each click handler set here runs only when
 * AndroidUtils.checkVPN returns false.
 */
package com.app.jilo.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.jilo.R;
import com.app.jilo.activity.NotificationActivity;
import com.app.jilo.activity.PLanActivityActivity;
import com.app.jilo.activity.VideoViewActivity;
import com.app.jilo.databinding.FragmentHomeBinding;
import com.app.jilo.databinding.VideoItemBinding;
import com.app.jilo.helper.AppStoreUserData;
import com.app.jilo.helper.LinearLayoutManagerWrapper;
import com.app.jilo.pojo.VIdeoListPojo;
import com.app.jilo.pojo.VideoCategoryPojo;
import com.app.jilo.us.shandian.giga.get.DownloadMission;
import com.app.jilo.us.shandian.giga.service.DownloadManagerService;
import com.app.jilo.us.shandian.giga.util.AppUtil;
import com.app.jilo.util.AdUtil;
import com.app.jilo.util.AppConstant;
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;
import com.quickblox.sample.groupchatwebrtc.utils.AdUtil1;
import com.quickblox.sample.groupchatwebrtc.utils.NativeAdHelper;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lolodev.permissionswrapper.callback.OnRequestPermissionsCallBack;
import lolodev.permissionswrapper.wrapper.PermissionWrapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Meant to be created through newInstance, so that setupViews finds the categoryId and title
 * arguments it reads with getArguments().
 */
public class HomeVideoFragment extends Fragment {
    private FragmentHomeBinding binding;
    /**
     * Rows of the list, in display order, holding mixed kinds: video records, native ad objects
     * from either SDK, String entries shown as a banner row, and null, which is the loading
     * placeholder at the end while a next page is pending. getItemViewType picks each row's layout
     * from the runtime type of its entry.
     */
    private ArrayList<Object> items = new ArrayList<Object>();
    private VideoListAdapter adapter;

    private ArrayList<VideoCategoryPojo.DataMyNetworkGson> categories = new ArrayList<>();
    /**
     * Created in setupViews. It holds the raw JSON of page 0 under the key "video_" plus the
     * category id, and the "user_id" value used in the share text.
     */
    private AppStoreUserData userData;

    // connect to download service
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stored so downloadAndShare can reach the service's download manager. It stays null
            // until the bind started in setupViews completes.
            downloadBinder = (DownloadManagerService.DMBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * Page number of the last request. Page 0 replaces the whole list and is the only page cached.
     * Higher pages append.
     */
    private int page = 0;
    /**
     * List position where the next native ad is inserted. Starting at 2 puts the first ad in the
     * third row, after two videos.
     */
    private int index = 2;
    /**
     * After each ad insert, index grows by offset + 1. With ten videos v0..v9, the first ad goes
     * in at 2 (v0 v1 Ad v2 ...), and the next is aimed at 7, so four videos (positions 3 to 6) sit
     * between consecutive ads.
     */
    private int offset = 4;
    /**
     * Chooses the ad network for the next loadNativeAds call and is flipped on every call. It
     * starts false, so the first call takes the Facebook branch and the next one takes the AdMob
     * branch.
     */
    private boolean adToggle;

    /**
     * Packs both values into the argument bundle, so they are kept when the system recreates the
     * fragment.
     */
    public static HomeVideoFragment newInstance(String categoryId, String title) {
        Bundle args = new Bundle();
        args.putString("categoryId", categoryId);
        args.putString("title", title);
        HomeVideoFragment fragment = new HomeVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated before setupViews because every step there reaches views through
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // Any exception thrown while wiring views is only printed, and the root view is still
        // returned. The screen may then be partly set up.
        try {
            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    private void setupViews() {
        // All setup, including the service, the listeners and the first load, happens only when
        // this check returns false. Otherwise the fragment shows its layout with nothing wired.
        // This call passes false as the second argument, while the click handlers pass true.
        if (!AndroidUtils.checkVPN(getActivity(), false)) {
            // start download service
            Intent downloadManagerServiceIntent = new Intent();
            downloadManagerServiceIntent.setClass(getActivity(), DownloadManagerService.class);
            // The service is both started and bound. Because it was started, it keeps running
            // after this binding goes away.
            getActivity().startService(downloadManagerServiceIntent);
            // activity bind to download service
            Intent downloadIntent = new Intent().setClass(getActivity(), DownloadManagerService.class);
            // BIND_AUTO_CREATE creates the service if needed. serviceConnection then receives the
            // binder asynchronously, so downloadBinder is not set yet when this call returns.
            getActivity().bindService(downloadIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            userData = new AppStoreUserData(getActivity());
            Log.d("HomeVideoFragment", "onCreateView " + getArguments().getString("title"));
            // Tapping the plan banner opens the plan screen. The String banner rows in the list do
            // the same.
            binding.rlPlanBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AndroidUtils.checkVPN(getActivity(), true)) {
                        AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                            @Override
                            public void open() {
                                // The screen opens 350 ms after the ad step calls back. isAdded is
                                // checked because the fragment may have been detached in that
                                // time, and startActivity on a detached fragment throws.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isAdded()) return;
                                        startActivity(new Intent(getActivity(), PLanActivityActivity.class));
                                    }
                                }, 350);
                            }
                        });
                    }
                }
            });
            binding.ivSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AndroidUtils.checkVPN(getActivity(), true)) {
                        AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                            @Override
                            public void open() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isAdded()) return;
                                        // The search screen is added on top of frame_main rather
                                        // than replacing it, so this fragment stays beneath it.
                                        // addToBackStack lets Back remove it.
                                        // commitAllowingStateLoss avoids the exception a plain
                                        // commit throws if the activity's state was saved during
                                        // the 350 ms delay.
                                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                                        transaction.add(R.id.frame_main, new SearchFragment());
                                        transaction.addToBackStack(SearchFragment.class.getName()).commitAllowingStateLoss();

                                    }
                                }, 350);
                            }
                        });
                    }
                }
            });
            // The scroll listener below casts the layout manager back to
            // LinearLayoutManagerWrapper, so the two must stay the same type.
            binding.rvVideoList.setLayoutManager(new LinearLayoutManagerWrapper(getActivity(), LinearLayoutManager.VERTICAL, false));
            binding.listLanguage.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

            // Kept in a field because the refresh listener and loadNextPage reuse it long after
            // this method returns.
            categoryId = getArguments().getString("categoryId");
            // A cached page 0 for this category is shown at once. page is then set to 1, so the
            // first network request fetches page 1 and appends it instead of reloading page 0. The
            // refresh spinner is not shown for that request, and hasMore stays false until it
            // answers.
            if (userData.getString("video_" + categoryId).length() > 0) {
                VIdeoListPojo data = new Gson().fromJson(userData.getString("video_" + categoryId), VIdeoListPojo.class);
                items.clear();
                adapter = new VideoListAdapter();
                items.addAll(data.getData());
                loadNativeAds();
                binding.rvVideoList.setAdapter(adapter);
                page = 1;
            } else {
                // With no cache, the first request is page 0. It shows the refresh spinner,
                // rebuilds the list and writes the cache.
                page = 0;
            }
            loadVideos(page, categoryId);
            binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pull to refresh goes back to page 0 and moves the ad cursor back to 2,
                    // because page 0 replaces the list and its ads. adToggle is not reset, so the
                    // network used for the first ad after a refresh depends on earlier calls.
                    page = 0;
                    index = 2;
                    loadVideos(page, categoryId);
                }
            });

            binding.rvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManagerWrapper layoutManager = (LinearLayoutManagerWrapper) binding.rvVideoList.getLayoutManager();
                    // This fires when the last row is fully on screen. isLoadingMore stops
                    // repeated scroll events from queueing more placeholders and requests while
                    // one page is in flight.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == items.size() - 1) {
                        //end of list
                        if (!isLoadingMore)
                            loadNextPage();
                    }
                }
            });
            binding.ivNotification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AndroidUtils.checkVPN(getActivity(), true)) {
                        AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                            @Override
                            public void open() {
                                // This one opens its screen directly from the ad callback, without
                                // the delay or the isAdded check used by the other two buttons.
                                startActivity(new Intent(getActivity(), NotificationActivity.class));
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * True from the moment loadNextPage adds the null placeholder until the response or failure
     * removes it.
     */
    private boolean isLoadingMore;
    /**
     * Set from the size of the last response: an empty page means there is nothing more to load.
     * It starts false, so no next page is requested before a response arrives.
     */
    private boolean hasMore;

    /**
     * Works only while hasMore is true. It adds the null entry, which getItemViewType maps to the
     * loading row, and increments page before the request, so a failure has to step page back.
     */
    private void loadNextPage() {
        if (hasMore) {
            isLoadingMore = true;
            // The placeholder must be the last entry, because the success and failure paths both
            // remove the last entry to drop it.
            items.add(null);
            adapter.notifyItemInserted(items.size() - 1);
            page++;
            loadVideos(page, categoryId);
        }
    }

    private boolean pendingFlag = false;

    /**
     * Category id taken from the fragment arguments in setupViews, and reused for every page
     * request and the cache key.
     */
    private String categoryId;

    /**
     * Sends page and cat_id as strings. For example, page 2 of category "7" sends page="2" and
     * cat_id="7". The callback then updates items, hasMore and isLoadingMore, and starts ad
     * insertion.
     */
    private void loadVideos(final int pageNumber, final String catId) {
        // Only page 0 shows the refresh spinner. Later pages show the placeholder row instead.
        if (pageNumber == 0) {
            binding.swipeRefresh.setRefreshing(true);
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("page", pageNumber + "");
        param.put("cat_id", catId + "");
        new AddShow().handleCall(getActivity(), Constants.TAG_GET_VIDEO, param, new ErrorListner() {
            @Override
            public void onLoaded(Object object) {
                Log.d("getVideos", "onLoaded : " + object.toString());
                // The spinner is stopped on every response, so a page-0 reload from pull to
                // refresh also ends it.
                binding.swipeRefresh.setRefreshing(false);
                final VIdeoListPojo data = new Gson().fromJson(object.toString(), VIdeoListPojo.class);
                if (pageNumber == 0) {
                    // The raw response text is cached unparsed, so setupViews can show it on the
                    // next start before any request returns.
                    userData.setString("video_" + catId, object.toString());
                    items.clear();
                    // The rebuilt list has no placeholder, so a next page may be asked for again.
                    isLoadingMore = false;
                    // A fresh adapter is attached below instead of notifying changes. After
                    // items.clear the old adapter's positions are no longer valid.
                    adapter = new VideoListAdapter();
                    items.addAll(data.getData());
                    if (data.getData().size() == 0) {
                        hasMore = false;
                    } else
                        hasMore = true;

                } else {
                    if (data.getData().size() == 0) {
                        hasMore = false;
                    } else
                        hasMore = true;
                    // The placeholder is removed before the new rows are appended, so the new
                    // videos follow straight after the old list. After removal, items.size()
                    // equals the placeholder's old position.
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        items.remove(items.size() - 1);
                        adapter.notifyItemRemoved(items.size());
                    }
                    items.addAll(data.getData());

                }
                // Page 0 attaches the new adapter. Later pages announce only the appended range.
                // For example, 12 rows plus 10 new ones gives a size of 22, so the range starts at
                // 12 with a count of 10.
                if (pageNumber != 0) {
                    adapter.notifyItemRangeInserted(items.size() - data.getData().size(), data.getData().size());
                } else {
                    binding.rvVideoList.setAdapter(adapter);
                }
                // Called after every page, so ad insertion resumes over the newly appended rows.
                // It stops once index passes the end of the list.
                loadNativeAds();
            }

            @Override
            public void onFailed(Object object) {
                // On a failed page-0 request the current list, cached or earlier, stays as it is.
                binding.swipeRefresh.setRefreshing(false);
                Log.d("getVideos", "onFailed : " + object.toString());
                // A failed next page takes its placeholder away and is asked for again on the next
                // scroll to the end.
                if (pageNumber != 0 && isLoadingMore) {
                    isLoadingMore = false;
                    items.remove(items.size() - 1);
                    adapter.notifyItemRemoved(items.size());
                    page--;
                }

            }

            @Override
            public void onProgress(String msg) {

            }
        });
    }

    /**
     * View types: 0 video, 1 loading, 2 AdMob content ad, 3 AdMob app-install ad, 4 AdMob unified
     * ad, 5 banner (String entries), 6 Facebook native ad.
     */
    class VideoListAdapter extends RecyclerView.Adapter {
        private final int videoType = 0;
        private final int loadingType = 1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            // Any view type not matched here, including loadingType, gets the loading layout.
            if (viewType == videoType) {
                viewHolder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false));

            } else if (viewType == 2) {
                viewHolder = new ContentAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_content_list, parent, false));

            } else if (viewType == 3) {
                viewHolder = new AppInstallAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_app_install, parent, false));
            } else if (viewType == 4) {
                viewHolder = new UnifiedAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false));
            } else if (viewType == 5) {
                viewHolder = new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_view, parent, false));
            } else if (viewType == 6) {
                viewHolder = new FbAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_item_native_ad, parent, false));
            } else {
                viewHolder = new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.load_view, parent, false));
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            try {
                if (holder instanceof VideoViewHolder) {
                    final VideoViewHolder videoHolder = (VideoViewHolder) holder;
                    // The cast holds because getItemViewType gives videoType only to
                    // DataMyNetworkGson entries.
                    final VIdeoListPojo.DataMyNetworkGson video = (VIdeoListPojo.DataMyNetworkGson) items.get(holder.getAdapterPosition());
                    // The thumbnail address is a fixed base URL followed by the video's thumb
                    // value, loaded fit-centre with the shared request options.
                    Glide.with(getActivity()).load("http://upload.media-share.example/thumb/" + video.getThumb()).apply(AppConstant.getRequestOption().fitCenter()).into(videoHolder.itemBinding.ivVideoThumb);
                    videoHolder.itemBinding.txtLike.setText(video.getLike());
                    videoHolder.itemBinding.txtShare.setText(video.getShare());
                    videoHolder.itemBinding.txtView.setText(video.getViews());
                    videoHolder.itemBinding.txtTitle.setText(video.getTitle());
                    // The options menu has one handled action: report. It sends the video id with
                    // an empty reason, and every menu item is reported as consumed.
                    videoHolder.itemBinding.llOption.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!AndroidUtils.checkVPN(getActivity(), true)) {
                                PopupMenu popup = new PopupMenu(getActivity(), videoHolder.itemBinding.llOption);
                                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem item) {
                                        if (item.getItemId() == R.id.menu_report) {
                                            reportVideo(video.getId(), "");
                                        }
                                        return true;
                                    }
                                });
                                popup.inflate(R.menu.actions);
                                popup.show();
                            }
                        }
                    });
                    videoHolder.itemBinding.llLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!AndroidUtils.checkVPN(getActivity(), true)) {
                                // A like is sent only once per video, while youLiked is 0. The
                                // icon, the flag on the list entry and the shown count are updated
                                // right away, without waiting for likeVideo's reply. The new count
                                // is read back from the text view and incremented: "41" becomes
                                // "42".
                                if (((VIdeoListPojo.DataMyNetworkGson) items.get(holder.getAdapterPosition())).getYouLiked() == 0) {

                                    videoHolder.itemBinding.ivThumb.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.liked_thumb));
                                    ((VIdeoListPojo.DataMyNetworkGson) items.get(holder.getAdapterPosition())).setYouLiked(1);
                                    likeVideo(((VIdeoListPojo.DataMyNetworkGson) items.get(holder.getAdapterPosition())).getId());
                                    int like = Integer.parseInt(videoHolder.itemBinding.txtLike.getText().toString()) + 1;
                                    videoHolder.itemBinding.txtLike.setText(like + "");
                                }
                            }
                        }
                    });

                    videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!AndroidUtils.checkVPN(getActivity(), true)) {
                                // Taps less than 2000 ms after the last accepted one are ignored.
                                // lastClickTime is a fragment field, so this applies across all
                                // rows, not per row.
                                if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                                    return;
                                }
                                lastClickTime = SystemClock.elapsedRealtime();
                                AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                                    @Override
                                    public void open() {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {

                                                try {
                                                    // The entry, at its position when the delayed task
                                                    // runs, is passed to the player screen as Gson JSON
                                                    // in the "item" extra.
                                                    startActivity(new Intent(getActivity(), VideoViewActivity.class)
                                                            .putExtra("item", new Gson().toJson(items.get(holder.getAdapterPosition()))));
                                                } catch (Exception e) {
                                                    e.printStackTrace();

                                                }
                                            }
                                        }, 350);
                                    }
                                });
                            }
                        }
                    });
                    // Set on every bind because recycled rows keep the drawable of the video they
                    // showed before.
                    if (video.getYouLiked() == 1) {
                        videoHolder.itemBinding.ivThumb.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.liked_thumb));
                    } else {
                        videoHolder.itemBinding.ivThumb.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.thumb));
                    }
                    videoHolder.itemBinding.llWpShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!AndroidUtils.checkVPN(getActivity(), true)) {
                                // Storage write permission is requested before downloading.
                                // onDenied only logs.
                                new PermissionWrapper.Builder(getActivity())
                                        .addPermissions(new String[]{
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        })
                                        .addPermissionRationale("Rationale message")
                                        .addPermissionsGoSettings(true).addRequestPermissionsCallBack(new OnRequestPermissionsCallBack() {

                                    @Override
                                    public void onGrant() {
                                        Log.i(VideoViewActivity.class.getSimpleName(), "Permission was granted.");
                                        // The video is looked up again at grant time. The share
                                        // count shown is incremented as soon as the download
                                        // starts, not when the share finishes.
                                        downloadAndShare((VIdeoListPojo.DataMyNetworkGson) items.get(videoHolder.getAdapterPosition()));
                                        int share = Integer.parseInt(videoHolder.itemBinding.txtShare.getText().toString()) + 1;
                                        videoHolder.itemBinding.txtShare.setText(share + "");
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
                } else if (holder instanceof EmptyViewHolder) {
                    ((EmptyViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!AndroidUtils.checkVPN(getActivity(), true)) {
                                AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                                    @Override
                                    public void open() {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!isAdded()) return;
                                                startActivity(new Intent(getActivity(), PLanActivityActivity.class));
                                            }
                                        }, 350);
                                    }
                                });
                            }
                        }
                    });
                } else if (holder instanceof ContentAdViewHolder) {
                    ContentAdViewHolder contentHolder = (ContentAdViewHolder) holder;
                    // The three AdMob ad kinds are filled in by NativeAdHelper into the asset
                    // views their holders registered at creation. Fill errors are caught and
                    // printed per row.
                    NativeContentAd contentAd = (NativeContentAd) items.get(holder.getAdapterPosition());
                    try {
                        NativeAdHelper.populateContentAdView(contentAd, contentHolder.contentAdView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (holder instanceof AppInstallAdViewHolder) {
                    AppInstallAdViewHolder appInstallHolder = (AppInstallAdViewHolder) holder;
                    NativeAppInstallAd adAppInstall = (NativeAppInstallAd) items.get(holder.getAdapterPosition());
                    try {
                        NativeAdHelper.populateAppInstallAdView(adAppInstall, appInstallHolder.appInstallAdView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (holder instanceof UnifiedAdViewHolder) {
                    UnifiedAdViewHolder unifiedHolder = (UnifiedAdViewHolder) holder;
                    UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) items.get(holder.getAdapterPosition());
                    try {
                        NativeAdHelper.populateUnifiedNativeAdView(unifiedNativeAd, unifiedHolder.unifiedAdView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (holder instanceof FbAdViewHolder) {
                    FbAdViewHolder fbHolder = (FbAdViewHolder) holder;
                    final NativeAd currentNativeAd = (NativeAd) items.get(holder.getAdapterPosition());
                    // Recycled rows may still be registered to another ad, so the old registration
                    // is cleared before this ad registers the view again below.
                    currentNativeAd.unregisterView();
                    AdIconView adIconView = fbHolder.adIconView;
                    TextView adTitleView = fbHolder.adTitleView;
                    TextView adBodyView = fbHolder.adBodyView;
                    Button adCTAButton = fbHolder.ctaButton;
                    LinearLayout adChoicesContainer = fbHolder.adChoicesContainer;
                    com.facebook.ads.MediaView adMedia = fbHolder.adMediaView;
                    TextView sponsored = fbHolder.sponsoredLabel;
                    adTitleView.setText(currentNativeAd.getAdvertiserName());
                    adBodyView.setText(currentNativeAd.getAdBodyText());
                    adCTAButton.setText(currentNativeAd.getAdCallToAction());
                    sponsored.setText(currentNativeAd.getSponsoredTranslation());
                    AdChoicesView adChoicesView = new AdChoicesView(getActivity(), currentNativeAd, true);
                    // Old AdChoices views are cleared first, so rebinding a recycled row does not
                    // stack a second one.
                    if (adChoicesContainer.getChildCount() > 0) {
                        adChoicesContainer.removeAllViews();
                    }
                    adChoicesContainer.addView(adChoicesView);
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(adCTAButton);
                    clickableViews.add(adMedia);
                    // Only the call-to-action button and the media view are passed as clickable
                    // for this ad.
                    currentNativeAd.registerViewForInteraction(fbHolder.itemView, adMedia, adIconView, clickableViews);

                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }

        @Override
        public int getItemViewType(int position) {
            // Checks run in order: video, app-install, content, unified, Facebook Ad, String. A
            // null placeholder fails every instanceof test and falls through to loadingType, which
            // is how the loading row appears.
            return items.get(position) instanceof VIdeoListPojo.DataMyNetworkGson ? videoType : items.get(position) instanceof NativeAppInstallAd ? 3 : items.get(position) instanceof NativeContentAd ? 2 : items.get(position) instanceof UnifiedNativeAd ? 4 : items.get(position) instanceof Ad ? 6 : items.get(position) instanceof String ? 5 : loadingType;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holder for String entries. It needs no fields, because binding only sets a click
         * listener on the root view.
         */
        class EmptyViewHolder extends RecyclerView.ViewHolder {

            public EmptyViewHolder(View itemView) {
                super(itemView);

            }


        }
    }

    /**
     * Time in elapsedRealtime milliseconds of the last accepted row tap, shared by all rows for
     * the 2000 ms guard.
     */
    private long lastClickTime = 0;

    /**
     * Holder for the null placeholder row. It has nothing to bind.
     */
    class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);

        }
    }


    // alternates between AdMob and Facebook native ads, inserting one every (offset + 1) items
    private void loadNativeAds() {
        // Any exception thrown while building or starting a request is printed and retried after
        // 1000 ms. adToggle has already flipped by then, so the retry uses the other network.
        try {
            // The toggle flips before the guard below. A call that returns early still changes
            // which network the next call uses.
            if (adToggle) {
                adToggle = false;
                // index equal to items.size() is allowed and appends at the end. Past that there
                // are not enough rows yet, so the chain stops here until a new page triggers
                // loadNativeAds again.
                if (getActivity() == null || index > items.size()) {
                    return;
                }
                AdLoader adLoader = new AdLoader.Builder(getActivity(), getActivity().getString(R.string.app_native_ad_id)).forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        // The list may have been rebuilt or shortened while the ad loaded, so the
                        // bound is checked again before inserting.
                        if (index > items.size()) {
                            return;
                        }
                        // The ad is inserted in place and announced as a single insertion. Every
                        // row from index onward moves down by one.
                        items.add(index, ad);
                        adapter.notifyItemInserted(index);
                        index += offset + 1;
                        // The next load is posted with a 0 ms delay. It starts on a later turn of
                        // the main loop instead of inside this SDK callback, so the chain fills
                        // ads in one after another.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNativeAds();
                            }
                        }, 0);
                    }
                }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd ad) {
                        if (index > items.size()) {
                            return;
                        }
                        items.add(index, ad);
                        adapter.notifyItemInserted(index);
                        index += offset + 1;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNativeAds();
                            }
                        }, 0);
                    }
                }).withAdListener(new com.google.android.gms.ads.AdListener() {
                    // On AdMob failure the next attempt runs after 1000 ms. Because of the toggle,
                    // that attempt goes to Facebook.
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNativeAds();
                            }
                        }, 1000);
                    }
                }).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        if (index > items.size()) {
                            return;
                        }
                        items.add(index, unifiedNativeAd);
                        adapter.notifyItemInserted(index);
                        index += offset + 1;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNativeAds();
                            }
                        }, 0);
                    }
                }).build();

                // One loader accepts app-install, content and unified formats. Whichever kind
                // loads is stored in items, and getItemViewType tells them apart.
                adLoader.loadAd(AdUtil1.getAdRequest());
            } else {
                adToggle = true;
                if (getActivity() == null || index > items.size()) {
                    return;
                }
                // Built from the fragment's context and a fixed placement id string. The listener
                // below inserts the loaded ad the same way the AdMob callbacks do.
                final NativeAd nativeAd = new NativeAd(getContext(), "YOUR_FB_NATIVE_PLACEMENT_ID");
                nativeAd.setAdListener(new com.facebook.ads.NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    // On Facebook error the next attempt runs after 1000 ms and, because of the
                    // toggle, goes to AdMob.
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.d("FB NATIVE", "onError" + adError.getErrorMessage());
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNativeAds();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (index > items.size()) {
                            return;
                        }
                        // The loaded Ad object itself becomes the list entry and is shown with the
                        // Facebook layout (view type 6).
                        items.add(index, ad);
                        adapter.notifyItemInserted(index);
                        index += offset + 1;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNativeAds();
                            }
                        }, 0);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                nativeAd.loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadNativeAds();
                }
            }, 1000);
        }
    }

    /**
     * Binds the data-binding object once per holder, so onBindViewHolder reaches the row's views
     * through itemBinding.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        VideoItemBinding itemBinding;

        public VideoViewHolder(View itemView) {
            super(itemView);
            itemBinding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * The ad_content_list root must be a NativeContentAdView, since it is cast directly. Its asset
     * views are registered once here, so NativeAdHelper only has to fill them on each bind.
     */
    class ContentAdViewHolder extends RecyclerView.ViewHolder {
        NativeContentAdView contentAdView;

        public ContentAdViewHolder(View item) {
            super(item);
            contentAdView = (NativeContentAdView) item;

            contentAdView.setHeadlineView(contentAdView.findViewById(R.id.contentad_headline));
            contentAdView.setImageView(contentAdView.findViewById(R.id.contentad_image));
            contentAdView.setBodyView(contentAdView.findViewById(R.id.contentad_body));
            contentAdView.setCallToActionView(contentAdView.findViewById(R.id.contentad_call_to_action));
            contentAdView.setLogoView(contentAdView.findViewById(R.id.contentad_logo));
            contentAdView.setAdvertiserView(contentAdView.findViewById(R.id.contentad_advertiser));

        }
    }

    /**
     * Same pattern for app-install ads: the ad_app_install root is cast to NativeAppInstallAdView,
     * and its media, text, icon, price, rating and store views are registered once at creation.
     */
    class AppInstallAdViewHolder extends RecyclerView.ViewHolder {
        NativeAppInstallAdView appInstallAdView;

        public AppInstallAdViewHolder(View item) {
            super(item);
            appInstallAdView = (NativeAppInstallAdView) item;
            MediaView mediaView = appInstallAdView.findViewById(R.id.appinstall_media);
            appInstallAdView.setMediaView(mediaView);
            appInstallAdView.setHeadlineView(appInstallAdView.findViewById(R.id.appinstall_headline));
            appInstallAdView.setBodyView(appInstallAdView.findViewById(R.id.appinstall_body));
            appInstallAdView.setCallToActionView(appInstallAdView.findViewById(R.id.appinstall_call_to_action));
            appInstallAdView.setIconView(appInstallAdView.findViewById(R.id.appinstall_app_icon));
            appInstallAdView.setPriceView(appInstallAdView.findViewById(R.id.appinstall_price));
            appInstallAdView.setStarRatingView(appInstallAdView.findViewById(R.id.appinstall_stars));
            appInstallAdView.setStoreView(appInstallAdView.findViewById(R.id.appinstall_store));

        }
    }

    /**
     * The ad_unified root is cast to UnifiedNativeAdView. No asset views are registered here.
     * Filling the view is left to NativeAdHelper.populateUnifiedNativeAdView on each bind.
     */
    class UnifiedAdViewHolder extends RecyclerView.ViewHolder {
        UnifiedNativeAdView unifiedAdView;

        public UnifiedAdViewHolder(View item) {
            super(item);
            unifiedAdView = (UnifiedNativeAdView) item;

        }
    }

    /**
     * Looks up the Facebook ad layout's views once, so binds only set text and register the ad.
     */
    class FbAdViewHolder extends RecyclerView.ViewHolder {
        AdIconView adIconView;
        TextView adTitleView;
        TextView adBodyView;
        Button ctaButton;
        LinearLayout adChoicesContainer;
        com.facebook.ads.MediaView adMediaView;
        TextView sponsoredLabel;

        FbAdViewHolder(@NonNull View itemView) {
            super(itemView);
            adIconView = itemView.findViewById(R.id.adIconView);
            adTitleView = itemView.findViewById(R.id.tvAdTitle);
            adBodyView = itemView.findViewById(R.id.tvAdBody);
            ctaButton = itemView.findViewById(R.id.btnCTA);
            adChoicesContainer = itemView.findViewById(R.id.adChoicesContainer);
            adMediaView = itemView.findViewById(R.id.mediaView);
            sponsoredLabel = itemView.findViewById(R.id.sponsored_label);

        }
    }

    /**
     * Sends the video id and reason under TAG_REPORT_VIDEO. A toast with the server's msg appears
     * only when status is "1". Other replies, and replies that are not JSON, are only logged or
     * printed.
     */
    private void reportVideo(String id, String reason) {
        HashMap<String, String> param = new HashMap<>();
        param.put("post_id", id);
        param.put("reason", reason);
        new AddShow().handleCall(getActivity(), Constants.TAG_REPORT_VIDEO, param, new ErrorListner() {
            @Override
            public void onLoaded(Object object) {
                Log.d("submitToreport", "onLoaded :" + object.toString());
                try {
                    JSONObject obj = new JSONObject(object.toString());
                    if (obj.getString("status").equals("1")) {
                        Toast.makeText(getActivity(), obj.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(Object object) {
                Log.d("submitToreport", "onFailed :" + object.toString());

            }

            @Override
            public void onProgress(String msg) {

            }
        });
    }

    /**
     * Sends the like for the given video. Replies and failures are ignored, because the row has
     * already shown the like.
     */
    private void likeVideo(String post_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("post_id", post_id);
        new AddShow().handleCall(getActivity(), Constants.TAG_LIKE_VIDEO, param, new ErrorListner() {
            @Override
            public void onLoaded(Object object) {

            }

            @Override
            public void onFailed(Object object) {

            }

            @Override
            public void onProgress(String msg) {

            }
        });
    }

    /**
     * Records a share of the given video under TAG_SHARE_VIDEO. It is called only from a finished
     * download in downloadAndShare. Replies are ignored.
     */
    private void recordShare(String post_id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("post_id", post_id);
        new AddShow().handleCall(getActivity(), Constants.TAG_SHARE_VIDEO, param, new ErrorListner() {
            @Override
            public void onLoaded(Object object) {

            }

            @Override
            public void onFailed(Object object) {

            }

            @Override
            public void onProgress(String msg) {

            }
        });
    }

    /**
     * Shows a progress dialog, starts a download mission for the video in the service, and 500 ms
     * later attaches a listener to mission 0 of the bound download manager. That listener ends the
     * dialog and, on success, shares the file and records the share.
     */
    private void downloadAndShare(final VIdeoListPojo.DataMyNetworkGson data) {
        final SpotsDialog progressDialog = new SpotsDialog(getActivity(), R.style.SportDialog);
        progressDialog.show();
        String postUrl = "http://upload.media-share.example/videos/" + data.getMedia();
        // The file name is the title with spaces turned into underscores, followed by the media
        // value, with every slash and backslash replaced. For example, title "My clip" with media
        // "a/b.mp4" gives "My_clipa_b.mp4".
        String postName = (data.getTitle().replaceAll(" ", "_") + data.getMedia()).replaceAll("[/\\\\]", "_");
        DownloadManagerService.startMission(getActivity(), postUrl, AppUtil.getVideoDownloadPath(getActivity()), postName, false,
                2);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This relies on downloadBinder having been set by the service connection. The
                // listener goes on the mission at index 0 of the manager's list.
                downloadBinder.getDownloadManager().getMission(0).addListener(new DownloadMission.MissionListener() {
                    @Override
                    public void onProgressUpdate(DownloadMission downloadMission, long done, long total) {
                        Log.d("getDownloadManager", "onProgressUpdate");
                        // Integer percentage of bytes done: 250 of 1000 gives 25.
                        long perc = (100 * done / total);
                    }

                    @Override
                    public void onFinish(DownloadMission downloadMission) {
                        Log.d("getDownloadManager", "onFinish");
                        Log.d("PRDownloader", "onDownloadComplete");
                        // On finish the dialog closes, the downloaded file is handed to the share
                        // intent, and only then is the share recorded on the server.
                        progressDialog.dismiss();
                        shareVideoWhatsApp(downloadMission.getDownloadedFile(), data.getTitle());
                        recordShare(data.getId());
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
     * Shares only when the package checked here is installed; otherwise it shows a toast. The text
     * carries the title and the user's stored user_id as a referral code and link.
     */
    public void shareVideoWhatsApp(File file, String title) {
        if (com.app.jilo.util.AppUtil.isAppInstalled(getActivity(), "com.whatsapp")) {

            String text = title
                    + "\n\nEarn money for watch amazing funny videos. install & join app using this link\n" +
                    "Use my refer code :" + userData.getString("user_id") + "\n\n" +
                    "http://media-share.example/join?invite=" + userData.getString("user_id");
            // The file is exposed as a content URI whose authority is the app's package name, so a
            // FileProvider must be declared with that authority.
            Uri videoUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), file);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("*/*");
            // setPackage sends the intent straight to that one app with no chooser.
            // FLAG_GRANT_READ_URI_PERMISSION lets it read the content URI.
            share.setPackage("com.whatsapp");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, videoUri);
            share.putExtra(Intent.EXTRA_TEXT, text);

            startActivity(share);
        } else {
            Toast.makeText(getActivity(), "Unable to share ,Whatsapp not found in your device", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Decodes the app icon resource and writes it as "jilo_icon.png" in the root of external
     * storage. It overwrites any file of that name. PNG is lossless, so the quality value 100 has
     * no effect.
     */
    public void saveIMage() {
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.app_ico);
        OutputStream fOut = null;
        String sdCard = Environment.getExternalStorageDirectory().toString();
        File file = new File(sdCard, "jilo_icon.png");
        try {
            fOut = new FileOutputStream(file);

            bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        }

    }

    /**
     * Set in serviceConnection.onServiceConnected and read by downloadAndShare. It is null until
     * the service has bound.
     */
    private DownloadManagerService.DMBinder downloadBinder;


}
