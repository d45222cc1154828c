/*
 * Names two environments, Dev and Release, with ordinals 0 and 1.
 */
package app.aquarius

enum class Environment2 {
    Dev,
    Release;
}
