/*
 * Concrete binding for activity_create_order that finds every view with an id in one pass and
 * hands them all to the parent constructor. A static SparseIntArray maps 43 view ids to slots 1 to
 * 43 of a 44-element array, which mapBindings fills while walking the inflated tree; slot 0 holds
 * the root RelativeLayout. The layout binds no variables and no observable fields. The dirty-flag
 * state therefore only records that a rebind was requested, and executeBindings clears it without
 * touching any view.
 */
package com.solderia.market.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solderia.market.R;

public class ActivityCreateOrderBindingImpl extends ActivityCreateOrderBinding  {

    /**
     * Left null, so mapBindings has no included layouts to bind as separate objects.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are array slots, numbered independently of the parent's
        // alphabetical field order; for example, iv_back gets slot 3 yet is the first view handed
        // to super.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view1, 1);
        sViewsWithIds.put(R.id.rl_top, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.view2, 4);
        sViewsWithIds.put(R.id.ll_select_addr, 5);
        sViewsWithIds.put(R.id.tv_select_addr, 6);
        sViewsWithIds.put(R.id.ll_addr_info, 7);
        sViewsWithIds.put(R.id.tv_person, 8);
        sViewsWithIds.put(R.id.tv_recv_addr, 9);
        sViewsWithIds.put(R.id.ll_kd, 10);
        sViewsWithIds.put(R.id.iv_kd, 11);
        sViewsWithIds.put(R.id.ll_zt, 12);
        sViewsWithIds.put(R.id.iv_zt, 13);
        sViewsWithIds.put(R.id.ll_product, 14);
        sViewsWithIds.put(R.id.product1, 15);
        sViewsWithIds.put(R.id.prduct2, 16);
        sViewsWithIds.put(R.id.product3, 17);
        sViewsWithIds.put(R.id.ll_product_more, 18);
        sViewsWithIds.put(R.id.tv_product_total, 19);
        sViewsWithIds.put(R.id.ll_wallet, 20);
        sViewsWithIds.put(R.id.iv_wallet, 21);
        sViewsWithIds.put(R.id.tv_asset, 22);
        sViewsWithIds.put(R.id.tv_qiandao, 23);
        sViewsWithIds.put(R.id.ll_zfb, 24);
        sViewsWithIds.put(R.id.iv_zfb, 25);
        sViewsWithIds.put(R.id.ll_wx, 26);
        sViewsWithIds.put(R.id.iv_wx, 27);
        sViewsWithIds.put(R.id.ll_coupon_select, 28);
        sViewsWithIds.put(R.id.tv_coupon_count, 29);
        sViewsWithIds.put(R.id.ll_jifen, 30);
        sViewsWithIds.put(R.id.tv_bonous_show, 31);
        sViewsWithIds.put(R.id.iv_check_bouns, 32);
        sViewsWithIds.put(R.id.tv_realmoney, 33);
        sViewsWithIds.put(R.id.ll_show_coupon, 34);
        sViewsWithIds.put(R.id.tv_coupon_content, 35);
        sViewsWithIds.put(R.id.ll_show_bonus, 36);
        sViewsWithIds.put(R.id.tv_jifen, 37);
        sViewsWithIds.put(R.id.ll_show_transfer, 38);
        sViewsWithIds.put(R.id.tv_show_transfer, 39);
        sViewsWithIds.put(R.id.ll_show_deuct, 40);
        sViewsWithIds.put(R.id.tv_member_deduct, 41);
        sViewsWithIds.put(R.id.tv_settle_money, 42);
        sViewsWithIds.put(R.id.tv_submit_order, 43);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * 44 sizes the array as slot 0 for the root plus slots 1 to 43 from sViewsWithIds, so this
     * count must grow whenever the map gains an entry.
     */
    public ActivityCreateOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameter order, and each index is the slot given
     * to that view's id above; for example, bindings[32] is iv_check_bouns and fills ivCheckBouns.
     * A view whose type in the layout differs from its cast fails here with ClassCastException.
     */
    private ActivityCreateOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[43]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            );
        // Slot 0, which sViewsWithIds never assigns, holds the layout root; its tag is cleared
        // once mapping is done.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root, so later lookups for that view find this object
        // instead of binding again.
        setRootTag(root);
        // Marks the binding dirty and schedules a first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writing 1 replaces every pending bit; this layout has no variables, so one bit is enough
        // to mean that a rebind is needed.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from invalidateAll until executeBindings takes the flags. The lock is
        // shared with both of those methods because a long write is not guaranteed to be atomic
        // without it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, because the layout declares no variables; the call returns true for
        // any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Super was given 0 observable local fields, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flags under the lock in one step, so an invalidateAll arriving
        // after this point schedules a fresh pass; no expressions remain to evaluate afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
