/*
 * Keeps candlestick data for one symbol and interval in two ways: a one-off history load through
 * an RxJava use case, whose result goes into a state flow, and a live websocket kline stream
 * mapped to Candle objects. startSubscribe builds the stream flow, emits FlowSuccess, drops any
 * pending history request and loads history again. stopSubscribe unsubscribes the stream. The
 * volatile flags and the AtomicBoolean loading gate are read and written from main-thread Rx
 * callbacks, coroutines and direct calls.
 */
package com.binance.custody.market.viewmodel

import app.binance.SocketStream
import app.chart2.Candle
import app.market.state.CandlesState
import app.market.usecase.GetKlinesUseCase
import app.market.usecase.SubscribeKLineUseCase
import app.market.usecase.UnsubscribeUseCase
import app.socket.WebSocketClient
import app.status.log
import app.storage.StorageManager
import app.viewmodel.BaseViewModel
import io.reactivex.schedulers.Schedulers
import com.binance.custody.market.bean.KLineResponseBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kline.getInterval
import observer.ResultObserver

class SkyLineViewModel(
    private val subscribeKLineUseCase: SubscribeKLineUseCase,
    private val unsubscribeStreamUseCase: UnsubscribeUseCase,
    private val klineUseCase: GetKlinesUseCase
) : BaseViewModel() {

  var symbol: String = "BTCUSDT"
  /**
   * The stored interval may be "time", which the history request sends as "1m" instead.
   */
  var interval: String = StorageManager.get().getInterval()

  //新合约kline推送的流
  var kLineSubscribeData: Flow<Candle>? = null
  private var mSubscription: SocketStream.KLineStream? = null

  //是否加载过历史数据
  @Volatile
  var hasKlinePastDataLoaded = false
    private set

  @Volatile
  var isSubscribed: Boolean = false
    private set

  private val _kLinePastState = MutableStateFlow<CandlesState>(CandlesState.Initial)
  val kLinePastState = _kLinePastState.asStateFlow()
  val kLinePastDataLoading = AtomicBoolean(false)
  private var kLinePastDisposable: Disposable? = null

  //for zoom in or out
  var zoomKlineEnable = true
  var tickSize = 2
  var lotSize = 4



  fun kLineResponseBeanToCandle(bean: KLineResponseBean): Candle {
    val item = Candle()
    item.openTime = bean.kline.startTime
    item.closeTime = bean.kline.closeTime
    item.volume = bean.kline.baseAssetVolume.toDouble()
    item.quoteVolume = bean.kline.quoteAssetVolume.toDouble()
    Candle.parseCandlePrice(bean.kline.highPrice)
      .also { (first, second) ->
        item.highOfInteger = first
        item.highOfDecimal = second
      }
    Candle.parseCandlePrice(bean.kline.openPrice)
      .also { (first, second) ->
        item.openOfInteger = first
        item.openOfDecimal = second
      }
    Candle.parseCandlePrice(bean.kline.lowPrice)
      .also { (first, second) ->
        item.lowOfInteger = first
        item.lowOfDecimal = second
      }
    Candle.parseCandlePrice(bean.kline.closePrice)
      .also { (first, second) ->
        item.closeOfInteger = first
        item.closeOfDecimal = second
      }
    return item
  }

  fun fetchKLinePastData() {
    log("fetchKLinePastData start ")
    // getAndSet lets only one request run at a time. Later calls return at once until success or
    // error clears the gate.
    if (kLinePastDataLoading.getAndSet(true))
      return
    // ws 时间分时 ，网络请求 要传 1m
    val interval = if (interval == "time") "1m" else interval
    val disposable = klineUseCase(symbol, interval)?.run {
      subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : ResultObserver<List<Candle>?>() {
          override fun success(kLineDataList: List<Candle>?) {
            this@SkyLineViewModel.log("fetchKLinePastData success ")

            // A null list emits nothing and leaves hasKlinePastDataLoaded false, but the loading
            // gate is still released.
            kLineDataList?.run {
              launch {
                _kLinePastState.emit(CandlesState.Success(this@run))
              }
              hasKlinePastDataLoaded = true
            }
            kLinePastDataLoading.set(false)
          }

          override fun error(e: Throwable) {
            launch {
              _kLinePastState.emit(CandlesState.Failure(e))
            }
            this@SkyLineViewModel.log("fetchKLinePastData error:${e.message} ")
            kLinePastDataLoading.set(false)
          }
        })
    }
    addDisposable(disposable)
    kLinePastDisposable = disposable
  }



  override fun handleException(throwable: Throwable) {
    super.handleException(throwable)
    // Only a connect timeout clears isSubscribed. A later startSubscribe then builds a new stream
    // instead of returning early.
    if (throwable.message == WebSocketClient.CloseReason.CONNECT_TIMEOUT.name) {
      isSubscribed = false
    }
  }

  fun startSubscribe() {
    // The early return needs both the flag and an existing flow. The flow is assigned only inside
    // the launched coroutine.
    if (isSubscribed && kLineSubscribeData != null) return
    isSubscribed = true
    launch {
      mSubscription = SocketStream.KLineStream(symbol, interval)
      kLineSubscribeData = subscribeKLineUseCase(mSubscription!!).map {
        log("get kline data:${it.symbol}  ${it.kline.highPrice}  ${it.kline.closePrice}")
        kLineResponseBeanToCandle(it)
      }

      _kLinePastState.emit(CandlesState.FlowSuccess())
    }
    // History is reloaded for the new stream. The pending request is disposed and the gate cleared
    // first, so the in-flight call cannot block fetchKLinePastData.
    hasKlinePastDataLoaded = false
    kLinePastDisposable?.dispose()
    kLinePastDataLoading.set(false)
    fetchKLinePastData()
  }

  fun stopSubscribe() {
    // kLineSubscribeData is not cleared here. Clearing isSubscribed alone lets the next
    // startSubscribe rebuild the stream.
    if (isSubscribed && kLineSubscribeData != null) {
      isSubscribed = false
      launch {
        mSubscription?.run {
          unsubscribeStreamUseCase(this)
        }
      }
    }
  }

  companion object
}
