package com.app.jilo.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.app.jilo.R;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shared intents and helpers for screens.
 */
public class AppConstant {

    public static void browserIntent(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        context.startActivity(intent);
    }

    /**
     * A new options object per call, so a caller's fitCenter() and the like never change the
     * others'.
     */
    public static RequestOptions getRequestOption() {
        return new RequestOptions()
                .placeholder(R.drawable.place_holder_jilo)
                .error(R.drawable.place_holder_jilo);
    }

    public static boolean isPackageExisted(Context context, String targetPackage) {
        try {
            context.getPackageManager().getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the store page of the package, in the store app when there is one, else in the
     * browser.
     */
    public static void playStoreIntnt(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            browserIntent(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }
}
