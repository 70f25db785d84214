// Replacement written for this app from its callers: a news ticker that shows the given texts in
// turn, each sliding up in place of the one before.
package com.app.jilo.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewAnimator {

    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIMATION_DURATION = 500;
    // Sorted by id, as obtainStyledAttributes needs.
    private static final int[] TEXT_ATTRS = {android.R.attr.textSize, android.R.attr.textColor};

    private float textSize;
    private ColorStateList textColor;
    // Flips on its own clock while attached, whatever the window's visibility.
    private final Runnable flipRunnable = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, FLIP_INTERVAL);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        // The layout may give android:textSize and android:textColor for the texts.
        TypedArray a = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        textSize = a.getDimension(0, textSize);
        textColor = a.getColorStateList(1);
        a.recycle();
    }

    /**
     * Replaces the texts and starts showing them from the first. One text just stays; none
     * leaves the view empty.
     */
    public void startWithList(List<String> texts) {
        removeCallbacks(flipRunnable);
        removeAllViews();
        List<String> items = texts == null ? new ArrayList<String>() : new ArrayList<>(texts);
        for (String text : items) {
            addView(createTextView(text), new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (items.size() > 1) {
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
            scheduleFlip();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 1) {
            scheduleFlip();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flipRunnable);
        super.onDetachedFromWindow();
    }

    private void scheduleFlip() {
        removeCallbacks(flipRunnable);
        postDelayed(flipRunnable, FLIP_INTERVAL);
    }

    private TextView createTextView(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        return textView;
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIMATION_DURATION);
        return animation;
    }
}
