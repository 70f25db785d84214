/*
 * Gives typed access to the nine named views of one video_item row, with no values bound. The
 * constructor fills a ten-slot array through mapBindings and copies each slot into a public field
 * by the slot number in sViewIdsMap. It then marks itself dirty so the framework schedules
 * executeBindings. That method only clears the flag. Callers get an instance from an inflate
 * overload, or from bind on a view inflated from this layout.
 */
package com.app.jilo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jilo.R;

/**
 * View references for video_item: one video row.
 * No variables are bound.
 */
public class VideoItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Slot 0 is the root, so ids start at 1.
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.iv_video_thumb, 1);
        sViewIdsMap.put(R.id.txt_title, 2);
        sViewIdsMap.put(R.id.ll_option, 3);
        sViewIdsMap.put(R.id.ll_like, 4);
        sViewIdsMap.put(R.id.iv_thumb, 5);
        sViewIdsMap.put(R.id.txt_like, 6);
        sViewIdsMap.put(R.id.txt_view, 7);
        sViewIdsMap.put(R.id.ll_wp_share, 8);
        sViewIdsMap.put(R.id.txt_share, 9);
    }
    @NonNull
    public final ImageView ivThumb;
    @NonNull
    public final ImageView ivVideoThumb;
    @NonNull
    public final LinearLayout llLike;
    @NonNull
    public final LinearLayout llOption;
    @NonNull
    public final LinearLayout llWpShare;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final TextView txtLike;
    @NonNull
    public final TextView txtShare;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final TextView txtView;

    /**
     * The initial -1 never survives construction, because invalidateAll sets it to 1.
     */
    private long mDirtyBits = -1;

    public VideoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at 0 and the nine listed ids at 1 to 9. Adding an id to the map
        // requires raising this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludedLayouts, sViewIdsMap);
        // Fields are assigned in name order, not slot order; the index on each line comes from the
        // map above.
        this.ivThumb = (ImageView) bindings[5];
        this.ivVideoThumb = (ImageView) bindings[1];
        this.llLike = (LinearLayout) bindings[4];
        this.llOption = (LinearLayout) bindings[3];
        this.llWpShare = (LinearLayout) bindings[8];
        this.mRootLayout = (LinearLayout) bindings[0];
        // With the tag cleared, calling bind() again on this root fails the "layout/video_item_0"
        // check.
        this.mRootLayout.setTag(null);
        this.txtLike = (TextView) bindings[6];
        this.txtShare = (TextView) bindings[9];
        this.txtTitle = (TextView) bindings[2];
        this.txtView = (TextView) bindings[7];
        // Ties this binding to the root view so DataBindingUtil can return it for that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyBits = 0x1L;
        }
        // Outside the synchronized block; this schedules the pass that runs executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyBits != 0) {
                // True from construction until executeBindings clears the bits, and again after
                // each invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout, so every id and value is ignored and the call still
        // returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyBits;
            // Cleared under the lock so a concurrent invalidateAll is not lost between the read
            // and the reset. No view is touched.
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and attaches to it only when
        // attachToRoot is true.
        return DataBindingUtil.<VideoItemBinding>inflate(inflater, R.layout.video_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so XML layout params on the root are dropped and the view is not
        // attached.
        return bind(inflater.inflate(R.layout.video_item, null, false), bindingComponent);
    }

    @NonNull
    public static VideoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VideoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag throws, and so does a view whose binding has already been
        // created.
        if (!"layout/video_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VideoItemBinding(bindingComponent, view);
    }
}
