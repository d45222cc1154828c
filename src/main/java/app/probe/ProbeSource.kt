/*
 * Probe target; node becomes the probed host.
 */
package app.probe

data class ProbeSource(
    val name: String,
    val node: String,
    val key: String
) {
    companion object {
        val empty = ProbeSource("", "", "")
    }
}
