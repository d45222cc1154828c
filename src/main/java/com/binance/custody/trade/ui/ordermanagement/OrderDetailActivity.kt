/*
 * Shows one spot order received as a route parameter, with its trade list below it. setUpViews
 * injects the routed bean and fills the header fields straight from it. It then subscribes to the
 * view model's state, and that handler fills the trade section or hides it. work asks the view
 * model for the trades of the order ID. When the bean is null, the header keeps its layout
 * defaults and no trade request is sent.
 */
package com.binance.custody.trade.ui.ordermanagement

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.bean.OrderStatus
import app.format.FormatUtils
import app.orders.adapter.TradeAdapter
import app.status.toDateFormat
import app.status.gone
import app.status.visible
import app.ui.binding.OrderDetailBinding
import app.util.launchAndCollect
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.binance.custody.data.bean.trade.ZenveFenOrderBean
import com.binance.custody.trade.ui.ordermanagement.viewmodel.OrderDetailViewModel
import order.OrderSide
import order.OrderType
import orderresult.OrderResult
import ui.hilt.OrderDetailBaseActivity
import toast.ToastUtils.Companion.showToast

@Route(path = "/launcher/spotorderdetail")
class OrderDetailActivity : OrderDetailBaseActivity() {
    @Autowired(name = "spot_order_bean")
    @JvmField
    var spotOrderBean: ZenveFenOrderBean? = null

    /**
     * Assigned in createViewDelegate; every other method reads it and assumes that has already
     * run, since reading an unset lateinit property throws.
     */
    private lateinit var binding: OrderDetailBinding

    private val tradeAdapter = TradeAdapter()

    private val viewModel by viewModels<OrderDetailViewModel>()

    override var layoutResId: Int = R.layout.order_detail

    override fun createViewDelegate(): View {
        binding = OrderDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * 返回
     */
    fun backClick(v: View) {
        finish()
    }

    override fun setUpViews(savedInstanceState: Bundle?) {
        // Must run before fillData, which reads spotOrderBean; without it the bean stays null and
        // fillData writes nothing.
        ARouter.getInstance().inject(this)

        binding.tradeRecycler.adapter = tradeAdapter
        binding.tradeRecycler.layoutManager = LinearLayoutManager(this)
        fillData()

        // Only trade-list success and failure change the UI; every other state falls into the
        // empty else branch.
        viewModel.state.launchAndCollect(lifecycleScope) {
            when (it) {

                is OrderResult.GetOrderTradeListSuccess -> {
                    // An empty result hides the whole section, so the fee and total rows are
                    // hidden along with the list.
                    if (it.tradeList.isEmpty()) {
                        binding.tradeListContainer.gone()

                    } else {
                        tradeAdapter.setData(it.tradeList)
                        binding.tradeListContainer.visible()
                        // Fee and total come from the view model's own fields, not from tradeList,
                        // and are passed to FormatUtils.format with 8 as the digit argument; the
                        // fee is suffixed with commissionAsset and the total with quoteAsset.
                        binding.feeText.text =
                            "${FormatUtils.format(viewModel.feeValue.toString(), 8)} ${viewModel.commissionAsset}"
                        binding.totalText.text =
                            "${FormatUtils.format(viewModel.totalValue.toString(), 8)} ${viewModel.quoteAsset}"
                    }
                }
                is OrderResult.Failure -> {
                    // The header filled by fillData stays as it is; only the trade section is
                    // hidden.
                    showToast(getString(R.string.order_search_failed))
                    binding.tradeListContainer.gone()
                }
                else -> {}
            }
        }
    }

    override fun work(savedInstanceState: Bundle?) {
        // With no bean there is no order ID, so no trades are requested.
        spotOrderBean?.let {
            viewModel.getTradeList(it.orderID)
        }
    }

    private fun fillData() {
        spotOrderBean?.let {
            setupStatusString(it)

            binding.symbolText.text = "${it.baseAsset}/${it.quoteAsset}"
            binding.orderIdText.text = it.orderID
            // The text color is picked by OrderSide.getColor from the side string.
            binding.orderTypeSideText.setTextColor(getColor(OrderSide.getColor(it.side)))
            binding.orderTypeSideText.text = "${it.orderType}/${it.side}"
            //已成交数量/总数量
            binding.executedQtyText.text = FormatUtils.format(it.executedQty)
            // Executed and total quantity sit in two adjacent views that read together as
            // "executed/total".
            binding.quantityText.text = "/" + FormatUtils.format(it.quantity)
            binding.executedPriceText.text = FormatUtils.formatD(it.executedPrice, viewModel.precision)
            // Market orders have no limit price, so the price slot shows the market type's label
            // instead of a number.
            if (it.orderType == OrderType.MARKET.name) {
                val stringResId = OrderType.MARKET.stringResId
                binding.priceText.text = "/" + getString(stringResId ?: 0)
            } else {
                binding.priceText.text = "/" + FormatUtils.formatD(it.price, viewModel.precision)
            }

            binding.createTimeText.text = toDateFormat(it.createTime)
            binding.updateTimeText.text = toDateFormat(it.updateTime)
            binding.traderText.text = "${it.traderName},${it.traderEmail}"
            binding.walletText.text = it.walletName
            // The placeholder is used only when both name and email are empty; if either one is
            // present, both are printed joined by a comma.
            if (it.cancelTraderName.isNullOrEmpty() && it.cancelTraderEmail.isNullOrEmpty()) {
                binding.cancelTraderText.text = getString(R.string.item_empty)
            } else {
                binding.cancelTraderText.text = "${it.cancelTraderName},${it.cancelTraderEmail}"
            }

        }
    }

    /**
     * Maps the status value to badge background, text color, label and percent, and decides
     * whether the cancel-by row is shown; only partially filled and canceled show it.
     */
    private fun setupStatusString(it: ZenveFenOrderBean) {
        when (it.orderStatus) {
            OrderStatus.PARTIALLY_FILLED.value -> {
                binding.statusBackground.setBackgroundResource(R.drawable.bg_status_green_corners)
                binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.item_green))
                // The percent is executedQty / quantity * 100 truncated by toInt, e.g. 3 of 8
                // gives 37.5 and shows 37%; the zero check keeps a division by zero out of the
                // label.
                binding.statusText.text = if (it.quantity != 0.0) {
                    getString(R.string.state_partial_completed) + "(${(it.executedQty / it.quantity * 100).toInt()}%)"
                } else {
                    getString(R.string.state_partial_completed)
                }
                binding.cancelByGroup.visible()
                binding.cancelByLabel.text = getString(R.string.cancel_by)
            }
            OrderStatus.FILLED.value -> {
                binding.statusBackground.setBackgroundResource(R.drawable.bg_status_green_corners)
                binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.item_green))
                // A filled order always shows 100% without computing it from the quantities.
                binding.statusText.text = getString(R.string.state_success) + "(100%)"
                binding.cancelByGroup.gone()
            }
            OrderStatus.CANCELED.value -> {
                binding.statusBackground.setBackgroundResource(R.drawable.bg_status_gray_corners)
                binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.item_gray))
                binding.statusText.text = getString(R.string.state_revoke) + "(0%)"
                binding.cancelByGroup.visible()
                binding.cancelByLabel.text = getString(R.string.cancel_by)
            }
            OrderStatus.FAIL.value -> {//失败
                binding.statusBackground.setBackgroundResource(R.drawable.bg_status_gray_corners)
                binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.item_gray))
                binding.cancelByGroup.gone()
                binding.statusText.text = getString(R.string.order_status_fail) + "(0%)"
            }
            else -> {
                binding.statusBackground.setBackgroundResource(R.drawable.bg_status_gray_corners)
                binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.item_gray))
                binding.cancelByGroup.gone()
                binding.statusText.text = getString(R.string.state_pending_commission) + "(0%)"
            }
        }
    }


    /**
     * 订单id单击
     */
    fun onClickOrderId(v: View) {
        val manager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label is null and the text is the order ID; the toast below is shown even when the
        // bean is null.
        manager.setPrimaryClip(ClipData.newPlainText(null, spotOrderBean?.orderID))
        showToast(getString(R.string.copy_success))
    }
}
