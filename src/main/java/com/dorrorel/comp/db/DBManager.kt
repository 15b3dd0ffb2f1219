package com.dorrorel.comp.db

import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.configuration.sGetApplicationContext

/**
 * Shares one session on the app database; it is opened on first use.
 */
object DBManager {

    private val mDaoSession: DaoSession by lazy {
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        DaoMaster(helper.writableDb).newSession()
    }

    @JvmStatic
    fun getDaoSession(): DaoSession = mDaoSession
}
