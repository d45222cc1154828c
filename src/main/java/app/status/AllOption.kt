package app.status

/**
 * Holds null typed as Void?, standing for no filter.
 */
object AllOption {
    val ALL : Void? = null
}
