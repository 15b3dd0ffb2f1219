/*
 * Saves a common note to the local database when subscribed and emits the row id returned by the
 * DAO. It opens a writable database through the app's helper, builds a DAO session, stamps the
 * note with the current time, and passes the result to the emitter.
 */
package com.dorrorel.comp.newcommunity.publish.presenter

import android.content.Context

import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.data.CommonNote
import com.dorrorel.comp.newcommunity.publish.utils.TimeUtils

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class InsertCommonNoteSubscriber(private val context: Context, private val id: Long?, private val name: String) : ObservableOnSubscribe<Long> {
    override fun subscribe(e: ObservableEmitter<Long>) {
        val helper = AppSQLiteOpenHelper.getHelper(context)
        val db = helper.writableDatabase
        val daoSession = DaoMaster(db).newSession()
        val commonNoteDao = daoSession.commonNoteDao
        val currentTime = TimeUtils.timeFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        // A null id is stored as 0L.
        val commonNote = CommonNote(id ?: 0L, name, currentTime, false)
        val result: Long = commonNoteDao.insertOrReplace(commonNote)
        commonNoteDao.insertOrReplace(commonNote)
        e.onNext(result)
    }
}
