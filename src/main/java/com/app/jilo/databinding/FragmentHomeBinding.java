/*
 * Holds final, typed references into the fragment_home layout: the notification and search icons,
 * the shimmer and marquee views, a plan banner, two RecyclerViews and a SwipeRefreshLayout.
 * Callers get an instance from inflate or bind; bind verifies the root tag. The constructor asks
 * mapBindings for a nine-slot array keyed by sViewIdsMap, then casts each slot into its field. A
 * single dirty flag under synchronized(this) links invalidateAll, which sets it and requests a
 * rebind, to executeBindings, which clears it. No variables exist, so the rebind never writes to a
 * view.
 */
package com.app.jilo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.jilo.R;
import com.app.jilo.util.MarqueeView;
import io.supercharge.shimmerlayout.ShimmerLayout;

public class FragmentHomeBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Eight ids take slots 1 to 8, leaving slot 0 for the root.
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.iv_notification, 1);
        sViewIdsMap.put(R.id.iv_search, 2);
        sViewIdsMap.put(R.id.simmer_view, 3);
        sViewIdsMap.put(R.id.marqueeView, 4);
        sViewIdsMap.put(R.id.rl_plan_banner, 5);
        sViewIdsMap.put(R.id.list_language, 6);
        sViewIdsMap.put(R.id.swipe_refresh, 7);
        sViewIdsMap.put(R.id.rv_video_list, 8);
    }
    @NonNull
    public final ImageView ivNotification;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final RecyclerView listLanguage;
    @NonNull
    public final MarqueeView marqueeView;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final RelativeLayout rlPlanBanner;
    @NonNull
    public final RecyclerView rvVideoList;
    @NonNull
    public final ShimmerLayout simmerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * All bits are set at first; invalidateAll in the constructor lowers it to 1.
     */
    private long mDirtyBits = -1;

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 is the root plus eight ids. listLanguage (slot 6) and rvVideoList (slot 8) are both
        // RecyclerViews, so the slot number, not the type, keeps them apart.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewIdsMap);
        this.ivNotification = (ImageView) bindings[1];
        this.ivSearch = (ImageView) bindings[2];
        this.listLanguage = (RecyclerView) bindings[6];
        this.marqueeView = (MarqueeView) bindings[4];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag bind matched on, after mapBindings has placed the root in slot 0.
        this.mRootLayout.setTag(null);
        this.rlPlanBanner = (RelativeLayout) bindings[5];
        this.rvVideoList = (RecyclerView) bindings[8];
        this.simmerView = (ShimmerLayout) bindings[3];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyBits = 0x1L;
        }
        // Schedules the pass that will call executeBindings and clear the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, means a pass is still owed.
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (the super call passed 0), so this never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Sets the flags to 0 under the lock; nothing else runs, so no view changes here.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil build fragment_home, attaching it to root when attachToRoot is
        // true.
        return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or with no tag, stops here with a RuntimeException.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
