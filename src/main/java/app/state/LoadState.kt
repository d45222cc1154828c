/*
 * Three payload-free singleton states, so they compare by identity.
 */
package app.state

sealed class LoadState {
    object Idle : LoadState()
    object Ready : LoadState()
    object Loading : LoadState()
}
