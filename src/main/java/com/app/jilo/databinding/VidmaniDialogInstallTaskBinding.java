/*
 * Binds the five views of vidmani_dialog_install_task (root, icon, title and two buttons) to
 * public fields and nothing else. mapBindings fills a five-slot array from the root using
 * sViewIdsMap, and the constructor casts each slot to its widget type. invalidateAll then sets the
 * dirty flag and requests a rebind, and executeBindings only resets that flag. The static
 * factories either let DataBindingUtil inflate and construct, or inflate with no parent and pass
 * through bind's tag check.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jilo.R;

/**
 * View references for vidmani_dialog_install_task: the install-offer dialog.
 * No variables are bound.
 */
public class VidmaniDialogInstallTaskBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Slot 0 is the root, so ids start at 1.
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.image_view_icon, 1);
        sViewIdsMap.put(R.id.text_view_title, 2);
        sViewIdsMap.put(R.id.button_action_cancel, 3);
        sViewIdsMap.put(R.id.button_action_ok, 4);
    }
    @NonNull
    public final Button buttonActionCancel;
    @NonNull
    public final Button buttonActionOk;
    @NonNull
    public final ImageView imageViewIcon;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final TextView textViewTitle;

    /**
     * Overwritten to 1 by invalidateAll inside the constructor, so -1 is never observed.
     */
    private long mDirtyBits = -1;

    public VidmaniDialogInstallTaskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots = root + four ids. The casts below throw ClassCastException if the layout's
        // view types change without this class.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewIdsMap);
        this.buttonActionCancel = (Button) bindings[3];
        this.buttonActionOk = (Button) bindings[4];
        this.imageViewIcon = (ImageView) bindings[1];
        this.mRootLayout = (LinearLayout) bindings[0];
        // After this the root no longer carries its layout tag, so a second bind() on it throws.
        this.mRootLayout.setTag(null);
        this.textViewTitle = (TextView) bindings[2];
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, since the layout has nothing else to track.
            mDirtyBits = 0x1L;
        }
        // Requested after leaving the lock; the resulting pass calls executeBindings.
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
        // Accepts any variable id, ignores the value and reports true, because the layout defines
        // none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyBits;
            // Resetting here is what turns hasPendingBindings false. The widgets are left as
            // inflated.
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static VidmaniDialogInstallTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VidmaniDialogInstallTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent is used for layout params and is attached to only when attachToRoot is true.
        return DataBindingUtil.<VidmaniDialogInstallTaskBinding>inflate(inflater, R.layout.vidmani_dialog_install_task, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static VidmaniDialogInstallTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VidmaniDialogInstallTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parent-less inflation: root layout params from XML are not applied, and the caller must
        // add the view.
        return bind(inflater.inflate(R.layout.vidmani_dialog_install_task, null, false), bindingComponent);
    }

    @NonNull
    public static VidmaniDialogInstallTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static VidmaniDialogInstallTaskBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a fresh root inflated from this layout carries this tag. Any other tag, including
        // null, reaches the exception.
        if (!"layout/vidmani_dialog_install_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new VidmaniDialogInstallTaskBinding(bindingComponent, view);
    }
}
