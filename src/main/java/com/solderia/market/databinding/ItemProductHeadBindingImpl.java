/*
 * Supplies the concrete binding for item_product_head. A static table gives each of 29 view ids a
 * slot. The public constructor lets the base class collect the tree into a 30-slot array, and the
 * private constructor casts each slot and passes it to the parent's typed fields. Slot 0 is the
 * root LinearLayout. No variables or expressions exist, so the dirty flag only marks a pending
 * rebind that executeBindings clears without touching any view.
 */
package com.solderia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solderia.market.R;

public class ItemProductHeadBindingImpl extends ItemProductHeadBinding  {

    /**
     * Null because the layout has no include elements to bind separately.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Index 0 is reserved for the root, which
     * is found by its tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rollpager, 1);
        sViewsWithIds.put(R.id.ll_time_limit, 2);
        sViewsWithIds.put(R.id.tv_limit, 3);
        sViewsWithIds.put(R.id.tv_state, 4);
        sViewsWithIds.put(R.id.tv_hour, 5);
        sViewsWithIds.put(R.id.tv_minute, 6);
        sViewsWithIds.put(R.id.tv_second, 7);
        sViewsWithIds.put(R.id.tv_name, 8);
        sViewsWithIds.put(R.id.tv_unit, 9);
        sViewsWithIds.put(R.id.iv_hot, 10);
        sViewsWithIds.put(R.id.tv_relation_title, 11);
        sViewsWithIds.put(R.id.tv_price, 12);
        sViewsWithIds.put(R.id.tv_real_price, 13);
        sViewsWithIds.put(R.id.view_comment, 14);
        sViewsWithIds.put(R.id.ll_comment, 15);
        sViewsWithIds.put(R.id.iv_comment_head, 16);
        sViewsWithIds.put(R.id.tv_nickname, 17);
        sViewsWithIds.put(R.id.tv_comment_time, 18);
        sViewsWithIds.put(R.id.tv_comment_content, 19);
        // The id has a double underscore, so it does not match the field name tvCommentTotal; the
        // link between them is only this slot, 20, which the constructor passes as tvCommentTotal.
        sViewsWithIds.put(R.id.tv__comment_total, 20);
        sViewsWithIds.put(R.id.view_tjzf, 21);
        sViewsWithIds.put(R.id.ll_tuijian_title, 22);
        sViewsWithIds.put(R.id.rv_cookbook, 23);
        sViewsWithIds.put(R.id.view_weinituij, 24);
        sViewsWithIds.put(R.id.ll_weinituij, 25);
        sViewsWithIds.put(R.id.rv_recommand, 26);
        sViewsWithIds.put(R.id.view_option_title, 27);
        sViewsWithIds.put(R.id.ll_option_title, 28);
        sViewsWithIds.put(R.id.rv_options, 29);
    }
    /**
     * Kept here because the parent class has no field for the root container.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemProductHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the array size: 29 id slots plus slot 0 for the root. An index of 30 or more in
        // the table would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ItemProductHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical order; for example, ivCommentHead comes first
        // from bindings[16], while rollpager comes eighth from bindings[1].
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (com.lanrifen.base.widget.banner.RollPagerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[24]
            );
        // The cast assumes the layout's root element is a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag that mapBindings used to find the root, which frees the tag
        // for the binding.
        this.mboundView0.setTag(null);
        // Lets later bind or getBinding calls on this root return this instance.
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so its flag survives, and it schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks the whole layout stale, since there are no variables to track.
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later frame rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones start value, means a rebind is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, since no variables are declared.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting the flags together under the lock keeps a concurrent invalidateAll
        // from being lost. The copy is unused because there are no expressions to evaluate.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll lowers it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
