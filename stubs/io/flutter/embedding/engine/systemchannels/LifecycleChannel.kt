// Stand-in for the Flutter embedding's LifecycleChannel (Flutter is a renderer no registry serves):
// the app's lifecycle state as the Dart side would be told it.
package io.flutter.embedding.engine.systemchannels

class LifecycleChannel {
    /**
     * The state is only kept here; the real channel sends each state string to the Dart side.
     */
    var state: String = "AppLifecycleState.detached"
        private set

    fun appIsResumed() {
        state = "AppLifecycleState.resumed"
    }

    fun appIsInactive() {
        state = "AppLifecycleState.inactive"
    }

    fun appIsPaused() {
        state = "AppLifecycleState.paused"
    }
}
