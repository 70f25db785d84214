/*
 * Holds typed references to seven views of fragment_search: the root plus six ids, including the
 * search field, the list with its refresh wrapper, and adView. The constructor asks mapBindings
 * for a seven-slot array and casts each slot into a public field by the index the static id map
 * gives it. The class binds no variable, so its only state is a dirty mask under the object's
 * lock. invalidateAll sets the mask and requests a pass, executeBindings clears it, and
 * hasPendingBindings reads it. The static inflate and bind overloads build the binding, and bind
 * throws unless the view carries this layout's root tag.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.jilo.R;

/**
 * View references for fragment_search: search box, result list and banner slot.
 * No variables are bound.
 */
public class FragmentSearchBinding extends ViewDataBinding {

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
        // Values are array slots read back in the constructor: edt_search maps to slot 2, which
        // becomes the EditText edtSearch; changing a value here needs the matching bindings index
        // changed too.
        sViewIdsMap.put(R.id.iv_back, 1);
        sViewIdsMap.put(R.id.edt_search, 2);
        sViewIdsMap.put(R.id.iv_search, 3);
        sViewIdsMap.put(R.id.swipe_refresh, 4);
        sViewIdsMap.put(R.id.rv_search_list, 5);
        sViewIdsMap.put(R.id.adView, 6);
    }
    @NonNull
    public final LinearLayout adView;
    @NonNull
    public final EditText edtSearch;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivSearch;
    /**
     * Private and read only in the constructor, where its plain tag is cleared.
     */
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final RecyclerView rvSearchList;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyBits = -1;

    public FragmentSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to watch.
        super(bindingComponent, root, 0);
        // The size 7 is one past the highest slot (6, adView) because slot 0 holds the root; a
        // smaller size would leave adView out of range.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewIdsMap);
        // A view under that id of another type makes this cast throw ClassCastException at
        // construction.
        this.adView = (LinearLayout) bindings[6];
        this.edtSearch = (EditText) bindings[2];
        this.ivBack = (ImageView) bindings[1];
        this.ivSearch = (ImageView) bindings[3];
        this.mRootLayout = (LinearLayout) bindings[0];
        // With the layout tag cleared, running bind again on this root fails its tag check.
        this.mRootLayout.setTag(null);
        this.rvSearchList = (RecyclerView) bindings[5];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[4];
        // Attaches this binding to the root view so it can be found from the view later.
        setRootTag(root);
        // Marks the binding dirty so a pass is scheduled and hasPendingBindings is true until it
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices because nothing is bound that would need its own flag.
            mDirtyBits = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero mask counts, including the starting -1.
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
            // Zeroing under the lock leaves hasPendingBindings false after the pass, unless
            // invalidateAll runs again.
            dirtyFlags = mDirtyBits;
            mDirtyBits = 0;
        }
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent and attach flag and produces the binding
        // from the inflated root.
        return DataBindingUtil.<FragmentSearchBinding>inflate(inflater, R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout_ attributes on the root yield no LayoutParams, then
        // passes through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_search, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal also rejects a null tag, which a root that was already
        // bound has.
        if (!"layout/fragment_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchBinding(bindingComponent, view);
    }
}
