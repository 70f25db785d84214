/*
 * Holds typed references to eight views of fragment_payment_option: the root plus seven ids mapped
 * to array slots. The constructor asks mapBindings for a slot array sized to that map and casts
 * each slot into a public field, so map values and array indices must stay in step. No variable or
 * observable field is bound, so the only state is a dirty mask guarded by the object's lock.
 * invalidateAll sets that mask and executeBindings clears it, and hasPendingBindings reads it. The
 * static inflate and bind overloads create the binding, and bind first rejects any view whose tag
 * is not this layout's root tag.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.jilo.R;

/**
 * View references for fragment_payment_option: payment method choice and continue button.
 * No variables are bound.
 */
public class FragmentPaymentOptionBinding extends ViewDataBinding {

    /**
     * Null because the layout's bindings use no included layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Slot 0 is the root, so ids start at 1.
        sViewIdsMap = new SparseIntArray();
        // Each value is the array slot the constructor reads back: rb_paytm goes to slot 3, which
        // is cast to RadioButton into rbPaytm, so renumbering an entry needs the matching bindings
        // index changed too.
        sViewIdsMap.put(R.id.iv_back, 1);
        sViewIdsMap.put(R.id.txt_withdraw_amount, 2);
        sViewIdsMap.put(R.id.rb_paytm, 3);
        sViewIdsMap.put(R.id.rb_paypal, 4);
        sViewIdsMap.put(R.id.rb_bitcoin, 5);
        sViewIdsMap.put(R.id.rl_cashout, 6);
        sViewIdsMap.put(R.id.frame_ad, 7);
    }
    @NonNull
    public final FrameLayout frameAd;
    @NonNull
    public final ImageView ivBack;
    /**
     * Kept private; it is read only in the constructor, to clear the root's plain tag.
     */
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final RadioButton rbBitcoin;
    @NonNull
    public final RadioButton rbPaypal;
    @NonNull
    public final RadioButton rbPaytm;
    @NonNull
    public final RelativeLayout rlCashout;
    @NonNull
    public final TextView txtWithdrawAmount;

    /**
     * All bits are set at construction, which the constructor's invalidateAll replaces with 0x1
     * before any pass runs.
     */
    private long mDirtyBits = -1;

    public FragmentPaymentOptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to watch.
        super(bindingComponent, root, 0);
        // The size 8 is one more than the largest slot (7, frame_ad), because slot 0 is the root;
        // a size of 7 would leave frame_ad outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewIdsMap);
        // If the view carrying that id in the layout is of another type, this cast throws
        // ClassCastException while the binding is built.
        this.frameAd = (FrameLayout) bindings[7];
        this.ivBack = (ImageView) bindings[1];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clearing the tag that bind matched means a second bind call on this same root throws.
        this.mRootLayout.setTag(null);
        this.rbBitcoin = (RadioButton) bindings[5];
        this.rbPaypal = (RadioButton) bindings[4];
        this.rbPaytm = (RadioButton) bindings[3];
        this.rlCashout = (RelativeLayout) bindings[6];
        this.txtWithdrawAmount = (TextView) bindings[2];
        // Stores this binding on the root view for later lookup from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used, since there is no variable or field whose changes need their own
            // bit.
            mDirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any non-zero mask, including the initial -1.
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
            // Clearing under the lock makes hasPendingBindings return false after this pass unless
            // invalidateAll runs again.
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static FragmentPaymentOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPaymentOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and attach flag and builds the
        // binding from the inflated root.
        return DataBindingUtil.<FragmentPaymentOptionBinding>inflate(inflater, R.layout.fragment_payment_option, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPaymentOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no LayoutParams from its layout_ attributes,
        // then checks the tag through bind.
        return bind(inflater.inflate(R.layout.fragment_payment_option, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPaymentOptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPaymentOptionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag fails this test too, since equals is called on the literal.
        if (!"layout/fragment_payment_option_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPaymentOptionBinding(bindingComponent, view);
    }
}
