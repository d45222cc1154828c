/*
 * Bridges Gson and the depth maps. For a map-typed field it returns an adapter that reads an array
 * of level arrays into a map of the field's own class. It writes a map back as the same nested
 * arrays, in the map's iteration order.
 */
package com.binance.custody.market.bean

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Depth sides come as `[["price","qty"], ...]`; this reads them into a price-to-quantity map of the
 * field's own map class, so the sorted depth maps keep their order.
 */
class DepthLevelsAdapterFactory : TypeAdapterFactory {
    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val raw = type.rawType
        // Non-map types are declined with null, leaving Gson to choose its usual adapter.
        if (!MutableMap::class.java.isAssignableFrom(raw)) return null
        @Suppress("UNCHECKED_CAST")
        return object : TypeAdapter<MutableMap<String, String>>() {
            override fun write(out: JsonWriter, value: MutableMap<String, String>?) {
                if (value == null) {
                    out.nullValue()
                    return
                }
                out.beginArray()
                value.forEach { (price, qty) -> out.beginArray().value(price).value(qty).endArray() }
                out.endArray()
            }

            override fun read(reader: JsonReader): MutableMap<String, String> {
                // An interface type such as Map gets a LinkedHashMap, which keeps arrival order. A
                // concrete class must have a no-argument constructor, or newInstance throws.
                val map = if (raw.isInterface) LinkedHashMap()
                else raw.getDeclaredConstructor().newInstance() as MutableMap<String, String>
                reader.beginArray()
                while (reader.hasNext()) {
                    reader.beginArray()
                    val price = reader.nextString()
                    val qty = reader.nextString()
                    // Levels may carry extra trailing entries; only price and quantity are kept.
                    while (reader.hasNext()) reader.skipValue()
                    reader.endArray()
                    // A repeated price keeps the later quantity: [["0.10","5"],["0.10","7"]] ends
                    // as one entry, "0.10" to "7". A quantity of "0" is stored like any other.
                    map[price] = qty
                }
                reader.endArray()
                return map
            }
        } as TypeAdapter<T>
    }
}
