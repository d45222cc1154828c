/*
 * Holds an immutable, serializable line and column pair that is compared by value.
 */
package app.source

import java.io.Serializable

/**
 * 代码位置信息，只记录到是 列和行
 */
class Position (
    val line : Int,
    val column : Int
) : Serializable {

    companion object {
        /**
         * The pair (-1, -1) stands for an unknown location.
         */
        val NONE = Position(-1, -1)
    }

    override fun equals(other: Any?) = this === other
            || other is Position
            && line == other.line
            && column == other.column

    /**
     * For example, (2, 3) hashes to 2 * 31 + 3 = 65, which stays consistent with equals.
     */
    override fun hashCode() = line * 31 + column

    override fun toString(): String = "Position(line=$line, column=$column)"
}
