/*
 * Defines three string-backed actions and makes the enum's companion object its own kotlinx
 * serializer. serialize writes each constant's lowercase value string, and deserialize maps that
 * string back to a constant. An unknown string throws IllegalArgumentException instead of falling
 * back to a default.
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
 * Values: allow,block,mas
 */
@Keep
enum class ActionEnum(val value: kotlin.String) {
    Allow("allow"),
    Block("block"),
    Mas("mas");

    /**
     *
     * Provide serializer
     */
    companion object  : KSerializer<ActionEnum> {
        /**
         * A primitive STRING descriptor makes formats treat the enum as a plain string, and the
         * getter builds a new descriptor on each access.
         */
        override val descriptor: SerialDescriptor
            get() = PrimitiveSerialDescriptor("TransactionApprovalPolicyResponse.ActionEnum", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): ActionEnum {
            val decodedValue = decoder.decodeString()
            // Matching is exact and case-sensitive, so "Allow" throws; a new constant also needs
            // its own branch here because this list is written by hand.
            return when (decodedValue) {
                "block" -> Block
                "allow" -> Allow
                "mas" -> Mas
                else -> throw IllegalArgumentException("ActionEnum could not parse: $decodedValue")
            }
        }

        /**
         *
         * Serializes this [ActionEnum] into an [Encoder][encoder]. Allows
         * you to use Kotlinx serialization when transmitting objects of this type.
         */
        override fun serialize(encoder: Encoder, value: ActionEnum) {
            // Writes for example "mas" for Mas, which deserialize maps back to Mas.
            encoder.encodeString(value.value)
        }
    }
}
