/*
 * Gives typed access to the views of activity_how_it_work so callers need no findViewById.
 * mapBindings fills one array slot per mapped id, and the constructor casts those slots into the
 * fields, marks the binding dirty and asks for a rebind. The layout has no variables or
 * observables, so executeBindings only clears the dirty bits. Instances come from the inflate
 * overloads or from bind, which checks the root's layout tag first.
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
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.jilo.R;

/**
 * View references for activity_how_it_work: the page and its banner slot.
 */
public class ActivityHowItWorkBinding extends ViewDataBinding {

    /**
     * The layout includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Slot 0 is the root, so the mapped ids take slots 1 to 3 in layout order.
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.iv_back, 1);
        sViewIdsMap.put(R.id.webview, 2);
        sViewIdsMap.put(R.id.adView, 3);
    }
    @NonNull
    public final LinearLayout adView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final WebView webview;

    /**
     * All bits are set, so the binding reads as pending before invalidateAll runs.
     */
    private long mDirtyBits = -1;

    public ActivityHowItWorkBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means this binding watches no observable fields.
        super(bindingComponent, root, 0);
        // The root plus 3 mapped ids give 4 slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewIdsMap);
        // Each index is the slot that sViewIdsMap gave the id; for example adView is 3.
        this.adView = (LinearLayout) bindings[3];
        this.ivBack = (ImageView) bindings[1];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the tag that bind() checked, so binding this root a second time throws.
        this.mRootLayout.setTag(null);
        this.webview = (WebView) bindings[2];
        // Stores this binding on the root, where DataBindingUtil.getBinding can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for everything, since there are no variables to track one by
            // one.
            mDirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the bits.
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so the value is dropped, yet every id is reported as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observables, so nothing needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and cleared together under the lock. With no bound expressions, nothing else
            // happens.
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static ActivityHowItWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHowItWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, so root and attachToRoot work as in
        // LayoutInflater.inflate.
        return DataBindingUtil.<ActivityHowItWorkBinding>inflate(inflater, R.layout.activity_how_it_work, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityHowItWorkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHowItWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and then passed through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.activity_how_it_work, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityHowItWorkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityHowItWorkBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout carries a different tag and is rejected here.
        if (!"layout/activity_how_it_work_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHowItWorkBinding(bindingComponent, view);
    }
}
