/*
 * Process-wide registry holding one Watchable per class, keyed by class name and created on demand
 * through the class's no-argument constructor. The refresh, prepare and dispatch helpers look up a
 * block and act through its MetaOperator. The IfExist and IfEmpty variants never create a block.
 * Tags let callers find or clear groups of blocks.
 */
package app.telbenor

import android.annotation.SuppressLint
import android.content.Context
import java.util.concurrent.ConcurrentHashMap

@SuppressLint("StaticFieldLeak")
object TelbeNor {

    private val dataBlocks: ConcurrentHashMap<String, Watchable> = ConcurrentHashMap()


    @Volatile
    private var config = TelbeNorConfig()

    var mContext: Context? = null

    fun init(context: Context) {
        // Keeps the application context rather than the passed one, so no activity is held by this
        // object.
        this.mContext = context.applicationContext
    }

    fun <T : Watchable> refresh(clazz: Class<T>) {
        getDataBlock(clazz)?.asMetaOperator()?.refresh()
    }

    fun <T : Watchable> refreshIfEmpty(clazz: Class<T>) {
        getDataBlock(clazz, false)?.run {
            if (this.isEmpty()) this.asMetaOperator()?.refresh()
        }
    }

    fun <T : Watchable> refreshIfExist(clazz: Class<T>) {
        getDataBlock(clazz, false)?.asMetaOperator()?.refresh()
    }

    fun <T : Watchable> prepare(clazz: Class<T>) {
        getDataBlock(clazz)?.asMetaOperator()?.refresh()
    }

    fun <T : Watchable> postDispatchIfExist(clazz: Class<T>) {
        getDataBlock(clazz, false)?.asMetaOperator()?.postDispatch()
    }

    /**
     * Unregisters the block under the class name of ins, whether or not that block is ins itself;
     * the block is not cleared.
     */
    fun <T : Watchable> removeByInstanceUnsafely(ins: T) {
        val key = generateDataBlockKey(ins.javaClass)
        dataBlocks.remove(key)
    }

    /**
     * Blocks stay registered and only receive postClear.
     */
    fun clearDataBlockByTag(tag: String) {
        findDataBlocksByTag(tag).forEach {
            it.asMetaOperator()?.postClear()
        }
    }

    fun findDataBlocksByTag(tag: String): Collection<Watchable> {
        // A new map, so the result doesn't change as the registry does.
        val res = LinkedHashMap<String, Watchable>()
        dataBlocks.iterator().forEach {
            it.value.asTagOperator()?.let { tagOperator ->
                if (tagOperator.containsTag(tag)) {
                    res[it.key] = it.value
                }
            }
        }
        return res.values
    }

    fun <T : Watchable> contains(clazz: Class<T>): Boolean {
        val key = generateDataBlockKey(clazz)
        return dataBlocks.containsKey(key) && dataBlocks[key] != null
    }

    fun accessor() = TelbeNor

    fun config() = config

    fun dataTableSize() = dataBlocks.size

    fun <T : Watchable> getDataBlock(clazz: Class<T>, createIfEmpty: Boolean = true): T? {
        val key = generateDataBlockKey(clazz)
        if (!dataBlocks.containsKey(key) || dataBlocks[key] == null) {
            if (createIfEmpty) {
                // Any Exception or initializer error from newInstance yields null, and nothing is
                // registered.
                try {
                    dataBlocks[key] = clazz.newInstance()
                } catch (e: ExceptionInInitializerError) {
                    return null
                } catch (e: Exception) {
                    return null
                }
            } else {
                return null
            }
        }
        return dataBlocks[key] as? T
    }

    fun <T : Watchable> generateDataBlockKey(clazz: Class<T>): String = clazz.name

}
