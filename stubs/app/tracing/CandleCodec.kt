// Stand-in for the monitoring agent's web-request phases; see Candle.
package app.tracing

enum class CandleCodec { PRE_EXEC, POST_EXEC_OK, POST_EXEC_ERR }
