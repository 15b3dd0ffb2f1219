/*
 * Keeps weak references to the listeners of one database and calls them when an update finishes.
 * mUpdateState records which listeners have already been told about the current update. Because of
 * that record, a register call made after initialization delivers the callback once, and
 * onUpdateFinish then resets the record.
 */
package com.dorrorel.comp.db

import com.dorrorel.basic.ext.checkMainThread
import java.lang.ref.WeakReference
import java.util.WeakHashMap

internal class DatabaseUpdateListenerManager<T : IDatabase>(private val database: T) :
    IDatabaseUpdateListenerRegister<T> {

    private val mListeners = ArrayList<WeakReference<IDatabaseUpdateListener<in T>>>()
    /**
     * A listener maps to true once it has been called for the latest update. Being keyed weakly,
     * an entry disappears when its listener is garbage-collected.
     */
    private val mUpdateState = WeakHashMap<IDatabaseUpdateListener<in T>, Boolean>()

    fun onUpdateFinish() {
        checkMainThread("onInitFinish()")
        // The state is cleared first, so every live listener is called again, even one that
        // register already notified.
        mUpdateState.clear()
        mListeners.forEach {
            val listener = it.get()
            if (listener != null) {
                listener.onDatabaseUpdated(database)
                mUpdateState[listener] = true
            }
        }
    }

    override fun register(listener: IDatabaseUpdateListener<in T>) {
        // Duplicates are checked with equals against the referents that are still alive, so
        // registering the same listener twice adds a single reference.
        if (mListeners.none { it.get() == listener }) mListeners.add(WeakReference(listener))
        // A listener that registers after the database is initialized gets called right away, but
        // only if it has not yet been told about the current update.
        if (database.isInitialized() && mUpdateState[listener] != true) {
            mUpdateState[listener] = true
            listener.onDatabaseUpdated(database)
        }
    }

    override fun unregister(listener: IDatabaseUpdateListener<in T>) {
        // single throws if no live reference matches the listener. It can also throw if more than
        // one matches, although register prevents that.
        val reference = mListeners.single { it.get() == listener }
        mListeners.remove(reference)
        mUpdateState.remove(listener)
    }
}
