/*
 * Shows a withdrawal form for the amount and payout type passed in the fragment arguments, and
 * sends the payout request to the server. On creation it also fetches a list of offer apps. While
 * any offer's package is not installed, the submit handler shows an install prompt instead of
 * submitting. The fields pendingPackage, selectedOffer and allInstalled carry that check from one
 * submit tap to the next. The server reply appears in a status dialog, and after a successful
 * reply, closing that dialog clears the whole back stack.
 */
package com.app.jilo.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.app.jilo.R;
import com.app.jilo.databinding.FragmentCashoutBinding;
import com.app.jilo.databinding.VidmaniDialogInstallTaskBinding;
import com.app.jilo.databinding.WithdrawStatusDialogBinding;
import com.app.jilo.pojo.OfferItem;
import com.app.jilo.util.AppConstant;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quickblox.sample.groupchatwebrtc.utils.NativeAdHelper;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CashoutFragment extends Fragment {
    FragmentCashoutBinding binding;

    /**
     * Spinner shown only while the offer list loads; it is created in setupViews, so it stays null
     * when that method returns early.
     */
    private SpotsDialog progressDialog;

    private String type,amount;

    /**
     * Package of the offer the user was last asked to install; empty means no prompt is
     * outstanding. It persists across submit taps, so the next tap first rechecks just that
     * package.
     */
    private String pendingPackage = "";
    private OfferItem.DataBean selectedOffer;
    /**
     * Starts true, so with no offers loaded a submit goes straight through; it returns to true
     * only when the pending package turns out to be installed.
     */
    private boolean allInstalled = true;
    /**
     * Filled only by the success callback in loadOffers; a submit tap before that reply arrives
     * sees an empty list and finds nothing to install.
     */
    private List<OfferItem.DataBean> offers = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_cashout,container,false);

        // Both arguments must be present: type is dereferenced with equals in setupViews, so a
        // missing type throws there. amount is shown and sent as given, with no parsing.
        this.amount = getArguments().getString("amount");
        this.type = getArguments().getString("type");

        Log.d("CashoutFragment", "amount : "+amount+" type : "+type);

        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        // When checkVPN reports true the screen is left unwired: no submit or back listener, no ad
        // and no offer load.
        if (AndroidUtils.checkVPN(getActivity(), false)) {
            return;
        }
        progressDialog = new SpotsDialog(getActivity(),R.style.SportDialog);
        // Type codes: 1 takes a phone-style number, 2 and 3 take a text address; any other code
        // keeps the layout's default icon, label and input type.
        if(type.equals("1")){
            binding.ivWithdrawType.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.paytm));
            binding.txtWithType.setText("Enter paytm wallet number");
            binding.edtWalletDetail.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        if(type.equals("2")){
            binding.ivWithdrawType.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.paypal));
            binding.txtWithType.setText("Enter paypal wallet address");
            binding.edtWalletDetail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
        if(type.equals("3")){
            binding.ivWithdrawType.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.bitcoin));
            binding.txtWithType.setText("Enter bitcoin wallet address");
            binding.edtWalletDetail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }

        // The currency sign is display only; submitPayment sends the unprefixed amount field, not
        // this text.
        binding.edtAmount.setText("₹"+amount);
        binding.rlSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidUtils.checkVPN(getActivity(), true)) {
                    return;
                }
                // An empty or whitespace-only detail shows a type-specific prompt; for a type
                // outside 1 to 3 the tap does nothing visible.
                if(binding.edtWalletDetail.getText().toString().trim().equals("")){
                    if(type.equals("1")){
                        Snackbar.make(binding.getRoot(),"Please enter paytm wallet number",Snackbar.LENGTH_LONG).show();
                    }
                    if(type.equals("2")){
                        Snackbar.make(binding.getRoot(),"Please enter paypal wallet address",Snackbar.LENGTH_LONG).show();
                    }
                    if(type.equals("3")){
                        Snackbar.make(binding.getRoot(),"Please enter bitcoin wallet address",Snackbar.LENGTH_LONG).show();
                    }

                }else{
                if (AndroidUtils.checkVPN(getActivity(), true)) {
                    return;
                }
                    // offered apps that are not installed block the withdrawal until installed
                    if(pendingPackage.length() > 0){
                        // Example: after a prompt for package C, a tap with C still missing keeps
                        // allInstalled false and prompts for C again without scanning the others;
                        // once C is installed the three fields reset and the full scan below runs.
                        if(!AppConstant.isPackageExisted(getActivity(),pendingPackage)){
                            allInstalled = false;
                        }else{
                            selectedOffer = null;
                            allInstalled = true;
                            pendingPackage = "";
                        }
                    }
                    // With none pending, or the pending one installed, every offer is checked.
                    if(pendingPackage.length() == 0){

                        // The loop does not stop at the first gap, so the last missing offer in
                        // list order becomes the pending one: with A installed and B and C
                        // missing, the prompt names C, and B is found on a later tap once C is
                        // installed.
                        for (int i=0;i<offers.size();i++){
                            if(!AppConstant.isPackageExisted(getActivity(),offers.get(i).getPackageX())){
                                pendingPackage = offers.get(i).getPackageX();
                                selectedOffer = offers.get(i);
                                allInstalled = false;
                            }
                        }
                    }

                    // selectedOffer is non-null here, because each path that sets allInstalled
                    // false also leaves the matching offer selected.
                    if(!allInstalled){
                        showInstallAlert(selectedOffer);
                    }else{
                        submitPayment();
                    }
                }
            }
        });

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops only this fragment's own entry, unlike popAllFragments.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        try {
            // Ad loading errors are caught and logged so they cannot stop setup.
            NativeAdHelper.loadNativeAd(getActivity(),false,binding.frameAd);
        }catch (Exception e){
            e.printStackTrace();
        }

        loadOffers();
    }

    /**
     * Posts method, amount and the trimmed wallet detail under TAG_MAKE_REQUEST, with its own
     * spinner separate from the offer-load one. The reply is read as JSON with status and msg;
     * status 1 opens the status dialog in exit mode, and any other status opens it without exit.
     */
    private void submitPayment() {
        SpotsDialog progress = new SpotsDialog(getActivity(),R.style.SportDialog);
        progress.show();

        HashMap<String, String> body = new HashMap<>();
        body.put("method", type);
        body.put("amount", amount);
        body.put("detail", binding.edtWalletDetail.getText().toString().trim());

        new AddShow().handleCall(getActivity(), Constants.TAG_MAKE_REQUEST, body, new ErrorListner() {
            @Override
            public void onLoaded(Object msg) {
                progress.dismiss();
                Log.d("makePaymentRequest","onLoaded : "+msg.toString());
                try {
                    JSONObject dataObject = new JSONObject(msg.toString());
                    if(dataObject.getString("status").equals("1")){
                        showRewardVideoDialog(dataObject.getString("msg").toString(),getActivity(),true);
                    }else{
                        showRewardVideoDialog(dataObject.getString("msg").toString(),getActivity(),false);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or lacks status or msg is only logged; the spinner
                    // is already gone and no dialog appears.
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(String progress) {

            }

            @Override
            public void onFailed(Object msg) {
                // A failed request only hides the spinner and logs, leaving the form as it was for
                // another try.
                progress.dismiss();
                Log.d("makePaymentRequest","onFailed : "+msg.toString());
            }
        });
    }

    /**
     * Reads the entry count once and queues that many pops; popBackStack is asynchronous, so the
     * count does not shrink inside the loop.
     */
    private void popAllFragments(){
        int count = getActivity().getSupportFragmentManager().getBackStackEntryCount();
        for (int i=0; i<count; i++)
            getActivity().getSupportFragmentManager().popBackStack();
    }
    /**
     * Builds a non-cancelable, title-less dialog with a transparent window dimmed behind at 0.5,
     * showing msg in white above a native ad. Only the close icon dismisses it; with shouldExit
     * true, closing also pops every back stack entry and so leaves this screen.
     */
    public void showRewardVideoDialog(String msg,Context context,boolean shouldExit) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().getAttributes().dimAmount = 0.5f;
        dialog.setCancelable(false);

        dialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;

        View dialogView = LayoutInflater.from(context).inflate(R.layout.withdraw_status_dialog, null);
        // This local binding shadows the fragment's field, so the lines below touch only the
        // dialog's views.
        WithdrawStatusDialogBinding binding = DataBindingUtil.bind(dialogView);

        binding.txtTitle.setText(msg);
        binding.txtTitle.setTextColor(ContextCompat.getColor(context,R.color.white));

        try {
            NativeAdHelper.loadNativeAd(context,false, binding.nativeFrame);
        }catch (Exception e){
            e.printStackTrace();
        }
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
               if(shouldExit){
                   popAllFragments();
               }

            }
        });

        dialog.setContentView(dialogView);

        // The layout is set after setContentView so the dialog spans the full screen width.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
    /**
     * Full-screen dialog naming the offer and loading its icon through Glide, with the app icon as
     * placeholder and error image. OK opens the store for the pendingPackage field rather than
     * data; on every path into this method the two refer to the same offer. Cancel only closes,
     * leaving the pending state so the next submit prompts again.
     */
    public void showInstallAlert(OfferItem.DataBean data) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getAttributes().dimAmount = 0.7f;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final VidmaniDialogInstallTaskBinding binding = DataBindingUtil.bind(LayoutInflater.from(getActivity()).inflate(R.layout.vidmani_dialog_install_task, null));
        dialog.setContentView(binding.getRoot());
        // Name and icon errors are caught so the dialog still shows with its layout defaults.
        try {
            binding.textViewTitle.setText(data.getName());
            Glide.with(getActivity()).load(data.getIcon()).apply(new RequestOptions().fitCenter().placeholder(R.drawable.app_ico).error(R.drawable.app_ico)).into(binding.imageViewIcon);
        }catch (Exception e){
            e.printStackTrace();
        }
        binding.buttonActionOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                AppConstant.playStoreIntnt(getActivity(),pendingPackage);
            }
        });
        binding.buttonActionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Requests offers with type 2 under TAG_GET_OFFERS. On success the list is cleared and
     * refilled only when the parsed status is 1; a parse error or a null status or data is caught
     * after the clear, leaving the list empty. On failure the list keeps what it had, which on
     * first load is nothing.
     */
    private void loadOffers(){
        try {
            progressDialog.show();
            HashMap<String, String> body = new HashMap<>();
            body.put("type", "2");
            new AddShow().handleCall(getActivity(), Constants.TAG_GET_OFFERS, body, new ErrorListner() {
                @Override
                public void onLoaded(Object msg) {
                    progressDialog.dismiss();
                    try {
                        String jsonOffers = msg.toString();
                        Log.d("TestData", "Data : " + msg.toString());

                        // Cleared before parsing so a reload replaces the list rather than
                        // appending to it.
                        offers.clear();
                        if (jsonOffers != null && jsonOffers.length() > 0) {
                            OfferItem offerItem = new Gson().fromJson(jsonOffers, OfferItem.class);

                            if(offerItem.getStatus().equals("1")){
                                offers.addAll(offerItem.getData());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onProgress(String progress) {

                }

                @Override
                public void onFailed(Object msg) {
                    progressDialog.dismiss();
                    try {
                        Log.d("TestData", "Data : " + msg.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
         e.printStackTrace();
        }
    }
}
