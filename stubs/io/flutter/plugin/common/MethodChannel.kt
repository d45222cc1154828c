// Stand-in for the Flutter embedding's MethodChannel (Flutter is a renderer no registry serves): calls
// by name between the app and the engine's Dart side, encoded with the channel's codec and carried
// by its BinaryMessenger.
package io.flutter.plugin.common

import java.nio.ByteBuffer

class MethodChannel(private val messenger: BinaryMessenger, val name: String, private val codec: MethodCodec) {

    fun invokeMethod(method: String, arguments: Any?) = invokeMethod(method, arguments, null)

    fun invokeMethod(method: String, arguments: Any?, callback: Result?) {
        messenger.send(name, codec.encodeMethodCall(MethodCall(method, arguments)), callback?.let { result ->
            BinaryMessenger.BinaryReply { reply ->
                if (reply == null) result.notImplemented() else result.success(codec.decodeEnvelope(reply))
            }
        })
    }

    fun setMethodCallHandler(handler: MethodCallHandler?) {
        messenger.setMessageHandler(name, handler?.let {
            BinaryMessenger.BinaryMessageHandler { message, reply ->
                it.onMethodCall(codec.decodeMethodCall(message ?: ByteBuffer.allocate(0)), object : Result {
                    // A null result is sent as no reply at all, which the caller reads as
                    // notImplemented; the real channel sends a success envelope holding null.
                    override fun success(result: Any?) = reply.reply(result?.let { value -> codec.encodeSuccessEnvelope(value) })
                    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) =
                        reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage ?: "", errorDetails ?: ""))
                    override fun notImplemented() = reply.reply(null)
                })
            }
        })
    }

    fun interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    interface Result {
        fun success(result: Any?)
        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)
        fun notImplemented()
    }
}
