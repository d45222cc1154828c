/*
 * Receives notifications about symbol locations in files. NoOp is an implementation that reports
 * itself inactive and ignores every call.
 */
package app.source

interface PositionListener {

    /**
     * Lets a caller check this first and skip building location data when it is false.
     */
    val isActive : Boolean

    fun onLocation(
        filePath:String,
        position: Position,
        name:String?,
        kind: SymbolKind?,
        symbol:String?
    )

    object NoOp : PositionListener {
        override val isActive: Boolean
            get() = false
        override fun onLocation(
            filePath: String,
            position: Position,
            name: String?,
            kind: SymbolKind?,
            symbol: String?
        ) {

        }
    }
}
