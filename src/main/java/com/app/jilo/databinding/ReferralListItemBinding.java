/*
 * Gives typed references to the three text views and the arrow image of a referral_list_item row.
 * The static table gives txt_lvl_name, txt_lvl_member, txt_lvl_amount and iv_arrow slots 1 to 4;
 * the constructor has mapBindings fill a five-slot array and casts each slot into its field.
 * Instances come from inflate or bind, and bind refuses a root without this layout's tag. Dirty
 * bits under the object's lock are the sole mutable state, set by invalidateAll and zeroed by
 * executeBindings without touching any view.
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
 * View references for referral_list_item: one referral level row.
 * No variables are bound.
 */
public class ReferralListItemBinding extends ViewDataBinding {

    /**
     * Null: no included layouts to bind.
     */
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    /**
     * Slot numbers here match the constructor's casts, so the two must change together.
     */
    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Slot 0 is the root, so ids start at 1.
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.txt_lvl_name, 1);
        sViewIdsMap.put(R.id.txt_lvl_member, 2);
        sViewIdsMap.put(R.id.txt_lvl_amount, 3);
        sViewIdsMap.put(R.id.iv_arrow, 4);
    }
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final TextView txtLvlAmount;
    @NonNull
    public final TextView txtLvlMember;
    @NonNull
    public final TextView txtLvlName;

    /**
     * Begins at -1, so hasPendingBindings is true even before the constructor's invalidateAll sets
     * it to 0x1.
     */
    private long mDirtyBits = -1;

    public ReferralListItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 5: root at 0 plus the four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewIdsMap);
        // iv_arrow is slot 4; the cast throws ClassCastException if that view is not an ImageView.
        this.ivArrow = (ImageView) bindings[4];
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.txtLvlAmount = (TextView) bindings[3];
        this.txtLvlMember = (TextView) bindings[2];
        // The three level fields are all TextViews, so swapping their indices would pass every
        // cast yet hand callers the wrong view.
        this.txtLvlName = (TextView) bindings[1];
        setRootTag(root);
        // Last step, so the requested pass starts after every field is set.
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
        synchronized (this) {
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for every variable id, storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * False for every call, since no observable fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Resets the bits under the lock; no view is written.
        synchronized (this) {
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static ReferralListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReferralListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ReferralListItemBinding>inflate(inflater, R.layout.referral_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ReferralListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReferralListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation, so the result depends on bind's tag check.
        return bind(inflater.inflate(R.layout.referral_list_item, null, false), bindingComponent);
    }

    @NonNull
    public static ReferralListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReferralListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag fails the equals test and throws RuntimeException naming that tag.
        if (!"layout/referral_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReferralListItemBinding(bindingComponent, view);
    }
}
