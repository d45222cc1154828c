// Stand-in for the Flutter embedding's MethodCodec (Flutter is a renderer no registry serves): how a
// MethodChannel turns calls and replies into bytes; the app implements it in app.chart2.MethodCallCodec.
package io.flutter.plugin.common

import java.nio.ByteBuffer

interface MethodCodec {
    fun encodeMethodCall(methodCall: MethodCall): ByteBuffer

    fun decodeMethodCall(byteBuffer: ByteBuffer): MethodCall

    fun encodeSuccessEnvelope(result: Any): ByteBuffer?

    fun encodeErrorEnvelope(code: String, message: String, details: Any): ByteBuffer?

    fun encodeErrorEnvelopeWithStacktrace(code: String?, message: String?, details: Any?, stacktrace: String?): ByteBuffer?

    fun decodeEnvelope(byteBuffer: ByteBuffer): Any?
}
