/*
 * Wraps the activity_referral_user_list view tree, giving typed access to the back button, the
 * swipe-to-refresh container and the user list. The static inflate overloads fall back to the
 * default DataBindingComponent and end in bind or DataBindingUtil, both of which call the
 * constructor. There, mapBindings places each view at the slot set in sViewIdsMap. The binding
 * keeps one dirty flag under a lock: it is set at construction and by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings.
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

import com.app.jilo.R;

/**
 * View references for activity_referral_user_list.
 */
public class ActivityReferralUserListBinding extends ViewDataBinding {

    /**
     * Left null, so mapBindings is given no include information.
     */
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    /**
     * swipe_refresh sits at slot 2 and rv_user_list at 3, the numbers the constructor uses to read
     * them back.
     */
    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Slot 0 is the root, so the mapped ids take slots 1 to 3 in layout order.
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.iv_back, 1);
        sViewIdsMap.put(R.id.swipe_refresh, 2);
        sViewIdsMap.put(R.id.rv_user_list, 3);
    }
    @NonNull
    public final ImageView ivBack;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final RecyclerView rvUserList;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * All bits are set, so the binding reads as pending before invalidateAll runs.
     */
    private long mDirtyBits = -1;

    /**
     * The root must come from activity_referral_user_list and carry its layout tag; bind enforces
     * this before calling.
     */
    public ActivityReferralUserListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares zero observable fields to the base class.
        super(bindingComponent, root, 0);
        // The root plus 3 mapped ids give 4 slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewIdsMap);
        this.ivBack = (ImageView) bindings[1];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the tag that bind() checked, so binding this root a second time throws.
        this.mRootLayout.setTag(null);
        // rvUserList reads slot 3 and swipeRefresh slot 2, matching the table rather than the
        // order of the assignments here.
        this.rvUserList = (RecyclerView) bindings[3];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[2];
        // Links this binding to the root view for later lookup through DataBindingUtil.
        setRootTag(root);
        // Schedules the first rebind once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the lock only for the write, so requestRebind runs outside it.
        synchronized (this) {
            mDirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A value of -1 or 1 both read as pending; only executeBindings resets it to 0.
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, yet true is returned for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so observed field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flags under the lock; no bound expressions follow, so nothing else happens in
        // the pass.
        synchronized (this) {
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static ActivityReferralUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and delegates to the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReferralUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityReferralUserListBinding>inflate(inflater, R.layout.activity_referral_user_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityReferralUserListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReferralUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, leaving attachment to the caller, then validates the tag in
        // bind.
        return bind(inflater.inflate(R.layout.activity_referral_user_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityReferralUserListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityReferralUserListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares with equals on the literal, so a view with no tag throws this RuntimeException
        // rather than a NullPointerException.
        if (!"layout/activity_referral_user_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReferralUserListBinding(bindingComponent, view);
    }
}
