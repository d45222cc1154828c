// Stand-in for the Flutter embedding's JSONMethodCodec (Flutter is a renderer no registry serves): a
// method call as the UTF-8 JSON object {"method": name, "args": arguments}, replies as a one-item
// JSON array, as Flutter writes them.
package io.flutter.plugin.common

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import java.nio.ByteBuffer

class JSONMethodCodec private constructor() : MethodCodec {

    override fun encodeMethodCall(methodCall: MethodCall): ByteBuffer =
        bytes(JSONObject().put("method", methodCall.method).put("args", JSONObject.wrap(methodCall.arguments) ?: JSONObject.NULL))

    override fun decodeMethodCall(byteBuffer: ByteBuffer): MethodCall {
        val json = JSONTokener(text(byteBuffer)).nextValue() as JSONObject
        return MethodCall(json.getString("method"), json.opt("args")?.takeUnless { it == JSONObject.NULL })
    }

    override fun encodeSuccessEnvelope(result: Any): ByteBuffer? = bytes(JSONArray().put(JSONObject.wrap(result)))

    override fun encodeErrorEnvelope(code: String, message: String, details: Any): ByteBuffer? =
        bytes(JSONArray().put(code).put(message).put(JSONObject.wrap(details)))

    override fun encodeErrorEnvelopeWithStacktrace(code: String?, message: String?, details: Any?, stacktrace: String?): ByteBuffer? =
        bytes(JSONArray().put(code).put(message).put(JSONObject.wrap(details)).put(stacktrace))

    /**
     * Here an error envelope gives back its first item, the code, and a JSON null comes back as
     * JSONObject.NULL; the real codec throws a FlutterException for an error and returns null for
     * a null result.
     */
    override fun decodeEnvelope(byteBuffer: ByteBuffer): Any? = (JSONTokener(text(byteBuffer)).nextValue() as JSONArray).opt(0)

    private fun bytes(json: Any): ByteBuffer {
        val data = json.toString().toByteArray(Charsets.UTF_8)
        return ByteBuffer.allocateDirect(data.size).put(data).apply { rewind() }
    }

    private fun text(byteBuffer: ByteBuffer): String {
        val data = ByteArray(byteBuffer.remaining())
        byteBuffer.get(data)
        return String(data, Charsets.UTF_8)
    }

    companion object {
        @JvmField val INSTANCE = JSONMethodCodec()
    }
}
