// Stand-in for the Facebook SDK for this app's build and runs: runs its requests in order on the
// main looper, then tells the batch callbacks.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GraphRequestBatch {
    private final List<GraphRequest> requests;
    private final List<Callback> callbacks = new ArrayList<>();

    public GraphRequestBatch(GraphRequest... requests) {
        this.requests = new ArrayList<>(Arrays.asList(requests));
    }

    public void addCallback(Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (GraphRequest request : requests) {
                    request.answer();
                }
                for (Callback callback : new ArrayList<>(callbacks)) {
                    callback.onBatchCompleted(GraphRequestBatch.this);
                }
            }
        });
    }

    public interface Callback {
        void onBatchCompleted(GraphRequestBatch batch);
    }
}
