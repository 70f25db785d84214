/*
 * Gives callers typed, final references to the views of the app_exit_dialog layout: the card, the
 * title, the two buttons and the native frame. The static inflate and bind methods either build
 * the view or receive it, check its root tag and then call the constructor. The constructor has
 * mapBindings fill an array laid out by sViewIdsMap and copies each slot into a field. One dirty
 * flag, read and written under this object's lock, is set by invalidateAll and cleared by
 * executeBindings. No variables are bound, so a rebind changes no view.
 */
package com.app.jilo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.jilo.R;
import com.app.jilo.customview.CTextView;

public class AppExitDialogBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Slot 0 is the root, so the seven ids take slots 1 to 7.
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.card_dialog, 1);
        sViewIdsMap.put(R.id.ll_card, 2);
        sViewIdsMap.put(R.id.txt_title, 3);
        sViewIdsMap.put(R.id.item_view, 4);
        sViewIdsMap.put(R.id.native_frame, 5);
        sViewIdsMap.put(R.id.btn_cancel, 6);
        sViewIdsMap.put(R.id.btn_exit, 7);
    }
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnExit;
    @NonNull
    public final CardView cardDialog;
    @NonNull
    public final LinearLayout itemView;
    @NonNull
    public final LinearLayout llCard;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final FrameLayout nativeFrame;
    @NonNull
    public final CTextView txtTitle;

    private long mDirtyBits = -1;

    public AppExitDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 8 is the root slot plus seven mapped ids. Each cast below throws ClassCastException
        // if the view at that id has a different type.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewIdsMap);
        this.btnCancel = (Button) bindings[6];
        this.btnExit = (Button) bindings[7];
        this.cardDialog = (CardView) bindings[1];
        this.itemView = (LinearLayout) bindings[4];
        this.llCard = (LinearLayout) bindings[2];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched on, now that the views are mapped.
        this.mRootLayout.setTag(null);
        this.nativeFrame = (FrameLayout) bindings[5];
        this.txtTitle = (CTextView) bindings[3];
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass; until executeBindings runs,
        // hasPendingBindings returns true.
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
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static AppExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AppExitDialogBinding>inflate(inflater, R.layout.app_exit_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AppExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.app_exit_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static AppExitDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AppExitDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails too, because equals on the literal returns false for null.
        if (!"layout/app_exit_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AppExitDialogBinding(bindingComponent, view);
    }
}
