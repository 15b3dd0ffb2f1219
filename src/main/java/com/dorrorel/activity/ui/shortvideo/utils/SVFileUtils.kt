/*
 * Tracks where the short-video editor keeps the files for the current draft, and creates and
 * deletes draft folders. A single shared instance holds the current draft folder. createFolder or
 * restoreFolder must set that folder first, and then every path getter appends a fresh millisecond
 * timestamp and a fixed suffix to it. If neither has run, the getters return a bare name such as
 * "<millis>_crop.mp4". createFolder also starts a background scan that deletes old timestamp-named
 * folders that no saved draft in the database points to.
 */
@file:JvmName("SVFileUtilsKt")

package com.dorrorel.activity.ui.shortvideo.utils

import com.orhanobut.logger.Logger
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.dao.DraftDao
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.rx.subscribeOnIO
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import kotlin.concurrent.thread

/**
 * 视频编辑文件工具
 */
class SVFileUtils private constructor() {

    /**
     * Tag used for the error logs written when folder operations throw.
     */
    private val tag: String = SVFileUtils::class.java.simpleName

    /**
     * 当前草稿箱文件夹
     */
    private var mCurRecordFolder: String = ""

    /**
     * 裁剪视频
     */
    private val CROP_FILE_PATH_SUFFIX = "_crop.mp4"
    /**
     * 多视频合成视频
     */
    private val VIDEOS_TO_VIDEO_PATH_SUFFIX = "_videosToVideo.mp4"
    /**
     * 图片合成视频
     */
    val IMAGES_TO_VIDEO_PATH_SUFFIX = "_imagesToVideo.mp4"
    /**
     * gif封面
     */
    private val GIF_COVER_PATH_SUFFIX = "_coverGif.gif"
    /**
     * 视频加片段后录制的视频
     */
    private val RECORD_FILE_PATH_SUFFIX = "_record.mp4"
    /**
     * 编辑过后的视频
     */
    private val EDIT_FILT_PATH_SUFFIX = "_edit.mp4"
    /**
     * 图片封面
     */
    private val IMAGE_COVER_PATH_SUFFIX = "_cover.jpg"
    /**
     * 缓存文件夹地址
     */
    val VIDEO_CACHE_DIR =  VIDEO_STORAGE_DIR + "cache/"

    /**
     * 恢复文件夹地址
     */
    fun restoreFolder(path : String) {
        // Adds the trailing separator so the getters can join a file name straight on.
        // getRecordFolder removes exactly one trailing character, so a path that already ends with
        // a separator keeps one.
        mCurRecordFolder = path + File.separator
        Logger.t("SVFileUtils").d("restoreFolder path= $path folder= $mCurRecordFolder")
    }

    /**
     * 裁剪路径
     */
    fun getCropPath(): String {
        // Two calls in the same millisecond return the same path; the same applies to every getter
        // below.
        return  "$mCurRecordFolder${System.currentTimeMillis()}" + CROP_FILE_PATH_SUFFIX
    }

    /**
     * 图片合成视频路径
     */
    fun getImagesToVideoPath(): String {
        return "$mCurRecordFolder${System.currentTimeMillis()}" + IMAGES_TO_VIDEO_PATH_SUFFIX
    }

    /**
     * 多视频合成视频路径
     */
    fun getVideosToVideoPath(): String {
        return "$mCurRecordFolder${System.currentTimeMillis()}" + VIDEOS_TO_VIDEO_PATH_SUFFIX
    }

    /**
     * 获取gif封面路径
     */
    fun getCoverGifPath(): String {
        return "$mCurRecordFolder${System.currentTimeMillis()}" + GIF_COVER_PATH_SUFFIX
    }

    /**
     * 获取封面路径
     */
    fun getCoverImagePath(): String {
        return  "$mCurRecordFolder${System.currentTimeMillis()}" + IMAGE_COVER_PATH_SUFFIX
    }

    /**
     * 编辑后视频地址
     */
    fun getEditPath(): String {
        return  "$mCurRecordFolder${System.currentTimeMillis()}" +EDIT_FILT_PATH_SUFFIX
    }

    /**
     * 录制视频加入片段后的地址
     */
    fun getRecordPath(): String {
        return "$mCurRecordFolder${System.currentTimeMillis()}" + RECORD_FILE_PATH_SUFFIX
    }

    /**
     * 获取当前草稿文件夹路径（不含末尾分隔符）
     */
    fun getRecordFolder(): String {
        // Drops the trailing separator so the result can be compared with File.absolutePath in
        // scanUselessFolder; for example ".../editor/1700000000000/" becomes
        // ".../editor/1700000000000".
        return if (mCurRecordFolder.isNotEmpty()) mCurRecordFolder.substring(0, mCurRecordFolder.length - 1) else ""
    }

    /**
     * 删除文件夹
     */
    fun clearFolder(folderPath: String? = mCurRecordFolder) {
        // With no argument, the current draft folder is used; a null or empty path does nothing.
        if (folderPath.isNullOrEmpty()) return
        try {
            // Deletion runs on a new thread, so the caller returns at once. Only direct children
            // are deleted before the folder itself, and File.delete cannot remove a folder that
            // still has contents.
            thread {
                val folder = File(folderPath)
                if (folder.exists() && folder.isDirectory) {
                    val files = folder.listFiles()
                    for (file in files) {
                        if (file.exists()) file.delete()
                    }
                    folder.delete()
                }
            }
        } catch (e: Exception) {
            Logger.t(tag).e("clearFolder error")
        }
    }

    /**
     * 创建文件夹
     */
    fun createFolder() {
        // The folder name is the current time in milliseconds, which the 13-digit pattern in
        // isRecordFolder recognizes in later scans.
        mCurRecordFolder = VIDEO_STORAGE_DIR + System.currentTimeMillis() + File.separator
        // The current folder is set before the scan, so getRecordFolder keeps the scan from
        // deleting the folder just created.
        clearCacheFolder()
        createRecordFolder()
        scanUselessFolder()
    }

    //创建文件夹，不扫描无用文件夹
    fun createFolder2() {
        // Same steps as createFolder but without starting the scan for unused folders.
        mCurRecordFolder = VIDEO_STORAGE_DIR + System.currentTimeMillis() + File.separator
        clearCacheFolder()
        createRecordFolder()
    }

    /**
     * 创建文件夹
     */
    private fun createRecordFolder() {
        try {
            val folder = File(mCurRecordFolder)
            if (!folder.exists()) folder.mkdirs()
        } catch (e: Exception) {
            Logger.t(tag).e("createRecordFolder error")
        }

    }

    /**
     * 清空缓存文件夹
     */
    private fun clearCacheFolder() {
        try {
            // Deletes each file in the cache folder and then the folder itself.
            val folder = File(VIDEO_CACHE_DIR)
            if (folder.exists()) {
                val files = folder.listFiles()
                if (files.isNotEmpty()) {
                    for (file in files) {
                        file.delete()
                    }
                }
                folder.delete()
            }
        } catch (e: Exception) {
            Logger.t(tag).e("clearCacheFolder error")
        }
    }

    /**
     * The database session is built on the first scan and reused after that.
     */
    private val mDaoSession : DaoSession by lazy {
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val db = helper.readableDatabase
        DaoMaster(db).newSession()
    }

    private var mScanDis : Disposable ?= null
    /**
     * 扫描文件夹
     */
    private fun scanUselessFolder() {
        // Disposes any scan still running, so only the latest scan is active.
        if(mScanDis != null && !mScanDis!!.isDisposed){
            mScanDis?.dispose()
        }

        val observable  = Observable.create<Any> {
            val dao = mDaoSession.draftDao
            // Collects the recordFolder of every saved draft; these folders are kept.
            val list = dao.queryBuilder().orderDesc(DraftDao.Properties.RecordFolder).list()
            val draftFolderList = ArrayList<String>()
            for (draft in list) {
                draftFolderList.add(draft.recordFolder)
            }
            val folder = File(VIDEO_STORAGE_DIR)
            if (folder.exists()&& folder.isDirectory) {
                val files = folder.listFiles()
                for (file in files) {
                    // A folder is deleted only if it is a directory, its absolute path does not
                    // exactly match any draft's recordFolder, it contains a 13-digit run, and it
                    // is not the current draft folder.
                    if (file.isDirectory && !draftFolderList.contains(file.absolutePath)&&isRecordFolder(file.absolutePath) && file.absolutePath != getRecordFolder()) {
                        clearFolder(file.absolutePath)
                    }
                }
            }
        }
        // The scan runs on the IO scheduler through subscribeOnIO.
        mScanDis = observable.subscribeOnIO().subscribe()
    }

                                                         /**
     * 正则匹配文件夹
     */
    private val mFolderRegex = "[0-9]{13}".toRegex()

    /**
     * Searches the whole absolute path, so a 13-digit run anywhere in it counts, not only in the
     * last segment.
     */
    private fun isRecordFolder(path : String) : Boolean {
        return mFolderRegex.containsMatchIn(path)
    }

    companion object {
        /**
         * One lazily created instance is shared by all callers, so they also share the current
         * draft folder.
         */
        val INSTANCE: SVFileUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SVFileUtils() }
    }
}

/**
 * 视频存储路径
 */
 internal val VIDEO_STORAGE_DIR = sGetApplicationContext().externalCacheDir.toString() + "/Xcar/.nomedia" +"/shortvideo/editor/"

/**
 * 音乐文件夹
 */
val MUSIC_FOLDER_PATH  =VIDEO_STORAGE_DIR + "music/"

/**
 * 动图文件夹
 */
 val  GIF_STICKER_FOLDER_PATH =  VIDEO_STORAGE_DIR + "gifSticker/"
