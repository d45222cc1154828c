/*
 * Pairs a host name pattern with its skpi string.
 */
package app.config2

data class Domain(
    val name: String,
    val skpi: String
)
