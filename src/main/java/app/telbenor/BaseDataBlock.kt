/*
 * Holds one PersistentLiveData per user id and feeds each one into itself as a MediatorLiveData
 * source. Writes through setValue or postValue reach the current user's entry, which is created on
 * the first main-thread write. getValue reads that entry, so a different userId sees a different
 * value. Subclasses supply isEmpty and refresh, and may supply userId and store.
 */
package app.telbenor

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.store.KeyValueStore
import java.util.concurrent.ConcurrentHashMap

abstract class BaseDataBlock<T> : MediatorLiveData<T>(), Watchable, MetaOperator<T>, TagOperator,
    StoreProvider<T> {

    private val className = BaseDataBlock::class.java.canonicalName
    private val defaultUserId = ""


    /**
     * Null by default, so entries neither load nor save unless a subclass returns a store.
     */
    override val store: KeyValueStore<T>?
        get() = null

    open val userId: String?
        get() = null


    open fun isSupportMultiUser(): Boolean = false


    /**
     * Rejects duplicates, so each tag appears at most once.
     */
    override fun addTag(tag: String): Boolean {
        return if (containsTag(tag)) {
            false
        } else {
            tags.add(tag)
        }
    }

    override fun removeTag(tag: String): Boolean {
        return if (!containsTag(tag)) {
            false
        } else {
            tags.remove(tag)
        }
    }

    override fun containsTag(tag: String): Boolean {
        return tags.contains(tag)
    }

    /**
     * The config value is only the initial capacity; the list grows past it.
     */
    private val tags = ArrayList<String>(TelbeNor.config().tagCapacity)

    override fun getTags(): Collection<String> {
        return tags
    }

    override fun hasWatchers(): Boolean {
        return hasObservers()
    }

    override fun hasActiveWatchers(): Boolean {
        return hasActiveObservers()
    }

    override fun openChannel(owner: LifecycleOwner, channelStream: FrameListener<T>) {
        observe(owner, ChannelObserver(channelStream))
    }

    override fun stopWatch(observer: Observer<T>) {
        removeObserver(observer)
    }

    override fun watch(owner: LifecycleOwner, observer: Observer<T>) {
        observe(owner, observer)
    }

    /**
     * Values that arrive while the owner is started but not resumed are dropped and not replayed.
     * Pass the returned wrapper to stopWatch to remove it.
     */
    fun watchOnlyResumed(owner: LifecycleOwner, observer: Observer<T>): Observer<T> {
        val aware = LifecycleAwareObserver(owner, observer)
        observe(owner, aware)
        return aware
    }

    fun refreshAndWatch(owner: LifecycleOwner, observer: Observer<T>) {
        refresh()
        observe(owner, observer)
    }

    override fun currentValue(): T? {
        return this.value
    }

    open fun onLogout() {

    }

    /**
     * With no entry for the current user id this returns null.
     */
    override fun getValue(): T? {
        val entry = userStores[getNoNullUserId()]
        return entry?.value
    }

    override fun postDispatch() {
        postUpdate(currentValue())
    }

    /**
     * Without an entry the value goes to LiveData's postValue, whose main-thread run calls the
     * overridden setValue, and that creates the entry.
     */
    override fun postValue(value: T?) {

        val userId = getNoNullUserId()
        val entry = userStores[userId]
        if (entry != null) {
            entry.postValue(value)
        } else {
            super.postValue(value)
        }
    }

    override fun postUpdate(value: T?) {
        postValue(value)
    }

    /**
     * onLogout runs at once on the calling thread, before the posted null is applied.
     */
    override fun postClear() {
        postUpdate(null)
        onLogout()
    }

    @MainThread
    override fun setValue(value: T) {
        val id = getNoNullUserId()
        var entry = userStores[id]
        if (entry != null) {
            entry.value = value
        } else {
            // Each user gets its own persisted source, keyed by class name plus user id
            entry = PersistentLiveData(storeId = className + id, storageProvider = this)
            addSource(entry, SourceForwarder(id, this, tempValue = value))
            // This bumps the new entry's version from -1 to 0, so a value its store load returns
            // later is ignored.
            entry.value = value
            userStores[id] = entry
        }
    }

    private fun getNoNullUserId(): String {
        return userId ?: defaultUserId
    }

    internal fun currentUserId() = getNoNullUserId()

    /** Hands a value to the watchers without storing it again. */
    internal fun dispatch(value: T?) {
        // Skips the per-user override, so nothing is stored or persisted.
        @Suppress("UNCHECKED_CAST")
        super.setValue(value as T)
    }

    private val userStores = ConcurrentHashMap<String, PersistentLiveData<T>>()

    class ChannelObserver<T>(
        private val channelStream: FrameListener<T>
    ) : Observer<T> {
        override fun onChanged(t: T) {
            channelStream.onNextFrame(t)
        }
    }

    class LifecycleAwareObserver<T>(
        private val owner: LifecycleOwner,
        private val observer: Observer<T>
    ) : Observer<T> {
        override fun onChanged(t: T) {
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                observer.onChanged(t)
            }
        }
    }

    /**
     * With the default null every entry is removed, because keys are never null; otherwise only
     * that user's entry stays. removeSource stops the dropped entries from feeding this block.
     */
    fun clearDataMap(userId: String? = null) {
        val iterator = userStores.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.key != userId) {
                iterator.remove()
                removeSource(entry.value)
            }
        }
    }

    abstract override fun isEmpty(): Boolean

    abstract override fun refresh()

}
