/*
 * Shows the wallet: the balance, fetched on every onResume, and a three-column grid of recharge
 * amounts, fetched once from initView. Each grid item carries an isCheck flag, and the item click
 * keeps it on for a single row. The submit button sends the checked amount to the recharge screen
 * through JumpUtils.chargemoney. Both requests show the server's msg as a toast when the code is
 * not 200.
 */
package com.solderia.market.ui.money

import androidx.recyclerview.widget.GridLayoutManager
import com.solderia.market.R
import com.solderia.market.databinding.ActivityMyWalletBinding
import com.solderia.market.domain.AssetModel
import com.solderia.market.domain.BaseData
import com.solderia.market.domain.MoneySelect
import com.solderia.market.domain.TextModel
import com.solderia.market.http.BaseResponseHandler
import com.solderia.market.http.HttpApi
import com.solderia.market.ui.money.adapter.MoneySelectAdapter
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter
import com.lanrifen.base.utils.StringUtils

/**
 * 我的钱包: the balance, the recharge amounts to choose from (1元 = 1菜币) and the way to the
 * recharge and to its history.
 */
@MLinkRouter(keys = ["mywallet"])
class MyWalletActivity : BaseActivity<ActivityMyWalletBinding>() {

    var mAdapter = MoneySelectAdapter()

    override fun getLayoutId(): Int {
        return R.layout.activity_my_wallet
    }

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvHistory.setOnClickListener { JumpUtils.rechargelist(this) }
        binding.rv.layoutManager = GridLayoutManager(this, 3)
        binding.rv.adapter = mAdapter
        // One amount is chosen at a time.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.data.forEachIndexed { index, item -> item.isCheck = index == position }
            // The loop above sets isCheck to true only at the tapped position, so tapping index 2
            // of 3 leaves [false, false, true]. The whole grid is redrawn because any row may have
            // changed.
            mAdapter.notifyDataSetChanged()
        }
        binding.tvSubmit.setOnClickListener {
            // When no amount is checked, as with an empty recharge_list, the tap does nothing. The
            // amount travels as the text of money's toString.
            val select = mAdapter.data.firstOrNull { it.isCheck }
            if (select != null) {
                JumpUtils.chargemoney(this, select.money.toString())
            }
        }
        requestAmounts()
    }

    /**
     * The balance is read again on every return, so a recharge paid meanwhile shows.
     */
    override fun onResume() {
        super.onResume()
        requestAsset()
    }

    fun requestAsset() {
        HttpApi().getAsset(object : BaseResponseHandler<BaseData<AssetModel>>() {
            override fun success(model: BaseData<AssetModel>?) {
                if (model != null && model.code == 200) {
                    // A missing data or credit2 shows as 0, formatted by StringUtils.getFloat.
                    binding.tvAsset.text = StringUtils.getFloat(model.data?.credit2 ?: 0f)
                } else {
                    showToast(model?.msg)
                }
            }
        })
    }

    /**
     * The amounts are the recharge_list of the shop's texts; the first one starts chosen.
     */
    fun requestAmounts() {
        HttpApi().about(object : BaseResponseHandler<BaseData<TextModel>>() {
            override fun success(model: BaseData<TextModel>?) {
                if (model != null && model.code == 200) {
                    val list = ArrayList<MoneySelect>()
                    model.data?.recharge_list?.forEach {
                        val item = MoneySelect()
                        item.money = it
                        item.caibi = it
                        // isCheck is true only for the item added while the list is still empty,
                        // which is the first amount. The same value fills money and caibi because
                        // one yuan buys one 菜币.
                        item.isCheck = list.isEmpty()
                        list.add(item)
                    }
                    mAdapter.setNewData(list)
                } else {
                    showToast(model?.msg)
                }
            }
        })
    }
}
