// Stand-in for the monitoring agent's OkHttp call kinds, which its decompiled web-request
// tracing (CallInstrumentation, ClientTrace) refers to.
package app.tracing

enum class CallMethod { enqueue, execute }
