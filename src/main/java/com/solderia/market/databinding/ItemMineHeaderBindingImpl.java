/*
 * Supplies the concrete binding for item_mine_header. A static table gives each of the 33
 * identified views an index. The public constructor has the base class walk the view tree into a
 * 34-slot array, and the private constructor casts the slots and hands them to the parent's typed
 * fields. Slot 0 holds the root LinearLayout. The layout declares no variables or expressions, so
 * the dirty-flag methods only record and clear a pending rebind, and executeBindings writes
 * nothing to any view.
 */
package com.solderia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solderia.market.R;

public class ItemMineHeaderBindingImpl extends ItemMineHeaderBinding  {

    /**
     * Null because the layout has no include elements, so mapBindings has no nested bindings to
     * create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Index 0 is never used here, because
     * mapBindings finds the root by its tag rather than by an id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id iv_header is stored in bindings[1], and the private
        // constructor casts that slot to RoundedImageView and passes it as ivHeader.
        sViewsWithIds.put(R.id.iv_header, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
        sViewsWithIds.put(R.id.ll_member, 3);
        sViewsWithIds.put(R.id.iv_member_type, 4);
        sViewsWithIds.put(R.id.tv_member_name, 5);
        sViewsWithIds.put(R.id.ll_daili, 6);
        sViewsWithIds.put(R.id.tv_phone, 7);
        sViewsWithIds.put(R.id.tv_role, 8);
        sViewsWithIds.put(R.id.ll_coupon, 9);
        sViewsWithIds.put(R.id.tv_coupon_count, 10);
        sViewsWithIds.put(R.id.tv_jifen, 11);
        sViewsWithIds.put(R.id.tv_qiandao, 12);
        sViewsWithIds.put(R.id.ll_all_order, 13);
        sViewsWithIds.put(R.id.ll_daifukuan, 14);
        sViewsWithIds.put(R.id.ll_daishouhuo, 15);
        sViewsWithIds.put(R.id.ll_daipingjia, 16);
        sViewsWithIds.put(R.id.ll_daituikuan, 17);
        sViewsWithIds.put(R.id.tv_take_money, 18);
        sViewsWithIds.put(R.id.ll_cantake, 19);
        sViewsWithIds.put(R.id.tv_cantake, 20);
        sViewsWithIds.put(R.id.ll_taken_money, 21);
        sViewsWithIds.put(R.id.tv_taken_money, 22);
        sViewsWithIds.put(R.id.ll_yaoqin, 23);
        sViewsWithIds.put(R.id.tv_yaoqin, 24);
        sViewsWithIds.put(R.id.ll_wallet_money, 25);
        sViewsWithIds.put(R.id.ll_member_pro, 26);
        sViewsWithIds.put(R.id.ll_agent, 27);
        sViewsWithIds.put(R.id.ll_shouqian, 28);
        sViewsWithIds.put(R.id.ll_recv_addr, 29);
        sViewsWithIds.put(R.id.ll_my_msg, 30);
        sViewsWithIds.put(R.id.ll_feedback, 31);
        sViewsWithIds.put(R.id.set, 32);
        sViewsWithIds.put(R.id.rv, 33);
    }
    /**
     * Kept separately because the parent class has no field for the root container.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMineHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array size: 33 id slots plus slot 0 for the root. An id added to the table
        // with an index of 34 or more would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ItemMineHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameters, so the indices jump around; for
        // example, llAgent is bindings[27] while tvYaoqin is bindings[24]. Passing 0 local fields
        // means no observable is ever registered.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            );
        // The cast assumes the layout's root element is a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the layout marker that mapBindings used to find the root, which
        // frees the tag before setRootTag stores this binding.
        this.mboundView0.setTag(null);
        // Storing the binding on the root lets later bind or getBinding calls on the same view
        // return this instance.
        setRootTag(root);
        // Runs after the field initializer of mDirtyFlags has executed, so the flag it sets is not
        // overwritten. It schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because there are no variables, so this one bit marks the
                // whole layout stale.
                mDirtyFlags = 0x1L;
        }
        // Defers executeBindings to a later frame instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones initial value, so a new binding
            // reports pending work until executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, since this layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the lock, so an invalidateAll on another thread is
        // not lost between the two steps. The copied value goes unused because there are no
        // expressions to evaluate.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all 64 bits set, but the constructor's invalidateAll replaces this with 0x1
     * straight away.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
