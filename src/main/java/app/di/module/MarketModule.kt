/*
 * Builds market-data dependencies by hand, and each provider returns a new instance on every call
 * with nothing cached. provideMarketRepository is the only provider that takes inputs. A caller
 * must first get a socket client, an API service and a Gson, then pass them in.
 */
package app.di.module

import com.google.gson.Gson

import app.market.ExchangeInfoApi
import app.market.ExchangeInfoApiImpl
import app.market.KlineApi
import app.market.KlineApiImpl
import app.market.MarketStreamApi
import app.market.MarketRepositoryImpl

import app.market2.MarketApiService
import app.market2.MarketApiServiceImpl

import app.socket.WebSocketClient
import app.socket.BinanceWebSocketImpl

object MarketModule {

    fun provideBinanceDataSource(): MarketApiService {
        return MarketApiServiceImpl()
    }

    fun provideBnbWebSocket(): WebSocketClient {
        return BinanceWebSocketImpl()
    }


    fun provideCurrencyRepository(): ExchangeInfoApi {
        return ExchangeInfoApiImpl()
    }

    fun provideKlineRepository(): KlineApi {
        return KlineApiImpl()
    }


    /**
     * Takes its collaborators as parameters instead of calling the providers above, so the caller
     * decides which instances are shared.
     */
    fun provideMarketRepository(
        bnbWebSocket: WebSocketClient,
        binanceDataSource: MarketApiService,
        gson: Gson
    ): MarketStreamApi {
        return MarketRepositoryImpl(
            bnbWebSocket,
            binanceDataSource,
            gson,
        )
    }
}
