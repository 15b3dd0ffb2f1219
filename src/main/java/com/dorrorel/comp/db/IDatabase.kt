/*
 * A store that is initialized from a DAO session and can report whether that initialization has
 * finished.
 */
package com.dorrorel.comp.db

import com.dorrorel.comp.db.dao.DaoSession
import java.io.IOException

interface IDatabase {
    @Throws(IOException::class)
    fun init(daoSession: DaoSession)
    fun isInitialized(): Boolean
}
