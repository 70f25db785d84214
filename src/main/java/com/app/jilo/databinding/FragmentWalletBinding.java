/*
 * Holds typed references to nine views of fragment_wallet: the root plus eight ids covering the
 * balance texts, the withdraw row, the cashout button, the history list with its refresh wrapper,
 * and adView. The constructor gets a nine-slot array from mapBindings and casts each slot into a
 * public field, using the index the static id map assigns, so the two must agree. No variable is
 * bound. The only state is a dirty mask under the object's lock, which invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads. The static inflate and bind overloads
 * create the binding, and bind refuses any view without this layout's root tag.
 */
package com.app.jilo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.jilo.R;

/**
 * View references for fragment_wallet: balances, withdraw button and transaction list.
 * No variables are bound.
 */
public class FragmentWalletBinding extends ViewDataBinding {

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
        // Each value is the slot the constructor reads back: btn_cashout goes to slot 5 and is
        // cast to Button for btnCashout, so a renumbered entry needs its bindings index changed
        // too.
        sViewIdsMap.put(R.id.iv_back, 1);
        sViewIdsMap.put(R.id.txt_balance, 2);
        sViewIdsMap.put(R.id.rl_withdraw_amount, 3);
        sViewIdsMap.put(R.id.txt_withdraw_balance, 4);
        sViewIdsMap.put(R.id.btn_cashout, 5);
        sViewIdsMap.put(R.id.swipe_refresh, 6);
        sViewIdsMap.put(R.id.rv_wallet_history, 7);
        sViewIdsMap.put(R.id.adView, 8);
    }
    @NonNull
    public final LinearLayout adView;
    @NonNull
    public final Button btnCashout;
    @NonNull
    public final ImageView ivBack;
    /**
     * Private and read only in the constructor, to clear the root's plain tag.
     */
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final RelativeLayout rlWithdrawAmount;
    @NonNull
    public final RecyclerView rvWalletHistory;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView txtBalance;
    @NonNull
    public final TextView txtWithdrawBalance;

    /**
     * Every bit is set at first; the constructor's invalidateAll narrows this to 0x1.
     */
    private long mDirtyBits = -1;

    public FragmentWalletBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are registered.
        super(bindingComponent, root, 0);
        // The size 9 is one past the highest slot (8, adView), since the root takes slot 0; with
        // 8, adView would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewIdsMap);
        // The cast throws ClassCastException during construction if the view under that id is not
        // a LinearLayout.
        this.adView = (LinearLayout) bindings[8];
        this.btnCashout = (Button) bindings[5];
        this.ivBack = (ImageView) bindings[1];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the tag that bind matched, so binding this root again throws.
        this.mRootLayout.setTag(null);
        this.rlWithdrawAmount = (RelativeLayout) bindings[3];
        this.rvWalletHistory = (RecyclerView) bindings[7];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[6];
        this.txtBalance = (TextView) bindings[2];
        this.txtWithdrawBalance = (TextView) bindings[4];
        // Stores the binding on the root view for later lookup from that view.
        setRootTag(root);
        // Sets the dirty bit and schedules a pass, so hasPendingBindings is true straight after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, because no variable or field needs separate tracking.
            mDirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts, including the starting -1.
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
            // Zeroing under the same lock keeps a racing invalidateAll from being lost: it either
            // lands before this read or leaves a bit set for the next pass.
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent and attach flag and builds the binding
        // from the inflated root.
        return DataBindingUtil.<FragmentWalletBinding>inflate(inflater, R.layout.fragment_wallet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout_ attributes give it no LayoutParams,
        // then routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_wallet, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentWalletBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal rejects a null tag as well, such as on a root that was
        // already bound.
        if (!"layout/fragment_wallet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWalletBinding(bindingComponent, view);
    }
}
