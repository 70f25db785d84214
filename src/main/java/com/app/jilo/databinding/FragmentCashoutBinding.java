/*
 * Binds the fragment_cashout layout to typed, final fields: the back and withdraw-type images, the
 * amount and wallet-detail views, a submit row and an ad frame. Every inflate overload ends either
 * in DataBindingUtil or in bind. bind rejects a root whose tag is not this layout's tag, then the
 * constructor maps views by the slot numbers in sViewIdsMap. A single dirty flag, guarded by
 * synchronized(this), is raised by invalidateAll and dropped by executeBindings, and
 * hasPendingBindings reports whether it is non-zero. With no variables declared, the rebind
 * touches no view.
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.jilo.R;

public class FragmentCashoutBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Each put gives an id its array slot, 1 to 7; slot 0 is kept for the root.
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.iv_back, 1);
        sViewIdsMap.put(R.id.iv_withdraw_type, 2);
        sViewIdsMap.put(R.id.edt_amount, 3);
        sViewIdsMap.put(R.id.txt_with_type, 4);
        sViewIdsMap.put(R.id.edt_wallet_detail, 5);
        sViewIdsMap.put(R.id.rl_submit, 6);
        sViewIdsMap.put(R.id.frame_ad, 7);
    }
    @NonNull
    public final TextView edtAmount;
    @NonNull
    public final EditText edtWalletDetail;
    @NonNull
    public final FrameLayout frameAd;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivWithdrawType;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final RelativeLayout rlSubmit;
    @NonNull
    public final TextView txtWithType;

    /**
     * Is -1 until the constructor ends; invalidateAll then sets it to 1, and 0 means no pass is
     * pending.
     */
    private long mDirtyBits = -1;

    public FragmentCashoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields, matching onFieldChange, which never asks for a rebind.
        super(bindingComponent, root, 0);
        // 8 slots: the root at 0 plus seven ids. Each cast must match the layout's view type at
        // that id, or the constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewIdsMap);
        this.edtAmount = (TextView) bindings[3];
        this.edtWalletDetail = (EditText) bindings[5];
        this.frameAd = (FrameLayout) bindings[7];
        this.ivBack = (ImageView) bindings[1];
        this.ivWithdrawType = (ImageView) bindings[2];
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.rlSubmit = (RelativeLayout) bindings[6];
        this.txtWithType = (TextView) bindings[4];
        // Keeps this binding on the root view so it can later be fetched from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as executeBindings, so a set cannot fall between that method's read
        // and its clear and be lost.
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
        // Returns false because no observable fields are registered.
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
    public static FragmentCashoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCashoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the view is added to root; the layout id fixes which layout is
        // built.
        return DataBindingUtil.<FragmentCashoutBinding>inflate(inflater, R.layout.fragment_cashout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCashoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCashoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_cashout, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCashoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCashoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_cashout_0".equals(view.getTag())) {
            // Any other tag, or none, throws before a binding exists, with the found tag in the
            // message.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCashoutBinding(bindingComponent, view);
    }
}
