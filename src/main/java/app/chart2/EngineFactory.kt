/*
 * Creates Flutter engines that run the default Dart entrypoint, and stores or looks up shared
 * engines by id in FlutterEngineCache.
 */
package app.chart2

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint

object EngineFactory {

    fun createDefaultEngine(appContext: Context) {
        val engine = FlutterEngine(appContext)
        engine.dartExecutor.executeDartEntrypoint(DartEntrypoint.createDefault())
        // Stored under sylas_engine_default so getEngine can return it later; calling this again
        // replaces the cached engine.
        FlutterEngineCache.getInstance().put("sylas_engine_default", engine)
    }

    fun getEngine(engineId: String): FlutterEngine? {
        return FlutterEngineCache.getInstance().get(engineId)
    }

    fun newEngine(
        context: Context,
        initialRoute: String? = null,
        vmArgs: Array<String>? = null
    ): FlutterEngine {
        // The application context keeps the engine from holding on to an activity.
        val engine = FlutterEngine(context.applicationContext, vmArgs)

        initialRoute?.let {
            // The route is set before the entrypoint runs, because Dart reads it at startup.
            if (it.isNotBlank()) engine.navigationChannel.setInitialRoute(it)
        }

        engine.dartExecutor.executeDartEntrypoint(DartEntrypoint.createDefault())
        // This engine is not cached; the caller owns it and its lifetime.
        return engine
    }
}
