/*
 * Wraps TelbeNor's accessor in an AndroidX ViewModel, so an activity or fragment reaches its data
 * blocks through one owner-scoped object. Each lookup delegates to manager. The get operator and
 * the private name-based lookups call refresh through the block's meta operator when the block is
 * empty, while localGet returns the block as it is. A SolmeNex entry is first resolved to a class
 * path, and the block is then loaded reflectively by that name.
 */
package app.datablock

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import app.telbenor.BaseDataBlock
import app.telbenor.TelbeNor
import app.telbenor.Watchable
import app.telbenor.asMetaOperator
import solmenex.BlockNameProvider
import kotlin.TypeCastException

/**
 * ViewModel wrapper over TelbeNor's accessor; each owner gets its own instance, all sharing the
 * same manager.
 */
class DataCenter : ViewModel() {

    /**
     * Obtained once, when this ViewModel is created, and kept for the whole lifetime of that
     * instance.
     */
    val manager = TelbeNor.accessor()

    companion object Factory {
        @MainThread
        fun of(activityOwner: FragmentActivity): DataCenter {
            // ViewModelProviders returns the same DataCenter for the same owner until that owner's
            // store is cleared, so repeated calls share one manager reference.
            return ViewModelProviders.of(activityOwner).get(DataCenter::class.java)
        }

        @MainThread
        fun of(fragmentOwner: Fragment): DataCenter {
            return ViewModelProviders.of(fragmentOwner).get(DataCenter::class.java)
        }
    }

    /**
     * Class.forName throws for an unknown path, and asSubclass throws when the class isn't a
     * BaseDataBlock. A null result means the manager holds no block for that class.
     */
    private fun getByName(clazzPath:String): BaseDataBlock<Any>? {
        @Suppress("UNCHECKED_CAST")
        return (manager.getDataBlock(Class.forName(clazzPath).asSubclass(BaseDataBlock::class.java)) as? BaseDataBlock<Any>)?.apply {
            if (isEmpty()) {
                asMetaOperator()?.refresh()
            }
        }
    }

    /**
     * Only TypeCastException is caught here, so lookup or subclass failures from the reflection
     * calls still propagate to the caller.
     */
    private fun <T> getByNameWithType(clazzPath: String): BaseDataBlock<T>? {
        try {
            @Suppress("UNCHECKED_CAST")
            return (manager.getDataBlock(Class.forName(clazzPath).asSubclass(BaseDataBlock::class.java)) as? BaseDataBlock<T>)?.apply {
                if (isEmpty()) {
                    asMetaOperator()?.refresh()
                }
            }
        }catch (e: TypeCastException) {
            return null
        }
    }

    /**
     * Builds the provider name as packagePath + "." + "BlockNameProviderFutureIndexDataBlock" for
     * the entry FutureIndexDataBlock. Unlike SolmeNex.clazzPath, a missing class is not wrapped,
     * and a null or empty name throws.
     */
    private fun shareBlockKey(block: SolmeNex): String {
        return (Class.forName("${BlockNameProvider.packagePath()}.${BlockNameProvider::class.java.simpleName}${block.name}")
            .newInstance() as? BlockNameProvider)?.provideBlockQualifiedName().apply {
            if(this==null || this.isEmpty()){
                throw RuntimeException("${"Shared Datablock Can't find:"}${block.name}")
            }
        }!!
    }

    /**
     * Inline and reified, so it allows `dataCenter[Foo::class.java]` syntax and refreshes an empty
     * block before returning it.
     */
    operator inline fun <reified T : Watchable> get(clazz: Class<T>): T? {
        return manager.getDataBlock(clazz)?.apply {
            if (isEmpty()) {
                asMetaOperator()?.refresh()
            }
        }
    }

    /**
     * Can throw the RuntimeException from clazzPath when no provider exists for the entry.
     */
    fun <T> getShareBlock(block: SolmeNex): BaseDataBlock<T>? {
        return getByNameWithType(block.clazzPath())
    }

    /**
     * Skips the empty-check refresh, so the caller may get a block with no data yet.
     */
    fun <T : Watchable> localGet(clazz: Class<T>): T? {
        return manager.getDataBlock(clazz)
    }

    fun <T : Watchable> prepare(clazz: Class<T>) {
        manager.prepare(clazz)
    }

    fun <T : Watchable> refresh(clazz: Class<T>) {
        manager.refresh(clazz)
    }

    fun <T : Watchable> refreshIfExist(clazz: Class<T>) {
        manager.refreshIfExist(clazz)
    }


}
