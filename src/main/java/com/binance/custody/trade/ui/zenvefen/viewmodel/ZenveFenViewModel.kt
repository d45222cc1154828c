/*
 * Drives a spot-trading screen by persisting the chosen side, order type, assets and wallet id in
 * WalletStore and publishing every outcome as a SpotResult on one state flow. Market data comes
 * from two debounced coroutine jobs. One fetches a depth snapshot and then exposes a live order
 * book flow. The other exposes a ticker flow. Each lateinit flow is assigned just before Done or
 * Empty is emitted. Wallet balances and order placement run through Rx observables on the io
 * scheduler, and their results land on the same state flow.
 */
package com.binance.custody.trade.ui.zenvefen.viewmodel

import depth.DepthItem
import trading.TradingRule
import app.bean.WalletAccountBean
import app.binance.SocketStream.DepthStream
import app.binance.SocketStream.IndividualTickerStream
import app.format.FormatUtils
import app.prefs.ext.WalletState
import app.usecase2.GetDepthUseCase
import app.usecase2.GetExchangeInfoUseCase
import app.usecase2.GetTradeSpotEnableUseCase
import app.usecase2.GetWalletAccountUseCase
import app.usecase2.PlaceOrderUseCase
import app.usecase2.SubscribeDepthUseCase
import app.viewmodel.BaseViewModel
import app.wallet.state2.WalletStore
import app.market.usecase.DepthAggregateUseCase
import app.market.usecase.GetTradingPairsMapUseCase
import app.market.usecase.SubscribeTickerUseCase
import app.market.usecase.UnsubscribeUseCase
import com.binance.custody.data.bean.trade.ConfirmOrderData
import com.binance.custody.data.bean.trade.ZenveFenOrderBean
import com.binance.custody.data.request.PlaceOrderRequest
import com.binance.custody.market.bean.TickerBean
import com.binance.custody.market.model.TradingPair
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import order.OrderSide
import order.OrderType
import orderresult.SpotResult
import orderresult.SpotResult.BaseDepthSuccess
import orderresult.SpotResult.Done
import orderresult.SpotResult.Empty
import orderresult.SpotResult.Failure
import orderresult.SpotResult.Idle
import orderresult.SpotResult.Loading
import orderresult.SpotResult.PlaceOrderSuccess
import orderresult.SpotResult.Refresh
import orderresult.SpotResult.SpotEnableResult
import orderresult.SpotResult.SwitchSide
import orderresult.SpotResult.SwitchType
import orderresult.SpotResult.WalletSuccess
import observer.ResultObserver
import io.reactivex.schedulers.Schedulers

internal class ZenveFenViewModel(
        private val getTradingPairsMapUseCase: GetTradingPairsMapUseCase,
        private val getWalletAccountUseCase: GetWalletAccountUseCase,
        private val getTradingRuleUseCase: GetExchangeInfoUseCase,
        private val subscribeDepthUseCase: SubscribeDepthUseCase,
        private val getBaseDepthUseCase: GetDepthUseCase,
        private val subscribeTickerUseCase: SubscribeTickerUseCase,
        private val unsubscribeStreamUseCase: UnsubscribeUseCase,
        private val placeOrderUseCase: PlaceOrderUseCase,
        private val userPreferenceDataStore: WalletStore,
        private val mapDepthItemUseCase: DepthAggregateUseCase,
        private val getTraderSpotEnableUseCase: GetTradeSpotEnableUseCase,
) : BaseViewModel() {

  /**
   * Starts as Idle. Because this is a StateFlow, emitting a value equal to the current one is not
   * delivered again to collectors.
   */
  private val stateFlow = MutableStateFlow<SpotResult>(Idle)
  val state = stateFlow.asStateFlow()

  val institutionId = WalletState.mInstitutionId
  val walletList = WalletState.walletList
  var tradeWalletName = ""
    private set
  /**
   * Has no backing field and reads WalletStore on every access. An empty string means no wallet is
   * chosen, which makes refreshWallet return early.
   */
  var tradeWalletId: String
    get() {
      return userPreferenceDataStore.getZenveFenWalletId() ?: ""
    }
    private set(value) {
      userPreferenceDataStore.setZenveFenWalletId(value)
    }

  var wallet: WalletAccountBean? = null
    private set

  var available: String = ""
    private set
  /**
   * Price step used to aggregate depth. Each live depth update reads it again, so a new value
   * changes the order book without resubscribing.
   */
  var currentAccuracy: String = "0.01"

  /**
   * Read from WalletStore on each access and falls back to BUY when nothing is stored.
   */
  var currentSide: OrderSide
    get() {
      return OrderSide.from(
        userPreferenceDataStore.getZenveFenSide() ?: OrderSide.BUY.name
      )
    }
    private set(value) {
      userPreferenceDataStore.setZenveFenSide(value.name)
    }

  var currentType: OrderType
    get() {
      return OrderType.from(
        userPreferenceDataStore.getZenveFenType() ?: OrderType.LIMIT.name
      )
    }
    private set(value) {
      userPreferenceDataStore.setZenveFenType(value.name)
    }

  var baseAsset: String
    get() {
      return userPreferenceDataStore.getZenveFenBaseAsset() ?: "BTC"
    }
    set(value) {
      userPreferenceDataStore.setZenveFenBaseAsset(value)
    }

  var quoteAsset: String
    get() {
      return userPreferenceDataStore.getZenveFenQuoteAsset() ?: "USDT"
    }
    set(value) {
      userPreferenceDataStore.setZenveFenQuoteAsset(value)
    }

  /**
   * Parsed as a float by getAccuracyBounds, so it must hold a numeric string.
   */
  var lastPrice = "0"

  private var tradingPairs: List<TradingPair>? = null

  var tradingRule: TradingRule? = null
    private set
  private var depthSubscription: DepthStream? = null
  private var tickerSubscription: IndividualTickerStream? = null

  private var pendingDepthSubscription: DepthStream? = null
  private var pendingTickerSubscription: IndividualTickerStream? = null
  /**
   * Matches on the joined symbol, for example BTC and USDT give BTCUSDT. It is null until the init
   * coroutine has loaded the pairs, or when no pair matches.
   */
  val tradingPair: TradingPair?
    get() = tradingPairs?.firstOrNull {
      it.symbol == baseAsset + quoteAsset
    }
  /**
   * Assigned only inside the subscribeDepth job. Reading it before that assignment throws
   * UninitializedPropertyAccessException.
   */
  lateinit var orderBookFlow: (Flow<DepthItem>)
    private set
  lateinit var miniTickerFlow: (Flow<TickerBean>)
    private set

  /**
   * For minAcc 0.01 the steps between 0.01 and 1 are 0.01, 0.1 and 1. With lastPrice 50000, max is
   * 5000, so the result is 0.01 through 100. With lastPrice 5, max is 0.5, which is not above 1,
   * so only the first three steps are returned.
   */
  fun getAccuracyBounds(): List<String> {
    val minAcc = tradingRule?.minPriceMovement ?: "0.01"
    val first = accuracySteps
      .filter { it >= minAcc.toFloat() && it <= 1f }
      .take(4)
    val max = lastPrice.toFloat() / 10
    if (max <= first.last() || max == 0f) {
      return first.map { FormatUtils.format(it) }
    }
    val min = first.first()
    return accuracySteps
      .filter { it >= min && it <= max }
      .map { FormatUtils.format(it) }
  }

  /**
   * A buy spends the quote asset and a sell spends the base asset. It returns null when no wallet
   * is loaded or the asset is missing, and in that case available keeps its old value.
   */
  fun getAvailableBalance(): String? {
    val target = if (currentSide == OrderSide.BUY) quoteAsset else baseAsset
    val free = wallet?.balances?.firstOrNull { it.asset == target }?.free
    if (free != null) {
      available = free
      return free
    }
    return null
  }

  fun setBuyMode() = setMode(OrderSide.BUY)
  fun setSellMode() = setMode(OrderSide.SELL)

  var subscribeDepthJob: Job? = null
  var subscribeTickerJob: Job? = null

  override fun handleBlockPageException(throwable: Throwable) {
    stateFlow.value = SpotEnableResult(false, throwable)
  }

  override fun handleException(throwable: Throwable) {
    stateFlow.value = Failure(throwable)
  }

  /**
   * Emits SwitchSide only when the side actually changes.
   */
  private fun setMode(m: OrderSide) {
    if (currentSide == m) return
    currentSide = m
    stateFlow.value = SwitchSide(currentSide)
  }

  /**
   * Cancelling the previous job and waiting 500 ms collapses rapid calls into the last symbol. The
   * job emits the aggregated snapshot, builds the live flow, emits Done, and only then records
   * depthSubscription.
   */
  private fun subscribeDepth(symbol: String) {
    subscribeDepthJob?.apply {
      if (isActive) cancel()
    }
    subscribeDepthJob = launch {
      delay(500)
      pendingDepthSubscription = DepthStream(symbol)
      pendingDepthSubscription?.let {
        val baseDepth = getBaseDepthUseCase(symbol)
        val initialDepthItem = mapDepthItemUseCase(currentAccuracy, baseDepth)
        stateFlow.emit(BaseDepthSuccess(initialDepthItem))
        val depthFlow = subscribeDepthUseCase(symbol, it, baseDepth)
        // The wrapper is cold, so nothing is collected until the UI collects orderBookFlow. It
        // re-applies currentAccuracy to each update.
        orderBookFlow = object : Flow<DepthItem> {
          override suspend fun collect(collector: FlowCollector<DepthItem>) {
            depthFlow.collect { bean ->
              collector.emit(mapDepthItemUseCase(currentAccuracy, bean))
            }
          }
        }
        stateFlow.emit(Done)
        depthSubscription = pendingDepthSubscription
      }
    }
  }

  /**
   * Uses the same cancel-and-delay pattern as subscribeDepth. Empty signals that miniTickerFlow
   * has been assigned.
   */
  private fun subscribeMiniTicker(symbol: String) {
    subscribeTickerJob?.apply {
      if (isActive) cancel()
    }
    subscribeTickerJob = launch {
      delay(500)
      pendingTickerSubscription = IndividualTickerStream(symbol)
      pendingTickerSubscription?.let {
        miniTickerFlow = subscribeTickerUseCase(it)
        stateFlow.emit(Empty)
        tickerSubscription = pendingTickerSubscription
      }
    }
  }

  var isSpotEnable: Boolean = true

  fun checkTraderSpotEnable() {
    launchNecessary {
      isSpotEnable = getTraderSpotEnableUseCase()
      stateFlow.value = SpotEnableResult(isSpotEnable)
    }
  }

  /**
   * tradingRule is still null at this point, so currentAccuracy always starts at 0.01. Trading
   * pairs from every group of the map are flattened into one list asynchronously.
   */
  init {
    currentAccuracy = tradingRule?.minPriceMovement ?: "0.01"
    lastPrice = "0"
    isSpotEnable = true
    checkTraderSpotEnable()
    launch {
      tradingPairs = getTradingPairsMapUseCase().values.flatten()
    }
  }

  /**
   * Loads the rule for the current symbol. Refresh is emitted even when the rule is null, and in
   * that case the previous accuracy is kept.
   */
  fun initInfo() {
    setMode(currentSide)
    setType(currentType.name)
    launch {
      val symbol = baseAsset + quoteAsset
      tradingRule = getTradingRuleUseCase(symbol)
      tradingRule?.let {
        currentAccuracy = it.minPriceMovement
      }
      stateFlow.value = Refresh
    }
  }

  /**
   * The target asset is captured when the call is made. A missing balance is reported as "0". On
   * error the stored wallet id is cleared, so later calls return early until setTradeWallet runs
   * again.
   */
  fun refreshWallet() {
    if (tradeWalletId.isEmpty()) return
    val target = if (currentSide == OrderSide.BUY) quoteAsset else baseAsset
    tradeWalletName = walletList?.firstOrNull { it.id == tradeWalletId }?.walletName ?: ""
    val observer = getWalletAccountUseCase(tradeWalletId)?.let { observable ->
      object : ResultObserver<WalletAccountBean>() {
        override fun success(data: WalletAccountBean?) {
          data?.let {
            wallet = it
            val free = it.balances.firstOrNull {
              it.asset == target
            }?.free ?: "0"
            stateFlow.value = WalletSuccess(free)
          }
        }

        override fun error(e: Throwable) {
          tradeWalletId = ""
          stateFlow.value = Failure(e)
        }
      }.also { observable.subscribeOn(Schedulers.io()).subscribeWith(it) }
    }
    addDisposable(observer)
  }

  fun setTradeWallet(id: String) {
    tradeWalletId = id
    refreshWallet()
  }

  /**
   * Emits Loading first. The branch follows currentType, while the request's type comes from
   * confirmOrderData. A non-limit order sends amount as quantity, or total as quoteOrderQty when
   * amount is null. If both are null, neither field is set.
   */
  fun confirmOrder(confirmOrderData: ConfirmOrderData) {
    stateFlow.value = Loading
    val request = PlaceOrderRequest(
      confirmOrderData.baseAsset, confirmOrderData.quoteAsset, confirmOrderData.tradeType.name,
      confirmOrderData.tradeSide.name, tradeWalletId
    )
    if (currentType == OrderType.LIMIT) {
      request.price = confirmOrderData.price
      request.quantity = confirmOrderData.amount
    } else confirmOrderData.amount?.let {
      request.quantity = it
    } ?: confirmOrderData.total?.let {
      request.quoteOrderQty = it
    }
    val observer = placeOrderUseCase(request)?.let { observable ->
      object : ResultObserver<ZenveFenOrderBean>() {
        override fun success(data: ZenveFenOrderBean?) {
          data?.also {
            stateFlow.value = PlaceOrderSuccess(it)
          }
        }

        override fun error(e: Throwable) {
          stateFlow.value = Failure(e)
        }

      }.also { observable.subscribeOn(Schedulers.io()).subscribeWith(it) }
    }
    addDisposable(observer)
  }

  /**
   * Persists the parsed type and emits SwitchType only when the type changes.
   */
  fun setType(value: String) {
    val orderType = OrderType.from(value)
    if (currentType == OrderType.from(value)) return
    currentType = orderType

    stateFlow.value = SwitchType(currentType)
  }

  /**
   * Builds the symbol from the current assets. Both subscriptions then wait out their 500 ms delay
   * before connecting.
   */
  fun startSubscribe() {
    val symbol = baseAsset + quoteAsset
    subscribeDepth(symbol)
    subscribeMiniTicker(symbol)
  }

  /**
   * Unsubscribes only the streams whose jobs finished setup. It does not cancel the jobs or clear
   * the stored subscriptions.
   */
  fun stopSubscribe() {
    depthSubscription?.let {
      launch {
        unsubscribeStreamUseCase(it)
      }
    }
    tickerSubscription?.let {
      launch {
        unsubscribeStreamUseCase(it)
      }
    }
  }

  companion object {
    /**
     * Kept in ascending order, because getAccuracyBounds relies on first and last being the
     * smallest and largest kept steps.
     */
    private val accuracySteps = listOf(
      0.00000001f,
      0.0000001f,
      0.000001f,
      0.00001f,
      0.0001f,
      0.001f,
      0.01f,
      0.1f,
      1f,
      10f,
      50f,
      100f
    )
  }
}
