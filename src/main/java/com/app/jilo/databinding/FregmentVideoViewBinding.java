/*
 * Holds typed references to the twelve id-bearing views of the fregment_video_view layout. The
 * static id-to-slot table drives mapBindings in the constructor, which returns an array whose
 * slots are cast into the public fields. The inflate overloads create the views and end in
 * DataBindingUtil or in bind, and bind rejects a root whose tag is not this layout's. After
 * construction the only state that changes is a dirty-bit long guarded by the binding's own lock:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;
import com.app.jilo.R;

/**
 * View references for fregment_video_view, the player screen of both video kinds.
 */
public class FregmentVideoViewBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings there are no included layouts to bind inside this one.
     */
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Slot 0 is the root, so the mapped ids take slots 1 to 12 in layout order.
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.iv_back, 1);
        sViewIdsMap.put(R.id.iv_player, 2);
        sViewIdsMap.put(R.id.frame_ad1, 3);
        sViewIdsMap.put(R.id.ll_like, 4);
        sViewIdsMap.put(R.id.iv_thumb, 5);
        sViewIdsMap.put(R.id.txt_like, 6);
        sViewIdsMap.put(R.id.txt_view, 7);
        sViewIdsMap.put(R.id.ll_wp_share, 8);
        sViewIdsMap.put(R.id.txt_share, 9);
        sViewIdsMap.put(R.id.ll_option, 10);
        sViewIdsMap.put(R.id.frame_ad, 11);
        sViewIdsMap.put(R.id.adView, 12);
    }
    @NonNull
    public final LinearLayout adView;
    @NonNull
    public final FrameLayout frameAd;
    @NonNull
    public final FrameLayout frameAd1;
    @NonNull
    public final ImageView ivBack;
    /**
     * The view with id iv_player must be a JZVideoPlayerStandard or a subclass, or the
     * constructor's cast throws ClassCastException.
     */
    @NonNull
    public final JZVideoPlayerStandard ivPlayer;
    @NonNull
    public final ImageView ivThumb;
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
    public final TextView txtView;

    /**
     * All bits are set, so the binding reads as pending before invalidateAll runs.
     */
    private long mDirtyBits = -1;

    public FregmentVideoViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 registers no observable fields, which is why onFieldChange has nothing to react
        // to.
        super(bindingComponent, root, 0);
        // The root plus 12 mapped ids give 13 slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludedLayouts, sViewIdsMap);
        // frame_ad sits in slot 11 and frame_ad1 in slot 3; both are FrameLayouts, so swapping the
        // two numbers would swap the ad containers with no cast error.
        this.adView = (LinearLayout) bindings[12];
        this.frameAd = (FrameLayout) bindings[11];
        this.frameAd1 = (FrameLayout) bindings[3];
        this.ivBack = (ImageView) bindings[1];
        this.ivPlayer = (JZVideoPlayerStandard) bindings[2];
        this.ivThumb = (ImageView) bindings[5];
        this.llLike = (LinearLayout) bindings[4];
        this.llOption = (LinearLayout) bindings[10];
        this.llWpShare = (LinearLayout) bindings[8];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the tag that bind() checked, so binding this root a second time throws.
        this.mRootLayout.setTag(null);
        this.txtLike = (TextView) bindings[6];
        this.txtShare = (TextView) bindings[9];
        this.txtView = (TextView) bindings[7];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Runs last, so the pass it requests starts only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single bit this binding uses before requestRebind, so the scheduled pass finds
        // work pending.
        synchronized (this) {
            mDirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and reports true for any id and any value, null included.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable is registered, so this returns false for every change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the bits to 0 under the lock and writes no view; hasPendingBindings then returns
        // false until the next invalidateAll.
        synchronized (this) {
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static FregmentVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FregmentVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated views are added to root; otherwise root only
        // supplies layout params.
        return DataBindingUtil.<FregmentVideoViewBinding>inflate(inflater, R.layout.fregment_video_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FregmentVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FregmentVideoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root stays detached, then passes through bind's tag
        // check.
        return bind(inflater.inflate(R.layout.fregment_video_view, null, false), bindingComponent);
    }

    @NonNull
    public static FregmentVideoViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FregmentVideoViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout or with no tag fails here; a null tag ends up in the message
        // as "view tag isn't correct on view:null".
        if (!"layout/fregment_video_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FregmentVideoViewBinding(bindingComponent, view);
    }
}
