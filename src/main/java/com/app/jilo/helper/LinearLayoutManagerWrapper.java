package com.app.jilo.helper;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager that reports no predictive animations, so rows inserted while a list is
 * being laid out (ads, new pages) do not trip RecyclerView's inconsistency check.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    public LinearLayoutManagerWrapper(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
