/*
 * Declares a single-constant string-backed enum whose companion object serves as its kotlinx
 * serializer. Encoding writes the constant's value string and decoding accepts only that exact
 * string, throwing IllegalArgumentException for anything else.
 */
package com.binance.custody.asset.beans

import androidx.annotation.Keep
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * 
 * Values: template
 */
@Keep
enum class Engine(val value: kotlin.String) {
    Template("template");

    /**
     *
     * Provide serializer
     */
    companion object  : KSerializer<Engine> {
        override val descriptor: SerialDescriptor
            get() = PrimitiveSerialDescriptor("TransactionApprovalPolicyResponse.Engine", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): Engine {
            val decodedValue = decoder.decodeString()
            // Only the exact, case-sensitive string "template" decodes, so a new constant must be
            // added both to the enum and as a branch here.
            return when (decodedValue) {
                "template" -> Template
                else -> throw IllegalArgumentException("Engine could not parse: $decodedValue")
            }
        }

        /**
         *
         * Serializes this [Engine] into an [Encoder][encoder]. Allows
         * you to use Kotlinx serialization when transmitting objects of this type.
         */
        override fun serialize(encoder: Encoder, value: Engine) {
            encoder.encodeString(value.value)
        }
    }
}
