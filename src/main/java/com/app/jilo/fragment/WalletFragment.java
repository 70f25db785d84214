/*
 * Shows the user's wallet: the current and withdrawable balance, a pull-to-refresh list of
 * transactions with native ads placed between them, a banner ad, and buttons that open the
 * withdraw and withdraw-history screens. onCreateView builds the binding and calls setupViews,
 * which starts both network calls and wires the listeners and the adapter. loadBalance writes the
 * balance into the views and into AppStoreUserData. loadTransactions appends records to the shared
 * items list and then starts loadNativeAds, which inserts ads into the same list at positions
 * tracked by index. WalletAdapter renders items by checking each element's runtime type.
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
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.jilo.R;
import com.app.jilo.databinding.FragmentWalletBinding;
import com.app.jilo.databinding.WalletItemBinding;
import com.app.jilo.helper.AppStoreUserData;
import com.app.jilo.pojo.TransactionPojo;
import com.app.jilo.util.AdUtil;
import com.app.jilo.util.ApiHelper;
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

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletFragment extends Fragment {

    private FragmentWalletBinding binding;
    private AppStoreUserData userData;
    /**
     * Holds transaction records and native ad objects in display order; WalletAdapter reads both
     * the row count and each row's view type from this one list.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private WalletAdapter adapter;
    /**
     * Position where the next native ad will be inserted; it starts at 2 and is reset to 2 when
     * the list is refreshed.
     */
    private int index = 2;
    /**
     * Number of rows left between consecutive ads; each placed ad moves index forward by offset +
     * 1.
     */
    private int offset = 4;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before setupViews runs, because every step there goes through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet, container, false);
        userData = new AppStoreUserData(getActivity());
        setupViews();
        return binding.getRoot();
    }

    /**
     * Fetches the balance from the server; show controls only whether a progress dialog is
     * visible, and the dialog is dismissed on both success and failure.
     */
    private void loadBalance(boolean show) {
        final SpotsDialog dialog = new SpotsDialog(getActivity(), R.style.SportDialog);
        if(show)
        dialog.show();
        ApiHelper.getBalance(getActivity(), new ErrorListner() {
            @Override
            public void onLoaded(Object o) {
                Log.d("getBalance", "onLoaded o " + o.toString());
                dialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    // Only a status of "1" updates the views and the stored values; any other
                    // status leaves the cached figures on screen.
                    if(jsonObject.getString("status").equals("1")){
                        binding.txtBalance.setText(""+jsonObject.getJSONObject("data").getString("balance"));
                        // Saves both figures in AppStoreUserData so later screens can show them
                        // without a new request, as WithDrawFragment does with user_balance.
                        userData.setString("user_balance", ""+jsonObject.getJSONObject("data").getString("balance"));
                        userData.setString("withdraw_balance", ""+jsonObject.getJSONObject("data").getString("withdraw"));
                        binding.txtBalance.setText("\u20B9" + userData.getString("user_balance"));
                        binding.txtWithdrawBalance.setText("\u20B9" + userData.getString("withdraw_balance"));
                    }
                    jsonObject.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object o) {
                // On failure the labels keep whatever setupViews took from the stored values.
                dialog.dismiss();
            }

            @Override
            public void onProgress(String s) {

            }
        });
    }

    /**
     * Loading, listeners, adapter and banner are all set up only when checkVPN returns false;
     * otherwise the screen is left unwired.
     */
    private void setupViews() {
        if (!AndroidUtils.checkVPN(getActivity(), false)) {
            loadTransactions();
            loadBalance(false);
            binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Clears the list and puts the ad position back to 2, so ads are placed again
                    // from the top of the fresh list; only transactions are reloaded here, not the
                    // balance.
                    items.clear();
                    adapter.notifyDataSetChanged();
                    index=2;
                    loadTransactions();
                }
            });
            // Shows the last stored balances at once, so the labels are filled before loadBalance
            // replies.
            binding.txtBalance.setText("\u20B9" + userData.getString("user_balance"));
            binding.txtWithdrawBalance.setText("\u20B9" + userData.getString("withdraw_balance"));
            binding.ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
            binding.rlWithdrawAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AndroidUtils.checkVPN(getActivity(), true)) {
                        // Navigation goes through openViewWithAd, and the fragment is added only
                        // from its open callback.
                        AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                            @Override
                            public void open() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The 350 ms delay means the fragment may already be
                                        // detached when this runs; without this check
                                        // getActivity() could be null.
                                        if (!isAdded()) return;
                                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                                        // Uses add rather than replace, so the wallet stays
                                        // underneath and the back stack entry returns to it.
                                        transaction.add(R.id.frame_main, new WithDrawHistoryFragment());
                                        transaction.addToBackStack(WithDrawHistoryFragment.class.getName());
                                        transaction.commitAllowingStateLoss();
                                    }
                                }, 350);

                            }
                        });
                    }
                }
            });
            binding.btnCashout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AndroidUtils.checkVPN(getActivity(), true)) {
                        AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                            @Override
                            public void open() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isAdded()) return;
                                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                                        transaction.add(R.id.frame_main, new WithDrawFragment());
                                        transaction.addToBackStack(WithDrawFragment.class.getName());
                                        transaction.commitAllowingStateLoss();
                                    }
                                }, 350);
                            }
                        });
                    }
                }
            });
            // The adapter is created here, after loadTransactions has been started; the load
            // callback calls notifyDataSetChanged on this adapter.
            binding.rvWalletHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new WalletAdapter();
            binding.rvWalletHistory.setAdapter(adapter);

            AdUtil.loadBannerAdmobAd(getActivity(), binding.adView);
        }
    }


    /**
     * Requests the transaction list with type "1" and shows the swipe spinner until a success or
     * failure callback clears it.
     */
    private void loadTransactions() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");

        binding.swipeRefresh.setRefreshing(true);

        new AddShow().handleCall(getActivity(), Constants.TAG_GET_TRANSACTION, params, new ErrorListner() {
            @Override
            public void onLoaded(Object o) {
                Log.d("getTransactionList", "onLoaded o : " + o.toString());
                binding.swipeRefresh.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    if (jsonObject.getString("status").equals("1")) {
                        // Parses the same body a second time with Gson to get typed records; the
                        // JSON status check above decides whether this runs.
                        TransactionPojo transactionPojo = new Gson().fromJson(o.toString(), TransactionPojo.class);
                        // Appends rather than replaces, so on refresh the list must already have
                        // been cleared by the refresh listener.
                        items.addAll(transactionPojo.getData());
                        adapter.notifyDataSetChanged();
                        // Ads are placed only after transactions exist, because loadNativeAds
                        // inserts at index only while index is within the list size.
                        loadNativeAds();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object o) {
                Log.d("getTransactionList", "onFailed o : " + o.toString());
                binding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onProgress(String s) {

            }
        });

    }

    /**
     * Maps item types to views: 0 is a transaction row, 2 a content ad, 3 an app-install ad and 4
     * a unified ad.
     */
    class WalletAdapter extends RecyclerView.Adapter {

        private final int transactionViewType = 0;
        private final int typeOne = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view = null;

            // viewType comes from getItemViewType, so each branch matches one of the object types
            // stored in items.
            if (viewType == transactionViewType) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallet_item, parent, false);
                holder = new WalletItemHolder(view);
            } else if (viewType == 2) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_content_list, parent, false);
                holder = new ContentAdHolder(view);
            } else if (viewType == 3) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_app_install, parent, false);
                holder = new AppInstallAdHolder(view);
            } else if (viewType == 4) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified, parent, false);
                holder = new UnifiedAdHolder(view);
            }
            return holder;
        }

        class WalletItemHolder extends RecyclerView.ViewHolder {
            WalletItemBinding binding;

            public WalletItemHolder(View view) {
                super(view);
                binding = DataBindingUtil.bind(view);
            }
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

            // The holder type chosen in onCreateViewHolder decides which cast of
            // items.get(position) is made here.
            if (viewHolder instanceof WalletItemHolder) {
                final WalletItemHolder holder = (WalletItemHolder) viewHolder;
                final TransactionPojo.DataMyNetworkGson transaction = (TransactionPojo.DataMyNetworkGson) items.get(position);
                holder.binding.txtAmount.setText("\u20B9" + transaction.getAmount());
                holder.binding.txtDate.setText(transaction.getCreatedDate());
                holder.binding.txtTitle.setText(transaction.getTitle());

                // Tapping a transaction row shows the reward video dialog, but only when checkVPN
                // returns false.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(!AndroidUtils.checkVPN(getActivity(), true)) {
                            AppUtil.showRewardVideoDialog(holder.itemView, getActivity());
                        }
                    }
                });

            } else if (viewHolder instanceof ContentAdHolder) {
                ContentAdHolder holder = (ContentAdHolder) viewHolder;
                NativeContentAd nativeContentAd = (NativeContentAd) items.get(position);
                // Errors while filling an ad view are caught and logged, so one bad ad does not
                // stop the list from binding.
                try {
                    NativeAdHelper.populateContentAdView(nativeContentAd, holder.contentView);
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (viewHolder instanceof AppInstallAdHolder) {
                AppInstallAdHolder holder = (AppInstallAdHolder) viewHolder;
                NativeAppInstallAd appInstallAd = (NativeAppInstallAd) items.get(position);
                try {
                    NativeAdHelper.populateAppInstallAdView(appInstallAd, holder.appInstallView);
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else if (viewHolder instanceof UnifiedAdHolder) {
                UnifiedAdHolder holder = (UnifiedAdHolder) viewHolder;
                UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) items.get(position);
                try {
                    NativeAdHelper.populateUnifiedNativeAdView(unifiedNativeAd, holder.unifiedView);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Tests the element's runtime class in order: a transaction record gives 0, an
            // app-install ad 3, a content ad 2, a unified ad 4, and anything else -1.
            return items.get(position) instanceof TransactionPojo.DataMyNetworkGson ? transactionViewType : items.get(position) instanceof NativeAppInstallAd ? 3 : items.get(position) instanceof NativeContentAd ? 2 : items.get(position) instanceof UnifiedNativeAd ? 4 : -1;
        }


        /**
         * Registers each asset subview with the ad view so NativeAdHelper can fill in the ad's
         * headline, media, icon, price, rating and store fields.
         */
        class AppInstallAdHolder extends RecyclerView.ViewHolder {
            NativeAppInstallAdView appInstallView;

            public AppInstallAdHolder(View view) {
                super(view);
                appInstallView = (NativeAppInstallAdView) view;
                MediaView mediaView = appInstallView.findViewById(R.id.appinstall_media);
                appInstallView.setMediaView(mediaView);
                appInstallView.setHeadlineView(appInstallView.findViewById(R.id.appinstall_headline));
                appInstallView.setBodyView(appInstallView.findViewById(R.id.appinstall_body));
                appInstallView.setCallToActionView(appInstallView.findViewById(R.id.appinstall_call_to_action));
                appInstallView.setIconView(appInstallView.findViewById(R.id.appinstall_app_icon));
                appInstallView.setPriceView(appInstallView.findViewById(R.id.appinstall_price));
                appInstallView.setStarRatingView(appInstallView.findViewById(R.id.appinstall_stars));
                appInstallView.setStoreView(appInstallView.findViewById(R.id.appinstall_store));
            }
        }

        class ContentAdHolder extends RecyclerView.ViewHolder {
            NativeContentAdView contentView;

            public ContentAdHolder(View view) {
                super(view);
                contentView = (NativeContentAdView) view;
                contentView.setHeadlineView(contentView.findViewById(R.id.contentad_headline));
                contentView.setImageView(contentView.findViewById(R.id.contentad_image));
                contentView.setBodyView(contentView.findViewById(R.id.contentad_body));
                contentView.setCallToActionView(contentView.findViewById(R.id.contentad_call_to_action));
                contentView.setLogoView(contentView.findViewById(R.id.contentad_logo));
                contentView.setAdvertiserView(contentView.findViewById(R.id.contentad_advertiser));
            }
        }

        /**
         * Only casts the root view; filling in a unified ad is left entirely to
         * NativeAdHelper.populateUnifiedNativeAdView.
         */
        class UnifiedAdHolder extends RecyclerView.ViewHolder {
            UnifiedNativeAdView unifiedView;

            public UnifiedAdHolder(View view) {
                super(view);
                unifiedView = (UnifiedNativeAdView) view;

            }
        }

    }

    /**
     * Loads one native ad at a time and, after each successful placement, schedules the next load.
     * Each ad is put at index, and index then jumps past offset more rows. With 10 transactions:
     * an ad goes in at 2 (size 11, index 7), then at 7 (size 12, index 12), then at 12, where 12
     * <= 12 appends at the end (size 13, index 17). At that point 17 > 13, so a further ad is not
     * placed and no new load is scheduled from the success listeners.
     */
    private void loadNativeAds() {


        try {
            // The ad unit id is read from the activity's resources, so nothing is done while the
            // fragment has no activity.
            if (getActivity() != null) {
                AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getActivity().getString(R.string.app_native_ad_id));
                AdLoader adLoader = builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                        // An insert position equal to the list size appends at the end; a larger
                        // one would be out of range for ArrayList.add.
                        if (index <= items.size()) {
                            items.add(index, nativeAppInstallAd);
                            adapter.notifyItemInserted(index);
                            // Skips offset rows plus the ad itself; with offset 4, ads fall at 2,
                            // 7, 12 and so on.
                            index = index + offset + 1;

                            // Chains the next load one second later, so ads are requested one
                            // after another rather than all at once.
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
                }).withAdListener(new AdListener() {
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
                        if (index <= items.size()) {
                            items.add(index, unifiedNativeAd);
                            adapter.notifyItemInserted(index);
                            index = index + offset + 1;
                            // A unified ad schedules the next load with no delay, unlike the other
                            // two ad types.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadNativeAds();
                                }
                            }, 0);

                        }
                    }
                })
                        .build();

                // Each call makes a new AdLoader and asks for one ad with the shared request from
                // AdUtil1.
                adLoader.loadAd(AdUtil1.getAdRequest());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
