/*
 * Keeps a local order book in step with a depth stream: each incremental update is checked against
 * the stored snapshot's lastUpdateId, the snapshot is reloaded through GetDepthUseCase when the
 * update does not follow on from it, and then price levels are merged in. The same mutable book
 * object is emitted after each update.
 */
package app.usecase2

import app.binance.SocketStream.DepthStream
import app.market.MarketStreamApi
import com.binance.custody.market.bean.DepthBean
import com.binance.custody.market.bean.WebSocketDepthBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Logger

class SubscribeDepthUseCase(
  private val repository: MarketStreamApi,
  private val getBaseDepthUseCase: GetDepthUseCase
) {

  /**
   * This is one field shared by every flow this instance returns, and collectors read it at emit
   * time, so a later invoke call also changes the book that earlier flows update.
   */
  lateinit var baseDepth: DepthBean

  suspend operator fun invoke(
    symbol: String,
    depthStream: DepthStream,
    baseDepth: DepthBean
  ): Flow<DepthBean> {
    this.baseDepth = baseDepth
    return DepthFlow(repository.subscribeDepth(depthStream), symbol)
  }

  private inner class DepthFlow(private val flow: Flow<WebSocketDepthBean>, private val symbol: String) : Flow<DepthBean> {
    override suspend fun collect(collector: FlowCollector<DepthBean>) {
      flow.collect(DepthFlowCollector(collector))
    }

    private inner class DepthFlowCollector(private val collector: FlowCollector<DepthBean>) : FlowCollector<WebSocketDepthBean> {
      /**
       * Example: with lastUpdateId 100, an update spanning 101 to 105 passes the check and is
       * merged. An update starting at 103 fails it, because 101 < 103, and the snapshot is
       * reloaded.
       */
      override suspend fun emit(value: WebSocketDepthBean) {
        // Reload the snapshot when the update does not continue the local depth book
        if (!(baseDepth.lastUpdateId + 1L >= value.firstUpdateId && baseDepth.lastUpdateId <= value.finalUpdateId)) {
          Logger.d("SubscribeDepthUseCase",
            "getDepth lastUpdateId ${baseDepth.lastUpdateId} firstUpdateId ${value.firstUpdateId} finalUpdateId ${value.finalUpdateId}")
          // The reloaded snapshot receives the current update only when the update is newer than
          // the snapshot; otherwise the snapshot is emitted as it is.
          baseDepth = getBaseDepthUseCase(symbol)
          if (baseDepth.lastUpdateId >= value.finalUpdateId) {
            collector.emit(baseDepth)
            return
          }
        }
        value.bids.entries.forEach {
          // A zero quantity deletes the price level, and any other quantity replaces it.
          if (it.value.toFloat() == 0f) {
            baseDepth.bids.remove(it.key)
          } else {
            baseDepth.bids[it.key] = it.value
          }
        }
        value.asks.entries.forEach {
          if (it.value.toFloat() == 0f) {
            baseDepth.asks.remove(it.key)
          } else {
            baseDepth.asks[it.key] = it.value
          }
        }
        // The book now counts as current up to this update's last id, and the next update's
        // continuity check runs against that id.
        baseDepth.lastUpdateId = value.finalUpdateId
        collector.emit(baseDepth)
      }
    }
  }


}
