/*
 * Gives LoginActivity typed access to the login button of activity_login. The constructor lets
 * mapBindings fill two slots from sViewIdsMap, casts them, registers itself on the root and marks
 * itself dirty. The layout has no variables, so a rebind only clears that mark. Instances come
 * from the inflate overloads or from bind after its tag check.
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
import com.app.jilo.customview.CTButton;

/**
 * View references for activity_login. No variables are bound.
 */
public class ActivityLoginBinding extends ViewDataBinding {

    /**
     * activity_login includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Slot 0 is the root, so the one mapped id takes slot 1.
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.btn_login, 1);
    }
    @NonNull
    public final CTButton btnLogin;
    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * All bits are set, so the binding counts as pending until invalidateAll replaces the value
     * with one bit.
     */
    private long mDirtyBits = -1;

    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable fields are watched.
        super(bindingComponent, root, 0);
        // Two slots: the root in 0 and btn_login in 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludedLayouts, sViewIdsMap);
        this.btnLogin = (CTButton) bindings[1];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag means a second bind on this root fails the tag check.
        this.mRootLayout.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Sets the dirty bit and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit covers the whole layout.
            mDirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the bits.
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as handled even though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observables, so a change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset together under the lock. No expressions use the copy.
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil does the inflation, so root and attachToRoot keep their LayoutInflater
        // meaning.
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so bind's tag check applies here too.
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this string, or the view is not an activity_login root.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
