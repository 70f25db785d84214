/*
 * Lets the user pick a payout method for a withdrawal amount passed in the fragment arguments
 * under "amount", then opens CashoutFragment. onCreateView reads the amount before setupViews
 * runs. When AndroidUtils.checkVPN returns false, setupViews wires the back button, shows the
 * amount, loads a native ad and handles the cash-out click. That click builds a Bundle holding the
 * amount and a type code for the checked radio button, then adds CashoutFragment on top of this
 * screen after the ad and a short delay.
 */
package com.app.jilo.fragment;

import add.Native.com.admodule.AndroidUtils;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.jilo.R;
import com.app.jilo.databinding.FragmentPaymentOptionBinding;
import com.app.jilo.util.AdUtil;
import com.quickblox.sample.groupchatwebrtc.utils.NativeAdHelper;

@SuppressLint("SetTextI18n")
public class PaymentOptionFragment extends Fragment {
    private FragmentPaymentOptionBinding binding;
    private String amount;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payment_option, container, false);

        // The caller must supply arguments holding an "amount" string; it is shown here and
        // forwarded unchanged to CashoutFragment.
        amount = getArguments().getString("amount");
        Log.d("PaymentOptionFragment", "amount : " + amount);
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        if (!AndroidUtils.checkVPN(getActivity(), false)) {
            binding.ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back pops the most recent back-stack transaction instead of finishing the
                    // activity.
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });

            binding.txtWithdrawAmount.setText("Withdraw amount : \u20b9" + amount);

            // Ad loading errors are caught and logged, so the payment screen works without the ad.
            try {
                NativeAdHelper.loadNativeAd(getActivity(), false, binding.frameAd);
            } catch (Exception e) {
                e.printStackTrace();

            }

            binding.rlCashout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AndroidUtils.checkVPN(getActivity(), true)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("amount", amount);

                        // Later checks take precedence: Paytm over PayPal over Bitcoin
                        String type = "";
                        // Codes are Bitcoin "3", PayPal "2" and Paytm "1"; with no button checked,
                        // type keeps its initial value.
                        if (binding.rbBitcoin.isChecked()){
                            type = "3";
                        }

                        if (binding.rbPaypal.isChecked()){
                            type = "2";
                        }

                        if (binding.rbPaytm.isChecked()){
                            type = "1";
                        }

                        bundle.putString("amount", amount);
                        bundle.putString("type", type);
                        // The fragment and its arguments are built before the ad is shown, so the
                        // delayed callback only has to add it.
                        CashoutFragment cashoutFragment = new CashoutFragment();
                        cashoutFragment.setArguments(bundle);
                        AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                            @Override
                            public void open() {

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checked after the 350 ms delay because getActivity would
                                        // be null once this fragment is detached; the add plus
                                        // back-stack entry lets Back return to this screen.
                                        if (!isAdded()) return;
                                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                                        transaction.add(R.id.frame_main, cashoutFragment);
                                        transaction.addToBackStack(CashoutFragment.class.getName());
                                        transaction.commitAllowingStateLoss();
                                    }
                                }, 350);

                            }
                        });

                    }

                }
            });
        }
    }

}
