/*
 * Safe casts from a Watchable to its operator interfaces, returning null when it doesn't implement
 * the interface.
 */
package app.telbenor

fun Watchable.asMetaOperator(): MetaOperator<*>? {
    return this as? MetaOperator<*>
}

fun <T> Watchable.asSpecifyMetaOperator(clazz: Class<T>): MetaOperator<T>? {
    return this as? MetaOperator<T>
}

fun Watchable.asTagOperator(): TagOperator? {
    return this as? TagOperator
}
