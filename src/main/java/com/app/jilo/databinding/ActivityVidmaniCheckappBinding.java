/*
 * Gives typed access to the version and description texts, the app image, the skip text and the
 * update button of activity_vidmani_checkapp. Every factory path ends in the constructor, either
 * directly through bind after a tag check or through DataBindingUtil. The constructor maps views
 * to fields by slot and requests a first rebind. invalidateAll, hasPendingBindings and
 * executeBindings share a single dirty flag under a lock; executeBindings resets it and updates no
 * views.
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
 * View references for activity_vidmani_checkapp, the update prompt.
 */
public class ActivityVidmaniCheckappBinding extends ViewDataBinding {

    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    /**
     * txt_version takes slot 1 and btn_update slot 5; the constructor reads the fields back by
     * those numbers.
     */
    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Slot 0 is the root, so the mapped ids take slots 1 to 5 in layout order.
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.txt_version, 1);
        sViewIdsMap.put(R.id.txt_desc, 2);
        sViewIdsMap.put(R.id.iv_app_image, 3);
        sViewIdsMap.put(R.id.txt_skip, 4);
        sViewIdsMap.put(R.id.btn_update, 5);
    }
    @NonNull
    public final Button btnUpdate;
    @NonNull
    public final ImageView ivAppImage;
    /**
     * Root view, used to clear the layout tag during construction.
     */
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final TextView txtDesc;
    @NonNull
    public final TextView txtSkip;
    @NonNull
    public final TextView txtVersion;

    /**
     * All bits are set, so the binding reads as pending before invalidateAll runs.
     */
    private long mDirtyBits = -1;

    /**
     * Expects the tagged activity_vidmani_checkapp root; if the view at a slot changes type, its
     * cast throws ClassCastException.
     */
    public ActivityVidmaniCheckappBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to track.
        super(bindingComponent, root, 0);
        // The root plus 5 mapped ids give 6 slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewIdsMap);
        // btn_update is slot 5, the highest index in the six-slot array.
        this.btnUpdate = (Button) bindings[5];
        this.ivAppImage = (ImageView) bindings[3];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the tag that bind() checked, so binding this root a second time throws.
        this.mRootLayout.setTag(null);
        this.txtDesc = (TextView) bindings[2];
        this.txtSkip = (TextView) bindings[4];
        // txtVersion reads slot 1, the first slot after the root.
        this.txtVersion = (TextView) bindings[1];
        // Stores this binding on the root once all fields are set.
        setRootTag(root);
        // Sets the flag and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is held only for the write; requestRebind is called after it is released.
        synchronized (this) {
            mDirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero from construction until executeBindings clears it.
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id while storing nothing; there are no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them atomically with respect to invalidateAll.
        synchronized (this) {
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static ActivityVidmaniCheckappBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVidmaniCheckappBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityVidmaniCheckappBinding>inflate(inflater, R.layout.activity_vidmani_checkapp, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityVidmaniCheckappBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVidmaniCheckappBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without attaching to any parent and sends the root through bind.
        return bind(inflater.inflate(R.layout.activity_vidmani_checkapp, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityVidmaniCheckappBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVidmaniCheckappBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a missing tag fails here instead of raising a
        // NullPointerException.
        if (!"layout/activity_vidmani_checkapp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVidmaniCheckappBinding(bindingComponent, view);
    }
}
