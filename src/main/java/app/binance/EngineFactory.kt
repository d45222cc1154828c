/*
 * Creates a FlutterEngine and starts its default Dart entrypoint right away, so the returned
 * engine is already running; the initial route is set before the entrypoint runs.
 */
package app.binance

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor

object EngineFactory
{
    fun newEngine(
        context: Context,
        initialRoute: String? = null,
        dartEntrypointArgs: Array<String>? = null): FlutterEngine
    {
        return FlutterEngine(
            context)
            .apply {
                // Null, empty and whitespace-only routes are skipped, leaving the engine's default
                // route.
                if (!initialRoute.isNullOrBlank()) {
                    navigationChannel.setInitialRoute(initialRoute)
                }
                val entrypoint = DartExecutor.DartEntrypoint.createDefault()
                // Null args use the no-argument call; any array, even an empty one, is passed on
                // as a list.
                if (dartEntrypointArgs == null) {
                    dartExecutor.executeDartEntrypoint(entrypoint)
                } else {
                    dartExecutor.executeDartEntrypoint(entrypoint, dartEntrypointArgs.toList())
                }
            }
    }
}
