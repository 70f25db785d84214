/*
 * Provides typed handles to the subscribe card, the next text and the native frame of
 * activity_share_view. Whether it is created by inflate or by bind on an existing root, an
 * instance passes through the constructor. The constructor fills each field from the mapBindings
 * slot given in sViewIdsMap and schedules a first rebind. Lock-guarded dirty flags link
 * invalidateAll, hasPendingBindings and executeBindings; with no variables or observable fields, a
 * rebind only resets the flags.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.jilo.R;

/**
 * View references for activity_share_view.
 */
public class ActivityShareViewBinding extends ViewDataBinding {

    /**
     * Null means mapBindings handles no included layouts for this root.
     */
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    /**
     * Slot table: card_subscribe at 1, txt_next at 2 and native_frame at 3 set the indexes the
     * constructor uses.
     */
    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Slot 0 is the root, so the mapped ids take slots 1 to 3 in layout order.
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.card_subscribe, 1);
        sViewIdsMap.put(R.id.txt_next, 2);
        sViewIdsMap.put(R.id.native_frame, 3);
    }
    @NonNull
    public final CardView cardSubscribe;
    /**
     * Private root reference, used to clear its tag during construction.
     */
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final FrameLayout nativeFrame;
    @NonNull
    public final TextView txtNext;

    /**
     * All bits are set, so the binding reads as pending before invalidateAll runs.
     */
    private long mDirtyBits = -1;

    /**
     * Runs after bind or DataBindingUtil has matched the layout; each slot cast assumes the view
     * types in activity_share_view.
     */
    public ActivityShareViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The root plus 3 mapped ids give 4 slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewIdsMap);
        // card_subscribe was mapped to 1, so bindings[1] is the CardView.
        this.cardSubscribe = (CardView) bindings[1];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the tag that bind() checked, so binding this root a second time throws.
        this.mRootLayout.setTag(null);
        this.nativeFrame = (FrameLayout) bindings[3];
        this.txtNext = (TextView) bindings[2];
        // Attaches this binding to the root so it can be found from the view.
        setRootTag(root);
        // Ends construction with a pending rebind scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes the flag under the same monitor that executeBindings and hasPendingBindings use.
        synchronized (this) {
            mDirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings zeroes the flags.
            if (mDirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for every change, since the base class was told there are zero observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing happen in one locked block, so a concurrent invalidateAll either
        // lands before and is consumed, or lands after and stays pending.
        synchronized (this) {
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static ActivityShareViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityShareViewBinding>inflate(inflater, R.layout.activity_share_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityShareViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and lets bind check the tag.
        return bind(inflater.inflate(R.layout.activity_share_view, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityShareViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShareViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or the tag of another layout fails this check; the message shows the tag that
        // was found.
        if (!"layout/activity_share_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShareViewBinding(bindingComponent, view);
    }
}
