package app.status

/**
 * Holds null typed as Nothing?, standing for no filter: it fits in a list of any filter values.
 */
object AllOption {
    val ALL : Nothing? = null
}
