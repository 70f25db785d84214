/*
 * Maps the fragment_invite layout onto eleven final view fields plus a private root. The fields
 * are an AppBarLayout, a header row, a plan banner, the referral code, total-referral and
 * total-earn text views, copy and share icons, a SwipeRefreshLayout, a RecyclerView and an adView
 * container. The factories supply a view, and bind first insists that the root tag names this
 * layout. mapBindings then returns a twelve-slot array ordered by sViewIdsMap, and each slot is
 * cast into its field. mDirtyBits, guarded by this object's lock, is raised by invalidateAll,
 * cleared by executeBindings and reported by hasPendingBindings; no variable or field is bound.
 */
package com.app.jilo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.jilo.R;

public class FragmentInviteBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludedLayouts = null;

    @Nullable
    private static final SparseIntArray sViewIdsMap;

    static {
        // Eleven ids get slots 1 to 11; slot 0 is the root, so the array needs 12 entries.
        sViewIdsMap = new SparseIntArray();
        sViewIdsMap.put(R.id.main, 1);
        sViewIdsMap.put(R.id.ll_header, 2);
        sViewIdsMap.put(R.id.rl_plan_banner, 3);
        sViewIdsMap.put(R.id.txt_referral_code, 4);
        sViewIdsMap.put(R.id.iv_copy, 5);
        sViewIdsMap.put(R.id.iv_share, 6);
        sViewIdsMap.put(R.id.txt_total_referral, 7);
        sViewIdsMap.put(R.id.txt_total_earn, 8);
        sViewIdsMap.put(R.id.swipe_refresh, 9);
        sViewIdsMap.put(R.id.rv_referral_list, 10);
        sViewIdsMap.put(R.id.adView, 11);
    }
    @NonNull
    public final LinearLayout adView;
    @NonNull
    public final ImageView ivCopy;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final LinearLayout llHeader;
    @NonNull
    public final AppBarLayout main;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final RelativeLayout rlPlanBanner;
    @NonNull
    public final RecyclerView rvReferralList;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView txtReferralCode;
    @NonNull
    public final TextView txtTotalEarn;
    @NonNull
    public final TextView txtTotalReferral;

    /**
     * Starts non-zero so a pass is pending from the start; invalidateAll then sets it to 1.
     */
    private long mDirtyBits = -1;

    public FragmentInviteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 12 matches the table. For example, R.id.adView maps to 11, so bindings[11] is read as
        // the adView LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludedLayouts, sViewIdsMap);
        this.adView = (LinearLayout) bindings[11];
        this.ivCopy = (ImageView) bindings[5];
        this.ivShare = (ImageView) bindings[6];
        this.llHeader = (LinearLayout) bindings[2];
        this.main = (AppBarLayout) bindings[1];
        this.mRootLayout = (LinearLayout) bindings[0];
        // Drops the layout tag checked by bind once the root sits in slot 0.
        this.mRootLayout.setTag(null);
        this.rlPlanBanner = (RelativeLayout) bindings[3];
        this.rvReferralList = (RecyclerView) bindings[10];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[9];
        this.txtReferralCode = (TextView) bindings[4];
        this.txtTotalEarn = (TextView) bindings[8];
        this.txtTotalReferral = (TextView) bindings[7];
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same monitor as executeBindings, so a set cannot land between its read and
        // clear and vanish.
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
        // Reports success for every id while keeping nothing; there is no variable to hold.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags atomically; no view is updated, only the pending state ends.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentInviteBinding>inflate(inflater, R.layout.fragment_invite, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds the layout with a null parent so it is not attached, then validates it through
        // bind.
        return bind(inflater.inflate(R.layout.fragment_invite, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentInviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentInviteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for a wrong or missing tag; the message shows what the view carried.
        if (!"layout/fragment_invite_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentInviteBinding(bindingComponent, view);
    }
}
