/*
 * Discovers route registrar classes, collects their PluginRoute entries and installs one
 * BaseJSPlugin per route name into the shared bridge config. init must fill pluginsByName through
 * loadPluginMate before registerPlugin reads it. Class names come from the generated list, or else
 * from a dex scan that is cached in shared preferences and keyed to the app version code.
 */
package plugin.loader

import android.content.Context
import android.os.Build

import app.plugin2.PluginRoute
import app.routing.PluginClassList
import app.routing.RouteRegistrar
import jsplugin.BaseJSPlugin
import plugin.util.FileNameFinder

object PluginLoader {
    /** 插件内容 */
    private val pluginsByName = mutableMapOf<String, List<PluginRoute>>()

    /**
     * Sorts by priority in descending order by passing o2 before o1, so priorities 1 and 5 come
     * out as 5, 1.
     */
    private class PriorityComparator<T>: Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues(
                (o2 as PluginRoute).priority,
                (o1 as PluginRoute).priority
            )
        }
    }

    private fun getVersionCode(context: Context): Long {
        val packageInfo = context.packageManager.getPackageInfo(
            context.packageName,
            8192
        )

        // longVersionCode exists only from Android P; older releases expose the int versionCode,
        // widened here.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
    }

    private fun getClassSetFromHook(): Set<String> {
        return PluginClassList.getClassNames().toSet()
    }

    private fun getConfig(): MutableMap<String, BaseJSPlugin> {
        val bard = BridgeCore.instance
        var config = bard.config.plugins
        // Creates the map on first use and stores it back, so later callers share the same
        // instance.
        if (config == null) {
            config = mutableMapOf<String, BaseJSPlugin>()
            bard.config.plugins = config
        }
        return config
    }

    private fun isChildOfBaseJSPlugin(c: Class<*>?): Boolean {
        return when {
            c == null -> false
            c == BaseJSPlugin::class.java -> true
            else -> isChildOfBaseJSPlugin(c.superclass)
        }
    }

    private fun isNewVersion(context: Context): Boolean {
        val sp = context.getSharedPreferences("bard_plugin", Context.MODE_PRIVATE)
        val lastVersionCode = sp.getLong("bard_installed_version", -1)
        // -1 is the default for a missing key, meaning no scan result was ever cached.
        if (lastVersionCode == -1L) {
            return true
        }
        return lastVersionCode != getVersionCode(context)
    }

    /**
     * 加载类信息
     *
     * @return 类信息
     */
    private fun loadClassSet(context: Context): Set<String> {
        var classSet = getClassSetFromHook()
        // A non-empty generated list wins; the preference cache is used only when that list is
        // empty.
        if (!classSet.isNullOrEmpty()) {
            return classSet
        }

        val sp = context.getSharedPreferences("bard_plugin", Context.MODE_PRIVATE)
        classSet = if (isNewVersion(context)) {
            loadClassSetFromDex(context)
        } else {
            // A missing cache entry also falls back to a fresh scan.
            sp.getStringSet("bard_cache", null) ?: loadClassSetFromDex(context)
        }

        return classSet
    }

    private fun loadClassSetFromDex(context: Context): Set<String> {
        val classSet = FileNameFinder.getFileNameByPackageName(
            context,
            "com.binance.bard.compiler"
        )

        val sp = context.getSharedPreferences("bard_plugin", Context.MODE_PRIVATE)
        val versionCode = getVersionCode(context)
        // The class set and the version are written together in one synchronous commit, so the
        // cache is reused until the version code changes.
        sp.edit().apply {
            putStringSet("bard_cache", classSet)
            putLong("bard_installed_version", versionCode)
            commit()
        }
        return classSet
    }

    /**
     * 加载插件
     */
    private fun loadPluginMate(context: Context) {
        // Cleared first so a repeated init keeps no routes from an earlier run.
        pluginsByName.clear()
        val classSet = loadClassSet(context)
        val metas = mutableListOf<PluginRoute>()
        for (cls in classSet) {
            val registerClass = Class.forName(cls)
            // Only classes that list RouteRegistrar directly among their own interfaces are
            // instantiated; one inherited from a superclass is not found here.
            if (registerClass.genericInterfaces.contains(RouteRegistrar::class.java)) {
                (registerClass.newInstance() as RouteRegistrar).regiester(metas)
            }
        }
        metas.groupBy {
            it.name
        }.forEach {
            pluginsByName[it.key] = it.value.sortedWith(PriorityComparator())
        }
    }

    private fun registerPlugin() {
        val config = getConfig()
        for (list in pluginsByName) {
            // 仅读取最高优先级插件
            val meta = list.value[0]
            if (isChildOfBaseJSPlugin(meta.destination)) {
                val plugin: BaseJSPlugin = meta.destination.newInstance() as BaseJSPlugin
                // An entry already in the config is kept; a discovered plugin only fills a name
                // that is missing.
                if (config[meta.name] == null) {
                    config[meta.name] = plugin
                }
            }
        }
    }

    fun init(context: Context) {
        loadPluginMate(context)
        registerPlugin()
    }
}
