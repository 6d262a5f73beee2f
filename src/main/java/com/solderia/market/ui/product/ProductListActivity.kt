/*
 * Shows a fixed list of products handed over in the launching Intent's "products" extra, with
 * pull-to-refresh turned off and load-more not offered, plus a header giving the summed item
 * count. Nothing is fetched here, so the screen shows exactly what the caller passed in; tapping a
 * row opens that product's detail screen by its goodsid.
 */
package com.solderia.market.ui.product

import android.util.Log

import com.solderia.market.R
import com.solderia.market.databinding.ActivityProductListBinding
import com.solderia.market.db.DBUtils
import com.solderia.market.domain.Product
import com.solderia.market.ui.product.adapter.ProductOrderListAdapter
import com.solderia.market.util.JumpUtils
import com.lanrifen.base.base.BaseActivity
import com.lanrifen.base.router.MLinkRouter

@MLinkRouter(keys = ["product/list"])
class ProductListActivity :BaseActivity<ActivityProductListBinding>(){
    var mPage = 0
    var mAdapter = ProductOrderListAdapter()
    var category = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_product_list
    }
    override fun initView() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        // The handler reads the adapter's current data by position, so rows map one to one onto
        // the products list set at the end of initView.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            JumpUtils.product_detail(this,mAdapter.data[position].goodsid.toInt())
        }
        binding.refreshlayout.setRefreshEanble(false)
        binding.refreshlayout.setAdapterNoLoadMore(mAdapter)
        // The extra is cast straight to ArrayList<Product>, so callers must put exactly that
        // serializable list under the "products" key.
        var products = intent.getSerializableExtra("products") as ArrayList<Product>
        Log.e("gacmy","*************products length:" + products.size)
        // The total adds up each line's quantity, not the number of products; for example, two
        // products with 3 and 2 show 5.
        var total = 0
        products?.forEach {
            total += it.total
            Log.e("gacmy","productPrice:" + it.marketprice)
        }
        binding.tvTotal.text = "共" + total + "件"
        binding.refreshlayout.setNewData(products)
    }

}
