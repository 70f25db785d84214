/*
 * Holds typed references to the views of send_gift_dialog and follows the data-binding lifecycle
 * without writing anything to them. The constructor asks mapBindings to fill a five-slot array
 * using sViewIdsMap, casts each slot into a public field, then marks itself dirty. executeBindings
 * later only clears that dirty state. The static inflate and bind methods are the entry points,
 * and each path ends in the constructor, either through DataBindingUtil or through bind's tag
 * check.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jilo.R;

/**
 * View references for send_gift_dialog: the reward dialog that hosts a moved row.
 * No variables are bound.
 */
public class SendGiftDialogBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Slot 0 is the root, so ids start at 1.
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.txt_title, 1);
        sViewIdsMap.put(R.id.iv_close, 2);
        sViewIdsMap.put(R.id.item_view, 3);
        sViewIdsMap.put(R.id.native_frame, 4);
    }
    @NonNull
    public final LinearLayout itemView;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final FrameLayout nativeFrame;
    @NonNull
    public final TextView txtTitle;

    /**
     * Starts with all 64 bits set, but the constructor's invalidateAll overwrites it with 1 before
     * construction finishes.
     */
    private long mDirtyBits = -1;

    public SendGiftDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids above. Each slot number in sViewIdsMap must stay
        // below this count.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewIdsMap);
        this.itemView = (LinearLayout) bindings[3];
        this.ivClose = (ImageView) bindings[2];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clearing the layout tag after mapping means a later bind() on this same view fails the
        // tag check and throws.
        this.mRootLayout.setTag(null);
        this.nativeFrame = (FrameLayout) bindings[4];
        this.txtTitle = (TextView) bindings[1];
        // Records this binding on the root view so DataBindingUtil can find it from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyBits = 0x1L;
        }
        // Called outside the lock; it schedules executeBindings, which clears the bit set just
        // above.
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
        // The layout declares no variables, so any id and value are ignored and true is still
        // returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyBits;
            // Reset under the same lock that hasPendingBindings reads, so that method reports
            // false once this runs. No view is written here.
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static SendGiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SendGiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the parent so the root's XML layout params apply, and attaches the view when
        // attachToRoot is true.
        return DataBindingUtil.<SendGiftDialogBinding>inflate(inflater, R.layout.send_gift_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SendGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SendGiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout_ attributes are not turned into layout
        // params; the caller adds the view itself.
        return bind(inflater.inflate(R.layout.send_gift_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static SendGiftDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SendGiftDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view already bound once, a null tag, or a view from another layout all reach the
        // exception, whose message shows the tag.
        if (!"layout/send_gift_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SendGiftDialogBinding(bindingComponent, view);
    }
}
