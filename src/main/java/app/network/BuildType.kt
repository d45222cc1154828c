/*
 * Names the two build variants, development and release.
 */
package app.network

enum class BuildType {
    Dev,
    Release,
}
