/*
 * Holds typed references to four views of fragment_setting: the root, a CTextView and two
 * LinearLayouts. The constructor gets a four-slot array from mapBindings, using the static id map,
 * and casts each slot into a field. There are no variables or observed fields, so the only state
 * is a dirty mask guarded by the object's lock. invalidateAll sets that mask and executeBindings
 * clears it, while hasPendingBindings reads it. The static inflate overloads either delegate to
 * DataBindingUtil or inflate directly and then call bind.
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
import android.widget.LinearLayout;

import com.app.jilo.R;
import com.app.jilo.customview.CTextView;

/**
 * View references for fragment_setting. No variables are bound.
 */
public class FragmentSettingBinding extends ViewDataBinding {

    /**
     * Null because the layout's bindings use no included layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Slot 0 is the root, so mapped ids use slots 1 to 3.
        sViewIdsMap = new SparseIntArray();
        // The constructor reads each slot back by these numbers, so txt_user_name at slot 1
        // becomes txtUserName; changing a value needs the matching bindings index changed too.
        sViewIdsMap.put(R.id.txt_user_name, 1);
        sViewIdsMap.put(R.id.ll_wallet, 2);
        sViewIdsMap.put(R.id.ll_how_it_works, 3);
    }
    @NonNull
    public final LinearLayout llHowItWorks;
    @NonNull
    public final LinearLayout llWallet;
    /**
     * Private, used only to clear the root's plain tag in the constructor.
     */
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final CTextView txtUserName;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyBits = -1;

    public FragmentSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observable fields, so onFieldChange has no field to react to.
        super(bindingComponent, root, 0);
        // The size 4 covers the root at slot 0 plus slots 1 to 3; a size of 3 would leave
        // ll_how_it_works out of the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewIdsMap);
        // Throws ClassCastException here if the view under that id is not a LinearLayout.
        this.llHowItWorks = (LinearLayout) bindings[3];
        this.llWallet = (LinearLayout) bindings[2];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Removes the tag that bind matched, so a second bind on this root throws.
        this.mRootLayout.setTag(null);
        this.txtUserName = (CTextView) bindings[1];
        // Stores the binding on the root view for later lookup from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit, since nothing bound needs a flag of its own.
            mDirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true for the initial -1 mask.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyBits;
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent and attach flag and builds the binding
        // from the inflated root.
        return DataBindingUtil.<FragmentSettingBinding>inflate(inflater, R.layout.fragment_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout_ attributes give it no LayoutParams.
        return bind(inflater.inflate(R.layout.fragment_setting, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this string, or the view is not a fragment_setting root.
        if (!"layout/fragment_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSettingBinding(bindingComponent, view);
    }
}
