/*
 * Distinguishes the two kinds of symbol passed to PositionListener.onLocation.
 */
package app.source

enum class SymbolKind {
    PACKAGE,
    CLASSIFIER,
    ;
}
