/*
 * Builds a new DAO session on each call. It gets the open helper from AppSQLiteOpenHelper for the
 * application context, opens its writable database and wraps that in a DaoMaster.
 */
package com.dorrorel.activity.ui.shortvideo.edit

import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.configuration.sGetApplicationContext

internal object DaoSessionInitializer : () -> DaoSession {

    override fun invoke(): DaoSession {
        val dbHelp = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val db = dbHelp.writableDb
        return DaoMaster(db).newSession()
    }
}
