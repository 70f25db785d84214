/*
 * Exposes the views of the fragment_category layout as final, typed fields: the notification and
 * search icons, a tab strip, a shimmer container, a marquee view, the llKiip image and a
 * ViewPager. An instance is created from inflate or bind, passes a root tag check, and reaches the
 * constructor. There mapBindings fills an eight-slot array using the id-to-slot table in
 * sViewIdsMap. The only shared state is mDirtyBits under this object's monitor: invalidateAll
 * raises it and schedules a rebind, executeBindings clears it without touching views, and
 * hasPendingBindings tests it.
 */
package com.app.jilo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.jilo.R;
import com.app.jilo.util.MarqueeView;
import io.supercharge.shimmerlayout.ShimmerLayout;

public class FragmentCategoryBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // The constructor reads fixed indexes, so changing a slot number here moves a different
        // view into each field below.
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.iv_notification, 1);
        sViewIdsMap.put(R.id.layout_tabs, 2);
        sViewIdsMap.put(R.id.iv_search, 3);
        sViewIdsMap.put(R.id.simmer_view, 4);
        sViewIdsMap.put(R.id.marqueeView, 5);
        sViewIdsMap.put(R.id.ll_kiip, 6);
        sViewIdsMap.put(R.id.view_pager, 7);
    }
    @NonNull
    public final ImageView ivNotification;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final TabLayout layoutTabs;
    @NonNull
    public final ImageView llKiip;
    @NonNull
    public final MarqueeView marqueeView;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final ShimmerLayout simmerView;
    @NonNull
    public final ViewPager viewPager;

    private long mDirtyBits = -1;

    public FragmentCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 is root slot 0 plus seven mapped ids; an index past 7 in the constructor would throw
        // ArrayIndexOutOfBoundsException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewIdsMap);
        this.ivNotification = (ImageView) bindings[1];
        this.ivSearch = (ImageView) bindings[3];
        this.layoutTabs = (TabLayout) bindings[2];
        this.llKiip = (ImageView) bindings[6];
        this.marqueeView = (MarqueeView) bindings[5];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag bind checked, now that the views are mapped.
        this.mRootLayout.setTag(null);
        this.simmerView = (ShimmerLayout) bindings[4];
        this.viewPager = (ViewPager) bindings[7];
        setRootTag(root);
        // Sets the dirty flag to 1 and asks the base class to schedule a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the lock so it sees the latest value written by invalidateAll or
        // executeBindings.
        synchronized (this) {
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id: nothing is stored, and no variable affects any view.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags atomically; with nothing bound, a pass only moves hasPendingBindings
        // from true to false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCategoryBinding>inflate(inflater, R.layout.fragment_category, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent the view is built detached, then bind checks its tag.
        return bind(inflater.inflate(R.layout.fragment_category, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a null or mismatched tag with a RuntimeException naming the tag it found.
        if (!"layout/fragment_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCategoryBinding(bindingComponent, view);
    }
}
