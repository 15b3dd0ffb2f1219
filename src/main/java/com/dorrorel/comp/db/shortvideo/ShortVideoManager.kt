/*
 * Keeps the music, sticker and GIF sticker tables in step with bundled asset files and with a
 * remote resource service. On init, each of the three kinds is first imported from its JSON asset
 * when the asset version stored in the "short_video" preferences is older than the built-in one. A
 * request of type 1 then returns one md5 per kind; if any differs from the code stored for that
 * kind, a request of type 2 fetches full lists and replaces the matching tables. The stored codes
 * and the `initialized` flag are state shared by these steps, and the insert and clear helpers
 * call checkNotMainThread, so init must run on a background thread.
 */
package com.dorrorel.comp.db.shortvideo

import android.content.Context
import android.content.Context.MODE_PRIVATE
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import com.dorrorel.basic.ext.checkNotMainThread
import com.dorrorel.comp.db.IDatabase
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.data.GifStickerCategory
import com.dorrorel.comp.db.data.Music
import com.dorrorel.comp.db.data.Sticker
import com.dorrorel.comp.db.data.StickerCategory
import com.dorrorel.comp.db.net.ShortVideoResourceResp
import com.dorrorel.comp.db.net.service.CityService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.configuration.sIsDevelop
import com.dorrorel.core.rx.convert
import com.dorrorel.core.utils.SPManager
import com.dorrorel.lib.encryption.MD5
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.ArrayList

object ShortVideoManager : IDatabase {
    private val TAG = "ShortVideoManager"

    /**
     * Preferences file holding, per kind, the last applied resource code (String) and the last
     * imported asset version (Int).
     */
    private val SP_SHORT_VIDEO: String = "short_video"
    private val KEY_MUSIC_CODE: String = "music_code"
    private val KEY_STICKER_CODE: String = "sticker_code"
    private val KEY_GIF_STICKER_CODE: String = "gif_sticker_code"

    private val KEY_MUSIC_VERSION = "music_version"
    private val KEY_STICKER_VERSION = "sticker_version"
    private val KEY_GIF_STICKER_VERSION = "gif_sticker_version"

    /**
     * Built-in asset versions; a stored value of 0 (never imported) is lower, so the first launch
     * imports every asset, and raising a value here re-imports that asset once.
     */
    private val LOCAL_MUSIC_VERSION = 1
    private val LOCAL_STICKER_VERSION = 1
    private val LOCAL_GIF_STICKER_VERSION = 1

    private var resourceMd5Dis: Disposable? = null
    private var resourceDis: Disposable? = null
    private val mService: CityService = (sGetConfiguration("retrofit") as Retrofit).create(CityService::class.java)
    /**
     * Set to true only once the data is current: right after the md5 check finds nothing to fetch,
     * or after a full fetch ends; it stays false if either request fails.
     */
    private var initialized: Boolean = false

    override fun isInitialized() = initialized

    /**
     * Local imports run synchronously before the network check, so the codes they store are what
     * the server md5s are compared against.
     */
    override fun init(daoSession: DaoSession) {
        updateMusicFromLocal(daoSession)
        updateStickerFromLocal(daoSession)
        updateGifStickerFromLocal(daoSession)
        getResourceMd5(sGetApplicationContext(), daoSession)
    }

    private fun getResourceMd5(context: Context, daoSession: DaoSession) {
        // Drops a still-running check so repeated init calls do not leave two subscriptions
        // writing the same tables.
        disposeResourceMd5()
        val observable = mService.getShortVideoResource(1)
                .subscribeOn(Schedulers.io())

        resourceMd5Dis = observable.convert()
                .subscribe(Consumer<ShortVideoResourceResp> { shortVideoResource ->

                    val musicMd5 = shortVideoResource.musicModel?.md5

                    val stickerMd5 = shortVideoResource.stikerModel?.md5

                    val gifStickerMd5 = shortVideoResource.gifStikerModel?.md5

                    Logger.t(TAG).d("getResourceMd5 musicMd5= " + musicMd5 + " stickerMd5= " + stickerMd5)

                    // A fetch happens when at least one kind's code differs; `||` short-circuits,
                    // so later kinds are not checked (or logged) once one differs.
                    if (isUpdate(context, KEY_MUSIC_CODE, musicMd5) ||
                            isUpdate(context, KEY_STICKER_CODE, stickerMd5) ||
                            isUpdate(context, KEY_GIF_STICKER_CODE, gifStickerMd5)) {
                        getResource(context, daoSession)
                    } else {
                        // With no fetch needed, the data is already current; in the other branch
                        // the flag is set by getResource when it finishes.
                        initialized = true
                    }

                    // The category list is saved as JSON under its own key whether or not a fetch
                    // was started.
                    shortVideoResource.categoryList?.apply {
                        val json = Gson().toJson(shortVideoResource.categoryList)
                        SPManager.put(context, "travel_category", json)
                    }
                }, Consumer<Throwable> { throwable ->
                    if (sIsDevelop()) {
                        // On failure the flag stays false and nothing else changes, so the next
                        // init retries.
                        Logger.t(TAG).d("getResourceMd5 fail " + throwable!!.message)
                    }
                })
    }

    private fun disposeResourceMd5() {
        if (resourceMd5Dis != null && !resourceMd5Dis!!.isDisposed) {
            resourceMd5Dis!!.dispose()
        }
    }

    /**
     * Each of the three kinds is handled on its own: a non-empty list replaces the table and then
     * stores the new code; an empty or missing list leaves the old rows and old code, so the next
     * md5 check asks again.
     */
    internal fun getResource(context: Context, daoSession: DaoSession) {
        disposeResource()
        val observable = mService.getShortVideoResource(2)
                .subscribeOn(Schedulers.io())

        resourceDis = observable.convert()
                .subscribe(Consumer<ShortVideoResourceResp> { shortVideoResource ->
                    val musicCode = shortVideoResource.musicModel?.md5
                    val musics = shortVideoResource.musicModel?.musics
                    Logger.t(TAG).d("getResource " + " musicCode =" + musicCode + " ")

                    // The clear must come before the insert, and the code is written last, so a
                    // failing insert leaves the code reset and forces a refetch.
                    if (musics != null && musics.isNotEmpty()) {
                        clearMusicData(context, daoSession)
                        insertMusic(daoSession, musics)
                        setUpdated(context, KEY_MUSIC_CODE, musicCode)
                    } else {
                        if (sIsDevelop()) {
                            Logger.t(TAG).d("getResource fail musics == null")
                        }
                    }

                    val stickerCode = shortVideoResource.stikerModel?.md5
                    val stickers = shortVideoResource.stikerModel?.stickerCategories
                    Logger.t(TAG).d("getResource " + " stickerCode =" + stickerCode + " ")

                    if (stickers != null && stickers.isNotEmpty()) {
                        clearStickerData(context, daoSession)
                        insertSicker(daoSession, stickers)
                        setUpdated(context, KEY_STICKER_CODE, stickerCode)
                    } else {
                        if (sIsDevelop()) {
                            Logger.t(TAG).d("getResource fail stickers == null")
                        }
                    }


                    val gifStickerCode = shortVideoResource.gifStikerModel?.md5
                    val gifStickers = shortVideoResource.gifStikerModel?.stickerCategories
                    Logger.t(TAG).d("getResource " + " gifStickerCode =" + gifStickerCode + " ")

                    if (gifStickers != null && gifStickers.isNotEmpty()) {
                        clearGifStickerData(context, daoSession)
                        insertGifSicker(daoSession, gifStickers)
                        setUpdated(context, KEY_GIF_STICKER_CODE, gifStickerCode)
                    } else {
                        if (sIsDevelop()) {
                            Logger.t(TAG).d("getResource fail gifStickers == null")
                        }
                    }

                    // Reached even if some lists were empty; the error handler below leaves the
                    // flag unchanged.
                    initialized = true
                }, Consumer { throwable ->
                    if (sIsDevelop()) {
                        Logger.t(TAG).d("getResource fail " + throwable!!.message)
                    }
                })
    }

    private fun disposeResource() {
        if (resourceDis != null && !resourceDis!!.isDisposed) {
            resourceDis!!.dispose()
        }
    }

    /**
     * 更新本地音乐
     */
    private fun updateMusicFromLocal(daoSession: DaoSession) {
        val context = sGetApplicationContext()
        // If opening or parsing the asset throws, setLocalUpdated is never reached, so the import
        // is tried again on the next init.
        if (isLocalUpdate(context, KEY_MUSIC_VERSION, LOCAL_MUSIC_VERSION)) {
            val assetManager = context.resources.assets
            val inputStream = assetManager.open("music.json")
            val gsonBuilder = Gson()
            val inputStreamReader = InputStreamReader(inputStream, Charset.defaultCharset())
            val sType = object : TypeToken<List<Music>>() {}.type
            val musics = gsonBuilder.fromJson<List<Music>>(inputStreamReader, sType)
            clearMusicData(context, daoSession)
            insertMusic(daoSession, musics)
            // The code is built from the imported rows, not read from a file, and is stored as
            // this kind's code for isUpdate, so the server fetch is skipped for music only if the
            // server reports exactly this string.
            val musicCode = createMusicMd5Code(musics)
            Logger.t(TAG).d("updateMusicFromLocal " + "md5= " + musicCode)
            setUpdated(context, KEY_MUSIC_CODE, musicCode)
            setLocalUpdated(context, KEY_MUSIC_VERSION, LOCAL_MUSIC_VERSION)

            closeAssetsInputStream(inputStream)
        }
    }

    /**
     * Appends id, name, preview image and URL of every music in list order, then hashes the whole
     * string; the same list in a different order gives a different code.
     */
    private fun createMusicMd5Code(musics: List<Music>): String {
        val sb = StringBuffer()
        for (music in musics) {
            sb.append(music.id).append(music.name).append(music.previewImage).append(music.musicUrl)
        }
        return MD5(sb.toString())
    }

    /**
     * 更新本地贴纸
     */
    private fun updateStickerFromLocal(daoSession: DaoSession) {
        val context = sGetApplicationContext()
        // Same sequence as the music import: clear, insert, store the computed code, then record
        // the asset version so the import runs once per version.
        if (isLocalUpdate(context, KEY_STICKER_VERSION, LOCAL_STICKER_VERSION)) {
            val assetManager = context.resources.assets
            val inputStream = assetManager.open("sticker.json")
            val gsonBuilder = Gson()
            val inputStreamReader = InputStreamReader(inputStream, Charset.defaultCharset())
            val sType = object : TypeToken<List<StickerCategory>>() {}.type
            val stickerCategories = gsonBuilder.fromJson<List<StickerCategory>>(inputStreamReader, sType)
            clearStickerData(context, daoSession)
            insertSicker(daoSession, stickerCategories)
            val stickerCode = createStickerMd5Code(stickerCategories)
            Logger.t(TAG).d("updateStickerFromLocal " + "md5= " + stickerCode)
            setUpdated(context, KEY_STICKER_CODE, stickerCode)
            setLocalUpdated(context, KEY_STICKER_VERSION, LOCAL_STICKER_VERSION)

            closeAssetsInputStream(inputStream)
        }
    }

    /**
     * 更新本地GIF贴纸
     */
    private fun updateGifStickerFromLocal(daoSession: DaoSession) {
        val context = sGetApplicationContext()
        // GIF categories are written to their own category table, but their stickers go into the
        // same sticker table as plain stickers.
        if (isLocalUpdate(context, KEY_GIF_STICKER_VERSION, LOCAL_GIF_STICKER_VERSION)) {
            val assetManager = context.resources.assets
            val inputStream = assetManager.open("gifSticker.json")
            val gsonBuilder = Gson()
            val inputStreamReader = InputStreamReader(inputStream, Charset.defaultCharset())
            val sType = object : TypeToken<List<GifStickerCategory>>() {}.type
            val stickerCategories = gsonBuilder.fromJson<List<GifStickerCategory>>(inputStreamReader, sType)
            clearGifStickerData(context, daoSession)
            insertGifSicker(daoSession, stickerCategories)
            val stickerCode = createGifStickerMd5Code(stickerCategories)
            Logger.t(TAG).d("updateGifStickerFromLocal " + "md5= " + stickerCode)
            setUpdated(context, KEY_GIF_STICKER_CODE, stickerCode)
            setLocalUpdated(context, KEY_GIF_STICKER_VERSION, LOCAL_GIF_STICKER_VERSION)

            closeAssetsInputStream(inputStream)
        }
    }

    /**
     * Concatenates each category name followed by its stickers' id, name and preview image, then
     * hashes; order of categories and of items both change the result.
     */
    private fun createStickerMd5Code(stickerCategories: List<StickerCategory>): String {
        val sb = StringBuffer()
        for (category in stickerCategories) {
            sb.append(category.categoryName)
            for (sticker in category.items) {
                sb.append(sticker.stickerId).append(sticker.name).append(sticker.previewImage)
            }
        }
        return MD5(sb.toString())
    }

    /**
     * Same scheme as createStickerMd5Code, over GIF categories.
     */
    private fun createGifStickerMd5Code(stickerCategories: List<GifStickerCategory>): String {
        val sb = StringBuffer()
        for (category in stickerCategories) {
            sb.append(category.categoryName)
            for (sticker in category.items) {
                sb.append(sticker.stickerId).append(sticker.name).append(sticker.previewImage)
            }
        }
        return MD5(sb.toString())
    }

    internal fun insertMusic(daoSession: DaoSession, musics: List<Music>) {
        checkNotMainThread("insertMusic()")

        daoSession.musicDao.insertInTx(musics)
    }

    internal fun insertSicker(daoSession: DaoSession, stickers: List<StickerCategory>) {
        checkNotMainThread("insertSicker()")

        // Category ids come from the database on insert; they are read back below so each sticker
        // can point to its category.
        daoSession.stickerCategoryDao.insertInTx(stickers)

        val queryCategory = daoSession.stickerCategoryDao.queryBuilder()
                .list()

        val stickerList: MutableList<Sticker> = ArrayList()
        var i = 0
        // The i-th input category is paired with the i-th row returned by the query, so this
        // relies on the table holding only the categories just inserted, in insertion order;
        // clearStickerData beforehand empties it.
        for (category in stickers) {
            for (sticker in category.items) {
                sticker.categoryId = queryCategory[i]._id
            }
            stickerList.addAll(category.items)
            i++
        }

        daoSession.stickerDao.insertInTx(stickerList)
    }

    internal fun insertGifSicker(daoSession: DaoSession, gifStickers: List<GifStickerCategory>) {
        checkNotMainThread("insertSicker()")

        // GIF categories take ids -n..-1, in list order, so no plain category (ids from 1) shares them.
        gifStickers.forEachIndexed { i, category -> category._id = (i - gifStickers.size).toLong() }
        // With ids set explicitly, the query below returns these rows, so the i-th row is the i-th
        // input category once the table was cleared first.
        daoSession.gifStickerCategoryDao.insertInTx(gifStickers)

        val queryCategory = daoSession.gifStickerCategoryDao.queryBuilder()
                .list()

        val stickerList: MutableList<Sticker> = ArrayList()
        var i = 0
        // Example: with two categories of 3 and 2 stickers, the first three stickers get
        // categoryId -2 and the last two get -1, and all five go into the shared sticker table.
        for (category in gifStickers) {
            for (sticker in category.items) {
                sticker.categoryId = queryCategory[i]._id
            }
            stickerList.addAll(category.items)
            i++
        }

        daoSession.stickerDao.insertInTx(stickerList)
    }

    internal fun clearMusicData(context: Context, daoSession: DaoSession) {
        checkNotMainThread("clearMusicData()")

        daoSession.musicDao.deleteAll()

        clearUpdated(context, KEY_MUSIC_CODE)
    }

    internal fun clearStickerData(context: Context, daoSession: DaoSession) {
        checkNotMainThread("clearStickerData()")

        // Stickers are removed through the categories still in the table before the categories
        // themselves go, so only stickers attached to plain categories are deleted and GIF
        // stickers in the shared sticker table remain.
        val categories = daoSession.stickerCategoryDao.queryBuilder().list()
        for (category in categories) {
            category.items.forEach { daoSession.stickerDao.delete(it) }
        }

        daoSession.stickerCategoryDao.deleteAll()

        // Resetting the stored code means that, until a new code is written, the next md5
        // comparison sees a difference and fetches again.
        clearUpdated(context, KEY_STICKER_CODE)
    }

    internal fun clearGifStickerData(context: Context, daoSession: DaoSession) {
        checkNotMainThread("clearGifStickerData()")

        // Mirror of clearStickerData for GIF categories; plain stickers in the shared table are
        // not touched.
        val categories = daoSession.gifStickerCategoryDao.queryBuilder().list()
        for (category in categories) {
            category.items.forEach { daoSession.stickerDao.delete(it) }
        }

        daoSession.gifStickerCategoryDao.deleteAll()

        clearUpdated(context, KEY_GIF_STICKER_CODE)
    }

    /**
     * A failed close is only printed; the import that used the stream has already been committed.
     */
    private fun closeAssetsInputStream(inputStream: InputStream) {
        try {
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 是否需要更新
     */
    private fun isLocalUpdate(context: Context, key: String, version: Int): Boolean {
        // Example: stored 0 and version 1 gives true; after setLocalUpdated writes 1, the same
        // check gives false until the constant is raised.
        val sp = context.getSharedPreferences(SP_SHORT_VIDEO, MODE_PRIVATE)
        val oldVersion = sp.getInt(key, 0)
        Logger.t(TAG).d("isUpdateLocal old= " + oldVersion + " new= " + version)
        return version > oldVersion
    }

    private fun setLocalUpdated(context: Context, key: String, version: Int) {
        val sp = context.getSharedPreferences(SP_SHORT_VIDEO, MODE_PRIVATE)
        sp.edit().putInt(key, version).apply()
    }

    /**
     * 是否需要更新
     */
    internal fun isUpdate(context: Context, key: String, version: String?): Boolean {
        // Compares the stored code with the given one by string equality; a stored code that was
        // never written takes the default from getString, and a null from the server never equals
        // the stored String, so either case counts as changed.
        val sp = context.getSharedPreferences(SP_SHORT_VIDEO, MODE_PRIVATE)
        val oldVersion = sp.getString(key, "")
        Logger.t(TAG).d("isUpdate old= " + oldVersion + " new= " + version)
        return oldVersion != version
    }

    internal fun setUpdated(context: Context, key: String, code: String?) {
        val sp = context.getSharedPreferences(SP_SHORT_VIDEO, MODE_PRIVATE)
        // apply() writes the code asynchronously, so the in-memory preferences see the new code at
        // once while the disk write follows later.
        sp.edit().putString(key, code).apply()
    }

    /**
     * Writes an empty string rather than removing the key, so isUpdate reads this value instead of
     * its default.
     */
    private fun clearUpdated(context: Context, key: String) {
        val sp = context.getSharedPreferences(SP_SHORT_VIDEO, MODE_PRIVATE)
        sp.edit().putString(key, "").apply()
    }

}
