// Stand-in for the Facebook SDK for this app's build and runs: there is no Facebook app to share
// to, so every share reports cancel to the registered callback, on the main looper.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareContent content, Mode mode) {
        final FacebookCallback<Sharer.Result> shareCallback = callback;
        if (shareCallback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shareCallback.onCancel();
            }
        });
    }

    public enum Mode {
        AUTOMATIC
    }
}
