/*
 * Holds in memory the NavigationBottomInfo row with the highest Id, which init reads once and
 * getTabInfo returns.
 */
package com.dorrorel.comp.db.common

import com.dorrorel.comp.db.IDatabase
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.dao.NavigationBottomInfoDao
import com.dorrorel.comp.db.data.NavigationBottomInfo

object NavigationBottomManager : IDatabase {

    //当前显示的Tab对应的bean类
    private var mTabInfoDb: NavigationBottomInfo? = null

    override fun init(daoSession: DaoSession) {
        // An empty table leaves mTabInfoDb as it was, yet isInit still becomes true.
        daoSession.navigationBottomInfoDao?.queryBuilder()?.orderDesc(NavigationBottomInfoDao.Properties.Id)?.limit(1)?.build()?.unique()?.let {
            mTabInfoDb = it
        }
        isInit = true
    }

    private var isInit = false

    override fun isInitialized(): Boolean{
        return isInit
    }

    fun getTabInfo(): NavigationBottomInfo? {
        return mTabInfoDb
    }
}
