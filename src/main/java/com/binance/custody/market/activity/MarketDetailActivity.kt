/*
 * Shows a trading pair's detail screen. The pair injected through ARouter is pushed into
 * MarketDetailViewModel as both state and symbol, and three fragments fill the layout. Favourite
 * clicks send a request through the view model and post a FavoriteStatusEvent. The local
 * isFavorite flag flips and the icon redraws only when the view model's event flow emits
 * MarketState.Empty. Buy and sell close the screen and post a PositionEvent for the convert tab
 * plus an AssetPairEvent with the pair and side, and pull-to-refresh reloads the pair only while
 * the network is connected.
 */
package com.binance.custody.market.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.config2.NetworkMonitor
import app.event.AssetPairEvent
import app.event.FavoriteStatusEvent
import app.event.PositionEvent
import app.market.state.MarketState
import app.ui.binding.KlineDetailBinding
import app.util.launchAndCollect
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.binance.custody.launcher.activity.MainActivity
import com.binance.custody.market.bean.MarketTradeFavoriteRequest
import com.binance.custody.market.fragment.MarketDetailHeaderFragment
import com.binance.custody.market.fragment.MarketTradeInfoFragment
import com.binance.custody.market.fragment.SkyLineFragment
import com.binance.custody.market.model.TradingPair
import com.binance.custody.market.viewmodel.MarketDetailViewModel
import order.OrderSide
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus

@Route(path = "/launcher/marketdetail")
class MarketDetailActivity : Hilt_MarketDetailActivity() {

  /**
   * Filled by ARouter.inject in setUpViews from the route extra. It stays null if the caller
   * supplied none, and then every pair-driven action below is skipped.
   */
  @Autowired(name = "market_trade_pair")
  @JvmField
  var tradingPair: TradingPair? = null

  override var tag: String? = "MarketDetailActivity"

  private val marketViewModel: MarketDetailViewModel by viewModels()

  override var layoutResId = R.layout.bnc_activity_kline_detail


  // Its views under the binding's names: textOne the pair's title, image the favourite button,
  // textTwo and textThree the buy and sell buttons.
  lateinit var binding: KlineDetailBinding

  fun backClick(v: View) {
    finish()
  }

  override fun createViewDelegate(): View {
    binding = KlineDetailBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun handleThrowable(e: Throwable) {
  }

  override fun onResume() {
    super.onResume()
    // Re-requests the symbol on resume only while the view model still holds no pair.
    if (marketViewModel.tradingPair == null) {
      tradingPair?.let { marketViewModel.updateMarketPair(it.symbol) }
    }
  }

  fun refreshLayout() {
    tradingPair?.let {
      marketViewModel.updateState(MarketState.TradingPairState(it))
      marketViewModel.updateMarketPair(it.symbol)
    }
  }

  override fun setUpViews(savedInstanceState: Bundle?) {
    // Must run before tradingPair is read below, or the field is still null.
    ARouter.getInstance().inject(this@MarketDetailActivity)
    tradingPair?.let {
      marketViewModel.updateState(MarketState.TradingPairState(it))
      marketViewModel.updateMarketPair(it.symbol)
      checkFavoriteType(it)
    }

    setupFragments()

    binding.refreshLayout.bncSetRefreshListener {
      if (NetworkMonitor.isNetWorkConnected().not()) {
        showToast(getString(R.string.bn_common_network_error))
      } else {
        refreshLayout()
      }
      // Ends the refresh indicator right away in both branches, not when the reload completes.
      binding.refreshLayout.bncFinishRefresh(true)
    }

    binding.image.setOnClickListener { favoriteClickAction() }
    binding.textTwo.setOnClickListener { buyClickAction() }
    binding.textThree.setOnClickListener { sellClickAction() }

    marketViewModel.event.launchAndCollect(this.lifecycleScope) {
      when {
        // Only a MarketState.Empty event toggles the favourite flag; every other state is ignored
        // here.
        it !is MarketState.Empty -> return@launchAndCollect
        else -> tradingPair?.let {
          // The flag changes only here, so favoriteClickAction sends the negation of the old
          // value. For example, isFavorite false means the request and event carry true, then
          // Empty arrives, the flag becomes true and the filled icon is shown.
          it.isFavorite = !it.isFavorite
          checkFavoriteType(it)
        }
      }
    }
  }

  override fun work(savedInstanceState: Bundle?) {
    // With no injected pair, the string template renders each missing asset as "null".
    binding.textOne.text = "${tradingPair?.baseAsset}/${tradingPair?.quoteAsset}"
  }

  override fun showSuccessToast(String: Int) = Unit

  private fun sellClickAction() {
    routeToZenveFen(OrderSide.SELL)
  }

  private fun buyClickAction() {
    routeToZenveFen(OrderSide.BUY)
  }

  private fun favoriteClickAction() {
    tradingPair?.let {
      marketViewModel.doFavorite(MarketTradeFavoriteRequest(it.id, !it.isFavorite))
      EventBus.getDefault().post(FavoriteStatusEvent(it.id, !it.isFavorite))
    }
  }

  private fun checkFavoriteType(tradingPair: TradingPair) {
    if (tradingPair.isFavorite) {
      binding.image.setImageResource(R.drawable.bnc_icon_favorite_1)
    } else {
      binding.image.setImageResource(R.drawable.bnc_icon_favorite_0)
    }
  }

  private fun setupFragments() {
    // Each container gets a new fragment in one transaction, replacing whatever that container
    // held.
    supportFragmentManager.beginTransaction()
      .replace(R.id.spotTradeDepth, SkyLineFragment())
      .replace(R.id.spotTradeMiddle, MarketDetailHeaderFragment())
      .replace(R.id.fragment_title, MarketTradeInfoFragment())
      .commit()
  }

  private fun routeToZenveFen(side: OrderSide) {
    // finish only schedules the close, so the events below are still posted from this call.
    finish()
    EventBus.getDefault().post(PositionEvent().apply {
      // The tab index comes from the ordinal of MainActivity.Tab.CONVERT; subPosition is passed as
      // a fixed 2.
      position = MainActivity.Tab.CONVERT.ordinal
      subPosition = 2
    })

    // Without a pair only the tab event is posted, and no preference or pair event.
    tradingPair?.let {
      marketViewModel.updateZenveFenPreference(side)
      EventBus.getDefault().post(AssetPairEvent(it.baseAsset, it.quoteAsset, it.lastPrice, side.name))
    }
  }

}
