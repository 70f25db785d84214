/*
 * Shows a searchable, paged list of status videos with native ads placed between the rows, and
 * lets the user like, report, open, or download and share each video. A query from the search
 * button, the keyboard search action or pull to refresh resets the page and the ad slot and calls
 * search(). search() posts the page and query through AddShow and, on a status of "1", adds the
 * returned videos to the shared items list and starts loadNativeAd(). Scrolling to the last row
 * calls loadMore(), which adds a null loading row and asks for the next page. Ads are inserted
 * into the same items list the adapter reads, so rows shift after they are bound. Sharing
 * downloads the file through the bound DownloadManagerService before handing it to a share intent.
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
import com.app.jilo.activity.StatusVideoViewActivity;
import com.app.jilo.databinding.FragmentSearchBinding;
import com.app.jilo.databinding.SearchItemBinding;
import com.app.jilo.helper.AppStoreUserData;
import com.app.jilo.pojo.SearchStatusVideoPojo;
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

public class SearchStatusFragment extends Fragment {
    /**
     * Inflated in onCreateView; every view in the fragment is reached through this binding.
     */
    private FragmentSearchBinding binding;
    private VideoAdapter adapter;
    private long lastClickTime = 0;
    /**
     * The one list the adapter reads. It holds video entries, native ads of three kinds, and null
     * for the loading row, and getItemViewType picks the row kind from the runtime class of each
     * entry.
     */
    private ArrayList<Object> items = new ArrayList<>();
    /**
     * isLoading is true only while a next-page request started by loadMore() is pending with its
     * placeholder in items. hasMore starts false and is set from each successful response: true
     * when that page had data.
     */
    private boolean isLoading, hasMore;
    /**
     * page is the server page number sent with each search. index is the items position where the
     * next native ad goes, and offset is the number of rows left between two ads, so slots advance
     * by offset + 1 = 5: 2, 7, 12 and so on.
     */
    private int page = 0, index = 2, offset = 4;
    /**
     * Set when the service connection is made. downloadAndShare() reads it, so it is null until
     * onServiceConnected has run.
     */
    private DownloadManagerService.DMBinder downloadBinder;
    private AppStoreUserData userData;

    /**
     * Keeps the binder handed back by DownloadManagerService. Disconnection does nothing, so the
     * last binder stays in the field.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast expects the bound service to return a DMBinder; any other binder would
            // throw ClassCastException here.
            downloadBinder = (DownloadManagerService.DMBinder) iBinder;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment returns the root and the container attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search, container, false);
        // userData supplies the user_id that shareVideoWhatsApp() puts into the share message.
        userData = new AppStoreUserData(getActivity());
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
       // All setup, including the service, the adapter and the banner, is done only when checkVPN
       // returns false. Otherwise the view is returned with no listeners and no adapter.
       if (!AndroidUtils.checkVPN(getActivity(),false)) {
           Intent i = new Intent();
           i.setClass(getActivity(), DownloadManagerService.class);
           // The service is started as well as bound, so it keeps running when this binding goes
           // away.
           getActivity().startService(i);

           Intent downloadManagerService = new Intent().setClass(getActivity(), DownloadManagerService.class);
           // BIND_AUTO_CREATE creates the service if it is not already running; the binder arrives
           // later in onServiceConnected.
           getActivity().bindService(downloadManagerService, serviceConnection, Context.BIND_AUTO_CREATE);

           binding.ivBack.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // Back pops the top transaction off the activity's back stack instead of
                   // finishing the activity.
                   getActivity().getSupportFragmentManager().popBackStack();
               }
           });
           binding.ivSearch.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   // The click searches only when checkVPN returns false.
                   if (!AndroidUtils.checkVPN(getActivity(),true)) {
                       // A new query always starts from the first page, and its ads from position 2.
                       // When page is 0, onLoaded() replaces the list instead of appending to it.
                       page = 0;
                       index = 2;
                       search();
                   }
               }
           });
           binding.edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
               @Override
               public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                   // Only the search action is consumed. Returning false for other actions lets
                   // the default editor handling run.
                   if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                       AppUtil.hideKeyboard(getActivity());
                       page = 0;
                       index = 2;
                       search();
                       return true;
                   }
                   return false;
               }
           });
           binding.rvSearchList.setLayoutManager(new LinearLayoutManager(getActivity()));
           adapter = new VideoAdapter();
           binding.rvSearchList.setAdapter(adapter);
           // Pull to refresh reloads the first page of the current query. With a blank query,
           // search() just stops the spinner.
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
                   // Fires when the last row is fully visible. An empty list compares against -1,
                   // which is RecyclerView.NO_POSITION, the value returned when no row is fully
                   // shown.
                   if (layoutManager.findLastCompletelyVisibleItemPosition() == items.size() - 1) {
                       // isLoading blocks a second request while the placeholder row is in place;
                       // each scroll event at the end would otherwise add another row and page.
                       if (!isLoading) {
                           loadMore();
                       }
                   }
               }
           });
           // The banner goes into the layout's adView after the list is ready.
           AdUtil.loadBannerAdmobAd(getActivity(), binding.adView);
       }
    }

    /**
     * page is raised before search() so the request carries the next number, and onFailed lowers
     * it again.
     */
    private void loadMore() {
        if (hasMore) {
            isLoading = true;
            // A null entry is the loading row. onLoaded() and onFailed() remove it when isLoading
            // is set, wherever it is by then.
            items.add(null);
            adapter.notifyItemInserted(items.size() - 1);
            page++;
            search();
        } else {
            // hasMore is false before any successful search and after a page that came back with
            // no data.
            Toast.makeText(getActivity(), "No More Videos Found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the current query and page through AddShow and merges the response into items. Page 0
     * replaces the list; other pages add to it after the placeholder is removed. Each successful
     * response also starts a native-ad chain.
     */
    private void search() {
        // A blank or whitespace-only query sends no request and leaves the current list as it is.
        if (binding.edtSearch.getText().toString().trim().length() > 0) {
            // The spinner shows for every request, including next-page loads that were triggered
            // by scrolling.
            binding.swipeRefresh.setRefreshing(true);
            HashMap<String, String> params = new HashMap<>();
            params.put("page", page + "");
            // The query is trimmed, so "  cats " is sent as "cats".
            params.put("q", binding.edtSearch.getText().toString().trim());

            new AddShow().handleCall(getActivity(), Constants.TAG_SEARCH_STATUS_VIDEO, params, new ErrorListner() {
                @Override
                public void onLoaded(Object response) {
                    Log.d("getStatusSearchResult", "onLoaded : " + response.toString());
                    binding.swipeRefresh.setRefreshing(false);
                    try {
                        // The response is parsed twice: as a JSONObject to read status, and by
                        // Gson into SearchStatusVideoPojo for the data list. A body that is not
                        // JSON throws JSONException at the first parse, which is caught below,
                        // leaving items as it was.
                        JSONObject object = new JSONObject(response.toString());
                        SearchStatusVideoPojo pojo = new Gson().fromJson(response.toString(), SearchStatusVideoPojo.class);
                        // The page value at the moment the response arrives decides this; a new
                        // query sets page to 0 before sending.
                        if (page == 0) {
                            items.clear();
                            // The cleared list has no placeholder either.
                            isLoading = false;
                            adapter.notifyDataSetChanged();
                        }
                        // The placeholder comes out whatever the status, so paging can go on. An
                        // ad may have been appended after it while the request was in flight.
                        if (isLoading) {
                            isLoading = false;
                            // lastIndexOf(null) finds the row by value rather than at the end.
                            // While isLoading holds, the loading row is the only null entry.
                            int placeholder = items.lastIndexOf(null);
                            items.remove(placeholder);
                            adapter.notifyItemRemoved(placeholder);
                        }
                        // Only status "1" adds data. Any other value leaves hasMore as it was, and
                        // a missing status throws JSONException.
                        if (object.getString("status").equals("1")) {
                            // An empty data page ends paging: with hasMore false, the next scroll
                            // to the end shows the toast instead of sending a request.
                            if (pojo.getData().size() == 0) {
                                hasMore = false;
                            } else {
                                hasMore = true;
                            }
                            // New videos go after every existing row and ad, and the full refresh
                            // redraws all rows.
                            items.addAll(pojo.getData());
                            adapter.notifyDataSetChanged();
                            // Starts a new ad chain from the current index. On page 0 that is 2;
                            // on later pages it is the slot where the previous chain stopped.
                            loadNativeAd();
                        }

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Object response) {
                    Log.d("getSearchResult", "onFailed : " + response.toString());
                    // On failure the spinner is stopped and a next page's placeholder goes; the
                    // page is asked for again on the next scroll to the end.
                    binding.swipeRefresh.setRefreshing(false);
                    if (isLoading) {
                        isLoading = false;
                        int placeholder = items.lastIndexOf(null);
                        items.remove(placeholder);
                        adapter.notifyItemRemoved(placeholder);
                        // Reverses the increment made in loadMore(), so the same page number is
                        // sent on the next try.
                        page--;
                    }
                }

                @Override
                public void onProgress(String percent) {

                }
            });
        } else {
            // Nothing is sent, so a pull to refresh ends at once.
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Posts post_id and reason; the options menu passes an empty reason. The server's msg is shown
     * only on status "1"; other statuses and failures are only logged.
     */
    private void reportVideo(String id, String reason) {
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", id);
        params.put("reason", reason);
        new AddShow().handleCall(getActivity(), Constants.TAG_REPORT_STATUS_VIDEO, params, new ErrorListner() {
            @Override
            public void onLoaded(Object response) {
                Log.d("submitToreport", "onLoaded :" + response.toString());
                try {
                    JSONObject object = new JSONObject(response.toString());
                    if (object.getString("status").equals("1")) {
                        Toast.makeText(getActivity(), object.getString("msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object response) {
                Log.d("submitToreport", "onFailed :" + response.toString());
            }

            @Override
            public void onProgress(String percent) {

            }
        });
    }

    /**
     * Binds rows straight from the fragment's items list. The view types are 0 video, 1 loading, 2
     * content ad, 3 app-install ad and 4 unified ad; the last three are bare numbers that must
     * match getItemViewType.
     */
    class VideoAdapter extends RecyclerView.Adapter {
        private final int VIEW_TYPE_VIDEO = 0, VIEW_TYPE_LOADING = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Any type outside 0, 2, 3 and 4 falls to the loading layout, so type 1 needs no
            // branch of its own.
            if (viewType == VIEW_TYPE_VIDEO) {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.search_item, viewGroup, false);
                holder = new VideoViewHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.ad_content_list, viewGroup, false);
                // The holders for types 2, 3 and 4 cast their root view, so each ad layout's root
                // must be the matching ad view class.
                holder = new ContentAdViewHolder(view);
            } else if (viewType == 3) {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.ad_app_install, viewGroup, false);
                holder = new AppInstallAdViewHolder(view);
            } else if (viewType == 4) {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.ad_unified, viewGroup, false);
                holder = new UnifiedAdViewHolder(view);
            } else {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.load_view, viewGroup, false);
                holder = new LoadingViewHolder(view);
            }
            return holder;

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The whole video branch runs inside a try, so a failed cast or a bad entry leaves the
            // row partly bound instead of crashing.
            if (holder instanceof VideoViewHolder) {
                try {

                    final VideoViewHolder videoHolder = (VideoViewHolder) holder;
                    // The item is captured at bind time. The menu's report and the title use it,
                    // while like, share and open read the entry at the holder's current position.
                    final SearchStatusVideoPojo.DataMyNetworkGson item = (SearchStatusVideoPojo.DataMyNetworkGson) items.get(position);

                    // The thumbnail URL is the STATUS_VIDEO_THUMB prefix returned by ap3ply34It,
                    // followed by width=320 and the item's thumb value as the q parameter.
                    Glide.with(getActivity()).load(AndroidUtils.ap3ply34It(Constants.STATUS_VIDEO_THUMB) + "width=320&q=" + item.getThumb()).apply(AppConstant.getRequestOption().fitCenter()).into(videoHolder.binding.ivVideoThumb);
                    // The counts are shown as text; the like and share handlers later parse these
                    // labels back into numbers.
                    videoHolder.binding.txtLike.setText(item.getLikes());
                    videoHolder.binding.txtShare.setText(item.getShare());
                    videoHolder.binding.txtView.setText(item.getViews());
                    videoHolder.binding.llOption.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!AndroidUtils.checkVPN(getActivity(),true)) {
                                PopupMenu popWnd = new PopupMenu(getActivity(), videoHolder.binding.llOption);
                                popWnd.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    @Override
                                    public boolean onMenuItemClick(MenuItem menuItem) {
                                        // Only the report entry acts, but every menu click returns
                                        // true, so all of them count as handled.
                                        if (menuItem.getItemId() == R.id.menu_report) {
                                            reportVideo(item.getId(), "");
                                        }
                                        return true;
                                    }
                                });
                                popWnd.inflate(R.menu.actions);
                                popWnd.show();
                            }
                        }
                    });
                    videoHolder.binding.llLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!AndroidUtils.checkVPN(getActivity(),true)) {
                                // The position is read again at click time instead of using
                                // the bound position, because ads inserted after binding shift
                                // rows and make it stale.
                                if (((SearchStatusVideoPojo.DataMyNetworkGson) items.get(holder.getAdapterPosition())).getYouLiked() == 0) {
                                    // Only an unliked video reacts. The entry is marked liked
                                    // before the request is sent, so a second tap does nothing.
                                    videoHolder.binding.ivThumb.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.liked_thumb));
                                    ((SearchStatusVideoPojo.DataMyNetworkGson) items.get(holder.getAdapterPosition())).setYouLiked(1);
                                    likeVideo(((SearchStatusVideoPojo.DataMyNetworkGson) items.get(holder.getAdapterPosition())).getId());
                                    // The new count comes from the shown label, not the item: a
                                    // label of 12 becomes 13, and the item's own like count is
                                    // left as it was.
                                    int like = Integer.parseInt(videoHolder.binding.txtLike.getText().toString());
                                    videoHolder.binding.txtLike.setText((like + 1) + "");
                                }
                            }
                        }
                    });
                    videoHolder.binding.llWpShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!AndroidUtils.checkVPN(getActivity(),true)) {
                                // Storage write permission is requested before each share.
                                // Download and share run only from onGrant.
                                new PermissionWrapper.Builder(getActivity())
                                        .addPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                        .addPermissionRationale("Rationale message")
                                        .addPermissionsGoSettings(true)
                                        .addRequestPermissionsCallBack(new OnRequestPermissionsCallBack() {
                                            @Override
                                            public void onGrant() {
                                                Log.i(StatusVideoViewActivity.class.getSimpleName(), "Permission was granted.");
                                                // The download starts and the share label goes up at
                                                // once, before the download finishes or the share
                                                // intent opens.
                                                downloadAndShare((SearchStatusVideoPojo.DataMyNetworkGson) items.get(videoHolder.getAdapterPosition()));
                                                int share = Integer.parseInt(videoHolder.binding.txtShare.getText().toString());
                                                videoHolder.binding.txtShare.setText((share + 1) + "");
                                            }

                                            @Override
                                            public void onDenied(String permission) {
                                                Log.i(StatusVideoViewActivity.class.getSimpleName(), "Permission was not granted.");
                                            }
                                        }).build().request();
                            }
                        }
                    });
                    videoHolder.binding.txtTitle.setText(item.getTitle());
                    videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!AndroidUtils.checkVPN(getActivity(),true)) {
                                // Taps within 2000 ms of the last accepted tap are ignored.
                                // lastClickTime is a fragment field, so the window covers all
                                // rows, not just this one.
                                if (SystemClock.elapsedRealtime() - lastClickTime < 2000)
                                    return;
                                lastClickTime = SystemClock.elapsedRealtime();
                                // AdUtil.openViewWithAd receives a callback, and the viewer is
                                // opened only from its open().
                                AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                                    @Override
                                    public void open() {
                                        // The viewer starts 350 ms after open(). isAdded() stops
                                        // the start if the fragment has left its activity by then.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!isAdded()) return;
                                                // The row's current position, since ads inserted
                                                // after binding shift rows. The item is passed to
                                                // the next screen as Gson JSON under the "item" extra.
                                                startActivity(new Intent(getActivity(), StatusVideoViewActivity.class)
                                                        .putExtra("item", new Gson().toJson(items.get(videoHolder.getAdapterPosition()))));
                                            }
                                        }, 350);
                                    }
                                });
                            }
                        }
                    });
                    // Both branches set the icon because holders are reused; without the else, a
                    // recycled row would keep a liked thumb.
                    if (item.getYouLiked() == 1) {
                        videoHolder.binding.ivThumb.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.liked_thumb));
                    } else {
                        videoHolder.binding.ivThumb.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.thumb));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (holder instanceof ContentAdViewHolder) {
                ContentAdViewHolder contentAdHolder = (ContentAdViewHolder) holder;
                // The cast matches what getItemViewType returned for this position, since the
                // holder type came from it.
                NativeContentAd contentAd = (NativeContentAd) items.get(position);
                try {
                    NativeAdHelper.populateContentAdView(contentAd, contentAdHolder.contentAdView);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (holder instanceof AppInstallAdViewHolder) {
                AppInstallAdViewHolder installAdHolder = (AppInstallAdViewHolder) holder;
                NativeAppInstallAd installAd = (NativeAppInstallAd) items.get(position);
                try {
                    NativeAdHelper.populateAppInstallAdView(installAd, installAdHolder.appInstallAdView);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (holder instanceof UnifiedAdViewHolder) {
                UnifiedAdViewHolder unifiedAdHolder = (UnifiedAdViewHolder) holder;
                UnifiedNativeAd unifiedAd = (UnifiedNativeAd) items.get(position);
                try {
                    NativeAdHelper.populateUnifiedNativeAdView(unifiedAd, unifiedAdHolder.unifiedAdView);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Checked in order: video, app-install, content, then unified. Anything else,
            // including the null loading entry, is the loading row.
            return items.get(position) instanceof SearchStatusVideoPojo.DataMyNetworkGson ? VIEW_TYPE_VIDEO : items.get(position) instanceof NativeAppInstallAd ? 3 : items.get(position) instanceof NativeContentAd ? 2 : items.get(position) instanceof UnifiedNativeAd ? 4 : VIEW_TYPE_LOADING;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class VideoViewHolder extends RecyclerView.ViewHolder {
            SearchItemBinding binding;

            public VideoViewHolder(View itemView) {
                super(itemView);
                // The item layout's generated binding gives typed access to the row's views.
                binding = DataBindingUtil.bind(itemView);
            }
        }

        class UnifiedAdViewHolder extends RecyclerView.ViewHolder {
            UnifiedNativeAdView unifiedAdView;

            public UnifiedAdViewHolder(View itemView) {
                super(itemView);
                unifiedAdView = (UnifiedNativeAdView) itemView;
            }
        }

        class AppInstallAdViewHolder extends RecyclerView.ViewHolder {
            NativeAppInstallAdView appInstallAdView;

            public AppInstallAdViewHolder(View itemView) {
                super(itemView);
                // Asset views are registered once per holder, so binding only has to fill in the
                // values of each new ad.
                appInstallAdView = (NativeAppInstallAdView) itemView;
                // The MediaView will display a video asset if one is present in the ad, and the
                // first image asset otherwise.
                MediaView mediaView = appInstallAdView.findViewById(R.id.appinstall_media);
                appInstallAdView.setMediaView(mediaView);

                // Register the view used for each individual asset.
                ImageView imageView = appInstallAdView.findViewById(R.id.ivImage);
                appInstallAdView.setImageView(imageView);
                // Registering each asset view tells the ad view which child shows which asset and
                // which one is the call to action.
                appInstallAdView.setHeadlineView(appInstallAdView.findViewById(R.id.tvHeader));
                appInstallAdView.setBodyView(appInstallAdView.findViewById(R.id.tvDescription));
                appInstallAdView.setCallToActionView(appInstallAdView.findViewById(R.id.btnAction));
                appInstallAdView.setIconView(appInstallAdView.findViewById(R.id.ivLogo));
                appInstallAdView.setStarRatingView(appInstallAdView.findViewById(R.id.appinstall_stars));
            }
        }

        class ContentAdViewHolder extends RecyclerView.ViewHolder {
            NativeContentAdView contentAdView;

            public ContentAdViewHolder(View itemView) {
                super(itemView);
                contentAdView = (NativeContentAdView) itemView;
                // Each content ad view is registered once here; NativeAdHelper fills them in when
                // the row is bound.
                contentAdView.setHeadlineView(itemView.findViewById(R.id.tvHeader));
                contentAdView.setAdvertiserView(itemView.findViewById(R.id.tvAdvertiser));
                contentAdView.setBodyView(itemView.findViewById(R.id.tvDescription));
                contentAdView.setCallToActionView(itemView.findViewById(R.id.btnAction));
                contentAdView.setImageView(itemView.findViewById(R.id.ivImage));
                contentAdView.setLogoView(itemView.findViewById(R.id.ivLogo));
            }
        }

        /**
         * Carries no state; the load_view layout alone shows the loading row.
         */
        class LoadingViewHolder extends RecyclerView.ViewHolder {
            public LoadingViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * Requests one native ad. Whichever format loads is inserted at index, index moves on by
     * offset + 1, and another request is scheduled, so ads keep coming while the next slot lies
     * inside the list. With 10 videos and index 2, ads go to 2 (size 11), 7 (size 12) and 12 (size
     * 13). index then becomes 17, which is more than 13, so the next loaded ad is dropped and the
     * chain stops.
     */
    private void loadNativeAd() {
        try {
            // getActivity() is null once the fragment is detached, so delayed calls that run after
            // that do nothing.
            if (getActivity() != null) {
                // Each loaded ad is inserted at the next slot, then the next ad is requested.
                AdLoader adLoader = new AdLoader.Builder(getActivity(), getActivity().getString(R.string.app_native_ad_id))
                        .forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                            @Override
                            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                                // index <= items.size() allows an insert at the very end; a larger
                                // index would make add throw IndexOutOfBoundsException.
                                if (index <= items.size()) {
                                    items.add(index, ad);
                                    adapter.notifyItemInserted(index);
                                    index = index + offset + 1;
                                    // The next ad is requested 1000 ms after this one is placed.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadNativeAd();
                                        }
                                    }, 1000);
                                }
                            }
                        })
                        .forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                            @Override
                            public void onContentAdLoaded(NativeContentAd ad) {
                                if (index <= items.size()) {
                                    items.add(index, ad);
                                    adapter.notifyItemInserted(index);
                                    index = index + offset + 1;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadNativeAd();
                                        }
                                    }, 1000);
                                }
                            }
                        }).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                                if (index <= items.size()) {

                                    items.add(index, nativeAd);
                                    adapter.notifyItemInserted(index);
                                    index = index + offset + 1;
                                    // Unified ads ask for the next ad with no delay. The request
                                    // is still posted, so it runs after this callback has
                                    // returned.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadNativeAd();
                                        }
                                    }, 0);
                                }

                            }
                        }).withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadNativeAd();
                                    }
                                }, 1000);
                            }
                        }).build();

                // The request itself comes from AdUtil1.getAdRequest(); the listeners above handle
                // whatever format is returned.
                adLoader.loadAd(AdUtil1.getAdRequest());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts the like for post_id and ignores the result, so the icon and count set on click stay
     * even if the call fails.
     */
    private void likeVideo(String postId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", postId);

        new AddShow().handleCall(getActivity(), Constants.TAG_LIKE_STATUS_VIDEO, params, new ErrorListner() {
            @Override
            public void onLoaded(Object response) {

            }

            @Override
            public void onFailed(Object response) {

            }

            @Override
            public void onProgress(String percent) {

            }
        });
    }

    /**
     * Shows a wait dialog and starts a download mission for the video. After a delay it listens to
     * that mission, and on finish it shares the file and records the share.
     */
    private void downloadAndShare(final SearchStatusVideoPojo.DataMyNetworkGson item) {
        final SpotsDialog dialog = new SpotsDialog(getActivity(), R.style.SportDialog);
        dialog.show();

        // The download URL is the STATUS_VIDEO_BASE prefix returned by ap3ply34It, followed by the
        // item's media value.
        String url = AndroidUtils.ap3ply34It(Constants.STATUS_VIDEO_BASE) + item.getMedia();
        // Spaces in the title become underscores and the media value is appended: a title of "My
        // clip" with media "a.mp4" gives "My_clipa.mp4".
        String fileName = toFileName(item.getTitle().replaceAll(" ", "_") + item.getMedia());
        DownloadManagerService.startMission(getActivity(), url, com.app.jilo.us.shandian.giga.util.AppUtil.getVideoDownloadPath(getActivity()), fileName, false, 2);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 500 ms it attaches to mission 0 through the bound binder, so it relies on
                // the service connection having arrived by then.
                DownloadMission mission = downloadBinder.getDownloadManager().getMission(0);
                mission.addListener(new DownloadMission.MissionListener() {
                    @Override
                    public void onProgressUpdate(DownloadMission downloadMission, long done, long total) {
                        Log.d("getDownloadManager", "onProgressUpdate");
                        long progress = (done * 100) / total;
                    }

                    @Override
                    public void onFinish(DownloadMission downloadMission) {
                        Log.d("getDownloadManager", "onFinish");
                        Log.d("PRDownloader", "onDownloadComplete");
                        dialog.dismiss();
                        shareVideoWhatsApp(downloadMission.getDownloadedFile(), item.getTitle());
                        recordShare(item.getId());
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
     * Replaces backslash, slash and NUL with an underscore, and renames names that would be empty
     * or point to the current or parent folder. "" becomes "_", "." becomes "__", ".." becomes
     * "___", and "a/b.mp4" becomes "a_b.mp4".
     */
    private static String toFileName(String name) {
        String result = name.replaceAll("[\\\\/\\x00]", "_");
        if (result.isEmpty() || result.equals(".") || result.equals("..")) {
            result = "_" + result.replace('.', '_');
        }
        return result;
    }

    public void shareVideoWhatsApp(File file, String title) {
        // The message is the title followed by an invite text that carries the user's user_id
        // twice: once as a refer code and once as the invite parameter.
        String message = title + "\n\nEarn money for watch amazing funny videos. install & join app using this link\n" +
                "Use my refer code :" + userData.getString("user_id") + "\n\nhttp://share.example/join?invite=" + userData.getString("user_id");
        // The FileProvider authority is the app's package name. The manifest must declare a
        // provider with that authority whose paths cover the download folder, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName(),
                file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // A wildcard type lets the target accept the video together with the text.
        shareIntent.setType("*/*");
        // setPackage limits the intent to that single app package instead of showing a chooser.
        shareIntent.setPackage("com.whatsapp");
        // The read grant lets the receiving app open the content URI without storage permission of
        // its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(shareIntent);
    }

    /**
     * Called only after a download has finished. The server's response is ignored, and the share
     * label was already raised when the share began.
     */
    private void recordShare(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("post_id", id);
        new AddShow().handleCall(getActivity(), Constants.TAG_SHARE_STATUS_VIDEO, params, new ErrorListner() {
            @Override
            public void onLoaded(Object response) {

            }

            @Override
            public void onFailed(Object response) {

            }

            @Override
            public void onProgress(String percent) {

            }
        });
    }
}
