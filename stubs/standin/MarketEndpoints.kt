// Stand-in for the market endpoints: the custody server's list of spot trading pairs (with the
// user's favourites) and of the user's favourite pairs, and the exchange's public market API
// (24-hour tickers, the currency list), from the markets in StandInState.
package standin

import java.math.BigDecimal
import java.math.RoundingMode

object MarketEndpoints {

    private const val WALLET = "ltu/capi/custody/wallet/api/"

    fun register(server: StandInServer) {
        val state = server.state
        server.route(WALLET + "v1/trading_pair") { call ->
            val user = state.signedIn(call)
            val favorites = state.favoritePairs[user.userId].orEmpty()
            // The custody server lists the spot market (1) only.
            if (call.param("market") != "1") emptyList() else state.markets.map { pair(it, it.symbol in favorites) }
        }
        server.route(WALLET + "v1/trading_pair/list_favorite") { call ->
            val favorites = state.favoritePairs[state.signedIn(call).userId].orEmpty()
            state.markets.filter { it.symbol in favorites }.map { pair(it, true) }
        }
        // The exchange's public API answers without an envelope.
        server.route("api/v3/ticker/24hr") {
            // This stub always gives every pair's ticker as an array and ignores the symbol
            // parameter. The exchange answers a single object when a symbol is named.
            StandInServer.Raw(StandInServer.GSON.toJson(state.markets.map(::ticker24hr)))
        }
        server.route("bapi/asset/v1/public/asset-service/product/currency") {
            state.fiatCurrencies.map {
                mapOf("pair" to it.symbol + "_USD", "rate" to state.fiatUsdRates[it.symbol], "symbol" to it.sign, "imageUrl" to "", "fullName" to it.name)
            }
        }
    }

    fun pair(market: StandInState.Market, favorite: Boolean) = mapOf(
        "id" to market.id, "symbol" to market.symbol, "baseAsset" to market.baseAsset, "quoteAsset" to market.quoteAsset,
        "quoteAssetPrecision" to market.quoteAssetPrecision, "isFavorite" to favorite
    )

    private fun ticker24hr(market: StandInState.Market) = mapOf(
        "symbol" to market.symbol, "priceChange" to (market.lastPrice - market.openPrice).toPlainString(),
        "priceChangePercent" to changePercent(market), "lastPrice" to market.lastPrice.toPlainString(),
        "openPrice" to market.openPrice.toPlainString(), "highPrice" to market.highPrice.toPlainString(),
        "lowPrice" to market.lowPrice.toPlainString(), "volume" to market.volume.toPlainString(),
        "quoteVolume" to market.quoteVolume.toPlainString()
    )

    fun changePercent(market: StandInState.Market): String =
        ((market.lastPrice - market.openPrice) * BigDecimal(100)).divide(market.openPrice, 2, RoundingMode.HALF_UP).toPlainString()
}
