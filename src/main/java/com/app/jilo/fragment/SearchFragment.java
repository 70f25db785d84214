/*
 * Shows a searchable, paged list of videos with native ads mixed in. From each result the user can
 * like, report or open a video, or download it and then share it. onCreateView inflates the layout
 * and calls setupViews, which starts and binds the download service and wires the search box,
 * search button, pull-to-refresh and end-of-list scrolling to search(). search() posts the query
 * and page through AddShow. A page-0 response replaces the shared items list, later pages append
 * to it, and each successful response calls loadNativeAds(), which splices ads into the same list
 * at the moving index. The fields page, index, isLoadingMore and hasMoreVideos are shared by these
 * callbacks, and a new search resets page to 0 and index to 2 together.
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
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.jilo.R;
import com.app.jilo.activity.VideoViewActivity;
import com.app.jilo.databinding.FragmentSearchBinding;
import com.app.jilo.databinding.SearchItemBinding;
import com.app.jilo.helper.AppStoreUserData;
import com.app.jilo.pojo.SearchPojo;
import com.app.jilo.us.shandian.giga.get.DownloadMission;
import com.app.jilo.us.shandian.giga.service.DownloadManagerService;
import com.app.jilo.util.AdUtil;
import com.app.jilo.util.AppConstant;
import com.app.jilo.util.AppUtil;
import com.bumptech.glide.Glide;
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

import lolodev.permissionswrapper.callback.OnRequestPermissionsCallBack;
import lolodev.permissionswrapper.wrapper.PermissionWrapper;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends Fragment {



    /**
     * Only read here: its "user_id" value goes into the share message twice.
     */
    private AppStoreUserData userData;
    /**
     * Set in onCreateView before setupViews runs; every view reference in this class goes through
     * it.
     */
    private FragmentSearchBinding binding;

    /**
     * Stays null until downloadConnection's onServiceConnected runs; downloadVideo reads it from a
     * delayed callback, so it must be set by then.
     */
    private DownloadManagerService.DMBinder downloadBinder;

    /**
     * Wiring happens only when AndroidUtils.checkVPN(getActivity(), false) returns false;
     * otherwise the layout is shown with no listeners, adapter or banner ad attached.
     */
    private void setupViews() {
        if (!AndroidUtils.checkVPN(getActivity(), false)) {
            Intent service = new Intent();
            service.setClass(getActivity(), DownloadManagerService.class);
            // Starting the service before binding keeps it running after the binding is dropped;
            // bindService hands its binder to downloadConnection asynchronously, not before this
            // method returns.
            getActivity().startService(service);

            getActivity().bindService(service, downloadConnection, Context.BIND_AUTO_CREATE);

            binding.ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Goes back by popping the activity's fragment back stack rather than
                    // finishing the activity.
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
            binding.ivSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AndroidUtils.checkVPN(getActivity(), true)) {
                        // Page 0 makes the response replace the list instead of appending to it, and
                        // ads start over at position 2.
                        page = 0;
                        index = 2;
                        search();
                    }
                }
            });
            // The keyboard search action runs the same fresh search as the button, after hiding
            // the keyboard, but without the checkVPN test the button makes.
            binding.edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        AppUtil.hideKeyboard(getActivity());
                        page = 0;
                        index = 2;
                        search();
                        // Returning true consumes the action; any other IME action falls through
                        // to default handling.
                        return true;
                    }
                    return false;
                }
            });
            // The adapter is created once here and reads the shared items list directly, so every
            // later change to items must be followed by a notify call.
            binding.rvSearchList.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new SearchResultAdapter();
            binding.rvSearchList.setAdapter(adapter);

            // Pulling to refresh re-runs the current query from the first page; search() stops the
            // spinner itself when the query is blank.
            binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    page = 0;
                    index = 2;
                    search();
                }
            });
            binding.rvSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvSearchList.getLayoutManager();
                    // Uses the last completely visible row, so paging starts only once the final
                    // row is fully on screen; with 12 rows the check passes when position 11 is
                    // fully shown.
                    int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                    // The null loading row that loadMore appends is then the last item, so without
                    // the isLoadingMore guard each further scroll event would request yet another
                    // page.
                    if (lastPosition == items.size() - 1 && !isLoadingMore) {
                        loadMore();
                    }

                }
            });

            // The banner loads only on the same branch that wires the rest of the screen.
            AdUtil.loadBannerAdmobAd(getActivity(),binding.adView);
        }

    }

    /**
     * hasMoreVideos starts false and only a status "1" response with at least one video sets it
     * true, so before any result, or after an empty page, this only shows the toast.
     */
    private void loadMore() {
        if (hasMoreVideos) {
            isLoadingMore = true;
            // null entry shows the loading row
            items.add(null);
            adapter.notifyItemInserted(items.size() - 1);
            // page is raised before the request goes out; search() sends it, and onFailed steps it
            // back.
            page++;
            search();
        } else {
            Toast.makeText(getActivity(), "No More Videos Found", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sends the trimmed query and current page. Whether the response replaces or appends is
     * decided from page when the response arrives, not when the request was sent.
     */
    private void search() {
        if (binding.edtSearch.getText().toString().trim().length() > 0) {
            binding.swipeRefresh.setRefreshing(true);
            HashMap<String, String> map = new HashMap<>();
            // Example: the third page for "cats" sends page "2" and q "cats".
            map.put("page", "" + page);
            map.put("q", binding.edtSearch.getText().toString().trim());
            new AddShow().handleCall(getActivity(), Constants.TAG_SEARCH_VIDEO, map, new ErrorListner() {
                @Override
                public void onLoaded(Object data) {
                    Log.d("getSearchResult", "onLoaded : " + data.toString());
                    binding.swipeRefresh.setRefreshing(false);
                    try {
                        // The same body is parsed twice: as a JSONObject for the status field, and
                        // with Gson into SearchPojo for the video list.
                        JSONObject jsonObject = new JSONObject(data.toString());
                        SearchPojo searchPojo = new Gson().fromJson(data.toString(), SearchPojo.class);
                        // A first-page response drops every row, ads included, before new results
                        // go in; the caller already reset index to 2, so ads are placed again from
                        // the top.
                        if (page == 0) {
                            items.clear();
                            // The cleared list has no loading row either.
                            isLoadingMore = false;
                            adapter.notifyDataSetChanged();
                        }
                        // The null loading row comes out whatever the status, so paging can go on.
                        if (isLoadingMore) {
                            isLoadingMore = false;
                            items.remove(items.size() - 1);
                            adapter.notifyItemRemoved(items.size());
                        }
                        // Only status "1" adds results; any other status leaves the list as it is
                        // after the clear and loading-row removal above, with hasMoreVideos
                        // unchanged.
                        if (jsonObject.getString("status").equals("1")) {
                            // An empty page turns paging off, so the next scroll to the end shows
                            // the toast instead of sending a request.
                            if (searchPojo.getData().size() == 0) {
                                hasMoreVideos = false;
                            } else {
                                hasMoreVideos = true;
                            }
                            items.addAll(searchPojo.getData());
                            adapter.notifyDataSetChanged();
                            // Starts a new ad chain after every page. Ads already placed keep
                            // their positions, and index carries on from where the last chain
                            // stopped, so rows past the old end can now take ads.
                            loadNativeAds();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object data) {
                    Log.d("getSearchResult", "onFailed : " + data.toString());
                    binding.swipeRefresh.setRefreshing(false);
                    // A failed next page takes its loading row away and is asked for again on the
                    // next scroll to the end.
                    if (isLoadingMore) {
                        isLoadingMore = false;
                        items.remove(items.size() - 1);
                        adapter.notifyItemRemoved(items.size());
                        page--;
                    }
                }

                @Override
                public void onProgress(String progress) {

                }
            });
        } else {
            // Nothing is sent, so a pull to refresh ends at once.
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Posts a report for one video; the popup passes an empty reason. Only a status "1" reply
     * reaches the user, as a toast of the server's msg text.
     */
    private void submitReport(String postId, String reason) {
        HashMap<String, String> map = new HashMap<>();
        map.put("post_id", postId);
        map.put("reason", reason);
        new AddShow().handleCall(getActivity(), Constants.TAG_REPORT_VIDEO, map, new ErrorListner() {
            @Override
            public void onLoaded(Object data) {
                Log.d("submitToreport", "onLoaded :" + data.toString());
                try {
                    JSONObject jsonObject = new JSONObject(data.toString());
                    if (jsonObject.getString("status").equals("1")) {
                        Toast.makeText(getActivity(), jsonObject.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object data) {
                Log.d("submitToreport", "onFailed :" + data.toString());
            }

            @Override
            public void onProgress(String msg) {

            }
        });
    }

    // Inserts one native ad after every "offset" items, then queues the next load
    private void loadNativeAds() {
        try {
            if (getActivity() != null) {
                // The ad unit id comes from resources. One loader accepts app-install, content and
                // unified formats, and whichever format loads is inserted the same way.
                AdLoader adLoader = new AdLoader.Builder(getActivity(), getActivity().getString(R.string.app_native_ad_id))
                        .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                            @Override
                            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                                // An ad goes in only while index is within the list, and index
                                // equal to size appends at the end. Once index passes the end the
                                // chain stops until the next page calls loadNativeAds again.
                                if (index <= items.size()) {
                                    items.add(index, ad);
                                    adapter.notifyItemInserted(index);
                                    // Moves past the ad just inserted plus offset items. With
                                    // offset 4 and 10 videos, ads land at 2, 7 and 12 (the end of
                                    // the then 12-row list), then index 17 exceeds 13 rows and the
                                    // chain stops.
                                    index = index + offset + 1;
                                    // Each placed ad asks for the next one after a one-second
                                    // delay, so ads fill in one at a time.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadNativeAds();
                                        }
                                    }, 1000);
                                }

                            }
                        }).forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                            @Override
                            public void onContentAdLoaded(NativeContentAd ad) {
                                if (index <= items.size()) {
                                    items.add(index, ad);
                                    adapter.notifyItemInserted(index);
                                    index = index + offset + 1;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadNativeAds();
                                        }
                                    }, 1000);
                                }
                            }
                        }).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                if (index <= items.size()) {
                                    items.add(index, unifiedNativeAd);
                                    adapter.notifyItemInserted(index);
                                    index = index + offset + 1;
                                    // After a unified ad the next load is posted with no delay,
                                    // though still through the Handler rather than called
                                    // directly.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadNativeAds();
                                        }
                                    }, 0);
                                }
                            }
                        }).withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // A failed load tries again after one second with index unchanged.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadNativeAds();
                                    }
                                }, 1000);
                            }
                        }).build();

                // The request comes from AdUtil1. Any exception while building or loading is
                // caught and printed, so the list still works without ads.
                adLoader.loadAd(AdUtil1.getAdRequest());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Tells the server about a like and ignores the reply; the like button has already updated the
     * row on screen.
     */
    private void recordLike(String postId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("post_id", postId);
        new AddShow().handleCall(getActivity(), Constants.TAG_LIKE_VIDEO, map, new ErrorListner() {
            @Override
            public void onLoaded(Object data) {
            }

            @Override
            public void onFailed(Object data) {
            }

            @Override
            public void onProgress(String progress) {

            }
        });
    }

    /**
     * Shows a progress dialog and starts a download of the video's media into the app's video
     * download folder. It then attaches a listener whose finish handler shares the file and
     * records the share. Only onFinish and onError dismiss the dialog.
     */
    private void downloadVideo(SearchPojo.DataMyNetworkGson data) {
        final SpotsDialog dialog = new SpotsDialog(getActivity(), R.style.SportDialog);
        dialog.show();
        // The remote address is VIDEO_BASE passed through AndroidUtils.ap3ply34It, followed by the
        // result's media path.
        String url = AndroidUtils.ap3ply34It(Constants.VIDEO_BASE) + data.getMedia();
        // The saved name is the title with spaces turned into underscores, joined directly to the
        // media path, then passed through toFileName.
        String rename = toFileName(data.getTitle().replaceAll(" ", "_") + data.getMedia());
        DownloadManagerService.startMission(getActivity(), url, com.app.jilo.us.shandian.giga.util.AppUtil.getVideoDownloadPath(getActivity()), rename, false, 2);

        // The listener is attached 500 ms later on the main thread, to the mission at index 0 of
        // the manager reached through downloadBinder.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                downloadBinder.getDownloadManager().getMission(0).addListener(new DownloadMission.MissionListener() {
                    @Override
                    public void onProgressUpdate(DownloadMission downloadMission, long done, long total) {
                        Log.d("getDownloadManager", "onProgressUpdate");
                        long progress = 100 * done / total;


                    }

                    @Override
                    public void onFinish(DownloadMission downloadMission) {
                        Log.d("getDownloadManager", "onFinish");
                        Log.d("PRDownloader", "onDownloadComplete");
                        dialog.dismiss();
                        // The downloaded file is shared first, then the share is reported to the
                        // server under the video's id.
                        shareVideoWhatsApp(downloadMission.getDownloadedFile(), data.getTitle());
                        recordShare(data.getId());
                    }

                    @Override
                    public void onError(DownloadMission downloadMission, int errCode) {
                        Log.d("getDownloadManager", "onError" + errCode);
                        dialog.dismiss();

                    }
                });


            }
        }, 500);

    }

    /**
     * Makes a single path segment: each forward or back slash becomes an underscore, and a name
     * that is exactly "." or ".." becomes "_" or "__". Example: "My_clip" + "v/a.mp4" gives
     * "My_clipv/a.mp4", which is returned as "My_clipv_a.mp4".
     */
    private static String toFileName(String name) {
        String fileName = name.replaceAll("[/\\\\]", "_");
        if (fileName.equals(".") || fileName.equals("..")) {
            fileName = fileName.replace('.', '_');
        }
        return fileName;
    }

    /**
     * Sends the downloaded file, together with a referral message, to one messaging app that the
     * intent selects by package name.
     */
    public void shareVideoWhatsApp(File file, String title) {
        String msg = title + "\n\nEarn money for watch amazing funny videos. install &" +
                " join app using this link\nUse my refer code :" + userData.getString("user_id") + "\n\nhttp://share.example/join?invite=" + userData.getString("user_id");
        // FileProvider turns the file into a content URI, using the package name as the authority;
        // a provider has to be declared under that authority for this call to succeed.
        Uri videoURI = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(), file);
        Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
        whatsAppIntent.setType("*/*");
        whatsAppIntent.setPackage("com.whatsapp");
        // The read grant lets the receiving app open the content URI without storage permission of
        // its own.
        whatsAppIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        whatsAppIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
        whatsAppIntent.putExtra(Intent.EXTRA_TEXT, msg);
        startActivity(whatsAppIntent);


    }

    /**
     * Reports a finished share to the server and ignores the reply; the count on screen was
     * already raised when the share began.
     */
    private void recordShare(String postId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("post_id", postId);
        new AddShow().handleCall(getActivity(), Constants.TAG_SHARE_VIDEO, map, new ErrorListner() {
            @Override
            public void onLoaded(Object data) {
            }

            @Override
            public void onFailed(Object data) {
            }

            @Override
            public void onProgress(String progress) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before setupViews reads its views, and userData before any share
        // builds its message.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        userData = new AppStoreUserData(getActivity());
        setupViews();

        return binding.getRoot();

    }

    /**
     * Renders the shared items list, which mixes video results, three kinds of native ad objects
     * and a null loading row; getItemViewType maps each to a holder type.
     */
    private class SearchResultAdapter extends RecyclerView.Adapter {
        /**
         * Ad rows use the literal view types 2 (content), 3 (app install) and 4 (unified); a type
         * that matches no branch in onCreateViewHolder, in practice 1, gets the loading row.
         */
        private final int viewTypeVideo = 0;
        private final int viewTypeLoading = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == viewTypeVideo) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
                viewHolder = new VideoViewHolder(view);
            } else if(viewType == 2){
                View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.ad_content_list, parent, false);
                viewHolder = new ContentAdViewHolder(view);
            }
            else if(viewType == 3){
                View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.ad_app_install, parent, false);
                viewHolder = new AppInstallAdViewHolder(view);
            }
            else if(viewType == 4){
                View view = LayoutInflater.from(parent.getContext()).inflate( R.layout.ad_unified, parent, false);
                viewHolder = new UnifiedAdViewHolder(view);
            }
            else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_view, parent, false);
                viewHolder = new LoadViewHolder(view);
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Every listener is set again on each bind, because holders are recycled between rows.
            if (holder instanceof VideoViewHolder) {
                final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

                final SearchPojo.DataMyNetworkGson data = (SearchPojo.DataMyNetworkGson) items.get(position);

                // The thumbnail address is VIDEO_THUMB passed through AndroidUtils.ap3ply34It,
                // followed by the item's thumb path, scaled with fitCenter.
                Glide.with(getActivity()).load(AndroidUtils.ap3ply34It(Constants.VIDEO_THUMB) + data.getThumb()).apply(AppConstant.getRequestOption().fitCenter()).into(videoViewHolder.itemBinding.ivVideoThumb);

                videoViewHolder.itemBinding.txtLike.setText(data.getLike());
                videoViewHolder.itemBinding.txtShare.setText(data.getShare());
                videoViewHolder.itemBinding.txtView.setText(data.getViews());

                videoViewHolder.itemBinding.llOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AndroidUtils.checkVPN(getActivity(), true)) {

                            PopupMenu popupMenu = new PopupMenu(getActivity(), videoViewHolder.itemBinding.llOption);
                            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                @Override
                                public boolean onMenuItemClick(MenuItem item) {
                                    if (item.getItemId() == R.id.menu_report) {
                                        // Only the report item does anything, yet every menu click
                                        // is returned as handled.
                                        submitReport(data.getId(), "");
                                    }
                                    return true;
                                }

                            });
                            popupMenu.inflate(R.menu.actions);
                            popupMenu.show();

                        }
                    }
                });
                videoViewHolder.itemBinding.llLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AndroidUtils.checkVPN(getActivity(), true)) {
                            // The item is read at the holder's current adapter position rather
                            // than the bound position, because ads inserted above with
                            // notifyItemInserted shift rows without rebinding them.
                            if (((SearchPojo.DataMyNetworkGson) items.get(holder.getAdapterPosition())).getYouLiked() == 0) {
                                videoViewHolder.itemBinding.ivThumb.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.liked_thumb));
                                ((SearchPojo.DataMyNetworkGson) items.get(holder.getAdapterPosition())).setYouLiked(1);

                                recordLike(((SearchPojo.DataMyNetworkGson) items.get(holder.getAdapterPosition())).getId());
                                int like;
                                // The count is raised by parsing the text on screen, not from
                                // data; for example "41" becomes "42". A like is one-way, since an
                                // item already liked skips this block.
                                like = Integer.parseInt(videoViewHolder.itemBinding.txtLike.getText().toString());
                                videoViewHolder.itemBinding.txtLike.setText("" + (like + 1));
                            }
                        }
                    }
                });

                videoViewHolder.itemBinding.llWpShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AndroidUtils.checkVPN(getActivity(), true)) {
                            // Storage write permission is requested on every share tap, and the
                            // download starts only once it is granted.
                            new PermissionWrapper.Builder(getActivity())
                                    .addPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                    .addPermissionRationale("Rationale message")
                                    .addPermissionsGoSettings(true)
                                    .addRequestPermissionsCallBack(new OnRequestPermissionsCallBack() {
                                        @Override
                                        public void onGrant() {
                                            Log.i(VideoViewActivity.class.getSimpleName(), "Permission was granted.");
                                            downloadVideo((SearchPojo.DataMyNetworkGson) items.get(videoViewHolder.getAdapterPosition()));
                                            int share;
                                            // The share count on screen goes up as soon as the
                                            // download starts, before the file is actually shared.
                                            share = Integer.parseInt(videoViewHolder.itemBinding.txtShare.getText().toString());
                                            videoViewHolder.itemBinding.txtShare.setText("" + (share + 1));
                                        }

                                        @Override
                                        public void onDenied(String permission) {
                                            Log.i(VideoViewActivity.class.getSimpleName(), "Permission was not granted.");
                                        }

                                    }).build().request();



                        }
                    }
                });
                videoViewHolder.itemBinding.txtTitle.setText(data.getTitle());

                videoViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!AndroidUtils.checkVPN(getActivity(), true)) {
                            // ignore repeated taps within two seconds
                            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                                return;
                            }
                            lastClickTime = SystemClock.elapsedRealtime();
                            // The whole result goes to VideoViewActivity as a JSON string in the
                            // "item" extra.
                            startActivity(new Intent(getActivity(), VideoViewActivity.class).putExtra("item", new Gson().toJson(data)));
                        }
                    }
                });
                // The icon is set both ways because a recycled holder may still show the previous
                // row's liked state.
                if (data.getYouLiked() == 1) {
                    videoViewHolder.itemBinding.ivThumb.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.liked_thumb));
                } else {
                    videoViewHolder.itemBinding.ivThumb.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.thumb));
                }
            } else if(holder instanceof ContentAdViewHolder) {
                // Errors while filling an ad row are caught and printed, so one bad ad cannot
                // break the list.
                ContentAdViewHolder adHolder = (ContentAdViewHolder) holder;
                NativeContentAd ad = (NativeContentAd) items.get(position);
                try {
                    NativeAdHelper.populateContentAdView(ad, adHolder.contentAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if(holder instanceof AppInstallAdViewHolder){
                AppInstallAdViewHolder adHolder = (AppInstallAdViewHolder) holder;
                NativeAppInstallAd ad = (NativeAppInstallAd) items.get(position);
                try {
                    NativeAdHelper.populateAppInstallAdView(ad, adHolder.appInstallAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if(holder instanceof UnifiedAdViewHolder){
                UnifiedAdViewHolder adHolder = (UnifiedAdViewHolder) holder;
                UnifiedNativeAd ad = (UnifiedNativeAd) items.get(position);
                try {
                    NativeAdHelper.populateUnifiedNativeAdView(ad, adHolder.unifiedAdView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The type comes from instance checks in turn; null fails all of them and maps to the
            // loading type.
            return items.get(position) instanceof SearchPojo.DataMyNetworkGson ? viewTypeVideo
                    : items.get(position) instanceof NativeAppInstallAd ? 3
                    :items.get(position) instanceof NativeContentAd ? 2
                    :items.get(position) instanceof UnifiedNativeAd ? 4 :viewTypeLoading;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the data-binding object for one search_item row.
         */
        class VideoViewHolder extends RecyclerView.ViewHolder {
            SearchItemBinding itemBinding;

            public VideoViewHolder(View view) {
                super(view);
                itemBinding = DataBindingUtil.bind(view);

            }
        }

        class LoadViewHolder extends RecyclerView.ViewHolder{
            public LoadViewHolder(View view) {
                super(view);
            }
        }

        class ContentAdViewHolder extends RecyclerView.ViewHolder {

            NativeContentAdView contentAdView;

            /**
             * Tells the content ad view which child shows which ad asset; the layout's root must
             * itself be a NativeContentAdView for the cast to work.
             */
            public ContentAdViewHolder(View view) {
                super(view);
                contentAdView = (NativeContentAdView) view;
                contentAdView.setHeadlineView(view.findViewById(R.id.tvHeader));
                contentAdView.setAdvertiserView(view.findViewById(R.id.tvAdvertiser));
                contentAdView.setBodyView(view.findViewById(R.id.tvDescription));
                contentAdView.setCallToActionView(view.findViewById(R.id.btnAction));
                contentAdView.setImageView(view.findViewById(R.id.ivImage));
                contentAdView.setLogoView(view.findViewById(R.id.ivLogo));
            }
        }

        /**
         * Only casts the layout root to UnifiedNativeAdView; no asset views are registered here.
         */
        class UnifiedAdViewHolder extends RecyclerView.ViewHolder {
            UnifiedNativeAdView unifiedAdView;

            public UnifiedAdViewHolder(View view) {
                super(view);
                unifiedAdView = (UnifiedNativeAdView) view;

            }
        }

        class AppInstallAdViewHolder extends RecyclerView.ViewHolder {

            NativeAppInstallAdView appInstallAdView;

            /**
             * Registers asset views like the content holder does, adding a media view, an icon and
             * a star rating for app-install ads.
             */
            public AppInstallAdViewHolder(View view) {
                super(view);

                appInstallAdView = (NativeAppInstallAdView) view;

                MediaView mediaView = appInstallAdView.findViewById(R.id.appinstall_media);

                appInstallAdView.setMediaView(mediaView);

                ImageView ivImage = appInstallAdView.findViewById(R.id.ivImage);

                appInstallAdView.setImageView(ivImage);

                appInstallAdView.setHeadlineView(appInstallAdView.findViewById(R.id.tvHeader));
                appInstallAdView.setBodyView(appInstallAdView.findViewById(R.id.tvDescription));
                appInstallAdView.setCallToActionView(appInstallAdView.findViewById(R.id.btnAction));
                appInstallAdView.setIconView(appInstallAdView.findViewById(R.id.ivLogo));
                appInstallAdView.setStarRatingView(appInstallAdView.findViewById(R.id.appinstall_stars));
            }
        }
    }


    /**
     * Order here is display order: position N in items is row N in the list.
     */
    private ArrayList<Object> items = new ArrayList<>();

    /**
     * Zero-based page number, sent as the "page" parameter.
     */
    private int page = 0;
    private SearchResultAdapter adapter;
    /**
     * True from loadMore until that page's response or failure is handled; while true, the last
     * item is the null loading row.
     */
    private boolean isLoadingMore;
    /**
     * Set from the last successful response: true if it held at least one video.
     */
    private boolean hasMoreVideos;

    /**
     * Position where the next native ad goes; each new search resets it to 2 along with page 0.
     */
    private int index=2;
    /**
     * Number of items left between two consecutive ads.
     */
    private int offset=4;

    /**
     * Time of the last row tap that was acted on, in elapsedRealtime milliseconds, used by the
     * two-second tap guard.
     */
    private long lastClickTime = 0;

    /**
     * Gives downloadBinder its value once bindService connects.
     */
    private ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            downloadBinder = (DownloadManagerService.DMBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
}
