/*
 * Concrete FragmentMainBinding: it resolves the RelativeLayout root and seven id'd views into an
 * eight-slot array. It then hands them to the superclass in the order that the superclass
 * constructor declares. Unlike the other bindings here it keeps no separate root field, because
 * the root is mainLayout itself. The dirty-flag methods only track whether a rebind is pending,
 * and no values are written to the views.
 */
package com.solderia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solderia.market.R;

public class FragmentMainBindingImpl extends FragmentMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow this insertion order, not the superclass parameter order: rv_category is
        // slot 6 but is the third view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rollpager, 1);
        sViewsWithIds.put(R.id.tv_time_more, 2);
        sViewsWithIds.put(R.id.rv_time, 3);
        sViewsWithIds.put(R.id.tv_hot_more, 4);
        sViewsWithIds.put(R.id.rv_hot, 5);
        sViewsWithIds.put(R.id.rv_category, 6);
        sViewsWithIds.put(R.id.rv_like, 7);
    }
    // views

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root slot plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and is cast to RelativeLayout, so the layout root must be one. The
        // remaining casts pick slots 1, 6, 5, 7, 3, 4 and 2 to match the parameters.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.lanrifen.base.widget.banner.RollPagerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // mainLayout is the root, so its mapping tag is cleared here instead of on a separate root
        // field.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Final step: it sets the 0x1 bit and calls requestRebind, which schedules the pending
        // executeBindings.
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
            // Any id is accepted and the value is dropped, because this binding stores no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count passed up is 0, so no observed change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole of the binding pass: after this, hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
