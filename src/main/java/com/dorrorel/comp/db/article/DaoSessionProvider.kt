/*
 * Builds a DaoSession over the writable database of the app-wide SQLite helper, as a function
 * object.
 */
package com.dorrorel.comp.db.article

import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.configuration.sGetApplicationContext

internal object DaoSessionProvider : () -> DaoSession {
    override fun invoke(): DaoSession {
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val database = helper.getWritableDb()
        // Each invoke creates a new DaoMaster and session, and nothing is cached here.
        return DaoMaster(database).newSession()
    }
}
