/*
 * Concrete binding for activity_zt_list. A static table maps each view id to a slot, mapBindings
 * fills a slot array from the view tree, and the private constructor hands those slots to the
 * parent's fields. The layout declares no variables, so the dirty-flag cycle sets no view values
 * and only drives hasPendingBindings. In that cycle, invalidateAll sets a bit, requestRebind
 * schedules executeBindings, and executeBindings clears the bit.
 */
package com.solderia.market.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solderia.market.R;

public class ActivityZtListBindingImpl extends ActivityZtListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so ids start at 1. For example, R.id.bmapView maps to 7,
        // and bindings[7] is later cast to MapView and becomes the bmapView field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view1, 1);
        sViewsWithIds.put(R.id.rl_top, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_add_addr, 5);
        sViewsWithIds.put(R.id.view2, 6);
        sViewsWithIds.put(R.id.bmapView, 7);
        sViewsWithIds.put(R.id.refreshlayout, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityZtListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 covers the eight id slots plus root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityZtListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.baidu.mapapi.map.MapView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.lanrifen.base.widget.refresh.EasyRefreshLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root layout's tag, then setRootTag stores this binding on the root view so
        // the library can find it again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer leaves all bits set until this line replaces them with 1.
                // Either value is non-zero, so a rebind stays pending until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing the value, because the layout has no
        // variables to assign.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
