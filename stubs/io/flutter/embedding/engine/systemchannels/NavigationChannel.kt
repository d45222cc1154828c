// Stand-in for the Flutter embedding's NavigationChannel (Flutter is a renderer no registry serves):
// the routes the app asks the Dart side to show, kept in order.
package io.flutter.embedding.engine.systemchannels

class NavigationChannel {
    /**
     * Routes are only recorded here; the real channel sends each change to the Dart side as a
     * method call.
     */
    val routes = ArrayList<String>()

    fun setInitialRoute(initialRoute: String) {
        routes.clear()
        routes.add(initialRoute)
    }

    fun pushRoute(route: String) {
        routes.add(route)
    }

    fun popRoute() {
        routes.removeLastOrNull()
    }
}
