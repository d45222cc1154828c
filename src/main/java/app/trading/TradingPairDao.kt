/*
 * Room DAO for the trading_pair table: reads stream every pair as a Flow, and writes replace rows
 * that have a matching key.
 */
package app.trading

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.binance.custody.market.model.TradingPair
import kotlinx.coroutines.flow.Flow

@Dao
interface TradingPairDao {

    @Query(value = "SELECT * FROM trading_pair")
    fun getTradingPairs(): Flow<List<TradingPair>>

    /**
     * With REPLACE, a conflicting key deletes the old row and inserts the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertTradingPairs(vararg tradingPair: TradingPair)

}
