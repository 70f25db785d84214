/*
 * Binds the views of the activity_main layout to typed final fields, so callers reach the pager,
 * the video button and the four bottom-bar items without lookups. The static factories either
 * inflate the layout or take an already inflated root, check its layout tag in bind, and then call
 * the constructor. The constructor pulls each view out of mapBindings by the slot number that
 * sViewIdsMap gives it. A single dirty flag is the only shared state: the constructor and
 * invalidateAll set it, executeBindings clears it under the same lock, and hasPendingBindings
 * reports it.
 */
package com.app.jilo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.jilo.R;

/**
 * View references for activity_main: the tab pager and the bottom bar.
 */
public class ActivityMainBinding extends ViewDataBinding {

    /**
     * Null, so mapBindings binds no included sub-layouts for this class.
     */
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    /**
     * Maps each view id to its index in the array that mapBindings returns; the constructor reads
     * fields back by these numbers.
     */
    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Slot 0 is the root, so the mapped ids take slots 1 to 10 in layout order.
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.view_pager, 1);
        sViewIdsMap.put(R.id.fab_video, 2);
        sViewIdsMap.put(R.id.ll_home, 3);
        sViewIdsMap.put(R.id.iv_home, 4);
        sViewIdsMap.put(R.id.ll_status, 5);
        sViewIdsMap.put(R.id.iv_status, 6);
        sViewIdsMap.put(R.id.ll_invite, 7);
        sViewIdsMap.put(R.id.iv_invite, 8);
        sViewIdsMap.put(R.id.ll_setting, 9);
        sViewIdsMap.put(R.id.iv_setting, 10);
    }
    @NonNull
    public final ImageView fabVideo;
    @NonNull
    public final ImageView ivHome;
    @NonNull
    public final ImageView ivInvite;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final ImageView ivStatus;
    @NonNull
    public final LinearLayout llHome;
    @NonNull
    public final LinearLayout llInvite;
    @NonNull
    public final LinearLayout llSetting;
    @NonNull
    public final LinearLayout llStatus;
    /**
     * Root view, used to clear its layout tag during construction; callers reach the root through
     * getRoot.
     */
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * All bits are set, so the binding reads as pending before invalidateAll runs.
     */
    private long mDirtyBits = -1;

    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable local fields, which fits onFieldChange never reporting
        // a change.
        super(bindingComponent, root, 0);
        // The root plus 10 mapped ids give 11 slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludedLayouts, sViewIdsMap);
        // Each field takes the slot its id was given in sViewIdsMap: fab_video maps to 2, so
        // bindings[2] becomes fabVideo. A view of another type at a slot makes its cast throw
        // ClassCastException.
        this.fabVideo = (ImageView) bindings[2];
        this.ivHome = (ImageView) bindings[4];
        this.ivInvite = (ImageView) bindings[8];
        this.ivSetting = (ImageView) bindings[10];
        this.ivStatus = (ImageView) bindings[6];
        this.llHome = (LinearLayout) bindings[3];
        this.llInvite = (LinearLayout) bindings[7];
        this.llSetting = (LinearLayout) bindings[9];
        this.llStatus = (LinearLayout) bindings[5];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the tag that bind() checked, so binding this root a second time throws.
        this.mRootLayout.setTag(null);
        this.viewPager = (ViewPager) bindings[1];
        // Stores this binding on the root so DataBindingUtil can find it from the view, after
        // every field is set.
        setRootTag(root);
        // Sets the dirty flag and schedules a first executeBindings, so hasPendingBindings stays
        // true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyBits = 0x1L;
        }
        // Called outside the lock, so the scheduling never runs while the monitor is held.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes mDirtyBits in one locked step, so an invalidateAll that arrives afterwards
     * sets the flag again and schedules another pass. No view is updated here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_main and builds this class for it;
        // attachToRoot decides whether the view is added to root.
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is attached nowhere, then bind checks the tag.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calls equals on the literal, so a view with no tag fails the check instead of raising a
        // NullPointerException.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
