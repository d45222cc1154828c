package network

object RequestTagFactory {

    /** The Java-style accessor some callers use; the factory holds no state, so it is the object itself. */
    val instance: RequestTagFactory get() = this

    /**
     * Null, empty or whitespace-only codes produce an empty map rather than a tag entry.
     */
    fun assembleTag(actionCode: String?) = actionCode?.takeUnless { it.isBlank() }?.let {
        mapOf("internalRequestTag" to actionCode)
    } ?: emptyMap()
}
