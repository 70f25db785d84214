/*
 * Shows the user's withdrawal history in a pull-to-refresh list, with stored balances at the top
 * and Google native ads mixed into the list. onCreateView inflates the binding and calls
 * setupViews. When the VPN check passes, setupViews starts loadTransactions, wires refresh and
 * back, and attaches WithdrawAdapter. loadTransactions fetches the records through AddShow, puts
 * them in items and then starts loadNativeAds, which inserts each loaded ad into that same list at
 * index and schedules the next request. The shared items list holds both record objects and ad
 * objects, and the adapter picks a view type from the runtime class of each entry.
 */
package com.app.jilo.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.jilo.R;
import com.app.jilo.databinding.FragmentWithdrawHistoryBinding;
import com.app.jilo.databinding.WithdrawItemBinding;
import com.app.jilo.helper.AppStoreUserData;
import com.app.jilo.pojo.WithDrawPojo;
import com.app.jilo.util.AdUtil;
import com.app.jilo.util.AppUtil;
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WithDrawHistoryFragment extends Fragment {

    private WithdrawAdapter adapter;
    private FragmentWithdrawHistoryBinding binding;
    AppStoreUserData userData;
    /**
     * Position in items where the next native ad goes; starting at 2 puts two records before the
     * first ad, and onRefresh resets it to 2.
     */
    private int index = 2;
    /**
     * Number of records kept between ads: after each insertion index moves forward by offset + 1,
     * that is 5, which leaves four records between consecutive ads.
     */
    private int offset = 4;
    /**
     * Single backing list for the adapter, mixing WithDrawPojo.DataMyNetworkGson records with
     * NativeAppInstallAd, NativeContentAd and UnifiedNativeAd objects, so list positions are
     * adapter positions.
     */
    private ArrayList<Object> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The binding must exist before setupViews runs, because every step there reads or wires
        // one of its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_withdraw_history, container, false);
        userData = new AppStoreUserData(getActivity());
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {

        // Everything below, including the first load, runs only when AndroidUtils.checkVPN returns
        // false; otherwise the inflated layout stays with no listeners, adapter or data.
        if (!AndroidUtils.checkVPN(getActivity(), false)) {

            loadTransactions();

            binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Clearing and notifying empties the list on screen at once, and resetting
                    // index to 2 makes ad placement start over for the reloaded records.
                    items.clear();
                    adapter.notifyDataSetChanged();
                    index = 2;
                    loadTransactions();
                }
            });

            // The balances come from stored user data, not from the transaction response, so a
            // pull-to-refresh does not change them.
            binding.txtBalance.setText("₹" + userData.getString("user_balance"));
            binding.txtWithdrawBalance.setText("₹" + userData.getString("withdraw_balance"));
            binding.ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });

            binding.rvWalletHistory.setLayoutManager(new LinearLayoutManager(getActivity()));

            adapter = new WithdrawAdapter();
            binding.rvWalletHistory.setAdapter(adapter);

            AdUtil.loadBannerAdmobAd(getActivity(), binding.adView);


        }
    }

    private void loadTransactions() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Sent with TAG_GET_TRANSACTION as the only request parameter, type=2.
        hashMap.put("type", "2");


        // The spinner stays on until onLoaded or onFailed turns it off.
        binding.swipeRefresh.setRefreshing(true);
        new AddShow().handleCall(getActivity(), Constants.TAG_GET_TRANSACTION, hashMap, new ErrorListner() {
            @Override
            public void onProgress(String progress) {

            }

            @Override
            public void onLoaded(Object o) {
                Log.d("getTransactionList", "onLoaded o : " + o.toString());
                try {
                    // Turned off before parsing, so a JSONException thrown below still leaves the
                    // spinner stopped.
                    binding.swipeRefresh.setRefreshing(false);
                    JSONObject jsonObject = new JSONObject(o.toString());
                    // Only status "1" counts as success; any other status leaves items and the
                    // list as they were.
                    if (jsonObject.getString("status").equals("1")) {

                        // The same JSON text is parsed twice: org.json reads only the status, and
                        // Gson maps the whole body into WithDrawPojo.
                        WithDrawPojo withDrawPojo = new Gson().fromJson(o.toString(), WithDrawPojo.class);
                        // An empty data list likewise keeps the previous items and starts no ad
                        // loading.
                        if (withDrawPojo.getData().size() > 0) {

                            // Replacing rather than appending means each successful response shows
                            // exactly the returned records, with no ads until loadNativeAds
                            // inserts them again.
                            items.clear();
                            items.addAll(withDrawPojo.getData());
                            adapter.notifyDataSetChanged();

                            // Ads are requested only after the records are in, because each
                            // insertion is tested against items.size().
                            loadNativeAds();

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object o) {
                binding.swipeRefresh.setRefreshing(false);
                Log.d("getTransactionList", "onFailed o : " + o.toString());
            }
        });
    }

    /**
     * Requests one native ad at a time; whichever listener receives it inserts it at index while
     * index is at most items.size(), moves index forward and schedules another call. With 10
     * records, ads go in at 2 (size 11), 7 (size 12) and 12, which appends at the end (size 13);
     * index then becomes 17, which exceeds 13, so the next ad is dropped and no further request is
     * scheduled.
     */
    private void loadNativeAds() {
        try {
            // Guards the calls re-posted through Handler, which can run after the fragment has
            // lost its activity.
            if (getActivity() != null) {
                AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getActivity().getString(R.string.app_native_ad_id));


                builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {

                        // An index equal to the size appends the ad at the end; a larger one means
                        // no room is left, so the ad is not shown and the chain of requests ends.
                        if (index <= items.size()) {
                            items.add(index, ad);
                            adapter.notifyItemInserted(index);
                            index = index + offset + 1;

                            // Waits one second before requesting the next app-install ad.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadNativeAds();
                                }
                            }, 1000);
                        }


                    }
                });


                builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd nativeContentAd) {

                        if (index <= items.size()) {
                            items.add(index, nativeContentAd);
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
                });

                // On any failure it retries after one second, with no limit on attempts; the index
                // test in the success listeners still decides whether a later ad is placed.
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {


                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadNativeAds();
                            }
                        }, 1000);
                    }
                });


                // Same placement rule as the other two listeners, but the next request is posted
                // with no delay.
                builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {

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
                });
                AdLoader adLoader = builder.build();
                // The request object comes from AdUtil1.getAdRequest, and only one of the
                // registered listeners above receives each loaded ad.
                adLoader.loadAd(AdUtil1.getAdRequest());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Renders the mixed items list: view type 0 is a withdrawal record, 2 a content ad, 3 an
     * app-install ad and 4 a unified ad. getItemViewType picks the type from the entry's class,
     * and onBindViewHolder casts the entry back by checking which holder class it received.
     */
    class WithdrawAdapter extends RecyclerView.Adapter {

        private final int viewTypeWithdraw = 0;
        private final int viewTypeOne = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stays null for any view type not matched below, including -1 from getItemViewType.
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == viewTypeWithdraw) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_item, parent, false);
                viewHolder = new WithdrawItemViewHolder(view);
            } else if (viewType == 2) {
                // Content Ad.
                View contentAdLayoutView = LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.ad_content_list,
                        parent, false);


                viewHolder = new ContentAdViewHolder(
                        contentAdLayoutView);
            } else if (viewType == 3) {
                View appInstallLayoutView = LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.ad_app_install,
                        parent, false);


                viewHolder = new AppInstallViewHolder(
                        appInstallLayoutView);

            } else if (viewType == 4) {
                View unifiedNativeLayoutView = LayoutInflater.from(
                        parent.getContext()).inflate(R.layout.ad_unified,
                        parent, false);


                viewHolder = new UnifiedAdViewHolder(
                        unifiedNativeLayoutView);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof WithdrawItemViewHolder) {
                final WithdrawItemViewHolder itemViewHolder = (WithdrawItemViewHolder) holder;
                // The cast holds because only DataMyNetworkGson entries get the record view type
                // and so this holder.
                WithDrawPojo.DataMyNetworkGson dataMyNetworkGson = (WithDrawPojo.DataMyNetworkGson) items.get(position);

                itemViewHolder.binding.txtAmount.setText("₹" + dataMyNetworkGson.getAmount());
                itemViewHolder.binding.txtDate.setText(dataMyNetworkGson.getCreatedDate());
                itemViewHolder.binding.txtStatus.setText(dataMyNetworkGson.getStatus());

                // Status codes "0", "1" and "2" become Pending, Success and Fail; any other value
                // keeps the raw status text set just above.
                if (dataMyNetworkGson.getStatus().equals("0")) {
                    itemViewHolder.binding.txtStatus.setText("Pending");
                }

                if (dataMyNetworkGson.getStatus().equals("1")) {
                    itemViewHolder.binding.txtStatus.setText("Success");
                }

                if (dataMyNetworkGson.getStatus().equals("2")) {
                    itemViewHolder.binding.txtStatus.setText("Fail");
                }

                // Method codes "1", "2" and "3" choose the title prefix placed before the detail;
                // any other value leaves txtTitle unchanged by this bind.
                if (dataMyNetworkGson.getMethod().equals("1")) {
                    itemViewHolder.binding.txtTitle.setText("Paytm-" + dataMyNetworkGson.getDetail());
                }
                if (dataMyNetworkGson.getMethod().equals("2")) {
                    itemViewHolder.binding.txtTitle.setText("Paypal-" + dataMyNetworkGson.getDetail());
                }
                if (dataMyNetworkGson.getMethod().equals("3")) {
                    itemViewHolder.binding.txtTitle.setText("Bitcoin-" + dataMyNetworkGson.getDetail());
                }


                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog opens only when this second VPN check, called with true,
                        // returns false.
                        if (!AndroidUtils.checkVPN(getActivity(), true)) {
                            AppUtil.showRewardVideoDialog(itemViewHolder.itemView, getActivity());
                        }
                    }
                });

            } else if (holder instanceof ContentAdViewHolder) {
                ContentAdViewHolder itemAdViewHolder = (ContentAdViewHolder) holder;
                NativeContentAd nativeContentAd = (NativeContentAd) items.get(position);
                // A failure while filling the ad view is only logged, and the row stays in the
                // list.
                try {
                    NativeAdHelper.populateContentAdView(nativeContentAd, itemAdViewHolder.contentView);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (holder instanceof AppInstallViewHolder) {
                AppInstallViewHolder itemAdViewHolder = (AppInstallViewHolder) holder;
                NativeAppInstallAd appInstallAd = (NativeAppInstallAd) items.get(position);
                try {
                    NativeAdHelper.populateAppInstallAdView(appInstallAd, itemAdViewHolder.appInstallView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (holder instanceof UnifiedAdViewHolder) {
                UnifiedAdViewHolder itemAdViewHolder = (UnifiedAdViewHolder) holder;
                UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) items.get(position);
                try {
                    NativeAdHelper.populateUnifiedNativeAdView(unifiedNativeAd, itemAdViewHolder.unifiedView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Checks the classes in this order; an entry of none of them yields -1.
            return items.get(position) instanceof WithDrawPojo.DataMyNetworkGson ? viewTypeWithdraw : (items.get(position) instanceof NativeAppInstallAd) ? 3 : (items.get(position) instanceof NativeContentAd) ? 2 : (items.get(position) instanceof UnifiedNativeAd) ? 4 : -1;
        }

        @Override
        public int getItemCount() {
            // Counts records and inserted ads together, since both live in items.
            return items.size();
        }


        class WithdrawItemViewHolder extends RecyclerView.ViewHolder {

            WithdrawItemBinding binding;

            public WithdrawItemViewHolder(View itemView) {
                super(itemView);
                // Attaches the generated binding to the view already inflated from withdraw_item
                // in onCreateViewHolder.
                binding = DataBindingUtil.bind(itemView);

            }
        }

        class UnifiedAdViewHolder extends RecyclerView.ViewHolder {

            UnifiedNativeAdView unifiedView;

            public UnifiedAdViewHolder(View view) {
                super(view);
                // The cast requires the root of ad_unified to be a UnifiedNativeAdView, or holder
                // creation throws ClassCastException.
                unifiedView = (UnifiedNativeAdView) view;

            }
        }

        class ContentAdViewHolder extends RecyclerView.ViewHolder {

            NativeContentAdView contentView;

            public ContentAdViewHolder(View view) {
                super(view);

                // The root of ad_content_list must be a NativeContentAdView; the asset views are
                // registered once here, so each bind only has to pass the ad to NativeAdHelper.
                contentView = (NativeContentAdView) view;
                // Register the view used for each individual asset.
                contentView.setHeadlineView(contentView.findViewById(R.id.contentad_headline));
                contentView.setImageView(contentView.findViewById(R.id.contentad_image));
                contentView.setBodyView(contentView.findViewById(R.id.contentad_body));
                contentView.setCallToActionView(contentView.findViewById(R.id.contentad_call_to_action));
                contentView.setLogoView(contentView.findViewById(R.id.contentad_logo));
                contentView.setAdvertiserView(contentView.findViewById(R.id.contentad_advertiser));


            }
        }

        class AppInstallViewHolder extends RecyclerView.ViewHolder {

            NativeAppInstallAdView appInstallView;

            public AppInstallViewHolder(View view) {
                super(view);

                // The root of ad_app_install must be a NativeAppInstallAdView; as with content
                // ads, assets are registered once per holder and reused across binds.
                appInstallView = (NativeAppInstallAdView) view;
                // The MediaView will display a video asset if one is present in the ad, and the
                // first image asset otherwise.
                MediaView mediaView = appInstallView
                        .findViewById(R.id.appinstall_media);
                appInstallView.setMediaView(mediaView);

                // Register the view used for each individual asset.
                appInstallView.setHeadlineView(appInstallView.findViewById(R.id.appinstall_headline));
                appInstallView.setBodyView(appInstallView.findViewById(R.id.appinstall_body));
                appInstallView.setCallToActionView(appInstallView.findViewById(R.id.appinstall_call_to_action));
                appInstallView.setIconView(appInstallView.findViewById(R.id.appinstall_app_icon));
                // Price, star rating and store views are registered too, so NativeAdHelper can
                // find them when it populates this view.
                appInstallView.setPriceView(appInstallView.findViewById(R.id.appinstall_price));
                appInstallView.setStarRatingView(appInstallView.findViewById(R.id.appinstall_stars));
                appInstallView.setStoreView(appInstallView.findViewById(R.id.appinstall_store));


            }
        }
    }
}
