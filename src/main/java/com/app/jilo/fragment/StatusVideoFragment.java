/*
 * Shows a category's status videos in a paged, pull-to-refresh list with native ads mixed in, and
 * lets the user open, like, report and share each video. loadVideos fetches one page through
 * AddShow and parses it with Gson into the shared items list. After each page, loadNativeAds
 * inserts ads into that same list at the position held in index, alternating between Facebook and
 * AdMob requests. The inner StatusVideoAdapter reads items directly and picks each row's layout
 * from the element's runtime type; a null element stands for the loading row at the end. Sharing
 * downloads the file through the bound DownloadManagerService and then sends it with a referral
 * text to one target app. setupViews must run first, because it sets categoryId, starts and binds
 * the service, and makes the first request.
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
import android.net.Uri;
import android.os.Bundle;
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
import com.app.jilo.activity.StatusVideoViewActivity;
import com.app.jilo.databinding.FragmentHomeBinding;
import com.app.jilo.databinding.VideoItemBinding;
import com.app.jilo.helper.AppStoreUserData;
import com.app.jilo.pojo.StatusVideo;
import com.app.jilo.pojo.StatusVideo.DataMyNetworkGson;
import com.app.jilo.us.shandian.giga.get.DownloadMission;
import com.app.jilo.us.shandian.giga.service.DownloadManagerService;
import com.app.jilo.us.shandian.giga.util.AppUtil;
import com.app.jilo.util.AdUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lolodev.permissionswrapper.callback.OnRequestPermissionsCallBack;
import lolodev.permissionswrapper.wrapper.PermissionWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusVideoFragment extends Fragment {
    private FragmentHomeBinding binding;
    /**
     * Replaced by a new instance on every page-0 load, so later notify calls reach whichever
     * adapter is currently attached to the list.
     */
    private StatusVideoAdapter adapter;
    /**
     * Shared by every video row, so one click anywhere starts the 2000 ms window that blocks the
     * next open, even on a different row.
     */
    private long lastClickTime = 0;
    /**
     * Mixed list read by the adapter. It can hold DataMyNetworkGson videos, ad objects from either
     * ad library, and at most one null placeholder for the loading row. Positions shift whenever
     * an ad is inserted.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private boolean initialized = false;
    /**
     * Set false when a page comes back with no data, which stops loadNextPage from asking for more
     * until a refresh brings data again.
     */
    private boolean hasMorePages;
    /**
     * True exactly while the null loading row sits at the end of items; it keeps the scroll
     * listener from requesting a second page at the same time.
     */
    private boolean isLoadingMore;
    /**
     * index is the list position where the next ad goes, and offset is how many videos sit between
     * two ads. After an insert, index grows by offset + 1, so ads land at 2, 7, 12 and so on, with
     * four videos between each pair.
     */
    private int page = 0, index = 2, offset = 4;
    /**
     * Starts false, so the first ad tried after each start is the Facebook one. The flag flips
     * before each request, so even a failed attempt hands the retry to the other library.
     */
    private boolean nextAdIsAdMob;
    private AppStoreUserData userData;
    /**
     * Null until onServiceConnected runs; downloadAndShare reads it to reach the download manager.
     */
    private DownloadManagerService.DMBinder downloadBinder;
    /**
     * onServiceDisconnected does nothing, so downloadBinder keeps its last value after a
     * disconnect.
     */
    private ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadManagerService.DMBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Holds "0" only until setupViews replaces it with the "categoryId" argument.
     */
    private String categoryId = "0";

    /**
     * Stores the category id and title as arguments so they survive fragment re-creation. The
     * title is only written to the log.
     */
    public static StatusVideoFragment newInstance(String id, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", id);
        bundle.putString("title", title);
        StatusVideoFragment statusVideoFragment = new StatusVideoFragment();
        statusVideoFragment.setArguments(bundle);
        return statusVideoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // userData must exist before any share, because the share text reads user_id from it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        userData = new AppStoreUserData(getActivity());
        // Any exception thrown during setup is printed and swallowed, so the inflated view is
        // still returned, possibly with an empty list.
        try {
            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    /**
     * When checkVPN returns true, setup stops at once: no service is started or bound, no
     * listeners are set and nothing loads. The same Intent later starts the service and then binds
     * it.
     */
    private void setupViews() {
        if (AndroidUtils.checkVPN(getActivity(), false))
            return;
        categoryId = getArguments().getString("categoryId");
        Intent intent = new Intent();
        intent.setClass(getActivity(), DownloadManagerService.class);
        getActivity().startService(intent);
        // The plan banner and shimmer view stay hidden, so the banner's click listener below only
        // fires if something else makes it visible.
        binding.rlPlanBanner.setVisibility(View.GONE);
        binding.simmerView.setVisibility(View.GONE);
        Log.d("HomeVideoFragment s", "onCreateView " + getArguments().getString("title"));
        binding.rlPlanBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AndroidUtils.checkVPN(getActivity(), true))
                    return;
                AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                    @Override
                    public void open() {
                        // Waits 350 ms after AdUtil calls back. isAdded() then guards
                        // startActivity, which would fail if the fragment had been detached in the
                        // meantime.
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
        });
        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AndroidUtils.checkVPN(getActivity(), true))
                    return;
                AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                    @Override
                    public void open() {
                        // Adds the search fragment on top of this one inside frame_main instead of
                        // replacing it, so pressing back pops it and returns to this list
                        // unchanged.
                        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                        ft.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                        ft.add(R.id.frame_main, new SearchStatusFragment());
                        ft.addToBackStack(SearchStatusFragment.class.getName());
                        // commitAllowingStateLoss does not throw when the activity has already
                        // saved its state, which can happen because the callback runs after
                        // AdUtil's work.
                        ft.commitAllowingStateLoss();
                    }
                });
            }
        });
        binding.rvVideoList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The first request always asks for page 0. That tells loadVideos to show the spinner and
        // build a fresh adapter.
        page = 0;
        loadVideos(page, categoryId);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                // Ad placement restarts at position 2, since the page-0 reload clears every
                // earlier item, including the inserted ads.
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
                // Fires when the last row is fully visible. For example, with 25 items, position
                // 24 must show completely. The isLoadingMore check stops repeated scroll events
                // from stacking requests.
                if (((LinearLayoutManager) binding.rvVideoList.getLayoutManager()).findLastCompletelyVisibleItemPosition() == items.size() - 1 && !isLoadingMore)
                    loadNextPage();
            }
        });
        binding.ivNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AndroidUtils.checkVPN(getActivity(), true))
                    return;
                AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                    @Override
                    public void open() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded()) return;
                                startActivity(new Intent(getActivity(), NotificationActivity.class));
                            }
                        }, 350);
                    }
                });
            }
        });
        // Binding with BIND_AUTO_CREATE lets onServiceConnected later hand over the binder that
        // downloadAndShare depends on.
        getActivity().bindService(intent, downloadConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Appends the null loading row and tells the adapter first, then asks for the next page
     * number. The response removes that row again.
     */
    private void loadNextPage() {
        if (!hasMorePages)
            return;
        isLoadingMore = true;
        items.add(null);
        adapter.notifyItemInserted(items.size() - 1);
        page++;
        loadVideos(page, categoryId);
    }

    /**
     * Sends page and cat_id as strings through AddShow.handleCall. The answer arrives in onLoaded,
     * or in onFailed, as an object whose toString is handled as text. A null id is sent as the
     * text "null".
     */
    private void loadVideos(int p, String id) {
        if (p == 0)
            binding.swipeRefresh.setRefreshing(true);
        HashMap<String, String> data = new HashMap<>();
        data.put("page", p + "");
        data.put("cat_id", id + "");
        new AddShow().handleCall(getActivity(), Constants.TAG_GET_STATUS_VIDEO, data, new ErrorListner() {
            @Override
            public void onLoaded(Object response) {
                Log.d("TAG_GET_STATUS_VIDEO", "onLoaded : " + response.toString());
                binding.swipeRefresh.setRefreshing(false);
                // The response text must be JSON matching StatusVideo. If parsing fails, Gson
                // throws inside this callback and the list is not updated.
                StatusVideo statusVideo = new Gson().fromJson(response.toString(), StatusVideo.class);
                // A page-0 result rebuilds the whole list, so any ads and any loading row from
                // before disappear.
                if (p == 0) {
                    items.clear();
                    // The rebuilt list has no loading row, so a next page may be asked for again.
                    isLoadingMore = false;
                    // A new adapter is created here instead of notifying the old one, and it is
                    // attached further down with setAdapter.
                    adapter = new StatusVideoAdapter();
                    items.addAll(statusVideo.getData());
                    // An empty first page leaves the list empty and turns further paging off.
                    if (statusVideo.getData().size() == 0)
                        hasMorePages = false;
                    else
                        hasMorePages = true;
                } else {
                    if (statusVideo.getData().size() == 0)
                        hasMorePages = false;
                    else
                        hasMorePages = true;
                    // Removes the null loading row added by loadNextPage before the new videos are
                    // appended after it.
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        items.remove(items.size() - 1);
                    }
                    items.addAll(statusVideo.getData());
                }
                // Runs before the adapter is attached on page 0. This works because ads are only
                // inserted later, from the ad libraries' callbacks, into the adapter field that is
                // set by then.
                loadNativeAds();
                // Later pages only refresh the attached adapter. Page 0 attaches the freshly built
                // one.
                if (p != 0)
                    adapter.notifyDataSetChanged();
                else
                    binding.rvVideoList.setAdapter(adapter);
            }

            @Override
            public void onFailed(Object response) {
                // A failed page 0 only stops the spinner and leaves the current list as it was.
                binding.swipeRefresh.setRefreshing(false);
                Log.d("getVideos", "onFailed : " + response.toString());
                // A failed next page takes its loading row away and is asked for again on the next
                // scroll to the end.
                if (p != 0 && isLoadingMore) {
                    isLoadingMore = false;
                    items.remove(items.size() - 1);
                    // The position is items.size() after the removal, which is the old last index.
                    // For example, 21 items with the loader at 20 become 20 items, and position 20
                    // is reported as removed.
                    adapter.notifyItemRemoved(items.size());
                    page--;
                }
            }

            @Override
            public void onProgress(String progress) {

            }
        });
    }

    /**
     * Inserts at most one ad per call at position index. Each successful load schedules the next
     * call, and each failure retries after one second, so the chain keeps going until index passes
     * the end of the list. Once that happens, it stops until a new page makes the list longer.
     */
    private void loadNativeAds() {
        try {
            // Stops the chain once the fragment is no longer attached to an activity.
            if (getActivity() == null)
                return;
            // An ad may go at items.size(), which means appended at the end. For example, with 10
            // videos, ads land at 2, 7 and 12; then index becomes 17, which is more than 13, so
            // the chain stops.
            if (index <= items.size()) {
                try {
                    // Every call flips the flag before requesting, so AdMob and Facebook requests
                    // alternate.
                    if (nextAdIsAdMob) {
                        nextAdIsAdMob = false;
                        // One AdLoader request accepts app-install, content or unified ads, and
                        // whichever type is delivered is inserted the same way.
                        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getActivity().getString(R.string.app_native_ad_id));

                        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                            @Override
                            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                                // Inserts the ad at the current index, tells the adapter, and
                                // moves index past four more videos.
                                items.add(index, appInstallAd);
                                adapter.notifyItemInserted(index);
                                index = index + offset + 1;
                                // Posting with no delay starts the next request on a later pass of
                                // the main thread's message loop instead of inside the ad
                                // library's callback.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadNativeAds();
                                    }
                                }, 0);
                            }
                        });

                        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                            @Override
                            public void onContentAdLoaded(NativeContentAd contentAd) {
                                items.add(index, contentAd);
                                adapter.notifyItemInserted(index);
                                index = index + offset + 1;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadNativeAds();
                                    }
                                }, 0);
                            }
                        });

                        // Any failed AdMob load retries one second later. Because the flag already
                        // flipped, that retry asks Facebook.
                        AdLoader adLoader = builder.withAdListener(new AdListener() {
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
                                items.add(index, unifiedNativeAd);
                                adapter.notifyItemInserted(index);
                                index = index + offset + 1;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadNativeAds();
                                    }
                                }, 0);
                            }
                        }).build();
                        // Uses the request built by AdUtil1.getAdRequest for this load.
                        adLoader.loadAd(AdUtil1.getAdRequest());
                    } else {
                        nextAdIsAdMob = true;
                        // Checked again here on the Facebook path before a request is created.
                        if (getActivity() == null || index > items.size())
                            return;
                        NativeAd nativeAd = new NativeAd(getContext(), "YOUR_FB_NATIVE_PLACEMENT_ID");
                        nativeAd.setAdListener(new NativeAdListener() {
                            @Override
                            public void onMediaDownloaded(Ad ad) {

                            }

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
                                // Checked again at delivery time, because a refresh may have
                                // cleared items while the ad was loading.
                                if (index <= items.size()) {
                                    items.add(index, ad);
                                    adapter.notifyItemInserted(index);
                                    index = index + offset + 1;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadNativeAds();
                                        }
                                    }, 0);
                                }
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the like for one post id. Both the result and any failure are ignored; the row has
     * already updated its icon and count on its own.
     */
    private void likeVideo(String postId) {
        HashMap<String, String> data = new HashMap<>();
        data.put("post_id", postId);
        new AddShow().handleCall(getActivity(), Constants.TAG_LIKE_STATUS_VIDEO, data, new ErrorListner() {
            @Override
            public void onLoaded(Object response) {
            }

            @Override
            public void onFailed(Object response) {

            }

            @Override
            public void onProgress(String progress) {

            }
        });
    }

    /**
     * Sends the share record for one post id once the download has finished. Any response is
     * ignored.
     */
    private void recordShare(String postId) {
        HashMap<String, String> data = new HashMap<>();
        data.put("post_id", postId);
        new AddShow().handleCall(getActivity(), Constants.TAG_SHARE_STATUS_VIDEO, data, new ErrorListner() {
            @Override
            public void onLoaded(Object response) {
            }

            @Override
            public void onFailed(Object response) {

            }

            @Override
            public void onProgress(String progress) {

            }
        });
    }

    /**
     * Sends the report with its reason. The user only hears back when the response JSON has status
     * "1", and then the text in "msg" is shown as a toast.
     */
    private void reportVideo(String postId, String reason) {
        HashMap<String, String> data = new HashMap<>();
        data.put("post_id", postId);
        data.put("reason", reason);
        new AddShow().handleCall(getActivity(), Constants.TAG_REPORT_STATUS_VIDEO, data, new ErrorListner() {
            @Override
            public void onLoaded(Object response) {
                Log.d("submitToreport", "onLoaded :" + response.toString());
                try {
                    // A missing "status" or "msg" key makes getString throw a JSONException, which
                    // is printed, and no toast is shown.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {
                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object response) {
                Log.d("submitToreport", "onFailed :" + response.toString());
            }

            @Override
            public void onProgress(String progress) {

            }
        });
    }

    /**
     * Reads the fragment's items list directly instead of keeping its own copy, so every change to
     * items must be followed by a notify call on this adapter.
     */
    class StatusVideoAdapter extends RecyclerView.Adapter {
        /**
         * Only 0 and 1 are named. Ads use 2 for content, 3 for app install, 4 for unified and 5
         * for Facebook, matching getItemViewType.
         */
        private final int videoViewType = 0, loadingViewType = 1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == videoViewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
                viewHolder = new VideoItemViewHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_content_list, parent, false);
                viewHolder = new ContentAdViewHolder(view);
            } else if (viewType == 3) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_app_install_item, parent, false);
                viewHolder = new AppInstallAdViewHolder(view);
            } else if (viewType == 4) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
                viewHolder = new UnifiedAdViewHolder(view);
            } else if (viewType == 5) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fb_item_native_ad, parent, false);
                viewHolder = new FacebookAdViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_view, parent, false);
                viewHolder = new LoadingViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof VideoItemViewHolder) {
                VideoItemViewHolder videoHolder = (VideoItemViewHolder) holder;
                // Uses getAdapterPosition because ad inserts shift rows after a holder was
                // created.
                DataMyNetworkGson item = (DataMyNetworkGson) items.get(holder.getAdapterPosition());
                // The thumbnail address is the text returned by ap3ply34It, followed by
                // width=320&q= and the item's thumb value. The placeholder image is shown while
                // loading and also on error.
                Glide.with(getActivity()).load(AndroidUtils.ap3ply34It(Constants.STATUS_VIDEO_THUMB) + "width=320&q=" + item.getThumb())
                        .apply(new RequestOptions().placeholder(R.drawable.place_holder_jilo).error(R.drawable.place_holder_jilo)).into(videoHolder.binding.ivVideoThumb);
                videoHolder.binding.txtShare.setText(item.getShare());
                videoHolder.binding.txtView.setText(item.getViews());
                videoHolder.binding.txtLike.setText(item.getLikes());
                videoHolder.binding.txtTitle.setText(item.getTitle());

                // The popup anchors to the options view, and only its report entry triggers an
                // action.
                videoHolder.binding.llOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AndroidUtils.checkVPN(getActivity(), true))
                            return;
                        PopupMenu popup = new PopupMenu(getActivity(), videoHolder.binding.llOption);
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem menuItem) {
                                if (menuItem.getItemId() == R.id.menu_report) {
                                    // The report goes out with an empty reason. Every menu click
                                    // returns true, so the menu treats the click as handled.
                                    reportVideo(item.getId(), "");
                                }
                                return true;
                            }
                        });
                        popup.inflate(R.menu.actions);
                        popup.show();
                    }
                });

                // The icon is set on every bind in both cases, because a recycled holder may still
                // show the other state.
                if (item.getYouLiked() == 1)
                    videoHolder.binding.ivThumb.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.liked_thumb));
                else
                    videoHolder.binding.ivThumb.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.thumb));
                // A click passes the VPN check and the 2000 ms throttle, then goes through
                // AdUtil.openViewWithAd. 350 ms later it opens the player with the whole item
                // serialized to JSON.
                videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AndroidUtils.checkVPN(getActivity(), true))
                            return;
                        // For example, a second click 1500 ms after one at 10000 ms returns here,
                        // while a click at 12000 ms or later goes through.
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
                                            // The position is read again when this runs, 350 ms
                                            // later. If the row has left the list by then, the
                                            // lookup or cast throws and the exception is only
                                            // printed.
                                            startActivity(new Intent(getActivity(), StatusVideoViewActivity.class).putExtra("item", new Gson().toJson(items.get(holder.getAdapterPosition()))));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 350);
                            }
                        });

                    }
                });
                // Likes only go one way: once youLiked is 1, further taps do nothing. The icon,
                // flag and shown count change before the request is sent.
                videoHolder.binding.llLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AndroidUtils.checkVPN(getActivity(), true))
                            return;
                        if (((DataMyNetworkGson) items.get(holder.getAdapterPosition())).getYouLiked() == 0) {
                            videoHolder.binding.ivThumb.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.liked_thumb));
                            ((DataMyNetworkGson) items.get(holder.getAdapterPosition())).setYouLiked(1);
                            likeVideo(((DataMyNetworkGson) items.get(holder.getAdapterPosition())).getId());
                            // The shown count must be a plain integer, since it is parsed back to
                            // add one. For example, "12" becomes "13".
                            int like = Integer.parseInt(videoHolder.binding.txtLike.getText().toString());
                            videoHolder.binding.txtLike.setText("" + (like + 1));
                        }
                    }
                });
                // Asks for write-storage permission through PermissionWrapper, with an option that
                // leads to settings. The download and share run only on grant.
                videoHolder.binding.llWpShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AndroidUtils.checkVPN(getActivity(), true))
                            return;
                        PermissionWrapper permissionWrapper = new PermissionWrapper.Builder(getActivity())
                                .addPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                .addPermissionRationale("Rationale message")
                                .addPermissionsGoSettings(true)
                                .addRequestPermissionsCallBack(new OnRequestPermissionsCallBack() {
                                    @Override
                                    public void onGrant() {
                                        Log.i(StatusVideoViewActivity.class.getSimpleName(), "Permission was granted.");
                                        downloadAndShare((DataMyNetworkGson) items.get(videoHolder.getAdapterPosition()));
                                        // The shown share count goes up as soon as the download
                                        // starts, before the file has finished or been shared.
                                        int shareCount = Integer.parseInt(videoHolder.binding.txtShare.getText().toString());
                                        videoHolder.binding.txtShare.setText("" + (shareCount + 1));
                                    }

                                    @Override
                                    public void onDenied(String permission) {
                                        Log.i(StatusVideoViewActivity.class.getSimpleName(), "Permission was not granted.");
                                    }
                                }).build();
                        permissionWrapper.request();
                    }
                });

            } else if (holder instanceof ContentAdViewHolder) {
                ContentAdViewHolder contentAdHolder = (ContentAdViewHolder) holder;
                NativeContentAd contentAd = (NativeContentAd) items.get(holder.getAdapterPosition());
                try {
                    NativeAdHelper.populateContentAdView(contentAd, contentAdHolder.contentAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (holder instanceof AppInstallAdViewHolder) {
                AppInstallAdViewHolder appInstallAdHolder = (AppInstallAdViewHolder) holder;
                NativeAppInstallAd appInstallAd = (NativeAppInstallAd) items.get(holder.getAdapterPosition());
                try {
                    NativeAdHelper.populateAppInstallAdView(appInstallAd, appInstallAdHolder.appInstallAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (holder instanceof UnifiedAdViewHolder) {
                UnifiedAdViewHolder unifiedAdHolder = (UnifiedAdViewHolder) holder;
                UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) items.get(holder.getAdapterPosition());
                try {
                    NativeAdHelper.populateUnifiedNativeAdView(unifiedNativeAd, unifiedAdHolder.unifiedAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (holder instanceof FacebookAdViewHolder) {
                FacebookAdViewHolder facebookAdViewHolder = (FacebookAdViewHolder) holder;
                NativeAd nativeAd = (NativeAd) items.get(holder.getAdapterPosition());
                // Views of a recycled holder may still be registered to another ad, so the ad is
                // unregistered before it is rebound and registered again below.
                nativeAd.unregisterView();
                AdIconView nativeAdIcon = facebookAdViewHolder.adIconView;
                TextView nativeAdTitle = facebookAdViewHolder.titleView;
                TextView nativeAdBody = facebookAdViewHolder.bodyView;
                Button nativeAdCallToAction = facebookAdViewHolder.ctaButton;
                LinearLayout adChoicesContainer = facebookAdViewHolder.adChoicesContainer;
                com.facebook.ads.MediaView nativeAdMedia = facebookAdViewHolder.mediaView;
                TextView nativeAdSponsoredLabel = facebookAdViewHolder.sponsoredLabel;
                List<View> clickableViews = new ArrayList<>();
                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                nativeAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
                // Clearing the container first keeps one AdChoices view per row even when the
                // holder is reused.
                if (adChoicesContainer.getChildCount() > 0) {
                    adChoicesContainer.removeAllViews();
                }
                adChoicesContainer.addView(adChoicesView);
                // Only the call-to-action button and the media view are passed as clickable; the
                // whole item view is still registered as the ad's container.
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);
                nativeAd.registerViewForInteraction(facebookAdViewHolder.itemView, nativeAdMedia, nativeAdIcon, clickableViews);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof DataMyNetworkGson ? videoViewType :
                    (items.get(position) instanceof NativeAppInstallAd ? 3 : (items.get(position) instanceof NativeContentAd ? 2 : (items.get(position) instanceof UnifiedNativeAd ? 4 :
                            (items.get(position) instanceof Ad ? 5 : loadingViewType))));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Keeps the data binding of video_item, which gives the bind code typed access to the
         * row's views.
         */
        class VideoItemViewHolder extends RecyclerView.ViewHolder {
            VideoItemBinding binding;

            VideoItemViewHolder(View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
            }
        }

        /**
         * Holds the load_view layout shown for the null row at the end of the list.
         */
        class LoadingViewHolder extends RecyclerView.ViewHolder {
            public LoadingViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * The ad_content_list root must be a NativeContentAdView for the cast. Its asset views are
         * registered once per holder so the helper only fills them on each bind.
         */
        class ContentAdViewHolder extends RecyclerView.ViewHolder {
            NativeContentAdView contentAdView;

            public ContentAdViewHolder(View itemView) {
                super(itemView);
                contentAdView = (NativeContentAdView) itemView;

                contentAdView.setHeadlineView(contentAdView.findViewById(R.id.contentad_headline));
                contentAdView.setImageView(contentAdView.findViewById(R.id.contentad_image));
                contentAdView.setBodyView(contentAdView.findViewById(R.id.contentad_body));
                contentAdView.setCallToActionView(contentAdView.findViewById(R.id.contentad_call_to_action));
                contentAdView.setLogoView(contentAdView.findViewById(R.id.contentad_logo));
                contentAdView.setAdvertiserView(contentAdView.findViewById(R.id.contentad_advertiser));
            }
        }

        /**
         * The ad_app_install_item root must be a NativeAppInstallAdView. Media, text, icon, price,
         * rating and store views are registered here once.
         */
        class AppInstallAdViewHolder extends RecyclerView.ViewHolder {
            NativeAppInstallAdView appInstallAdView;

            public AppInstallAdViewHolder(View view) {
                super(view);
                appInstallAdView = (NativeAppInstallAdView) view;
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
         * The ad_unified root must be a UnifiedNativeAdView. No asset views are set up in this
         * holder.
         */
        class UnifiedAdViewHolder extends RecyclerView.ViewHolder {
            UnifiedNativeAdView unifiedAdView;

            public UnifiedAdViewHolder(View view) {
                super(view);
                unifiedAdView = (UnifiedNativeAdView) view;
            }
        }

        /**
         * Looks up the fb_item_native_ad views once, so binding only sets text and registers the
         * ad.
         */
        class FacebookAdViewHolder extends RecyclerView.ViewHolder {
            AdIconView adIconView;
            TextView titleView;
            TextView bodyView;
            Button ctaButton;
            LinearLayout adChoicesContainer;
            com.facebook.ads.MediaView mediaView;
            TextView sponsoredLabel;

            FacebookAdViewHolder(View view) {
                super(view);
                adIconView = view.findViewById(R.id.adIconView);
                titleView = view.findViewById(R.id.tvAdTitle);
                bodyView = view.findViewById(R.id.tvAdBody);
                ctaButton = view.findViewById(R.id.btnCTA);
                adChoicesContainer = view.findViewById(R.id.adChoicesContainer);
                mediaView = view.findViewById(R.id.mediaView);
                sponsoredLabel = view.findViewById(R.id.sponsored_label);
            }
        }
    }

    /**
     * Shows a progress dialog and starts a download mission through DownloadManagerService. Half a
     * second later it listens on the bound manager's mission 0; finishing shares the file and
     * records the share, while an error only closes the dialog.
     */
    private void downloadAndShare(final DataMyNetworkGson item) {
        SpotsDialog dialog = new SpotsDialog(getActivity(), R.style.SportDialog);
        dialog.show();
        String baseUrl = AndroidUtils.ap3ply34It(Constants.STATUS_VIDEO_BASE);
        // The title with spaces turned into underscores is joined directly with the media value.
        // For example, title "My clip" and media "a/b.mp4" give "My_clipa/b.mp4", which toFileName
        // turns into "My_clipa_b.mp4".
        String fileName = toFileName(item.getTitle().replaceAll(" ", "_") + item.getMedia());
        // Downloads from the address built from the base text returned by ap3ply34It plus the
        // item's media value into the app's video download folder.
        DownloadManagerService.startMission(getActivity(), baseUrl + item.getMedia(), AppUtil.getVideoDownloadPath(getActivity()), fileName, false, 2);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Needs downloadBinder to have been set by onServiceConnected, and reads the
                // mission at index 0 of the manager after the 500 ms delay.
                downloadBinder.getDownloadManager().getMission(0).addListener(new DownloadMission.MissionListener() {
                    @Override
                    public void onProgressUpdate(DownloadMission mission, long done, long total) {
                        Log.d("getDownloadManager", "onProgressUpdate");
                    }

                    @Override
                    public void onFinish(DownloadMission mission) {
                        Log.d("getDownloadManager", "onFinish");
                        Log.d("PRDownloader", "onDownloadComplete");
                        dialog.dismiss();
                        // Closes the dialog before handing the finished file to the share intent,
                        // then records the share for this item's id.
                        shareVideoWhatsApp(mission.getDownloadedFile(), item.getTitle());
                        recordShare(item.getId());
                    }

                    @Override
                    public void onError(DownloadMission mission, int errCode) {
                        Log.d("getDownloadManager", "onError" + errCode);
                        dialog.dismiss();
                    }
                });
            }
        }, 500);
    }

    /**
     * Replaces forward and backward slashes with underscores so the name cannot add directory
     * levels. A name that is exactly "." or ".." becomes "_" or "__".
     */
    private static String toFileName(String name) {
        String result = name.replaceAll("[/\\\\]", "_");
        if (result.equals(".") || result.equals(".."))
            result = result.replace('.', '_');
        return result;
    }

    /**
     * Sends the file and a text made of the title, a referral message and the user's id to the one
     * app whose package is checked. If that package is not installed, only a toast appears.
     */
    public void shareVideoWhatsApp(File file, String s) {
        if (com.app.jilo.util.AppUtil.isAppInstalled(getActivity(), "com.whatsapp")) {
            String shareBody = s + "\n\n" + "Earn money for watch amazing funny videos. install & join app using this link" + "\n" + "Use my refer code :" + userData.getString("user_id") + "\n\n" + "http://share.example/join?invite=" + userData.getString("user_id");
            // The FileProvider authority is the app's package name, so the manifest's provider
            // must be declared with that authority and cover the download folder.
            Uri fileUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), file);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            // The wildcard type lets the target app accept the video stream together with the
            // text, and setPackage sends it to that single app without a chooser.
            sendIntent.setType("*/*");
            sendIntent.setPackage("com.whatsapp");
            // The read grant lets the receiving app open the content URI, which it could not reach
            // otherwise.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(sendIntent);
        } else {
            // Without the target package, the download has still happened and the share has
            // already been recorded; only this message tells the user.
            Toast.makeText(getActivity(), "Unable to share ,Whatsapp not found in your device", Toast.LENGTH_LONG).show();
        }
    }
}
