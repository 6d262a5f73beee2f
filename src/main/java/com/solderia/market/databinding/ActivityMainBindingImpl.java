/*
 * Binds the inflated main activity layout to the fourteen typed views of its superclass, with no
 * variables or expressions. mapBindings fills a fifteen-slot array, with the root LinearLayout at
 * 0 and the ids of sViewsWithIds at 1 to 14. The private constructor casts each slot into the
 * superclass constructor before calling invalidateAll. State is the mDirtyFlags field alone,
 * guarded by the object's lock: invalidateAll sets it to 1 and requests a rebind,
 * hasPendingBindings tests it for non-zero, and executeBindings clears it.
 */
package com.solderia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solderia.market.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers run through the tabs in turn, container then icon then title, except that
        // msgview takes 10, between tab_icon3 at 9 and tab_title3 at 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_container, 1);
        sViewsWithIds.put(R.id.ll_tab1, 2);
        sViewsWithIds.put(R.id.tab_icon1, 3);
        sViewsWithIds.put(R.id.tab_title1, 4);
        sViewsWithIds.put(R.id.ll_tab2, 5);
        sViewsWithIds.put(R.id.tab_icon2, 6);
        sViewsWithIds.put(R.id.tab_title2, 7);
        sViewsWithIds.put(R.id.ll_tab3, 8);
        sViewsWithIds.put(R.id.tab_icon3, 9);
        sViewsWithIds.put(R.id.msgview, 10);
        sViewsWithIds.put(R.id.tab_title3, 11);
        sViewsWithIds.put(R.id.ll_tab4, 12);
        sViewsWithIds.put(R.id.tab_icon4, 13);
        sViewsWithIds.put(R.id.tab_title4, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus fourteen ids, so the highest slot, 14, is the last valid index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts go in superclass field order, not slot order: msgview's slot 10 is passed sixth,
        // and the tab titles come from slots 4, 7, 11 and 14.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing here ends the pending state that the constructor's invalidateAll set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
