package com.dorrorel.comp.db

/**
 * Told when a database-backed manager has loaded or changed its data. T is contravariant, so a
 * listener for a supertype also listens to its subtypes.
 */
interface IDatabaseUpdateListener<in T> {
    fun onDatabaseUpdated(o: T)
}
