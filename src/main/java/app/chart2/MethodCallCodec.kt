/*
 * Binary MethodCodec that carries a method name plus either one Candle or a list of Candles. A
 * message is a one-byte name length, the UTF-8 name, then a candle payload written and read by
 * CandleCodec. Before appending, encodeMethodCall sizes the writer from CandleCodec.bufSize. The
 * envelope methods all return null, so this codec handles calls only, not replies.
 */
package app.chart2

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodCodec
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.Charset

class MethodCallCodec : MethodCodec {

  companion object {
    private val utf8Charset = Charset.forName("UTF8")
  }

  override fun encodeMethodCall(methodCall: MethodCall): ByteBuffer {
    val methodName = methodCall.method.toByteArray(utf8Charset)
    val methodNameLength = methodName.size
    var bufferSize = 1 + methodNameLength // buf size.
    val orgArgs = methodCall.arguments
    val singleCandle = orgArgs is Candle
    var argsBufSize = 0

    if (singleCandle) {
      argsBufSize = CandleCodec.bufSize(orgArgs as Candle)
      bufferSize += argsBufSize
    } else if (orgArgs is List<*>) {
      // Any List is cast unchecked to List<Candle>. Other argument types add nothing and are sent
      // as the name only.
      argsBufSize = CandleCodec.bufSize(orgArgs as List<Candle>)
      bufferSize += argsBufSize
    }

    val writer = ExposedByteArrayOutputStream(bufferSize)
    // Method name buffer length (max 255 char).
    writer.write(methodNameLength)
    writer.write(methodName)

    if (singleCandle) {
      CandleCodec.appendCandle(writer, orgArgs as Candle)
    } else if (orgArgs is List<*>) {
      CandleCodec.appendCandles(writer, orgArgs as List<Candle>)
    }

    val outputBuffer = ByteBuffer.allocateDirect(writer.size())
    outputBuffer.order(ByteOrder.LITTLE_ENDIAN)
    outputBuffer.put(writer.buffer(), 0, writer.size())
    return outputBuffer
  }

  override fun decodeMethodCall(byteBuffer: ByteBuffer): MethodCall {
    // clonedBytes is not a copy: it is the same object as byteBuffer, so reads through either name
    // share one position, rewound to 0 here.
    val clonedBytes = byteBuffer
    clonedBytes.position(0)

    clonedBytes.order(ByteOrder.LITTLE_ENDIAN)
    // The length byte is read unsigned, giving 0..255.
    val methodNameBufSize = clonedBytes.get().toInt() and 0xFF
    val methodName = ByteArray(methodNameBufSize)
    byteBuffer.get(methodName)
    var orgArgs: Any? = null
    try {
      // The byte right after the name selects the argument form, and the decoders get its absolute
      // offset, 1 + name length. A name-only message underflows here and leaves the arguments
      // null, as does any type byte other than 0 or 1.
      val argsType = byteBuffer.get().toInt()
      if (argsType == 0) { // Single candle arg.
        orgArgs = CandleCodec.decodeCandle(clonedBytes, 1 + methodNameBufSize)
      } else if (argsType == 1) { // List<candle> arg.
        orgArgs = CandleCodec.decodeCandles(clonedBytes, 1 + methodNameBufSize)
      }
    } catch (_: BufferUnderflowException) {
    }

    return MethodCall(methodName.toString(Charset.forName("UTF-8")), orgArgs)
  }

  override fun decodeEnvelope(byteBuffer: ByteBuffer): Any? {
    return null
  }

  override fun encodeSuccessEnvelope(result: Any): ByteBuffer? {
    return null
  }

  override fun encodeErrorEnvelope(code: String, message: String, details: Any): ByteBuffer? {
    return null
  }

  override fun encodeErrorEnvelopeWithStacktrace(
    code: String?,
    message: String?,
    details: Any?,
    stacktrace: String?,
  ): ByteBuffer? {
    return null
  }

}
