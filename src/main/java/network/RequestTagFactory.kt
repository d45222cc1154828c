package network

object RequestTagFactory {

    /**
     * Null, empty or whitespace-only codes produce an empty map rather than a tag entry.
     */
    fun assembleTag(actionCode: String?) = actionCode?.takeUnless { it.isBlank() }?.let {
        mapOf("internalRequestTag" to actionCode)
    } ?: emptyMap()
}
