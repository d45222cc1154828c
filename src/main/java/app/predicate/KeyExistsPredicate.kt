/*
 * Reports whether the key's name appears in CandleCodec.valuesByName, ignoring the record passed
 * in.
 */
package app.predicate

import app.keys.KeyNames
import app.model.Item
import app.model.Key

class KeyExistsPredicate(val key: Key) : (Item) -> Boolean {
    override fun invoke(record: Item): Boolean = CandleCodec.valuesByName.containsKey(KeyNames.nameOf(key))
}
