// Replacement written for this app from its callers: the shimmer placeholder used in layouts,
// handing on to the shimmerlayout library.
package com.app.jilo.util;

import android.content.Context;
import android.util.AttributeSet;

public class ShimmerLayout extends io.supercharge.shimmerlayout.ShimmerLayout {

    public ShimmerLayout(Context context) {
        super(context);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
