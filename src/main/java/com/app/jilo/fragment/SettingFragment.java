/*
 * Shows the stored user name and wires two rows that each open another screen after
 * AdUtil.openViewWithAd calls back. onCreateView builds userData before setupViews, which reads
 * it. AndroidUtils.checkVPN gates both the initial setup and each click. The wallet row adds
 * WalletFragment over the activity's frame_main after a 350 ms delay, while the other row starts
 * HowItWorksActivity at once.
 */
package com.app.jilo.fragment;

import add.Native.com.admodule.AndroidUtils;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.jilo.R;
import com.app.jilo.activity.HowItWorksActivity;
import com.app.jilo.databinding.FragmentSettingBinding;
import com.app.jilo.helper.AppStoreUserData;
import com.app.jilo.util.AdUtil;

/**
 * Fourth tab of the home screen: the signed-in user, and the entries for the wallet and "how it
 * works".
 */
public class SettingFragment extends Fragment {

    private FragmentSettingBinding binding;
    private AppStoreUserData userData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false);
        // Must exist before setupViews runs, since setupViews reads user_name from it.
        userData = new AppStoreUserData(getActivity());
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        // When checkVPN returns true here, the name stays unset and neither row gets a listener,
        // so taps do nothing for the life of this view.
        if (!AndroidUtils.checkVPN(getActivity(), false)) {
            // Concatenating with "" gives setText a String whatever getString returns; a null
            // result would show as the text "null".
            binding.txtUserName.setText("" + userData.getString("user_name"));

            binding.llWallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked again on each tap, with true as the second argument, so this result
                    // can differ from the setup-time check.
                    if (!AndroidUtils.checkVPN(getActivity(), true)) {
                        AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                            @Override
                            public void open() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The fragment can be detached during the 350 ms wait,
                                        // when getActivity() would be null. Returning here skips
                                        // the transaction.
                                        if (!isAdded()) return;
                                        // add() keeps the pager underneath; back pops the wallet.
                                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        // Enter and exit animations for this change, then the pair
                                        // used when back pops it.
                                        transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                                        transaction.add(R.id.frame_main, new WalletFragment());
                                        // Named by class, so the entry can be popped by that name.
                                        transaction.addToBackStack(WalletFragment.class.getName());
                                        // Does not throw if the activity state is already saved,
                                        // though the change may then be lost when that state is
                                        // restored.
                                        transaction.commitAllowingStateLoss();
                                    }
                                }, 350);
                            }
                        });
                    }
                }
            });

            binding.llHowItWorks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AndroidUtils.checkVPN(getActivity(), true)) {
                        AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                            @Override
                            public void open() {
                                // Started directly in the callback, with no delay and no isAdded
                                // check.
                                startActivity(new Intent(getActivity(), HowItWorksActivity.class));
                            }
                        });
                    }
                }
            });
        }
    }
}
