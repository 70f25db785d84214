// Stand-in for the Kiip rewards SDK for this app's build and runs: sessions and moments always
// finish with no reward (onFinished with a null Poptart, on the main looper).
package me.kiip.sdk;

import android.os.Handler;
import android.os.Looper;

public class Kiip {
    private static Kiip instance;

    private Kiip() {
    }

    public static synchronized Kiip getInstance() {
        if (instance == null) {
            instance = new Kiip();
        }
        return instance;
    }

    public void setUserId(String userId) {
    }

    public void setOnContentListener(OnContentListener onContentListener) {
    }

    public void startSession(Callback callback) {
        finishWithoutReward(callback);
    }

    public void endSession(Callback callback) {
        finishWithoutReward(callback);
    }

    public void saveMoment(String momentId, Callback callback) {
        finishWithoutReward(callback);
    }

    private void finishWithoutReward(final Callback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFinished(Kiip.this, null);
            }
        });
    }

    public interface Callback {
        void onFinished(Kiip kiip, Poptart poptart);

        void onFailed(Kiip kiip, Exception exception);
    }

    public interface OnContentListener {
        void onContent(String momentId, int quantity, String transactionId, String signature);
    }
}
