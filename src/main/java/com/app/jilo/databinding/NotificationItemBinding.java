/*
 * Gives typed access to the two text views of a notification_item row. The static map places
 * txt_desc at slot 1 and txt_noti_date at slot 2, mapBindings fills a three-slot array from the
 * root, and the constructor casts those slots into TextView fields. Instances come from the
 * inflate overloads or from bind on a root carrying this layout's tag. A lock-guarded dirty-bit
 * long records whether a pass is pending, though no pass writes any view.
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
 * View references for notification_item: one notification row.
 * No variables are bound.
 */
public class NotificationItemBinding extends ViewDataBinding {

    /**
     * Null tells mapBindings no included layout needs its own binding here.
     */
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Slot 0 is the root, so ids start at 1.
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.txt_desc, 1);
        sViewIdsMap.put(R.id.txt_noti_date, 2);
    }
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final TextView txtDesc;
    @NonNull
    public final TextView txtNotiDate;

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x1; any nonzero value means a
     * pass is pending.
     */
    private long mDirtyBits = -1;

    public NotificationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Length 3: root at 0, txt_desc at 1, txt_noti_date at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewIdsMap);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Throws ClassCastException at construction if the view with id txt_desc is not a
        // TextView.
        this.txtDesc = (TextView) bindings[1];
        this.txtNotiDate = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x1 is set under the lock before requestRebind, so the pass it schedules finds work
        // pending.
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
     * Reports true for any variable id, storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * The super call registered 0 observable fields, so there is no change to handle and false is
     * returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the pending bits under the lock and writes no view.
        synchronized (this) {
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<NotificationItemBinding>inflate(inflater, R.layout.notification_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation, then bind's tag check.
        return bind(inflater.inflate(R.layout.notification_item, null, false), bindingComponent);
    }

    @NonNull
    public static NotificationItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NotificationItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with no tag or with another layout's tag throws RuntimeException with that tag in
        // the message.
        if (!"layout/notification_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NotificationItemBinding(bindingComponent, view);
    }
}
