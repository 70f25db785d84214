/*
 * Shows the user's referral code, copy and share actions, and a per-level list of referral
 * earnings. setupViews runs only when AndroidUtils.checkVPN returns false. It loads a banner ad,
 * shows the code stored under "user_id", attaches ReferralAdapter and calls loadReferrals, which
 * the swipe-to-refresh gesture repeats. loadReferrals fetches the network data through AddShow,
 * refills the shared teamList that the adapter reads, and updates the totals through showTotals.
 * Sharing first requests storage permission, then sends an image together with the prebuilt share
 * text.
 */
package com.app.jilo.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.app.jilo.R;
import com.app.jilo.activity.PLanActivityActivity;
import com.app.jilo.activity.ReferralUserListActivity;
import com.app.jilo.activity.StatusVideoViewActivity;
import com.app.jilo.databinding.FragmentInviteBinding;
import com.app.jilo.databinding.ReferralListItemBinding;
import com.app.jilo.helper.AppStoreUserData;
import com.app.jilo.pojo.NetworkPojo;
import com.app.jilo.util.AdUtil;
import com.app.jilo.util.AppUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import lolodev.permissionswrapper.callback.OnRequestPermissionsCallBack;
import lolodev.permissionswrapper.wrapper.PermissionWrapper;

public class InviteFragment extends Fragment {
    private FragmentInviteBinding binding;
    /**
     * Shared between loadReferrals, which replaces its contents, and ReferralAdapter, which reads
     * it by position; index 0 is level 1.
     */
    private ArrayList<NetworkPojo.DataMyNetworkGson.TeamMyNetworkGson> teamList = new ArrayList<>();
    private AppStoreUserData userData;
    private ReferralAdapter adapter;
    /**
     * Built once in setupViews and sent when the user shares, so it holds the code as stored at
     * setup time.
     */
    private String shareText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invite, container, false);
        userData = new AppStoreUserData(getActivity());
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        // If the check returns true, no view is bound and no referral request is made.
        if (!AndroidUtils.checkVPN(getActivity(), false)) {
            AdUtil.loadBannerFbAd(getActivity(), binding.adView);
            // Prefixing "" converts the stored value to text; this view is also the source the
            // copy button reads from.
            binding.txtReferralCode.setText("" + userData.getString("user_id"));
            binding.rvReferralList.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new ReferralAdapter();
            binding.rvReferralList.setAdapter(adapter);
            loadReferrals();

            binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    loadReferrals();
                }
            });

            binding.ivCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the code as displayed, trimmed of surrounding whitespace, rather than
                    // rereading storage.
                    setClipboard(binding.txtReferralCode.getText().toString().trim());
                }
            });
            shareText = "Hey,\n\n" +
                    "*Install Vidora App to Earn & Entertainment together.*\n\n" +
                    "*You can earn unlimited for watch funny videos & invite friend.*\n\n" +
                    "*So Don’t west your time on other app.*\n\n" +
                    "*Vidora is 100% Real & Trustable app. I received my first payment.*\n\n" +
                    "Use my refer code :" + userData.getString("user_id") + "\n\n" +
                    "http://vidora.example/join?invite=" + userData.getString("user_id");
            binding.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AndroidUtils.checkVPN(getActivity(), true)) {
                        // Write access is requested because the share image is inserted into the
                        // device media store before sending.
                        PermissionWrapper permissionWrapper = new PermissionWrapper.Builder(getActivity())
                                .addPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                                .addPermissionRationale("Rationale message") // Message showing the cause of the need of some permissions.
                                .addPermissionsGoSettings(true) // Set TRUE for go to settings if some permission(marked with “Don’t ask again”) was denied.
                                .addRequestPermissionsCallBack(new OnRequestPermissionsCallBack() {
                                    @Override
                                    // Called when a user grants all permissions
                                    public void onGrant() {
                                        Log.i(StatusVideoViewActivity.class.getSimpleName(), "Permission was granted.");
                                        // The bundled drawable is decoded and stored through
                                        // MediaStore, which gives it a content URI that another
                                        // app can open.
                                        Bitmap bm = BitmapFactory.decodeResource(getResources(),R.drawable.share_img);
                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        shareIntent.setType("image/*");
                                        // insertImage returns the new entry's URI as a string,
                                        // which Uri.parse turns into the stream extra.
                                        String bitmapPath = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bm, "title", null);
                                        Uri bitmapUri = Uri.parse(bitmapPath);
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                                        // The chooser target receives both the image and the
                                        // referral text; the receiving app decides what to use.
                                        startActivity(shareIntent);
                                    }

                                    // Called when some permission(s) is (are) denied.
                                    @Override
                                    public void onDenied(String permission) {
                                        // Denial only logs, and nothing is shared.
                                        Log.i(StatusVideoViewActivity.class.getSimpleName(), "Permission was not granted.");
                                    }


                                })
                                .build();

                        permissionWrapper.request();
                    }
                }
            });


            binding.rlPlanBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AndroidUtils.checkVPN(getActivity(), true)) {
                        AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                            @Override
                            public void open() {
                                // isAdded is checked again after the 350 ms delay, because
                                // getActivity would be null once the fragment is detached.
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

        }
    }

    /**
     * Chooses the clipboard API by platform level: the android.text manager below Honeycomb, and
     * ClipData from Honeycomb on. Both branches show the same confirmation toast.
     */
    public void setClipboard(String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
            Toast.makeText(getActivity(), "Referral code copied Successfully", Toast.LENGTH_SHORT).show();
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The label only describes the clip; the text argument is what gets pasted.
            android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(getActivity(), "Referral code copied Successfully", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Turns the refresh spinner on for the whole request and clears it in both the success and the
     * failure callback, so the first load and pull-to-refresh share one indicator.
     */
    private void loadReferrals() {
        binding.swipeRefresh.setRefreshing(true);
        new AddShow().handleCall(getActivity(), Constants.TAG_MY_NETWORK, new HashMap<>(), new ErrorListner() {
            @Override
            public void onLoaded(Object response) {
                binding.swipeRefresh.setRefreshing(false);
                Log.d("getLevelApi", " onLoaded : " + response.toString());
                // Parsed directly with Gson; a status other than "1" leaves the list and the
                // totals as they were.
                NetworkPojo pojo = new Gson().fromJson(response.toString(), NetworkPojo.class);
                if (pojo.getStatus().equals("1")) {
                    teamList.clear();
                    teamList.addAll(pojo.getData().getTeam());
                    // The whole list was replaced, so every row is redrawn.
                    adapter.notifyDataSetChanged();
                    showTotals(pojo.getData().getTotalEarn(), pojo.getData().getTotalTeam());
                }
            }

            @Override
            public void onFailed(Object response) {
                binding.swipeRefresh.setRefreshing(false);
                Log.d("getLevelApi", " onLoaded : " + response.toString());
            }

            @Override
            public void onProgress(String response) {

            }
        });
    }


    /**
     * Raw-typed adapter that casts each holder to ReferralViewHolder; onCreateViewHolder is the
     * only place holders are made, so the cast always holds.
     */
    class ReferralAdapter extends RecyclerView.Adapter {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.referral_list_item, parent, false);
            return new ReferralViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ReferralViewHolder referralViewHolder = ((ReferralViewHolder) holder);
            // The row at position p shows level p + 1 (position 0 reads "Level 1"), with the
            // earnings and member count from that entry.
            referralViewHolder.binding.txtLvlAmount.setText("" + teamList.get(position).getEarning());
            referralViewHolder.binding.txtLvlMember.setText("" + teamList.get(position).getTotal());
            referralViewHolder.binding.txtLvlName.setText("Level " + (position + 1));
            // Only the first two levels open a user list
            if (position == 0 || position == 1) {
                referralViewHolder.binding.ivArrow.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the arrow's space in the row layout.
                referralViewHolder.binding.ivArrow.setVisibility(View.INVISIBLE);
            }

            // A new listener is set on each bind and replaces the one left from the holder's
            // previous row.
            referralViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AndroidUtils.checkVPN(getActivity(), true)) {
                        // The position is read at click time, not bind time. Rows 0 and 1 open
                        // ReferralUserListActivity with the level as a string, for example "2" for
                        // row 1. Every other row shows the reward-video dialog.
                        if (referralViewHolder.getAdapterPosition() == 0 || referralViewHolder.getAdapterPosition() == 1) {
                            startActivity(new Intent(getActivity(), ReferralUserListActivity.class)
                                    .putExtra("level", "" + (holder.getAdapterPosition() + 1)));
                        } else {
                            AppUtil.showRewardVideoDialog(referralViewHolder.itemView, getActivity());
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return teamList.size();
        }

        class ReferralViewHolder extends RecyclerView.ViewHolder {
            ReferralListItemBinding binding;

            ReferralViewHolder(View view) {
                super(view);
                // Attaches the generated binding to the inflated row so onBindViewHolder can reach
                // its views.
                this.binding = DataBindingUtil.bind(view);
            }
        }
    }

    /**
     * Totals arrive as doubles and are shown as-is, so a team count of 12 appears as "12.0".
     */
    private void showTotals(double totalEarn, double totalTeam) {
        binding.txtTotalEarn.setText("" + totalEarn);
        binding.txtTotalReferral.setText("" + totalTeam);
    }
}
