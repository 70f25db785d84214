/*
 * Wraps an inflated ad_chocolate root in a binding that has no variables and reads no child views.
 * The constructor maps the root, clears its layout tag, stores the binding on the view and marks
 * one dirty bit. The binding's only state is that dirty mask, shared under the object's lock by
 * invalidateAll, hasPendingBindings and executeBindings. The static inflate overloads either hand
 * inflation to DataBindingUtil or inflate directly and route through bind, which checks the layout
 * tag before the constructor runs.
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

import com.app.jilo.R;

/**
 * Binding for ad_chocolate. No view of it is read, so it holds only the root.
 */
public class AdChocolateBinding extends ViewDataBinding {

    /**
     * Null because the layout pulls in no included layouts; mapBindings receives it together with
     * the id map as its lookup tables.
     */
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // The code reads no view of this layout, so only the root is kept.
        sViewIdsMap = null;
    }
    @NonNull
    private final FrameLayout mRootLayout;

    /**
     * All bits are set, so the binding reads as pending before invalidateAll runs.
     */
    private long mDirtyBits = -1;

    public AdChocolateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the number of observable fields this binding listens to, so onFieldChange has
        // no field that can call it.
        super(bindingComponent, root, 0);
        // Only the root slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludedLayouts, sViewIdsMap);
        // The cast throws ClassCastException if the layout's root element stops being a
        // FrameLayout.
        this.mRootLayout = (FrameLayout) bindings[0];
        // Clears the tag that bind() checked, so binding this root a second time throws.
        this.mRootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the single dirty bit and schedules a pass, so hasPendingBindings reports true until
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with hasPendingBindings and executeBindings, which read or clear the same
        // mask and may run on other threads.
        synchronized (this) {
            mDirtyBits = 0x1L;
        }
        // Called outside the lock; the scheduled pass ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so this is also true for the initial value of -1.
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
        // Reading and zeroing under one lock means an invalidateAll that races with this pass
        // either lands before it and is consumed, or lands after it and leaves a bit for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static AdChocolateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdChocolateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdChocolateBinding>inflate(inflater, R.layout.ad_chocolate, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AdChocolateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdChocolateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // runs on this path too; with no parent, the root's layout_ attributes produce no
        // LayoutParams.
        return bind(inflater.inflate(R.layout.ad_chocolate, null, false), bindingComponent);
    }

    @NonNull
    public static AdChocolateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdChocolateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal copes with a null tag, which is what a root that was
        // already bound has; the message then ends in "null".
        if (!"layout/ad_chocolate_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdChocolateBinding(bindingComponent, view);
    }
}
