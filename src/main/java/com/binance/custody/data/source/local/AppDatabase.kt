/*
 * Declares a Room database with one table of TradingPair rows at schema version 1, without
 * exporting its schema.
 */
package com.binance.custody.data.source.local

import androidx.room.Database
import androidx.room.RoomDatabase
import app.trading.TradingPairDao
import com.binance.custody.market.model.TradingPair

@Database(entities = [TradingPair::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun marketDao(): TradingPairDao
}
