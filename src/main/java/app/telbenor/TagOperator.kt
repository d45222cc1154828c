/*
 * String tags on a data block, used by TelbeNor to find and clear blocks.
 */
package app.telbenor

interface TagOperator {
    fun addTag(tag: String): Boolean

    fun removeTag(tag: String): Boolean

    fun getTags(): Collection<String>

    fun containsTag(tag: String): Boolean

}
