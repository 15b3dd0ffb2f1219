/*
 * Subscribing to and unsubscribing from update callbacks for a database of type T.
 */
package com.dorrorel.comp.db

interface IDatabaseUpdateListenerRegister<T> {
    fun register(listener: IDatabaseUpdateListener<in T>)
    fun unregister(listener: IDatabaseUpdateListener<in T>)
}
