/*
 * Holds a fixed shared list of five opaque string values in a companion object.
 */
package app.flags

class FlagList {
    companion object {
        val flags = arrayListOf<String>(
            "65uLk7Nkp0pRea2ps4Aj",
            "Z73vs0d3eu67rDqMCbSH",
            "tfph2mpTPAuwxbiMHoQc",
            "pch5D9lsORjgObhyjdSK",
            "tvXLzOPgJFiMa8Omltoo"
        )
    }
}
