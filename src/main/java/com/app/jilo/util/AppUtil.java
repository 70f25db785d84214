/*
 * Static Android UI helpers: one checks whether a package is installed, one hides the soft
 * keyboard, and two overloads show a modal popup. Each popup call builds its own `Dialog` from a
 * data-bound layout, fills `binding.nativeFrame` through `NativeAdHelper`, and wires `ivClose` as
 * the way to dismiss it. No state is shared between calls.
 */
package com.app.jilo.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.app.jilo.R;
import com.app.jilo.databinding.SendGiftDialogBinding;
import com.app.jilo.databinding.WithdrawStatusDialogBinding;
import com.quickblox.sample.groupchatwebrtc.utils.NativeAdHelper;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class AppUtil {

    /**
     * The result comes only from whether `getApplicationInfo` throws `NameNotFoundException`;
     * flags 0 asks for no extra data. An unknown package name throws, so this returns false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getApplicationInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;

    }

    /**
     * Moves the caller's `background` view into the popup rather than copying it, so it disappears
     * from its current screen. It must currently sit inside a `ViewGroup` parent, since that
     * parent is read and cast before removal.
     */
    public static void showRewardVideoDialog(View background, Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // 0.5 dims the screen behind the popup to half strength.
        dialog.getWindow().getAttributes().dimAmount = 0.5f;
        // With back press and outside taps ignored, `ivClose` is the only dismissal wired here.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;
        View view = LayoutInflater.from(context).inflate(R.layout.send_gift_dialog, null);
        SendGiftDialogBinding binding = DataBindingUtil.bind(view);
        binding.txtTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        ((ViewGroup) background.getParent()).removeView(background);
        // Index 0 puts the moved view before any children `itemView` already has, spanning its
        // full width.
        binding.itemView.addView(background, 0, new ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
        binding.itemView.invalidate();
        // A failure while filling the frame is only printed, so the popup still appears without
        // that content.
        try {
            NativeAdHelper.loadNativeAd(context, false, binding.nativeFrame);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        // Set after `setContentView` so the window spans the full screen width while its height
        // follows the content.
        dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.show();
    }


    /**
     * Falls back to a new unattached `View` when nothing has focus, so the token lookup below
     * never runs on null.
     */
    public static  void hideKeyboard(Activity activity) {
        // Check if no view has focus:
        View view = activity.getCurrentFocus();
        if(view == null){
            view = new View(activity);
        }

        InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Same window setup as the view-taking overload, but inflates `withdraw_status_dialog` and
     * shows `message` as the title. No caller view is reparented.
     */
    public static void showRewardVideoDialog(String message, Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.getWindow().getAttributes().dimAmount = 0.5f;
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.spin_dialog_animation;
        View view = LayoutInflater.from(context).inflate(R.layout.withdraw_status_dialog, null);
        WithdrawStatusDialogBinding binding = DataBindingUtil.bind(view);
        binding.txtTitle.setText(message);
        binding.txtTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        try {
            NativeAdHelper.loadNativeAd(context, false, binding.nativeFrame);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().setLayout(MATCH_PARENT, WRAP_CONTENT);
        dialog.show();
    }

}
