/*
 * Lets the user enter an amount to withdraw against the balance stored by the wallet screen, then
 * passes that amount to PaymentOptionFragment. The views are wired only when checkVPN returns
 * false, which also holds again for each submit tap. A submit with an empty amount shows a
 * snackbar; otherwise the next fragment is added after AdUtil.openViewWithAd calls back. A native
 * ad is loaded into frameAd, and the back arrow pops the back stack.
 */
package com.app.jilo.fragment;

import add.Native.com.admodule.AndroidUtils;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.jilo.R;
import com.app.jilo.databinding.FragmentWithdrawBinding;
import com.app.jilo.helper.AppStoreUserData;
import com.app.jilo.util.AdUtil;
import com.quickblox.sample.groupchatwebrtc.utils.NativeAdHelper;

public class WithDrawFragment extends Fragment {

    private FragmentWithdrawBinding binding;
    private AppStoreUserData userData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_withdraw, container, false);
        userData = new AppStoreUserData(getActivity());
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        if(!AndroidUtils.checkVPN(getActivity(), false)) {
            // Shows the balance saved by WalletFragment.loadBalance, not a freshly fetched one.
            binding.txtBalance.setText("\u20B9" + userData.getString("user_balance"));
            binding.rlSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AndroidUtils.checkVPN(getActivity(), true)) {
                        // Only checks that the trimmed text is not empty; the amount is neither
                        // parsed nor compared with the balance, and the untrimmed text is what
                        // gets passed on.
                        if (binding.edtAmount.getText().toString().trim().length() > 0) {
                            // Built before the ad is shown, so the delayed callback adds this same
                            // instance carrying the "amount" argument.
                            final PaymentOptionFragment paymentOptionFragment = new PaymentOptionFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("amount", "" + binding.edtAmount.getText().toString());
                            paymentOptionFragment.setArguments(bundle);

                            AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                                @Override
                                public void open() {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The delay may outlast the fragment's attachment;
                                            // without this check getActivity() could be null.
                                            if (!isAdded()) return;
                                            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                            transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                                            transaction.add(R.id.frame_main, paymentOptionFragment);
                                            transaction.addToBackStack(PaymentOptionFragment.class.getName());
                                            transaction.commitAllowingStateLoss();
                                        }
                                    }, 350);

                                }
                            });
                        } else {
                            Snackbar.make(binding.getRoot(), "Please enter amount", Snackbar.LENGTH_LONG).show();
                        }
                    }
                }
            });

            binding.ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
            try {
                // Ad loading failures are caught and logged, so the withdraw form still works
                // without an ad.
                NativeAdHelper.loadNativeAd(getActivity(), false, binding.frameAd);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


}
