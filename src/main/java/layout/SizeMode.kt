/*
 * Three sizing modes, with no behavior declared here.
 */
package layout

enum class SizeMode {
    MODE_MATCH_EDGE, MODE_WRAP_CONTENT, MODE_EXACTLY
}
