/*
 * Receives a TabInfo through startBottomTabService and keeps the local bottom-navigation tables in
 * step with it. When gz_md5 matches no stored row, the zip at gz_url is fetched through
 * BottomService and unpacked under TAB_DIR_PATH. Its frame images and animation JSON files are
 * grouped by file name and stored as BottomView rows, and the NavigationBottomInfo row carrying
 * the md is written last. A known md only updates the activity status, and a missing md clears the
 * tables. Separately, the top, bottom and banner background images are fetched with Fresco,
 * converted to Base64 and combined into BackgroundInfo rows, with TabBgEvent reporting the
 * outcome; getFilesAllName must fill the path fields before writeToDatabase reads them.
 */
@file:JvmName("BottomTabServiceKt")

package com.dorrorel.activity.service

import android.app.Activity
import android.content.Intent
import com.dorrorel.data.entity.TabInfo
import android.app.IntentService
import android.os.Build
import android.text.TextUtils
import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.memory.PooledByteBufferInputStream
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.core.DefaultExecutorSupplier
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.orhanobut.logger.Logger
import com.dorrorel.activity.exception.InsufficientStorageException
import com.dorrorel.activity.ui.motorcycle.TabBgEvent
import com.dorrorel.activity.ui.navigation.view.BOTTOM_ANIM_COMMUNITY
import com.dorrorel.activity.ui.navigation.view.BOTTOM_ANIM_FIND_CAR
import com.dorrorel.activity.ui.navigation.view.BOTTOM_ANIM_ME
import com.dorrorel.activity.ui.navigation.view.BOTTOM_ANIM_USE_CAR
import com.dorrorel.activity.ui.navigation.view.BOTTOM_VIEW_POSITION_ARTICLES
import com.dorrorel.activity.ui.navigation.view.BOTTOM_VIEW_POSITION_COMMUNITY
import com.dorrorel.activity.ui.navigation.view.BOTTOM_VIEW_POSITION_COMMUNITY_XBB
import com.dorrorel.activity.ui.navigation.view.BOTTOM_VIEW_POSITION_FIND_CAR
import com.dorrorel.activity.ui.navigation.view.BOTTOM_VIEW_POSITION_PERSONAL
import com.dorrorel.activity.ui.navigation.view.BOTTOM_VIEW_POSITION_USE_CAR
import com.dorrorel.activity.util.PictureUtil
import com.dorrorel.activity.util.ZipUtils
import com.dorrorel.activity.util.fresco.FrescoUtil
import com.dorrorel.basic.ext.anniText
import com.dorrorel.basic.ext.imageToBase64
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.NavigationBottomInfoDao
import com.dorrorel.comp.db.data.BackgroundInfo
import com.dorrorel.comp.db.data.BottomView
import com.dorrorel.comp.db.data.NavigationBottomInfo
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.observeOnMainThread
import com.dorrorel.core.rx.subscribeOnIO
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.data.entity.TabBackgroundInfo
import de.greenrobot.common.io.FileUtils
import io.reactivex.Observable
import io.reactivex.functions.Function3
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Extra key under which startBottomTabService stores the TabInfo and loadTabInfo reads it back.
 */
const val KEY_DATA = "key_data"

/**
 * Starts the service with data attached as a Parcelable extra; the work runs later in
 * onHandleIntent, not in the caller.
 */
fun startBottomTabService(context: Activity, data: TabInfo) {
    context.startService(Intent(context, BottomTabService::class.java).apply {
        putExtra(KEY_DATA, data)
    })
}

/**
 * Each start intent is handled in onHandleIntent, but the zip download and the three image fetches
 * it triggers finish later through callbacks, after onHandleIntent has returned.
 */
class BottomTabService : IntentService("BottomTabService") {

    private val TAG = BottomTabService::class.java.simpleName

    /**
     * SharedPreferences key under which writeToDatabase stores the gz_md5 of the last stored
     * package.
     */
    private val KEY_SP = "bottomZipMd"

    /**
     * Layout type codes written into BackgroundInfo rows: 1 for the top background, 2 for the
     * bottom and 3 for the banner.
     */
    private val top_layout_type = 1
    private val bottom_layout_type = 2
    private val banner_layout_type = 3

    /**
     * One greenDAO session on the writable app database, opened when the service instance is
     * created and used by every read and write in this class.
     */
    private val mDaoSession = DaoMaster(AppSQLiteOpenHelper.getHelper(sGetApplicationContext()).writableDb).newSession()
    /**
     * The Retrofit instance is taken from the shared configuration under the key "retrofit"; the
     * cast throws if that entry is not a Retrofit.
     */
    private val mService = (sGetConfiguration("retrofit") as Retrofit).create(BottomService::class.java)

    /**
     * Set from the intent in loadTabInfo and read again from the download callback by
     * writeToDatabase, updateDatabase and saveInfoToDatabase.
     */
    private var mTabInfo: TabInfo? = null

    /**
     * Absolute paths of unpacked frame images, one list per tab position; getFilesAllName fills
     * and sorts them, and writeToDatabase turns each entry into a BottomView row.
     */
    private val mArticlesPaths = ArrayList<String>()
    private val mFindCarPaths = ArrayList<String>()
    private val mUseCarPaths = ArrayList<String>()
    private val mPersonalPaths = ArrayList<String>()
    private val mCommunityPaths = ArrayList<String>()
    private val mCommunityXbbPaths = ArrayList<String>()

    /**
     * Path of each tab's animation JSON file, or empty when the package has none; writeToDatabase
     * passes it to anniText.
     */
    private var mAnimCommunity = ""
    private var mAnimFindCar = ""
    private var mAnimUseCar = ""
    private var mAnimMe = ""

    /**
     * Both paths are rebuilt for every intent from externalCacheDir, and the zip is kept inside
     * the same directory it is unpacked into.
     */
    var TAB_DIR_PATH = ""
    var TAB_ZIP_PATH = ""
    /**
     * Executor source for the Fresco subscribers, created by the first image fetch and reused by
     * the other two sections.
     */
    var mSupplier: DefaultExecutorSupplier? = null

    override fun onHandleIntent(intent: Intent?) {
        // These paths must be set before loadTabInfo, since download, unpacking and cleanup all
        // read them.
        TAB_DIR_PATH = "$externalCacheDir/Xcar/.nomedia" + "/bottom_tab_view/"
        TAB_ZIP_PATH = "$TAB_DIR_PATH" + "bottom.zip"
        loadTabInfo(intent)
    }

    /**
     * Chooses one of three actions from the md: download a new package, refresh the status of a
     * known one, or clear the tables. Background handling then runs whatever that choice was.
     */
    private fun loadTabInfo(intent: Intent?) {
        if (intent != null) {
            try {
                // Any failure while reading the extra or querying the database is caught below and
                // only printed, leaving the tables as they were.
                mTabInfo = intent.getParcelableExtra(KEY_DATA)
                mTabInfo?.let { tabInfo ->
                    tabInfo.gz_md5?.let { gz ->
                        if (gz.isNotEmpty()) {
                            //查询数据库中是否有相同Md
                            val count = mDaoSession.navigationBottomInfoDao.queryBuilder().where(NavigationBottomInfoDao.Properties.Md.eq(tabInfo.gz_md5)).count()
                            // A count of zero means no stored NavigationBottomInfo row has this
                            // md, so the package is new and is downloaded; an empty gz_url then
                            // leaves everything as it is.
                            if (count <= 0) {
                                if (tabInfo.gz_url.isNotEmpty()) downLoadZip(tabInfo.gz_url) else Unit
                            } else {
                                Logger.t(TAG).d("数据库中存在相同的信息或者下载url为空，不需要再重复下载;更新本地数据库的状态;url>>>${tabInfo.gz_url}")
                                // A row with this md already exists, so the stored frames are kept
                                // and only its activity field is refreshed.
                                updateDatabase(tabInfo.activityStatus)
                            }
                        } else {
                            // An empty md, a null md and a null TabInfo all end in deleteAll,
                            // which removes the navigation info and BottomView rows.
                            deleteAll()
                        }
                    } ?: deleteAll()
                } ?: deleteAll()

                // A missing tabBackground clears the background rows and posts TabBgEvent(false).
                // Otherwise each missing section is replaced by a default TabBackgroundInfo before
                // buildData runs.
                mTabInfo?.tabBackground?.let {
                    buildData(it.topTabInfo ?: TabBackgroundInfo(), it.bottomTabInfo
                            ?: TabBackgroundInfo(), it.bannerTabInfo ?: TabBackgroundInfo())
                } ?: run {
                    mDaoSession.backgroundInfoDao.deleteAll()
                    EventBus.getDefault().post(TabBgEvent(false))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds three Observables with the same logic, one per background section, and combines them
     * with zip. A section with an empty imageUrl is emitted at once. Otherwise its encoded image
     * is fetched with Fresco, copied into memory, written to a temporary cache file and converted
     * to Base64 into pictureUrl; the file is then deleted and the section emitted. The sources
     * change the TabBackgroundInfo objects passed in.
     */
    private fun buildData(topInfo: TabBackgroundInfo, bottomInfo: TabBackgroundInfo, bannerTabInfo: TabBackgroundInfo) {
        val top = Observable.create<TabBackgroundInfo> { emitter ->
            if (TextUtils.isEmpty(topInfo.imageUrl)) {
                emitter?.let {
                    it.onNext(topInfo)
                    it.onComplete()
                }
            } else {
                mSupplier = mSupplier ?: DefaultExecutorSupplier(2)
                val imageDecodeOptions = ImageDecodeOptions.newBuilder().build()
                // FULL_FETCH lets the pipeline go to the network when the image is not cached.
                // Progressive rendering is off, and only the complete encoded bytes are read
                // below.
                val imageRequest = ImageRequestBuilder.newBuilderWithSource(FrescoUtil.uri(topInfo.imageUrl))
                        .setImageDecodeOptions(imageDecodeOptions)
                        .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                        .setProgressiveRenderingEnabled(false)
                        .build()
                // fetchEncodedImage yields the undecoded file bytes, so pictureUrl holds the
                // Base64 of the original file rather than of a decoded bitmap.
                val dataSource = Fresco.getImagePipeline().fetchEncodedImage(imageRequest, sGetApplicationContext()) as DataSource<CloseableReference<PooledByteBuffer>>

                dataSource.subscribe(object : BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
                    override fun onNewResultImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>?) {
                        // Intermediate results are ignored; only the finished result is copied.
                        if (!dataSource!!.isFinished) {
                            return
                        }

                        var result: CloseableReference<PooledByteBuffer>? = dataSource.result
                        result?.let {
                            try {
                                val pooledByteBuffer = it.get()
                                val `is` = PooledByteBufferInputStream(pooledByteBuffer)
                                // Copies the pooled buffer into a plain byte array in 1024-byte
                                // chunks, so the pooled memory can be released by closeSafely in
                                // finally.
                                val outSteam = ByteArrayOutputStream(1024)
                                val buffer = ByteArray(1024)
                                var len: Int = `is`.read(buffer)
                                while (len != -1) {
                                    outSteam.write(buffer, 0, len)
                                    len = `is`.read(buffer)
                                }
                                `is`.close()
                                outSteam.close()
                                // createFileCathe throws InsufficientStorageException when the
                                // cache dir lacks space. The catch then leaves pictureUrl as it
                                // was, and finally still emits the section.
                                val createFileCathe = createFileCathe(outSteam.toByteArray())
                                val imageToBase64 = createFileCathe.absolutePath.imageToBase64()
                                topInfo.pictureUrl = imageToBase64
                                createFileCathe.delete()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                // The reference is closed before emitting, whether or not the copy
                                // succeeded.
                                CloseableReference.closeSafely(result)
                                emitter?.let {
                                    it.onNext(topInfo)
                                    it.onComplete()
                                }
                            }

                        }
                    }

                    override fun onFailureImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>?) {
                        emitter?.let {
                            it.onNext(topInfo)
                            it.onComplete()
                        }
                    }
                }, mSupplier!!.forBackgroundTasks())
            }
        }.onErrorReturn { null }

        // Same fetch, copy and encode sequence as the top source, applied to the bottom section.
        val bottom = Observable.create<TabBackgroundInfo> { emitter ->
            if (TextUtils.isEmpty(bottomInfo.imageUrl)) {
                emitter?.let {
                    it.onNext(bottomInfo)
                    it.onComplete()
                }
            } else {
                mSupplier = mSupplier ?: DefaultExecutorSupplier(2)
                val imageDecodeOptions = ImageDecodeOptions.newBuilder().build()
                val imageRequest = ImageRequestBuilder.newBuilderWithSource(FrescoUtil.uri(bottomInfo.imageUrl))
                        .setImageDecodeOptions(imageDecodeOptions)
                        .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                        .setProgressiveRenderingEnabled(false)
                        .build()
                val dataSource = Fresco.getImagePipeline().fetchEncodedImage(imageRequest, sGetApplicationContext()) as DataSource<CloseableReference<PooledByteBuffer>>

                dataSource.subscribe(object : BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
                    override fun onNewResultImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>?) {
                        if (!dataSource!!.isFinished) {
                            return
                        }

                        var result: CloseableReference<PooledByteBuffer>? = dataSource.result
                        result?.let {
                            try {
                                val pooledByteBuffer = it.get()
                                val `is` = PooledByteBufferInputStream(pooledByteBuffer)
                                val outSteam = ByteArrayOutputStream(1024)
                                val buffer = ByteArray(1024)
                                var len: Int = `is`.read(buffer)
                                while (len != -1) {
                                    outSteam.write(buffer, 0, len)
                                    len = `is`.read(buffer)
                                }
                                `is`.close()
                                outSteam.close()
                                val createFileCathe = createFileCathe(outSteam.toByteArray())
                                val imageToBase64 = createFileCathe.absolutePath.imageToBase64()
                                bottomInfo.pictureUrl = imageToBase64
                                createFileCathe.delete()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                CloseableReference.closeSafely(result)
                                emitter?.let {
                                    it.onNext(bottomInfo)
                                    it.onComplete()
                                }
                            }

                        }
                    }

                    override fun onFailureImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>?) {
                        emitter?.let {
                            it.onNext(bottomInfo)
                            it.onComplete()
                        }
                    }
                }, mSupplier!!.forBackgroundTasks())
            }
        }.onErrorReturn { null }

        // Same sequence again for the banner section.
        val banner = Observable.create<TabBackgroundInfo> { emitter ->
            if (TextUtils.isEmpty(bannerTabInfo.imageUrl)) {
                emitter?.let {
                    it.onNext(bannerTabInfo)
                    it.onComplete()
                }
            } else {
                mSupplier = mSupplier ?: DefaultExecutorSupplier(2)
                val imageDecodeOptions = ImageDecodeOptions.newBuilder().build()
                val imageRequest = ImageRequestBuilder.newBuilderWithSource(FrescoUtil.uri(bannerTabInfo.imageUrl))
                        .setImageDecodeOptions(imageDecodeOptions)
                        .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                        .setProgressiveRenderingEnabled(false)
                        .build()
                val dataSource = Fresco.getImagePipeline().fetchEncodedImage(imageRequest, sGetApplicationContext()) as DataSource<CloseableReference<PooledByteBuffer>>

                dataSource.subscribe(object : BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
                    override fun onNewResultImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>?) {
                        if (!dataSource!!.isFinished) {
                            return
                        }

                        var result: CloseableReference<PooledByteBuffer>? = dataSource.result
                        result?.let {
                            try {
                                val pooledByteBuffer = it.get()
                                val `is` = PooledByteBufferInputStream(pooledByteBuffer)
                                val outSteam = ByteArrayOutputStream(1024)
                                val buffer = ByteArray(1024)
                                var len: Int = `is`.read(buffer)
                                while (len != -1) {
                                    outSteam.write(buffer, 0, len)
                                    len = `is`.read(buffer)
                                }
                                `is`.close()
                                outSteam.close()
                                val createFileCathe = createFileCathe(outSteam.toByteArray())
                                val imageToBase64 = createFileCathe.absolutePath.imageToBase64()
                                bannerTabInfo.pictureUrl = imageToBase64
                                createFileCathe.delete()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                CloseableReference.closeSafely(result)
                                emitter?.let {
                                    it.onNext(bannerTabInfo)
                                    it.onComplete()
                                }
                            }

                        }
                    }

                    override fun onFailureImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>?) {
                        emitter?.let {
                            it.onNext(bannerTabInfo)
                            it.onComplete()
                        }
                    }
                }, mSupplier!!.forBackgroundTasks())
            }
        }.onErrorReturn { null }

        // zip waits until all three sources have emitted. Each source emits its info even when the
        // fetch fails, so colors and types are still stored without a picture. Each of t1, t2 and
        // t3 with a positive type is turned into a row.
        Observable.zip(top, bottom, banner, Function3<TabBackgroundInfo, TabBackgroundInfo, TabBackgroundInfo, List<BackgroundInfo>> { t1, t2, t3 ->
            val backgroundInfoList = ArrayList<BackgroundInfo>()
            // Only sections with a positive type produce a row; for example, a bottom type of 0
            // leaves two rows, top and banner.
            if (t1.type > 0) {
                // Only the top row carries isBlackTheme and moreControlColor, passed to the
                // constructor and assigned again below. Null strings are stored as empty strings.
                val info = BackgroundInfo(null, t1.type, t1.imageUrl ?: "", t1.colorStart ?: "", t1.colorEnd ?: "", t1.pictureUrl ?: "", top_layout_type, t1.isBlackTheme, t1.moreControlColor)
                info.isBlackTheme = t1.isBlackTheme
                info.moreControlColor = t1.moreControlColor
                backgroundInfoList.add(info)
            }
            if (t2.type > 0) {
                // Bottom and banner rows store 0 and null for the theme fields.
                backgroundInfoList.add(BackgroundInfo(null, t2.type, t2.imageUrl ?: "", t2.colorStart ?: "", t2.colorEnd ?: "", t2.pictureUrl ?: "", bottom_layout_type, 0, null))
            }
            if (t3.type > 0) {
                backgroundInfoList.add(BackgroundInfo(null, t3.type, t3.imageUrl ?: "", t3.colorStart ?: "", t3.colorEnd ?: "", t3.pictureUrl ?: "", banner_layout_type, 0, null))
            }
            // Old rows are deleted even when the new list is empty, so sections that all have a
            // type of 0 or less clear every stored background.
            mDaoSession.backgroundInfoDao.deleteAll()
            if (backgroundInfoList.size > 0) {
                mDaoSession.backgroundInfoDao.insertInTx(backgroundInfoList)
            }
            return@Function3 backgroundInfoList
        }).subscribeOnIO()
                .observeOnMainThread()
                .subscribe({
                    // TabBgEvent(true) is posted on the main thread after the rows are written; an
                    // error posts nothing.
                    EventBus.getDefault().post(TabBgEvent(true))
                }, {

                })
    }

    /**
     * Enqueues the download asynchronously. On a response with a body, the zip is written and
     * unpacked, then the files are grouped, and the rows are written only if both steps return
     * true. A null body, a network failure or a false step leaves the stored rows and md
     * unchanged, so the same package is downloaded again on a later start.
     */
    private fun downLoadZip(fileUrl: String) {
        try {
            Logger.t(TAG).d("开始下载zip包")
            if (fileUrl.isNotEmpty()) {
                val urlCall = mService.downloadFileWithDynamicUrlSync(fileUrl)
                urlCall.enqueue(object : Callback<ResponseBody> {
                    override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                        // Retrofit gives a null body for non-2xx responses, so those end here as
                        // well.
                        val body = response?.body() ?: return
                        if (writeResponseBodyToDisk(body) && getFilesAllName()) {
                            writeToDatabase()
                        }
                    }

                    override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Assigns every file directly under TAB_DIR_PATH to a tab list or an animation field by a
     * substring of its absolute path, then orders each list with getNumber. Returns false when
     * listing or sorting throws; for example, a directory that cannot be listed makes listFiles
     * return null and the loop throws.
     */
    private fun getFilesAllName(): Boolean {
        try {
            var dir = File(TAB_DIR_PATH)
            val listFiles = dir.listFiles()
            for (path in listFiles) {
                val absolutePath = path.absolutePath
                // The first matching test wins, so the order matters: ic_tab_item_xbb is tested
                // before ic_community_xbb, and the image prefixes before the .json names. Files
                // that match nothing, such as bottom.zip, are ignored.
                if (absolutePath.contains("ic_tab_item_home")) {
                    mArticlesPaths.add(absolutePath)
                } else if (absolutePath.contains("ic_tab_item_find_car")) {
                    mFindCarPaths.add(absolutePath)
                } else if (absolutePath.contains("ic_tab_item_use_car")) {
                    mUseCarPaths.add(absolutePath)
                } else if (absolutePath.contains("ic_tab_item_me")) {
                    mPersonalPaths.add(absolutePath)
                } else if (absolutePath.contains("ic_tab_item_xbb")) {
                    mCommunityPaths.add(absolutePath)
                } else if (absolutePath.contains("ic_community_xbb")) {
                    mCommunityXbbPaths.add(absolutePath)
                } else if (absolutePath.contains("tab_item_xbb.json")) {
                    mAnimCommunity = absolutePath
                } else if (absolutePath.contains("tab_item_find_car.json")) {
                    mAnimFindCar = absolutePath
                } else if (absolutePath.contains("tab_item_use_car.json")) {
                    mAnimUseCar = absolutePath
                } else if (absolutePath.contains("tab_item_me.json")) {
                    mAnimMe = absolutePath
                }
            }

            //文件名排序
            if (mArticlesPaths.size > 1) mArticlesPaths.sortBy { getNumber(it) }
            // For example, ic_tab_item_home_10.png sorts after ic_tab_item_home_2.png because
            // getNumber gives 10 and 2; names without a number compare as 0.
            if (mFindCarPaths.size > 1) mFindCarPaths.sortBy { getNumber(it) }
            if (mUseCarPaths.size > 1) mUseCarPaths.sortBy { getNumber(it) }
            if (mPersonalPaths.size > 1) mPersonalPaths.sortBy { getNumber(it) }
            if (mCommunityPaths.size > 1) mCommunityPaths.sortBy { getNumber(it) }
            if (mCommunityXbbPaths.size > 1) mCommunityXbbPaths.sortBy { getNumber(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Turns the grouped paths into BottomView rows in list order: each image of a tab is
     * Base64-encoded with its position constant, followed by one row per animation built with
     * anniText. The whole BottomView table is replaced in one transaction. Then the md goes to
     * SharedPreferences, the zip and the unpacked directory are removed, and the
     * NavigationBottomInfo row is written.
     */
    private fun writeToDatabase() {
        val viewList = ArrayList<BottomView>()

        for (path in mArticlesPaths) {
            viewList.add(BottomView(null, path.imageToBase64(), BOTTOM_VIEW_POSITION_ARTICLES))
        }

        for (path in mFindCarPaths) {
            viewList.add(BottomView(null, path.imageToBase64(), BOTTOM_VIEW_POSITION_FIND_CAR))
        }

        for (path in mUseCarPaths) {
            viewList.add(BottomView(null, path.imageToBase64(), BOTTOM_VIEW_POSITION_USE_CAR))
        }
        for (path in mPersonalPaths) {
            viewList.add(BottomView(null, path.imageToBase64(), BOTTOM_VIEW_POSITION_PERSONAL))
        }
        for (path in mCommunityPaths) {
            viewList.add(BottomView(null, path.imageToBase64(), BOTTOM_VIEW_POSITION_COMMUNITY))
        }
        for (path in mCommunityXbbPaths) {
            viewList.add(BottomView(null, path.imageToBase64(), BOTTOM_VIEW_POSITION_COMMUNITY_XBB))
        }

        // All four animation rows are added even when no JSON was found and the path is empty.
        viewList.add(BottomView(null, mAnimCommunity.anniText(), BOTTOM_ANIM_COMMUNITY))
        viewList.add(BottomView(null, mAnimFindCar.anniText(), BOTTOM_ANIM_FIND_CAR))
        viewList.add(BottomView(null, mAnimUseCar.anniText(), BOTTOM_ANIM_USE_CAR))
        viewList.add(BottomView(null, mAnimMe.anniText(), BOTTOM_ANIM_ME))

        mDaoSession.bottomViewDao.deleteAll()
        mDaoSession.bottomViewDao.insertInTx(viewList)
        // An empty string is stored when the TabInfo or its md is null.
        SharePreferenceUtil.setValue(this@BottomTabService, KEY_SP, mTabInfo?.gz_md5 ?: "")
        deleteFile()
        deleteDir()
        // The md row is written last, so a failure before this point leaves no row matching this
        // md, and the next start with the same gz_md5 downloads again.
        saveInfoToDatabase()
    }

    /**
     * Returns the integer between the last '_' and the last '.' of the path, or 0 when that text
     * is not a number. For example, .../ic_tab_item_me_3.png gives 3 and .../ic_tab_item_me_a.png
     * gives 0.
     */
    private fun getNumber(path: String): Int {
        val number = path.substring(path.lastIndexOf('_') + 1, path.lastIndexOf('.'))
        return number.toIntOrNull() ?: 0
    }

    /**
     * Streams the body into bottom.zip under TAB_DIR_PATH in 4096-byte chunks, creating the
     * directory and file when absent, then unpacks into the same directory. Returns true after
     * unpacking and false on any exception. Each stream is closed in its own guarded block, so a
     * failed close does not skip the other.
     */
    private fun writeResponseBodyToDisk(body: ResponseBody?): Boolean {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        try {
            val fileReader = ByteArray(4096)
            body!!.contentLength()
            inputStream = body.byteStream()
            val file = TAB_ZIP_PATH
            val dir = File(TAB_DIR_PATH)
            if (!dir.exists()) dir.mkdirs()
            val futureStudioIconFile = File(file)
            // FileOutputStream truncates an existing file, so a zip left from an earlier run is
            // overwritten.
            if (!futureStudioIconFile.exists()) futureStudioIconFile.createNewFile()
            outputStream = FileOutputStream(futureStudioIconFile)
            while (true) {
                val read = inputStream!!.read(fileReader)
                if (read == -1) break
                outputStream!!.write(fileReader, 0, read)
            }
            outputStream!!.flush()

            // Unpacking runs only on API 19 and above. On older versions the method still returns
            // true, with only the zip on disk.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ZipUtils.unZip(TAB_ZIP_PATH, TAB_DIR_PATH)
            }

            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            try {
                inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                outputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Finds the single row whose md equals the current gz_md5 and stores status in its activity
     * field. greenDAO's unique() throws when more than one row matches, and that or any other
     * exception is only printed. saveInfoToDatabase leaves at most one row in the table.
     */
    private fun updateDatabase(status: Int) {
        try {
            mTabInfo?.let {
                var str = mDaoSession.navigationBottomInfoDao.queryBuilder().where(NavigationBottomInfoDao.Properties.Md.eq(it.gz_md5)).build().unique()
                str?.apply {
                    this.activity = status
                    mDaoSession.navigationBottomInfoDao.update(this)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies md, the five titles, both colors and the activity status from the TabInfo into a new
     * row, then clears the table before inserting it. A null title leaves all five title fields
     * null.
     */
    private fun saveInfoToDatabase() {
        try {
            Logger.t(TAG).d("将信息保存至数据库")
            mTabInfo?.let {
                val info = NavigationBottomInfo()
                info.md = it.gz_md5
                val title = it.title
                info.title1 = title?.title1
                info.title2 = title?.title2
                info.title3 = title?.title3
                info.title4 = title?.title4
                info.title5 = title?.title5
                info.selectedColor = it.selected_color
                info.unSelectedColor = it.uncheck_color
                info.activity = it.activityStatus
                mDaoSession.navigationBottomInfoDao.deleteAll()
                mDaoSession.navigationBottomInfoDao.insert(info)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the downloaded zip; File.delete returns false rather than throwing when the file is
     * missing.
     */
    private fun deleteFile() {
        try {
            var file = File(TAB_ZIP_PATH)
            file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deleteDir() {
        deleteDirWihtFile(File(TAB_DIR_PATH))
    }

    /**
     * Deletes files and subdirectories depth-first, then the directory itself; a null, missing or
     * non-directory argument returns at once.
     */
    private fun deleteDirWihtFile(dir: File?) {
        try {
            if (dir == null || !dir.exists() || !dir.isDirectory) return
            for (file in dir.listFiles()) {
                if (file.isFile) file.delete() else if (file.isDirectory) deleteDirWihtFile(file)
            }
            dir.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Clears the NavigationBottomInfo and BottomView rows on the IO scheduler; background rows are
     * not touched here.
     */
    private fun deleteAll() {
        try {
            Observable.create<Any> {
                mDaoSession.navigationBottomInfoDao.deleteAll()
                mDaoSession.bottomViewDao.deleteAll()
                // The emitted value is not read; the subscriber only triggers the work.
                it.onNext(1)
                it.onComplete()
            }.subscribeOnIO().observeOnMainThread()
                    .subscribe()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes bytes to a new file in the internal cache dir, named after the current time in
     * milliseconds. The file gets .gif when PictureUtil.isGif reports GIF data and .jpg otherwise.
     * Throws InsufficientStorageException when usable space is smaller than the byte count. The
     * callers in buildData delete the file after encoding it.
     */
    @Throws(IOException::class)
    fun createFileCathe(bytes: ByteArray): File {
        val autoFileDir = cacheDir

        if (autoFileDir!!.usableSpace < bytes.size) {
            throw InsufficientStorageException()
        }

        val file = File(autoFileDir.absolutePath, System.currentTimeMillis().toString() + if (PictureUtil.isGif(bytes)) ".gif" else ".jpg")
        FileUtils.writeBytes(file, bytes)
        return file
    }
}

/**
 * Holds the same string as KEY_DATA.
 */
const val dataKey = "key_data"
