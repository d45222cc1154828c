// Stand-in for the Flutter embedding's DartExecutor (Flutter is a renderer no registry serves). No
// Dart code runs here: the executor is the engine's Dart side as far as the app can see it. It keeps
// each message the app sends, by channel, in `sent` (the chart's Dart side would draw from them) and
// holds the app's handlers, which `deliver` calls as a message from Dart would.
package io.flutter.embedding.engine.dart

import io.flutter.plugin.common.BinaryMessenger
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList

class DartExecutor : BinaryMessenger {

    /** What the app sent, oldest first: the channel and a copy of the message's bytes. */
    val sent: MutableList<Pair<String, ByteBuffer>> = CopyOnWriteArrayList()

    private val handlers = HashMap<String, BinaryMessenger.BinaryMessageHandler>()

    var entrypoint: DartEntrypoint? = null
        private set

    /** The arguments handed to the entrypoint's main, if any. */
    var entrypointArgs: List<String>? = null
        private set

    /**
     * The entrypoint is only recorded here; the real executor starts running the Dart code.
     */
    fun executeDartEntrypoint(dartEntrypoint: DartEntrypoint) {
        entrypoint = dartEntrypoint
    }

    fun executeDartEntrypoint(dartEntrypoint: DartEntrypoint, dartEntrypointArgs: List<String>?) {
        entrypoint = dartEntrypoint
        entrypointArgs = dartEntrypointArgs
    }

    /**
     * Each message is copied and kept here; the real executor hands it to the engine instead of
     * storing it.
     */
    override fun send(channel: String, message: ByteBuffer?, callback: BinaryMessenger.BinaryReply?) {
        val copy = ByteBuffer.allocate(message?.let { it.limit() } ?: 0)
        message?.let { copy.put(it.duplicate().apply { position(0) }) }
        copy.rewind()
        sent.add(channel to copy)
        // No Dart handler answers here.
        callback?.reply(null)
    }

    override fun setMessageHandler(channel: String, handler: BinaryMessenger.BinaryMessageHandler?) {
        if (handler == null) handlers.remove(channel) else handlers[channel] = handler
    }

    /** Hands a message to the handler the app set on the channel, as one from Dart. */
    fun deliver(channel: String, message: ByteBuffer, reply: BinaryMessenger.BinaryReply) {
        handlers[channel]?.onMessage(message, reply) ?: reply.reply(null)
    }

    class DartEntrypoint(val dartEntrypointFunctionName: String) {
        companion object {
            @JvmStatic
            fun createDefault() = DartEntrypoint("main")
        }
    }
}
