/*
 * Wraps the root of a language_item row in a binding that keeps only a private reference to that
 * root. The constructor maps a single slot, clears the root's tag, stores the binding on the root
 * and requests a first pass. The inflate overloads go through DataBindingUtil or inflate detached
 * and call bind, which checks the tag. The dirty-bit long, touched only under the binding's lock,
 * is the one piece of state that changes afterwards.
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

/**
 * View references for language_item: a language row; nothing reads its views.
 * No variables are bound.
 */
public class LanguageItemBinding extends ViewDataBinding {

    /**
     * Null: there is no included layout for mapBindings to bind.
     */
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // No view has an id the code reads.
        sViewIdsMap = null;
    }
    @NonNull
    private final LinearLayout mRootLayout;

    /**
     * Starts at -1, so hasPendingBindings is true from construction; the constructor's
     * invalidateAll narrows it to 0x1 and executeBindings zeroes it.
     */
    private long mDirtyBits = -1;

    public LanguageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 1: with a null id map only slot 0, the root, is filled.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludedLayouts, sViewIdsMap);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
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
     * Accepts every variable id and value, null included, without storing anything.
     */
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
        // Takes and clears the bits under the lock; there is no expression to evaluate, so no view
        // changes.
        synchronized (this) {
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LanguageItemBinding>inflate(inflater, R.layout.language_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then checks the tag in bind, so this path throws
        // RuntimeException if the inflated root lacks the layout tag.
        return bind(inflater.inflate(R.layout.language_item, null, false), bindingComponent);
    }

    @NonNull
    public static LanguageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LanguageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a null tag fails the test instead of throwing
        // NullPointerException.
        if (!"layout/language_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LanguageItemBinding(bindingComponent, view);
    }
}
