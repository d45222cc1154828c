// Stand-in for the monitoring agent's web-request phases; see CallMethod.
package app.tracing

enum class TracePhase { PRE_EXEC, POST_EXEC_OK, POST_EXEC_ERR }
