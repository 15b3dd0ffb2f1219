/*
 * Maintains the province and city tree used for city selection, plus server-driven feature flags
 * kept in SharedPreferences. init first imports the bundled area.json and area_hot_city.json when
 * the stored version is below the built-in one. It then builds the in-memory letter list through
 * updateFinish, which marks the object initialized and notifies listeners. Next, init asks the
 * server for start info on a new thread. That response writes the flags; when the server's city or
 * hot city version is newer than the stored one, it downloads that data, replaces the tables and
 * calls updateFinish again. Version numbers live in the database_pre preferences file and are
 * reset to 0 whenever a table is cleared.
 */
package com.dorrorel.comp.db.common

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger
import com.dorrorel.basic.ext.checkNotMainThread
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.DatabaseUpdateListenerManager
import com.dorrorel.comp.db.IDatabase
import com.dorrorel.comp.db.IDatabaseUpdateListener
import com.dorrorel.comp.db.IDatabaseUpdateListenerRegister
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.dao.ProvinceLetterDao
import com.dorrorel.comp.db.data.City
import com.dorrorel.comp.db.data.HotCity
import com.dorrorel.comp.db.data.Province
import com.dorrorel.comp.db.data.ProvinceLetter
import com.dorrorel.comp.db.net.CityDataResp
import com.dorrorel.comp.db.net.HotCityDataResp
import com.dorrorel.comp.db.net.SignConfigResp
import com.dorrorel.comp.db.net.StartInfoResp
import com.dorrorel.comp.db.net.service.CityService
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.configuration.sGetHandler
import com.dorrorel.configuration.sIsDevelop
import com.dorrorel.configuration.sWithConfiguration
import com.dorrorel.core.deprecated.UnzipConverter
import com.dorrorel.core.utils.BloodJarUtil
import com.dorrorel.core.utils.SharePreferenceUtil
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.concurrent.thread
import retrofit2.Retrofit

// 媒体号是否显示
const val SELF_MEDIA_IS_SHOW = "self_media_is_show"
// 城市id
const val CHOOSE_CITY_ID = "choose_city_id"
//gps城市id
const val GPS_CITY_ID = "gps_city_id"

//降权前缀
const val DEMOTIONP_REFIX = "demotion_"

/**
 * The constants from here to AB_FORUM_SWITCH equal the literal preference keys written further
 * down; for example, FOCUS_ISSHOW is written by initHomeShowFocus and AB_FORUM_SWITCH by
 * getCityDataVersion.
 */
const val FOCUS_ISSHOW = "focus_isshow"

const val XLIVE_CONFIG_ISSHOW = "xlive_config_isshow"

const val SIGN_CONFIG_ISSHOW = "sign_config_isshow"

const val SIGN_CONFIG_MSG = "sign_config_msg"

const val SIGN_CONFIG_TID = "sign_config_tid"

const val SHOW_CAR_TOOL = "show_car_tools"

const val SHOW_VIDEO_COPY = "show_video_copy"

const val SELF_MEDIA_TITLE = "self_media_title"

const val SHOW_AGGREGATION = "show_aggregation"

const val AGGREGATION_DATA = "aggregation_data"

const val AGGREGATION_COLOR = "aggregation_color"

const val AB_FORUM_SWITCH = "bbs_version"

object GeoManager : IDatabase, IDatabaseUpdateListenerRegister<GeoManager> {

    // 版本存储XML
    private var VERSION_XML = "database_pre"
    // 地址存储数据使用的key
    private var VERSION_KEY_CITY = "city_version"
    // 默认存储版本
    private var CITY_VERSION = 3

    private val TAG = GeoManager::class.java.simpleName
    // 地址存储数据使用的key
    private var VERSION_KEY_HOT_CITY = "hot_city_version"
    // 默认存储版本
    private var HOT_CITY_VERSION = 2

    /**
     * Set only by updateFinish, so init's early return and the letters getter both depend on one
     * rebuild having finished.
     */
    private var isInitialized = false
    private val mListenerManager = DatabaseUpdateListenerManager(this)

    /**
     * Created on first access to the object, from the configuration entry named retrofit.
     */
    private val mService: CityService = sGetConfiguration<Retrofit>("retrofit")
            .create(CityService::class.java)
    private lateinit var mLetters: MutableList<ProvinceLetter>

    /**
     * Throws IllegalStateException until the first updateFinish. After that it returns the list
     * from the latest rebuild, whose first element is the synthetic hot-city entry.
     */
    val letters: List<ProvinceLetter>
        get() {
            if (!isInitialized) {
                throw IllegalStateException("数据尚未初始化完成")
            }
            return mLetters
        }

    /**
     * The local import runs first and synchronously, so letters is usable without network. The
     * server check that follows only starts an asynchronous request and returns.
     */
    @Synchronized override fun init(daoSession: DaoSession) {
        if (isInitialized) {
            return
        }
        val context = sGetApplicationContext()
        noNetUpdateCityData(daoSession)
        getCityDataVersion(context, daoSession)
    }

    /**
     * Rebuilds the whole tree from the database on each call: letters ascending by Letter, each
     * province's cities sorted by cityId, and a hot-city entry in front. It runs after the local
     * import and after each successful download, so one start can rebuild and notify up to three
     * times.
     */
    @Synchronized fun updateFinish(context: Context, daoSession: DaoSession) {
        this.mLetters = ArrayList(daoSession.provinceLetterDao.queryBuilder()
                .orderAsc(ProvinceLetterDao.Properties.Letter).list())
        val provinces = mLetters.flatMap { it.provinceList }

        for (province in provinces) {
            province.cityList
            // Orders by the cityId difference: ids 110100 and 120100 give -10000, so 110100 comes
            // first.
            province.cityList.sortWith(Comparator { o1, o2 ->
                (o1.cityId - o2.cityId).toInt()
            })
        }

        // The hot-city group exists only in memory, with id -1, and is never written to the
        // database. Adding it at index 0 keeps it ahead of the sorted letters.
        val provinceLetter = ProvinceLetter(-1L,
                0, "热门城市", true)
        val province = Province(-1L, -1, "",
                -1L, 0)
        val cities = ArrayList(daoSession.hotCityDao.queryBuilder().list())
        val citiesConverted = ArrayList<City>()
        // Each HotCity is copied field by field into a City so that it fits Province.cities.
        for (city in cities) {
            citiesConverted.add(City(city.cityId, city.fullName, city.name,
                    city.simplifiedName, city.provinceId, city.provinceName))
        }
        province.cities = citiesConverted
        provinceLetter.provinces = listOf(province)

        mLetters.add(0, provinceLetter)
        isInitialized = true
        // Listeners are told only after isInitialized is true, through a post to sGetHandler().
        sGetHandler().post { mListenerManager.onUpdateFinish() }
    }

    /**
     * Runs each import only when checkUpdate finds the stored version below the built-in one. A
     * first install reads 0 against 3 and imports. A device that already stored 3, or a newer
     * server version such as 5, skips the bundled file.
     */
    fun noNetUpdateCityData(daoSession: DaoSession) {
        /* 没网的时候解析本地的文件 */
        val context = sGetApplicationContext()
        if (checkUpdate(context, VERSION_KEY_CITY, CITY_VERSION)) {
            val inputStream = getAssetsInputStream(context, "area.json")
            val jsonElement = readJson(inputStream)
            val gson = Gson()
            val lettersType = object : TypeToken<List<ProvinceLetter>>() {}.type
            val letters =  gson.fromJson<List<ProvinceLetter>>(jsonElement, lettersType)
            // Clearing resets the stored version to 0, and setUpdated runs only after insert. An
            // exception during insert therefore leaves 0 behind, and the import is retried at the
            // next start.
            clearCityData(context, daoSession)
            insert(daoSession, letters)
            GeoManager.setUpdated(context, GeoManager.VERSION_KEY_CITY, CITY_VERSION)
            closeAssetsInputStream(inputStream)
        }

        if (checkUpdate(context, VERSION_KEY_HOT_CITY, HOT_CITY_VERSION)) {
            val inputStream = getAssetsInputStream(context, "area_hot_city.json")
            // The hot city asset is a JSON object whose cities array holds the HotCity records.
            val jsonObject = readJson(inputStream).asJsonObject
            val gson = Gson()
            val jsonElement = jsonObject.getAsJsonArray("cities")
            val hotCityType = object : TypeToken<List<HotCity>>() {}.type
            val inserts = gson.fromJson<List<HotCity>>(jsonElement, hotCityType)
            clearHotCityData(context, daoSession)
            insertHotCity(daoSession, inserts)
            setUpdated(context, VERSION_KEY_HOT_CITY, HOT_CITY_VERSION)
            closeAssetsInputStream(inputStream)
        }
        // Called even when nothing was imported, so the tree is always rebuilt from what the
        // tables hold.
        updateFinish(context, daoSession)
    }

    /**
     * The request is subscribed on a new thread, so the table work in the success handler stays
     * off the main thread. A null body becomes the empty string before conversion, and the !!
     * throws if the converter returns null.
     */
    fun getCityData(context: Context, daoSession: DaoSession, version: Int) {
        mService.getLocationInfo()
                .subscribeOn(Schedulers.newThread())
                .subscribe({ responseBody ->
                    val body = if (responseBody == null) "" else responseBody.string()
                    val resp = UnzipConverter<CityDataResp>().convert(CityDataResp::class.java, body)!!
                    // On success, the tables are replaced and the server's version is stored
                    // before updateFinish rebuilds and notifies. A failed response leaves the
                    // tables and the stored version untouched.
                    if (resp.isSuccess) {
                        val letters = resp.list
                        GeoManager.clearCityData(context, daoSession)
                        GeoManager.insert(daoSession, letters)
                        GeoManager.setUpdated(context, GeoManager.VERSION_KEY_CITY, version)
                        GeoManager.updateFinish(context, daoSession)
                    } else {
                        if (sIsDevelop()) {
                            Log.d(TAG, "getCityData error " + resp.message)
                        }
                    }

                }, { throwable ->
                    if (sIsDevelop()) {
                        Log.d(TAG, "getCityData fail " + throwable.message)
                    }
                })
    }

    /**
     * Same flow as getCityData, applied to the hot city table and its version key.
     */
    fun getHotCityData(context: Context, daoSession: DaoSession, version: Int) {
        mService.getHotCityInfo()
                .subscribeOn(Schedulers.newThread())
                .subscribe({ responseBody ->
                    val body = if (responseBody == null) "" else responseBody.string()
                    val resp = UnzipConverter<HotCityDataResp>().convert(HotCityDataResp::class.java, body)!!
                    if (resp.isSuccess) {
                        val cities = resp.cities
                        GeoManager.clearHotCityData(context, daoSession)
                        GeoManager.insertHotCity(daoSession, cities)
                        GeoManager.setUpdated(context, VERSION_KEY_HOT_CITY, version)
                        GeoManager.updateFinish(context, daoSession)
                    } else {
                        if (sIsDevelop()) {
                            Log.d(TAG, "getHotCityData error " + resp.message)
                        }
                    }

                }, { throwable ->
                    if (sIsDevelop()) {
                        Log.d(TAG, "getHotCityData fail " + throwable.message)
                    }
                })
    }

    /**
     * Writes every flag from the start info before deciding about city downloads, so the flags
     * change even when no city data does.
     */
    fun getCityDataVersion(context: Context, daoSession: DaoSession) {
        mService.getAppstartInfo()
                .subscribeOn(Schedulers.newThread())
                .subscribe({ responseBody ->
                    val body = if (responseBody == null) "" else responseBody.string()
                    val resp = UnzipConverter<StartInfoResp>().convert(StartInfoResp::class.java, body)!!
                    if (resp.isSuccess) {
                        SharePreferenceUtil.setValue(context, "im_need_login", 1)
                        // 处理改版入口
                        val demotion = resp.demotion
                        if (demotion != null) {
                           // Each non-null demotion entry is stored in configuration under the
                           // demotion_ prefix followed by its type, the same prefix as
                           // DEMOTIONP_REFIX.
                           demotion.filterNotNull().forEach { s -> sWithConfiguration("demotion_${s.type}",s.mLink)}
                        }
                        BloodJarUtil.setShowStatus(resp.showStatus)
                        SharePreferenceUtil.setValue(context, "bbs_version", true)
                        // 处理车型选购工具入口是否展示
                        SharePreferenceUtil.setValue(context, "show_car_tools", resp.showCarTool)
                        // 视频是否允许复制
                        SharePreferenceUtil.setValue(context, "show_video_copy", resp.canCopy)
                        //处理聚合内容入口,是否展示
                        if (resp.aggregation != null) {
                            // Title and link are joined with &split& into one string. Without
                            // aggregation, the flag is false and the data is empty.
                            SharePreferenceUtil.setValue(context, "show_aggregation", true)
                            SharePreferenceUtil.setValue(context, "aggregation_data",
                                    resp.aggregation!!.title + "&split&" + resp.aggregation!!.link)
                        } else {
                            SharePreferenceUtil.setValue(context, "show_aggregation", false)
                            SharePreferenceUtil.setValue(context, "aggregation_data", "")
                        }
                        val signConfig = resp.signConfig
                        // signConfig must be non-null here; a null value throws at the !!.
                        GeoManager.initSignConfig(context, signConfig!!)
                        val xShowLife = resp.isXShowLife
                        GeoManager.initXLiveConfig(context, xShowLife)
                        initHomeShowMedia(context, resp.isHomeShowMedia, resp.homeMediaTitle)
                        initHomeShowFocus(context, resp.isShowFocus)
                        //处理城市数据
                        val cityVersion = resp.locationVersion
                        val hotCityVersion = resp.hotCityVersion

                        // Each download starts only when the server version exceeds the stored
                        // one, for example stored 3 against server 4. Both downloads may run at
                        // once, each on its own thread.
                        if (checkUpdate(context, VERSION_KEY_CITY, cityVersion)) {
                            GeoManager.getCityData(context, daoSession, cityVersion)
                        }
                        if (checkUpdate(context, VERSION_KEY_HOT_CITY, hotCityVersion)) {
                            GeoManager.getHotCityData(context, daoSession, hotCityVersion)
                        }
                    } else {
                        if (sIsDevelop()) {
                            Log.d(TAG, "getCityDataVersion error " + resp.message)
                        }
                    }

                }, { throwable ->
                    if (sIsDevelop()) {
                        Log.d(TAG, "getCityDataVersion fail " + throwable.message)
                    }
                })
    }

    override fun isInitialized(): Boolean {
        return isInitialized
    }

    override fun register(listener: IDatabaseUpdateListener<in GeoManager>) {
        Logger.t("myservice").d("geoManager  register ${isInitialized}")

        mListenerManager.register(listener)
        if (!isInitialized) {
            thread {
                // The lazy session is read at once, so it is always created on this background
                // thread.
                val daoSession = lazy {
                    val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
                    DaoMaster(helper.writableDb).newSession()
                }

                init(daoSession.value)
            }
        }
    }

    override fun unregister(listener: IDatabaseUpdateListener<in GeoManager>) {
        mListenerManager.unregister(listener)
    }

    private fun readJson(inputStream: InputStream): JsonElement {
        checkNotMainThread("readJson()")
        return JsonParser().parse(InputStreamReader(inputStream))
    }

    /**
     * Deletes letters, provinces and cities together and resets their version. checkUpdate then
     * treats the data as stale until setUpdated runs.
     */
    internal fun clearCityData(context: Context, daoSession: DaoSession) {
        checkNotMainThread("clearCityData()")
        daoSession.provinceLetterDao.deleteAll()
        daoSession.provinceDao.deleteAll()
        daoSession.cityDao.deleteAll()
        clearUpdated(context, VERSION_KEY_CITY)
    }

    internal fun clearHotCityData(context: Context, daoSession: DaoSession) {
        checkNotMainThread("clearHotCityData()")
        daoSession.hotCityDao.deleteAll()
        clearUpdated(context, VERSION_KEY_HOT_CITY)
    }

    /**
     * Inserts the three levels in separate transactions. Letters go first, then the provinces
     * flattened from letters that have any, then the cities from provinces that have any.
     */
    internal fun insert(daoSession: DaoSession, letters: List<ProvinceLetter>) {
        checkNotMainThread("insert()")
        val provinceLetterDao = daoSession.provinceLetterDao
        provinceLetterDao.insertInTx(letters)

        val provinces = ArrayList<Province>()
        for (letter in letters.filter { !it.provinces.isNullOrEmpty() }) {
            provinces.addAll(letter.provinces)
        }
        val provinceDao = daoSession.provinceDao
        provinceDao.insertInTx(provinces)

        val cities = ArrayList<City>()
        for (province in provinces.filter { !it.cities.isNullOrEmpty() }) {
            cities.addAll(province.cities)
        }
        val cityDao = daoSession.cityDao
        cityDao.insertInTx(cities)
    }

    internal fun insertHotCity(daoSession: DaoSession, cities: List<HotCity>) {
        daoSession.hotCityDao.insertInTx(cities)
    }

    private fun getAssetsInputStream(context: Context, fileName: String): InputStream {
        return context.assets.open(fileName)
    }

    private fun closeAssetsInputStream(stream: InputStream) {
        try {
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. A missing key reads as 0, so any positive version counts as
     * an update.
     */
    internal fun checkUpdate(context: Context, key: String, version: Int): Boolean {
        val preferences = context.getSharedPreferences(VERSION_XML, 0)
        return preferences.getInt(key, 0) < version
    }

    internal fun setUpdated(context: Context, key: String, version: Int) {
        val preferences = context.getSharedPreferences(VERSION_XML, 0)
        // apply writes to disk in the background, while later reads in this process see the new
        // value at once.
        preferences.edit().putInt(key, version).apply()
    }

    private fun clearUpdated(context: Context, key: String) {
        val preferences = context.getSharedPreferences(VERSION_XML, 0)
        preferences.edit().putInt(key, 0).apply()
    }

    internal fun initXLiveConfig(context: Context, isShowXLive: Boolean) {
        SharePreferenceUtil.setValue(context, "xlive_config_isshow", isShowXLive)
    }

    internal fun initSignConfig(context: Context, signConfig: SignConfigResp) {
        val isShow = signConfig.isShow
        val showMsg = signConfig.showMsg
        val tid = signConfig.tid
        // Only a stored 2 meeting a server 1 is skipped. A stored 2 with a server 0 writes 0, and
        // a stored 1 with a server 1 writes 1.
        val localSign = SharePreferenceUtil.getIntValue(context, "sign_config_isshow"
                , 0)
        // 本地已记为2时，不再被服务端下发的1覆盖
        if (localSign != 2 || isShow != 1) {
            SharePreferenceUtil.setValue(context, "sign_config_isshow", isShow)
        }
        SharePreferenceUtil.setValue(context, "sign_config_msg", showMsg)
        SharePreferenceUtil.setValue(context, "sign_config_tid", tid)
    }

    internal fun initHomeShowMedia(context: Context, homeShowMedia: Boolean, homeMediaTitle: String) {
        SharePreferenceUtil.setValue(context, "self_media_is_show", homeShowMedia)
        SharePreferenceUtil.setValue(context, "self_media_title", homeMediaTitle)
    }

    internal fun initHomeShowFocus(context: Context, showFocus: Boolean) {
        SharePreferenceUtil.setValue(context, "focus_isshow", showFocus)
    }

    fun get(): GeoManager {
        return this
    }

    class EventForceLogin
}
