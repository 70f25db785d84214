/*
 * Gives typed access to the logo, name and install views of activity_install_task so an offer can
 * be shown without findViewById. The static sViewIdsMap tells mapBindings which slot each id
 * fills, and the constructor casts those slots into the fields. The constructor then sets the
 * dirty bit and requests a rebind, and executeBindings clears it. There are no variables, so that
 * is all a rebind does. The inflate overloads lead to DataBindingUtil or to bind, and bind checks
 * the root's tag before it builds the binding.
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
 * View references for activity_install_task, showing one offered app.
 */
public class ActivityInstallTaskBinding extends ViewDataBinding {

    /**
     * The layout has no include tags.
     */
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Slot 0 is the root, so the mapped ids take slots 1 to 3 in layout order.
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.image_view_app_logo, 1);
        sViewIdsMap.put(R.id.text_view_app_name, 2);
        sViewIdsMap.put(R.id.text_view_app_install, 3);
    }
    @NonNull
    public final ImageView imageViewAppLogo;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final TextView textViewAppInstall;
    @NonNull
    public final TextView textViewAppName;

    /**
     * All bits are set, so the binding reads as pending before invalidateAll runs.
     */
    private long mDirtyBits = -1;

    public ActivityInstallTaskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable fields; nothing here is watched.
        super(bindingComponent, root, 0);
        // The root plus 3 mapped ids give 4 slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewIdsMap);
        // The index comes from sViewIdsMap, so the logo is slot 1. Changing the map without these
        // casts would put the wrong view in a field.
        this.imageViewAppLogo = (ImageView) bindings[1];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the tag that bind() checked, so binding this root a second time throws.
        this.mRootLayout.setTag(null);
        this.textViewAppInstall = (TextView) bindings[3];
        this.textViewAppName = (TextView) bindings[2];
        // Lets DataBindingUtil.getBinding(root) return this instance later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers the whole layout, since nothing is tracked separately.
            mDirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until a rebind runs executeBindings.
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored for any id, yet the call reports success.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables, a change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copied and cleared under the lock so that an invalidateAll from another thread is
            // not lost halfway.
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static ActivityInstallTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component that DataBindingUtil holds as the default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInstallTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root and attachToRoot keep their usual LayoutInflater meaning.
        return DataBindingUtil.<ActivityInstallTaskBinding>inflate(inflater, R.layout.activity_install_task, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityInstallTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInstallTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given. The result goes through bind, so the tag check covers this path as
        // well.
        return bind(inflater.inflate(R.layout.activity_install_task, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityInstallTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityInstallTaskBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from activity_install_task carries this exact tag; any other view
        // throws.
        if (!"layout/activity_install_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInstallTaskBinding(bindingComponent, view);
    }
}
