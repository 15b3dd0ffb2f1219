/*
 * Builds the web page URLs for several detail screens and keeps their file paths up to date from
 * the server. Each detail-URL method checks the js_debug setting on every call. In debug it
 * returns a fixed page name under the debug base with the current time appended. Otherwise it
 * reads the stored path once from the tag-named preferences, keeps it in a field and joins it to
 * the release base. fetch asks DataSource for the resources of the current version name, writes
 * any changed path back to those preferences, and sets the privacy flag. Paths already held in
 * fields are not reread after a fetch.
 */
package com.dorrorel.comp.js.data

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.dorrorel.comp.js.data.remote.DataSource
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.configuration.sHost
import com.dorrorel.configuration.sTag
import com.dorrorel.configuration.sVersionName
import com.dorrorel.lib.rx.ResultFunc

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

/**
 * One shared instance, reached through INSTANCE; the private constructor prevents other instances.
 */
open class ResourcesManager private constructor() {

    /**
     * The nested object delays building the instance, and so the Retrofit lookup in init, until
     * INSTANCE is first read.
     */
    private object Holder {
        internal var sInstance = ResourcesManager()
    }

    /**
     * Created from the Retrofit stored in configuration under "retrofit", so that entry must exist
     * before INSTANCE is first read.
     */
    private val mDataSource: DataSource
    /**
     * Filled by createSp on first use; read it through createSp, not directly.
     */
    private var mSp: SharedPreferences? = null

    /**
     * Stays false until a fetch succeeds, then holds the server's showPrivacyAgreement value.
     */
    private var isPrivacyEnable: Boolean = false

    /**
     * The request from the last fetch, kept so the next fetch can cancel it first.
     */
    private var mDisposable: Disposable? = null
    /**
     * The path fields are in-memory copies filled on the first URL request and reused afterwards,
     * even if fetch later stores a newer value.
     */
    private var mPostPath: String? = null
    private var mTravelPostPath: String? = null
    private var mArticlePath: String? = null
    private var mMarketPath: String? = null
    private var mSpeakingPath: String? = null
    private var mSelfMediaPath: String? = null

    init {
        mDataSource = sGetConfiguration<Retrofit>("retrofit").create(DataSource::class.java)
    }

    /**
     * Each path getter falls back to a built-in page name when its key was never written, which is
     * what lets the !! hold.
     */
    private fun getPostPath(): String {
        return createSp().getString(KEY_POST_PATH, "acb1a198.postDetails.html")!!
    }

    private fun getNewPostPath(): String {
        return createSp().getString(KEY_NEW_POST_PATH, "5b45d082.newpostDetails.html")!!
    }

    private fun getTravelPostPath(): String {
        return createSp().getString(KEY_TRAVEL_POST_PATH, "c734ea12.travelDetails.html")!!
    }

    private fun getArticlePath(): String {
        return createSp().getString(KEY_ARTICLE_PATH, "76e1b120.newsDetails.html")!!
    }

    private fun getMarketPath(): String {
        return createSp().getString(KEY_MARKET_PATH, "6b8ee99c.marketDetails.html")!!
    }

    private fun getSpeakingPath(): String {
        return createSp().getString(KEY_SPEAKING_PATH, "9ba0251b.yirenDetails.html")!!
    }

    private fun getSelfMediaPath(): String {
        return createSp().getString(KEY_SELF_MEDIA_PATH, "94201ccb.newselfDetails.html")!!
    }

    /**
     * Rechecked on every read, so changing js_debug at runtime switches every URL at once.
     */
    private val baseUrl: String
        get() = if (isJsDebug()) BASE_URL_DEBUG else BASE_URL

    //是否是debug环境
    private fun isJsDebug(): Boolean {
        return sGetConfiguration<Boolean>("js_debug")
    }

    fun isPrivacyEnable(): Boolean {
        return isPrivacyEnable
    }

    /**
     * Reads the default preferences, a different store from the tag-named one that createSp opens
     * for paths.
     */
    fun getBooleanValue(context: Context, key: String, defValue: Boolean): Boolean {
        return getSharedPreferences(context).getBoolean(key, defValue)
    }

    fun getSharedPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    open fun getPostDetailUrl(): String {
        if (isJsDebug()) {
            // getPostUrl ignores its argument, so this is always
            // <host>static_debug/html/newpostDetails.html?<millis>, and each call in a new
            // millisecond gives a different URL.
            val debugPostPath = getPostUrl(getBooleanValue(sGetApplicationContext(), "bbs_version", false))
            return baseUrl + debugPostPath + System.currentTimeMillis()
        } else {
            // Release mode reads the new-post key, not KEY_POST_PATH; only the first call touches
            // preferences.
            if (null == mPostPath) {
                mPostPath = getNewPostPath()
            }
            return baseUrl + mPostPath!!
        }
    }

    open fun getTravelPostDetailUrl(): String {
        if (isJsDebug()) {
            // The debug branches of the other detail URLs follow one pattern: a fixed page name, a
            // "?" and the current time, with no stored path involved.
            return baseUrl + "travelDetails.html?" + System.currentTimeMillis()
        } else {
            if (null == mTravelPostPath) {
                mTravelPostPath = getTravelPostPath()
            }
            return baseUrl + mTravelPostPath!!
        }
    }

    open fun getArticleDetailUrl(): String {
        if (isJsDebug()) {
            return baseUrl + "newsDetails.html?" + System.currentTimeMillis()
        } else {
            if (null == mArticlePath) {
                mArticlePath = getArticlePath()
            }
            return baseUrl + mArticlePath!!
        }
    }

    open fun getMarketDetailUrl(): String {
        if (isJsDebug()) {
            return baseUrl + "marketDetails.html?" + System.currentTimeMillis()
        } else {
            if (null == mMarketPath) {
                mMarketPath = getMarketPath()
            }
            return baseUrl + mMarketPath!!
        }
    }

    open fun getSpeakingDetailUrl(): String {
        if (isJsDebug()) {
            return baseUrl + "yirenDetails.html?" + System.currentTimeMillis()
        } else {
            if (null == mSpeakingPath) {
                mSpeakingPath = getSpeakingPath()
            }
            return baseUrl + mSpeakingPath!!
        }
    }

    open fun getSelfMediaDetailUrl(): String {
        if (isJsDebug()) {
            return baseUrl + "newselfDetails.html?" + System.currentTimeMillis()
        } else {
            if (null == mSelfMediaPath) {
                mSelfMediaPath = getSelfMediaPath()
            }
            return baseUrl + mSelfMediaPath!!
        }
    }

    /**
     * Refreshes the stored paths from the server; it returns at once, and a failed request leaves
     * the flag and every stored path unchanged.
     */
    open fun fetch() {
        // Cancelling the earlier request means only the newest response writes the keys.
        mDisposable?.dispose()
        // The request runs on the io scheduler and the result is handled on the main thread, so
        // the field and preference writes below happen there.
        mDisposable = mDataSource.getResources(sVersionName()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(ResultFunc<Resources>())
                .subscribe(Consumer {
                    // Each block below needs both the resource object and its path to be non-null
                    // before anything is written.
                    isPrivacyEnable = it.showPrivacyAgreement
                    val postRes = it.postPath
                    if (postRes != null) {
                        val postPath = postRes.path
                        // Writes only when the server's path differs from the stored value or its
                        // default; e.g. with nothing stored and the server sending the default
                        // name, nothing is written.
                        if (postPath != null && getPostPath() != postPath) {
                            // apply saves in the background, and the next getPostPath call in this
                            // process already sees the new value.
                            createSp().edit().putString(KEY_POST_PATH, postPath).apply()
                        }
                    }
                    val newPostRes = it.newPostPath
                    if (newPostRes != null) {
                        val newPostPath = newPostRes.path
                        if (newPostPath != null && getNewPostPath() != newPostPath) {
                            createSp().edit().putString(KEY_NEW_POST_PATH, newPostPath).apply()
                        }
                    }
                    val travelPostRes = it.travelPostPath
                    if (travelPostRes != null) {
                        val travelPostPath = travelPostRes.path
                        if (travelPostPath != null && getTravelPostPath() != travelPostPath) {
                            createSp().edit().putString(KEY_TRAVEL_POST_PATH, travelPostPath).apply()
                        }
                    }
                    val articleRes = it.articlePath
                    if (articleRes != null) {
                        val articlePath = articleRes.path
                        if (articlePath != null && getArticlePath() != articlePath) {
                            createSp().edit().putString(KEY_ARTICLE_PATH, articlePath).apply()
                        }
                    }
                    val marketRes = it.marketPath
                    if (marketRes != null) {
                        val marketPath = marketRes.path
                        if (marketPath != null && getMarketPath() != marketPath) {
                            createSp().edit().putString(KEY_MARKET_PATH, marketPath).apply()
                        }
                    }
                    // The server's yrPath entry feeds the speaking key.
                    val speakingRes = it.yrPath
                    if (speakingRes != null) {
                        val speakingPath = speakingRes.path
                        if (speakingPath != null && getSpeakingPath() != speakingPath) {
                            createSp().edit().putString(KEY_SPEAKING_PATH, speakingPath).apply()
                        }
                    }
                    // The mediaNewRes entry feeds the self-media key, the last of the seven
                    // checks.
                    val selfMediaRes = it.mediaNewRes
                    if (selfMediaRes != null) {
                        val selfMediaPath = selfMediaRes.path
                        if (selfMediaPath != null && getSelfMediaPath() != selfMediaPath) {
                            createSp().edit().putString(KEY_SELF_MEDIA_PATH, selfMediaPath).apply()
                        }
                    }
                }, Consumer { })
    }

    /**
     * Opens the preferences named by sTag() once and reuses that object for every path read and
     * write.
     */
    private fun createSp(): SharedPreferences {
        if (null == mSp) {
            mSp = sGetApplicationContext().getSharedPreferences(sTag(), Context.MODE_PRIVATE)
        }
        return mSp!!
    }

    companion object {
        /**
         * Reading this property is what first creates the instance.
         */
        val INSTANCE get() = Holder.sInstance

        /**
         * Both bases are built once, when the companion is first initialised, so a later change to
         * sHost() is not picked up.
         */
        private val BASE_URL = sHost() + "static/html/"
        private val BASE_URL_DEBUG = sHost() + "static_debug/html/"

        /**
         * Preference keys, one for each stored page path; fetch writes them and the path getters
         * read them.
         */
        private const val KEY_POST_PATH = "post_path"
        private const val KEY_ARTICLE_PATH = "article_path"
        private const val KEY_MARKET_PATH = "market_path"
        private const val KEY_SPEAKING_PATH = "speaking_path"
        private const val KEY_NEW_POST_PATH = "new_post_path"
        private const val KEY_TRAVEL_POST_PATH = "travel_post_path"
        private const val KEY_SELF_MEDIA_PATH = "self_media_path"
    }

    // Always the new post page, whatever the flag says
    private fun getPostUrl(isNewPost: Boolean) : String {
        return "newpostDetails.html?"
    }
}
