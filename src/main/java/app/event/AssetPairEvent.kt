/*
 * BaseEvent carrying base asset, quote asset, last price and a setBuyOrSell string that defaults
 * to empty.
 */
package app.event

class AssetPairEvent(val baseAsset: String, val quoteAsset: String, val lastPrice:String, val setBuyOrSell: String = "") : BaseEvent()
