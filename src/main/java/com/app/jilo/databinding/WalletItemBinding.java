/*
 * Exposes the title, date and amount TextViews of one wallet_item row as public fields, and binds
 * no data. The constructor builds a four-slot array through mapBindings keyed by sViewIdsMap,
 * reads the fields from it, then marks itself dirty. The next executeBindings pass clears that
 * flag and writes nothing, so callers set the texts themselves. Instances come from the inflate
 * overloads or from bind on a freshly inflated view.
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
import android.widget.TextView;

import com.app.jilo.R;

/**
 * View references for wallet_item: one wallet transaction row.
 * No variables are bound.
 */
public class WalletItemBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Slot 0 is the root, so ids start at 1.
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.txt_title, 1);
        sViewIdsMap.put(R.id.txt_date, 2);
        sViewIdsMap.put(R.id.txt_amount, 3);
    }
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final TextView txtAmount;
    @NonNull
    public final TextView txtDate;
    @NonNull
    public final TextView txtTitle;

    /**
     * Set to 1 by the constructor's invalidateAll before any caller can read it.
     */
    private long mDirtyBits = -1;

    public WalletItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root and three ids. A slot number of 4 or more would not fit.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewIdsMap);
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag, so the tag check in bind() fails for this view from now on.
        this.mRootLayout.setTag(null);
        this.txtAmount = (TextView) bindings[3];
        this.txtDate = (TextView) bindings[2];
        this.txtTitle = (TextView) bindings[1];
        // Associates this binding with the root view for later lookup through DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough: there are no variables whose changes need separate flags.
            mDirtyBits = 0x1L;
        }
        // Triggers the scheduled pass that ends in executeBindings.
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
        // Ignores both arguments and returns true, since wallet_item declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyBits;
            // Read and reset together under the lock; afterwards hasPendingBindings returns false.
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static WalletItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WalletItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates inflation to DataBindingUtil with the given parent, which attaches only if
        // attachToRoot is true.
        return DataBindingUtil.<WalletItemBinding>inflate(inflater, R.layout.wallet_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WalletItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WalletItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with a null parent, so XML layout params on the root are not applied.
        return bind(inflater.inflate(R.layout.wallet_item, null, false), bindingComponent);
    }

    @NonNull
    public static WalletItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WalletItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this exact tag, or one already bound here, throws instead of being bound.
        if (!"layout/wallet_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WalletItemBinding(bindingComponent, view);
    }
}
