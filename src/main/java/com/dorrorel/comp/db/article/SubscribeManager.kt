/*
 * Keeps one cached Subscribes record, the ordered channel list, backed by a subscribes table and a
 * channel table. init loads it, merges in the channel config from assets, saves it and posts a
 * notification to listeners. Each write runs on the io scheduler, saves or reloads the record,
 * then on the main thread replaces the cache and calls onUpdateFinish. The DAOs are null until
 * init runs, so reads before init return an empty Subscribes. register starts init on a background
 * thread when the data is not yet initialized.
 */
package com.dorrorel.comp.db.article

import android.database.sqlite.SQLiteDatabaseLockedException

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.dorrorel.basic.ext.checkNotMainThread
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.DatabaseUpdateListenerManager
import com.dorrorel.comp.db.IDatabase
import com.dorrorel.comp.db.IDatabaseUpdateListener
import com.dorrorel.comp.db.IDatabaseUpdateListenerRegister
import com.dorrorel.comp.db.article.data.Channel
import com.dorrorel.comp.db.article.data.Subscribes
import com.dorrorel.comp.db.dao.ChannelDao
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.dao.SubscribesDao
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.configuration.sGetHandler
import com.dorrorel.core.utils.after.AfterChange

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

import kotlin.concurrent.thread

/**
 * 资讯栏目订阅数据管理类
 */
object SubscribeManager : IDatabase, IDatabaseUpdateListenerRegister<SubscribeManager> {
    /**
     * 调试模式标记
     */
    private var isDebug = false

    fun setDebugMode(isDebug: Boolean) {
        this.isDebug = isDebug
    }

    /**
     * Set only by init, under its lock. getSubscriptions refuses to answer until it is true.
     */
    private var isInitialized = false

    override fun isInitialized() = isInitialized //返回数据初始化状态

    /**
     * Both DAOs stay null before init, so every ?. call on them does nothing until then.
     */
    private var mSubscribeDao: SubscribesDao? = null //数据表格类
    private var mChannelDao: ChannelDao? = null //多个频道类

    /**
     * Replaced as a whole on the main thread after each write, never edited in place.
     */
    private var mSubscriptions: Subscribes? = null

    private val mListenerManager = DatabaseUpdateListenerManager<SubscribeManager>(this)

    /**
     * The cached subscriptions and the listener manager, as used by the Source/Updater helpers.
     */
    internal var subscriptionsCache: Subscribes?
        get() = mSubscriptions
        set(value) {
            mSubscriptions = value
        }

    internal val listenerManager: DatabaseUpdateListenerManager<SubscribeManager>
        get() = mListenerManager

    /**
     * Throws until init has finished, so callers should wait for the first onUpdateFinish, which
     * init posts.
     */
    fun getSubscriptions(): Subscribes {
        if (!isInitialized || mSubscriptions == null) {
            throw IllegalStateException("数据尚未初始化，请在初始化后调用该方法")
        }
        return mSubscriptions!!
    }

    /**
     * Subscribed channels go first and unsubscribed ones after, and positions follow this combined
     * order. For example, two subscribed and one unsubscribed channel get positions 0, 1 and 2. A
     * null list counts as empty.
     */
    fun setSubscriptions(subscribed: List<Channel>?, notSubscribed: List<Channel>?) {
        val list = ArrayList<Channel>()
        subscribed?.let { list.addAll(it) }
        notSubscribed?.let { list.addAll(it) }

        // Runs on the io scheduler because saveNewSubscriptions rejects the main thread. The
        // result is handed to the main thread.
        Observable.create(ObservableOnSubscribe<Subscribes> {
            val subscriptions = saveNewSubscriptions(list)
            it.onNext(subscriptions)
            it.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mSubscriptions = it
                mListenerManager.onUpdateFinish()
            }
    }

    /**
     * 从频道删除单个资讯栏目
     */
    fun removeSubscription(channel: Channel) {
        // Deletes the row, then rebuilds the whole record from the tables instead of editing the
        // cache.
        Observable.create(ObservableOnSubscribe<Subscribes> {
            singleDelete(channel)
            it.onNext(loadSubscriptions())
            it.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mSubscriptions = it
                mListenerManager.onUpdateFinish()
            }
    }

    /**
     * 往频道添加单个资讯栏目
     */
    fun addSubscription(channel: Channel) {
        Observable.create(ObservableOnSubscribe<Subscribes> {
            singleInsert(channel)
            it.onNext(loadSubscriptions())
            it.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mSubscriptions = it
                mListenerManager.onUpdateFinish()
            }
    }

    /**
     * insertOrReplace overwrites a row with the same key, so re-adding an existing channel
     * replaces its stored fields.
     */
    fun singleInsert(channel: Channel) {
        checkNotMainThread("singleInsert(Channel)")
        mChannelDao?.insertOrReplace(channel)
    }

    fun singleDelete(channel: Channel) {
        checkNotMainThread("singleDelete(Channel)")
        mChannelDao?.delete(channel)
    }

    /**
     * Returns a new empty Subscribes when there is no stored row or no DAO. Channels are read
     * sorted by Position, which restores the order that saveToDatabase numbered.
     */
    fun loadSubscriptions(): Subscribes {
        checkNotMainThread("loadSubscriptions()")
        val subscriptions = mSubscribeDao?.queryBuilder()?.unique() ?: return Subscribes()
        subscriptions.channels = mChannelDao?.queryBuilder()
                ?.orderAsc(ChannelDao.Properties.Position)?.list()
        return subscriptions
    }

    /**
     * The lock and the early return mean that several init calls, such as one per early register
     * thread, run the upgrade only once.
     */
    @Synchronized
    override fun init(daoSession: DaoSession) {
        if (isInitialized) return

        mSubscribeDao = daoSession.subscribesDao
        mChannelDao = daoSession.channelDao
        mSubscriptions = upgradeAndLoadSubscriptions(daoSession)
        isInitialized = true

        // Posted through the app handler so listeners are told after init, including listeners
        // registered before it finished.
        sGetHandler().post {
            mListenerManager.onUpdateFinish()
        }
    }

    /**
     * The listener is added before init starts, so it receives init's notification. Each register
     * call made before init starts its own thread; the extra threads return early inside init.
     */
    override fun register(listener: IDatabaseUpdateListener<in SubscribeManager>) {
        mListenerManager.register(listener)
        if (!isInitialized) thread {
            // The lazy delegate opens the database and builds the session only when init reads
            // daoSession, which happens on this background thread.
            val daoSession by lazy {
                val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
                val db = helper.writableDb
                DaoMaster(db).newSession()
            }
            init(daoSession) //注册数据是部分步骤在异步线程中
        }
    }

    override fun unregister(listener: IDatabaseUpdateListener<in SubscribeManager>) = mListenerManager.unregister(listener)

    fun get() = this

    private fun upgradeAndLoadSubscriptions(daoSession: DaoSession): Subscribes {
        val oldSubscriptions = loadSubscriptions()
        oldSubscriptions.__setDaoSession(daoSession)
        upgradeSubscriptions(oldSubscriptions)
        return oldSubscriptions
    }

    /**
     * Reads the asset named by AfterChange.readConfigSubscript and does nothing more when the
     * stored version is at least the file's version and no config update is flagged. Only
     * IOException is caught here, so JSON errors reach init.
     */
    private fun upgradeSubscriptions(subscribes: Subscribes) {
        val oldVersion = subscribes.version

        var iStream: InputStream? = null
        var insReader: InputStreamReader? = null
        try {
            //读取assets下的
            iStream = sGetApplicationContext().assets.open(AfterChange.readConfigSubscript())
            AfterChange.setConfigSubscriptInitDB(AfterChange.readConfigSubscript())
            insReader = InputStreamReader(iStream!!)
            val jsonElement = JsonParser().parse(insReader)
            val bodyObj = jsonElement.asJsonObject
            val versionJson = bodyObj.get("version")
            // The file must have an integer "version" field, or asInt throws.
            val newVersion = versionJson.asInt
            // 旧版本数据达到最新，则不必处理
            if (subscribes.version >= newVersion && !AfterChange.isConfigSubscriptUpdate()) {
                return
            } else {
                // 记录新版本号
                subscribes.version = newVersion
            }

            // 读取Json中的栏目列表
            val jsonArray = bodyObj.get("channels")
            val newChannels = Gson().fromJson<List<Channel>>(jsonArray, object : TypeToken<List<Channel>>() {}.type)

            // 覆盖升级版本号，缺省时取旧版本号
            val overwriteVersion = bodyObj.get("overwriteVersion")?.let {
                if (!it.isJsonNull) it.asInt else oldVersion
            } ?: oldVersion

            // Replace path: the file's list becomes the whole channel list, and local order and
            // subscription state are dropped.
            if (overwriteVersion > oldVersion || AfterChange.isConfigSubscriptUpdate()) {
                // 设置栏目覆盖升级，更换最新栏目列表以及相关配置
                AfterChange.updateCommunityABTestChange(false)
                subscribes.channels = newChannels
            } else {
                // 合并新栏目到旧版本栏目列表中
                val oldChannels = subscribes.channels
                // Copies the old list so removals and inserts work on a new mutable list that then
                // becomes subscribes.channels.
                val channels = if (oldChannels.isNullOrEmpty()) ArrayList() else ArrayList(oldChannels)
                subscribes.channels = channels
                // 移除废弃栏目
                removeDeprecatedChannels(newChannels, channels)
                // 添加或层级升级在栏目库中的栏目
                for (channel in newChannels) addOrUpgrade(channels, channel)
            }

            // 保存新版本到数据库
            saveToDatabase(subscribes)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                if (insReader != null) insReader!!.close()
                if (iStream != null) iStream!!.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Keeps a channel when the new list contains an equal channel or when its type is 2. All other
     * channels are removed in place through the iterator.
     */
    private fun removeDeprecatedChannels(newChannels: List<Channel>?, subscribedChannels: MutableList<Channel>) {
        val iterator = subscribedChannels.iterator()
        while (iterator.hasNext()) {
            val channel = iterator.next()
            if (newChannels!!.contains(channel) || channel.type == 2) {
                // 新版本存在该栏目或栏目类型为2，不能删除
            } else {
                // 新版本不存在旧栏目，应删除
                //旧版本开放，新版本关闭的栏目移除
                iterator.remove()
            }
        }
    }

    /**
     * 添加或层级升级在栏目库中的栏目
     */
    private fun addOrUpgrade(subscribedChannels: MutableList<Channel>, newChannel: Channel) {
        // indexOf relies on Channel.equals to match a config channel to a stored one.
        val index = subscribedChannels.indexOf(newChannel)
        if (index == -1) {
            //旧版本未开通的开放到新的频道
            val position = newChannel.position
            // An out-of-range position appends the channel and sets its position to the end index.
            // For example, with size 5 and position 7 the channel is added at index 5. With
            // position 2 it is inserted at index 2. saveToDatabase renumbers positions later.
            if (position < 0 || position > subscribedChannels.size) {
                newChannel.position = subscribedChannels.size
                subscribedChannels.add(newChannel)
            } else {
                subscribedChannels.add(position, newChannel)
            }
        } else {
            // 升级已存在的频道层级
            val oldChannel = subscribedChannels[index]
            val position = newChannel.position

            //新老版本开放的栏目
            if (position > 0 && position <= subscribedChannels.size - 1) {
                subscribedChannels.remove(oldChannel)
                oldChannel.upgrade(newChannel)
                subscribedChannels.add(position, oldChannel)
            } else {
                subscribedChannels[index].upgrade(newChannel)
                // Only the channel with id 35 and type 23, when not subscribed, is marked
                // subscribed and moved. It goes to index 4 when more than four others remain after
                // removal, or to the end when exactly four remain.
                if (newChannel.channelId == 35L && newChannel.type == 23 && !oldChannel.isSubscribed) {
                    subscribedChannels.remove(oldChannel)
                    oldChannel.isSubscribed = true
                    if (subscribedChannels.size > 4) {
                        subscribedChannels.add(4, oldChannel)
                    } else if (subscribedChannels.size == 4) {
                        subscribedChannels.add(oldChannel)
                    }
                }
            }
        }
    }

    /**
     * 保存到数据库
     */
    private fun saveToDatabase(subscribes: Subscribes) {
        try {
            val channels = subscribes.channels
            val size = channels.size
            // Writes each channel's list index into its position, so reloading by Position gives
            // back this order.
            for (i in 0 until size) channels[i].position = i
            val db = mChannelDao?.database
            // One transaction covers the delete and reinsert of both tables. If
            // setTransactionSuccessful is not reached, endTransaction rolls everything back.
            db?.beginTransaction()
            try {
                mChannelDao?.deleteAll()
                mChannelDao?.insertOrReplaceInTx(channels)
                mSubscribeDao?.deleteAll()
                mSubscribeDao?.insertOrReplace(subscribes)
                db?.setTransactionSuccessful()
            } finally {
                db?.endTransaction()
            }
        } catch (e: SQLiteDatabaseLockedException) {
            e.printStackTrace()
        }
    }

    /**
     * Saves the list, in its order, as the new subscriptions and returns them.
     */
    fun buildSubscriptions(infos: List<Channel>): Subscribes = saveNewSubscriptions(infos)

    /**
     * Loads the stored record to keep its other fields, such as version, and swaps in the new
     * channels. The positions are written onto the Channel objects that were passed in.
     */
    private fun saveNewSubscriptions(infos: List<Channel>): Subscribes {
        checkNotMainThread("singleInsert(Channel)")
        val subscriptions = loadSubscriptions()

        subscriptions.channels = infos
        val size = infos.size
        for (i in 0 until size) infos[i].position = i

        saveToDatabase(subscriptions)
        return subscriptions
    }

}
