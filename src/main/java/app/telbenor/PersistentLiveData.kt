/*
 * LiveData that mirrors its value into a KeyValueStore under storeId when the provider supplies
 * one. Construction starts a load on the IO executor. A non-null result is applied on the main
 * thread only if no value was set first, which mVersion tracks. Each setValue saves the value, on
 * the IO executor when called from the main thread.
 */
package app.telbenor

import android.annotation.SuppressLint
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.MediatorLiveData
import app.store.KeyValueStore

@SuppressLint("RestrictedApi")
class PersistentLiveData<T>(
    private val storeId: String,
    private val storageProvider: StoreProvider<T>
) : MediatorLiveData<T>() {


    // Stays -1 until a value has been set
    private var mVersion = -1

    class LoadFromStoreTask<T>(
        private val store: KeyValueStore<T>,
        private val owner: PersistentLiveData<T>,
        private val callback: (T?) -> Unit
    ) : Runnable {
        override fun run() {
            callback.invoke(store[owner.storeId])
        }
    }

    class PersistValueTask<T>(
        private val store: KeyValueStore<T>,
        private val owner: PersistentLiveData<T>,
        private val value: T?
    ) : Runnable {
        override fun run() {
            store[owner.storeId] = value
        }
    }


    init {
        storageProvider.store?.let {
            val callback = StoreLoadCallback()
            ArchTaskExecutor.getIOThreadExecutor().execute(
                LoadFromStoreTask(it, this, callback)
            )
        }
    }

    override fun setValue(value: T?) {
        mVersion++
        super.setValue(value)
        storeValueToLocal(value)
    }

    private fun storeValueToLocal(value: T?) {
        storageProvider.store?.let {
            if (ArchTaskExecutor.getInstance().isMainThread) {
                ArchTaskExecutor.getIOThreadExecutor().execute(
                    PersistValueTask(it, this, value)
                )
            } else {
                it[storeId] = value
            }
        }
    }

    inner class StoreLoadCallback : (T?) -> Unit {
        override fun invoke(value: T?) {
            // A missing or null stored value leaves the data untouched.
            if (value == null) {
                return
            }
            // setValue must run on the main thread, so the loaded value is handed there.
            ArchTaskExecutor.getMainThreadExecutor().execute(ApplyLoadedValueTask(value))
        }

        inner class ApplyLoadedValueTask(private val value: T) : Runnable {
            override fun run() {
                // A loaded value must not overwrite one set in the meantime
                if (mVersion == -1) {
                    // Example: the load returns X while mVersion is -1, so setValue(X) makes it 0
                    // and writes X back to the store.
                    setValue(value)
                }
            }
        }
    }

}
