/*
 * Keeps one wallet's open-order list current. Pages of orders load over RxJava, live order updates
 * arrive on a listen-key socket stream, and every outcome is published through a StateFlow.
 * updateWalletInfo starts both paths: it requests a listen key, which in turn starts the socket
 * subscription and a 30-minute keep-alive timer, and it loads the first page. dataList and total
 * are shared mutable state, changed by paging, socket pushes, cancels and placed orders. onCleared
 * stops the timer and drops the stream.
 */
package com.binance.custody.trade.ui.zenvefen.viewmodel

import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import com.binance.custody.data.bean.trade.OrderRequest
import com.binance.custody.data.bean.trade.ZenveFenOrderBean
import com.binance.custody.data.bean.trade.SyncOrderBean
import app.util.launchAndCollect
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.extensions.log
import app.market.usecase.UnsubscribeUseCase
import app.model.WalletListBean
import observer.ResultObserver
import orderresult.OrderResult
import app.bean.OpenOrderList
import app.bean.OrderStatus
import app.binance.SocketStream
import app.usecase2.CancelOrderUseCase
import app.usecase2.GetListenKeyUseCase
import app.usecase2.GetOrderListUseCase
import app.usecase2.KeepListenKeyAliveUseCase
import app.usecase2.SubscribeListenKeyUseCase
import app.usecase2.SyncOrderUseCase
import java.util.Timer
import java.util.TimerTask

class ZenveFenOrderViewModel(
    private val spotCancelOrderUseCase: CancelOrderUseCase,
    private val spotGetListenKeyUseCase: GetListenKeyUseCase,
    private val spotGetOrderListUseCase: GetOrderListUseCase,
    private val spotSyncOrderUseCase: SyncOrderUseCase,
    private val spotOrderUpdateUseCase: SubscribeListenKeyUseCase,
    private val spotKeepAliveListenKeyUseCase: KeepListenKeyAliveUseCase,
    private val unsubscribeStreamUseCase: UnsubscribeUseCase,
) : BaseViewModel() {

    /**
     * Starts as Idle; callers reset it to Idle or Failure before each new request.
     */
    private val mutableState = MutableStateFlow<OrderResult>(OrderResult.Idle)
    val state = mutableState.asStateFlow()
    private var subscription: SocketStream? = null
    private var collectJob: Job? = null
    var walletListBean: WalletListBean? = null
    private var openOrder: OpenOrderList? = null
    /**
     * Offset of the next page, equal to the number of orders loaded so far; a clearing refresh
     * resets it to 0.
     */
    private var nextOffset = 0
    /**
     * Starts from the server's total and is then adjusted by one per local insert or removal,
     * never going below zero when decremented.
     */
    var total = 0L

    //listenKey 30mins
    var timer: Timer? = null

    private val mutableOrderSize = MutableStateFlow(0)
    val orderSizeFlow = mutableOrderSize.asStateFlow()

    /**
     * The socket, cancel and open-order placement paths change this list inside
     * synchronized(this); socket pushes insert new orders at index 0.
     */
    var dataList = ArrayList<ZenveFenOrderBean>()

    /**
     * Empty until the first key arrives; startKeepListenKeyAlive does nothing while it is empty.
     */
    private var listenKey = ""

    var symbol = ""

    private fun getListenKey(walletId: String) {
        log("walletId:${walletId}")
        addDisposable(
            spotGetListenKeyUseCase.invoke(walletId)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(object : ResultObserver<String>() {
                    override fun success(t: String?) {
                        t?.let {
                            // If the server returns the key already in use, the stream and timer
                            // are left running instead of being restarted.
                            if (listenKey == t) return
                            listenKey = t
                            startSubscribe()
                            startKeepListenKeyAlive()
                        }
                    }

                    override fun error(e: Throwable) {
                        mutableState.value = OrderResult.Failure(e)
                    }
                })
        )
    }

    /**
     * Requests 20 orders from nextOffset; after two full pages the next request starts at offset
     * 40.
     */
    private fun getOrderRequest(walletId: String) = OrderRequest(
        offset = nextOffset,
        limit = 20,
        walletId = walletId
    )

    /**
     * With clear = true the list restarts from offset 0; otherwise the next page is appended,
     * which is how paging works.
     */
    fun refreshOrderList(walletId: String, clear: Boolean = false) {
        if (clear) {
            nextOffset = 0
            dataList.clear()
        }
        mutableState.value = OrderResult.Idle
        addDisposable(
            spotGetOrderListUseCase.invoke(getOrderRequest(walletId))?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(object : ResultObserver<OpenOrderList>() {
                    override fun success(t: OpenOrderList?) {
                        t?.let {
                            log("refreshOrderList size:${t.data.size} total:${total}  remoteTotal:${t.total}")
                            openOrder = t
                            total = t.total
                            dataList.addAll(it.data)
                            // The first-page flag is evaluated before nextOffset advances. A first
                            // call returning 20 orders emits true and moves the offset to 20, so
                            // the following call emits false.
                            mutableState.value = OrderResult.GetOrderListSuccess(
                                it.data,
                                nextOffset == 0,
                                total
                            )
                            nextOffset += it.data.size
                        }
                    }

                    override fun error(e: Throwable) {
                        log("refreshOrderList error:${e.message}")
                        // The flag tells the observer whether the failed request was for the first
                        // page.
                        mutableState.value = OrderResult.Failure(e, nextOffset == 0)
                    }
                })
        )
    }

    private fun startKeepListenKeyAlive() {
        // The keep-alive timer is scheduled once a listen key is known; it fires every 30
        // minutes until stopped.
        if (listenKey.isNotEmpty()) {
            // Cancels any earlier timer so that only one keep-alive task runs after the key
            // changes.
            timer?.cancel()
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's own thread, and both the result and any error are
                    // discarded.
                    spotKeepAliveListenKeyUseCase.invoke(listenKey).subscribe({}, {})
                }
            }, 30 * 60 * 1000L, 30 * 60 * 1000L)
        }
    }

    private fun stopKeepListenKeyAlive() {
        timer?.let {
            it.cancel()
            timer = null
        }
    }


    /**
     * Unsubscribes inside a coroutine from launch, so the stream is cleared after this call
     * returns.
     */
    private fun stopSubscribe() {
        launch {
            subscription?.let {
                unsubscribeStreamUseCase.invoke(it)
            }
            subscription = null
        }
    }

    /**
     * Also public. It tears down the previous stream and its collector before subscribing with the
     * current listenKey, so at most one collector updates the list.
     */
    fun startSubscribe() {
        launch {
            log("start Subscribe")
            subscription?.let {
                unsubscribeStreamUseCase.invoke(it)
                collectJob?.cancel()
            }
            subscription = SocketStream.ListenKeyStream(listenKey)
            collectJob = spotOrderUpdateUseCase.invoke(subscription!!)?.launchAndCollect(viewModelScope) {
                // Apply each pushed order update to the local order list
                synchronized(this@ZenveFenOrderViewModel) {
                    log("update order : ${it.canceledOrderId} clientId : ${it.clientOrderId} orderStatus:${it.orderStatus}")
                    // A pushed update matches a local order when either its canceledOrderId or its
                    // clientOrderId equals the order's orderID.
                    val bean =
                        dataList.firstOrNull { bean -> bean.orderID == it.canceledOrderId || bean.orderID == it.clientOrderId }
                    bean?.let { orderBean ->
                        if (listOf(
                                OrderStatus.CANCELED.value,
                                OrderStatus.EXPIRED.value,
                                OrderStatus.FILLED.value,
                                OrderStatus.FAIL.value
                            ).contains(it.orderStatus)
                        ) {
                            // Canceled, expired, filled and failed orders leave the list, and
                            // total drops by one unless it is already zero.
                            dataList.remove(orderBean)
                            if (total > 0) {
                                total--
                            }
                        } else {
                            // For any other status the order is updated in place; quoteOrderQty is
                            // filled from the same qty as quantity.
                            orderBean.executedQty = it.executedQty.toDouble()
                            orderBean.cummulativeQuoteQty = it.cumulativeQuoteQty
                            orderBean.quantity = it.qty.toDouble()
                            orderBean.quoteOrderQty = it.qty.toDouble()
                            orderBean.orderStatus = it.orderStatus
                        }
                    } ?: run {
                        // An unknown order is added at the top only if it is NEW or
                        // PARTIALLY_FILLED; other unknown updates change nothing but still re-emit
                        // and sync.
                        if (it.orderStatus == OrderStatus.NEW.value || it.orderStatus == OrderStatus.PARTIALLY_FILLED.value) {
                            dataList.add(0, it.toZenveFenOrderBean())
                            total++
                        }
                    }
                    // StateFlow skips a value equal to the current one. Setting Idle first makes
                    // the next GetOrderListSuccess, which wraps the same dataList instance, always
                    // reach collectors.
                    mutableState.value = OrderResult.Idle
                    mutableState.value =
                        OrderResult.GetOrderListSuccess(dataList, true, total)
                    // Every pushed update is forwarded to syncOrder, whether or not the local list
                    // changed.
                    syncOrder(it.toSyncOrderBean())
                }
            }
            log("end Subscribe")
        }
    }

    /**
     * On success, CancelOrderSuccess is always emitted. The list is re-emitted only if the order
     * was present locally, after which total drops by one, but not below zero.
     */
    fun cancelOrder(orderId: String) {
        log("cancel order:${orderId}")
        addDisposable(
            spotCancelOrderUseCase.invoke(orderId)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(object : ResultObserver<String>() {
                    override fun success(t: String?) {
                        t?.let {
                            mutableState.value = OrderResult.CancelOrderSuccess(orderId)
                            synchronized(this@ZenveFenOrderViewModel) {
                                val bean = dataList.firstOrNull { bean -> bean.orderID == orderId }
                                bean?.let {
                                    dataList.remove(it)
                                    if (total > 0) {
                                        total--
                                    }
                                    mutableState.value = OrderResult.GetOrderListSuccess(dataList, true, total)
                                }
                            }
                        }

                    }

                    override fun error(e: Throwable) {
                        mutableState.value = OrderResult.Failure(e)
                    }
                })
        )
    }

    /**
     * Mirrors a size supplied by the caller into orderSizeFlow; nothing in this class calls it.
     */
    fun notifyDataSizeChanged(size: Int) {
        mutableOrderSize.value = size
    }

    /**
     * Stops the keep-alive timer first, then queues the unsubscribe coroutine.
     */
    override fun onCleared() {
        super.onCleared()
        stopKeepListenKeyAlive()
        stopSubscribe()
    }

    /**
     * An order that is still open either updates price and quantity of the matching entry or is
     * inserted at the top and counted in total. Any other status removes a matching entry without
     * changing total. If no match is found, nothing is emitted.
     */
    fun placeOrderSuccess(order: ZenveFenOrderBean) {
        if (order.orderStatus == OrderStatus.NEW.value || order.orderStatus == OrderStatus.PARTIALLY_FILLED.value) {
            synchronized(this@ZenveFenOrderViewModel) {
                val bean =
                    dataList.firstOrNull { bean -> bean.orderID == order.orderID }
                bean?.let {
                    it.price = order.price
                    it.quantity = order.quantity
                } ?: run {
                    dataList.add(0, order)
                    total++
                }
                mutableState.value = OrderResult.Idle
                mutableState.value =
                    OrderResult.GetOrderListSuccess(dataList, true, total)
            }
        } else {
            val bean =
                dataList.firstOrNull { bean -> bean.orderID == order.orderID }
            bean?.let {
                dataList.remove(it)
                mutableState.value = OrderResult.Idle
                mutableState.value =
                    OrderResult.GetOrderListSuccess(dataList, true, total)
            }
        }

    }

    fun updateSymbol(symbol: String) {
        this.symbol = symbol
    }

    /**
     * A successful sync is ignored; a failure replaces the state with Failure.
     */
    fun syncOrder(order: SyncOrderBean) {
        addDisposable(
            spotSyncOrderUseCase.invoke(order)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeWith(object : ResultObserver<String>() {
                    override fun success(t: String?) {

                    }

                    override fun error(e: Throwable) {
                        mutableState.value = OrderResult.Failure(e)
                    }
                })
        )
    }

    /**
     * Requests the listen key before storing the wallet, then reloads the order list from offset
     * 0.
     */
    fun updateWalletInfo(walletListBean: WalletListBean) {
        getListenKey(walletListBean.id)
        this.walletListBean = walletListBean
        refreshOrderList(walletListBean.id, true)
    }

    companion object {
    }
}
