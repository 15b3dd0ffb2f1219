/*
 * Builds the bottom control bar of a short-video camera screen, with sticker, filter,
 * beauty/face-shaping and music panels, and applies the user's choices as media effects on a
 * TuSdkFilterEngine supplied by the host. Sticker and music lists come from a greenDAO database
 * session, and filter categories come from a JSON raw resource parsed with Gson. Taps in the child
 * page fragments come back through the listener interfaces this fragment implements and become
 * remove/add calls on the engine. One ConfigSeekBarView is shared by the skin and face-shape pages
 * and is bound to the filter argument picked last. The host should call the setters before the
 * view is created: the music adapter captures its click listener at that point.
 */
package com.dorrorel.activity.ui.shortvideo.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.gson.Gson
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.orhanobut.logger.Logger
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.discovery.util.SpacingDecoration
import com.dorrorel.activity.ui.shortvideo.component.beauty.BEAUTY_PLASTIC_DEFAULT_PARAMS
import com.dorrorel.activity.ui.shortvideo.component.beauty.BeautyAdapter
import com.dorrorel.activity.ui.shortvideo.component.beauty.BeautyPageFragment
import com.dorrorel.activity.ui.shortvideo.component.beauty.PlasticPageFragment
import com.dorrorel.activity.ui.shortvideo.component.filter.FilterAdapter
import com.dorrorel.activity.ui.shortvideo.component.filter.FilterPageFragment
import com.dorrorel.activity.ui.shortvideo.component.music.MusicAdapter
import com.dorrorel.activity.ui.shortvideo.component.music.MusicDownloader
import com.dorrorel.activity.ui.shortvideo.component.sticker.StickerAdapter
import com.dorrorel.activity.ui.shortvideo.component.sticker.StickerPageFragment
import com.dorrorel.activity.ui.shortvideo.component.sticker.model.StickerCategory
import com.dorrorel.activity.ui.shortvideo.component.view.ConfigSeekBarView
import com.dorrorel.activity.ui.shortvideo.model.CategoriesModel
import com.dorrorel.activity.ui.shortvideo.model.CategoryModel
import com.dorrorel.activity.ui.shortvideo.model.ItemModel
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.configuration.sGetApplicationContext

import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

import nucleus5.presenter.Presenter

import org.lasque.tusdk.api.engine.TuSdkFilterEngine
import org.lasque.tusdk.api.video.preproc.filter.TuSDKVideoProcesser
import org.lasque.tusdk.core.seles.SelesParameters
import org.lasque.tusdk.modules.view.widget.sticker.StickerGroup
import org.lasque.tusdk.video.editor.TuSdkMediaEffectData
import org.lasque.tusdk.video.editor.TuSdkMediaFilterEffectData
import org.lasque.tusdk.video.editor.TuSdkMediaPlasticFaceEffect
import org.lasque.tusdk.video.editor.TuSdkMediaSkinFaceEffect
import org.lasque.tusdk.video.editor.TuSdkMediaStickerEffectData

/**
 * Acts as the click listener for the sticker, filter, beauty and face-shape page fragments, so
 * those pages report selections here instead of touching the engine.
 */
class TuSDKBarFragment : BaseFragment<Presenter<*>>(), StickerPageFragment.OnStickerItemClickListener, FilterPageFragment.OnFilterItemClickListener, BeautyPageFragment.OnBeautyClickListener, PlasticPageFragment.PlasticClickListener {

    /**
     * Stays null until setFilterEngine is called; engine calls are made through ?. or after a null
     * check, so selections made before then do nothing.
     */
    private var mFilterEngine: TuSdkFilterEngine? = null
    private var mHideBarListner: OnHideBarListener? = null
    private var mFilterNameChange: OnFilterNameChange? = null

    /**
     * Set by switchConfigSkin on every skin selection, and read by the host through
     * isStandardBeauty().
     */
    private var isStandardBeauty = false//是否是标准美颜(或者高级)
    /**
     * Key of the skin argument bound to the shared seek bar; switchBeautyPage uses it to rebind
     * when page 0 is shown, and onClear resets it to null.
     */
    private var mCurKey: String? = null//当前的高级美颜key
    /**
     * Face-shape counterpart of mCurKey, used when page 1 is shown and reset by onClearPlastic.
     */
    private var mCurPlastic: String? = null//当前的美型key

    /**
     * Tapping the outer bar area hides every panel and tells the host to hide the bar.
     */
    private val mRlTuSdkBarLayout by bindView<RelativeLayout>(R.id.rl_tusdk_bar)

    private val mStickerLayout by bindView<RelativeLayout>(R.id.sticker_layout)
    private val mStlSticker by bindView<SmartTabLayout>(R.id.stl_sticker)
    private val mVpSticker by bindView<ViewPager>(R.id.vp_sticker)
    private val mLlClearSticker by bindView<LinearLayout>(R.id.ll_sticker_clear)

    private val mFilterLayout by bindView<RelativeLayout>(R.id.filter_layout)
    private val mStlFilter by bindView<SmartTabLayout>(R.id.stl_filter)
    private val mVpFilter by bindView<ViewPager>(R.id.vp_filter)
    private val mLlClearFilter by bindView<LinearLayout>(R.id.ll_filter_clear)

    private val mBeautyLayout by bindView<RelativeLayout>(R.id.beauty_layout)
    private val mStlBeauty by bindView<SmartTabLayout>(R.id.stl_beauty)
    private val mVpBeauty by bindView<ViewPager>(R.id.vp_beauty)
    private val mCsvBeautyConfig by bindView<ConfigSeekBarView>(R.id.csv_beauty_config)

    private val mMusicLayout by bindView<RelativeLayout>(R.id.music_layout)
    private val mCsvOriginalSound by bindView<ConfigSeekBarView>(R.id.csv_original_sound)
    private val mCsvMusicSound by bindView<ConfigSeekBarView>(R.id.csv_music_sound)
    private val mRvMusic by bindView<RecyclerView>(R.id.rc_music)
    private val mLlClear by bindView<LinearLayout>(R.id.ll_clear)

    /**
     * Lazily opens a writable database session the first time stickers or music are read, which
     * happens during onViewCreated.
     */
    private val mDaoSession by lazy { DaoMaster(AppSQLiteOpenHelper.getHelper(sGetApplicationContext()).writableDb).newSession() }
    private var mMusicClickListener: MusicAdapter.MusicItemClickListener? = null

    fun setFilterEngine(filterEngine: TuSdkFilterEngine) {
        this.mFilterEngine = filterEngine
    }

    fun setHideBarListener(listener: OnHideBarListener) {
        this.mHideBarListner = listener
    }

    fun setOnFilterNameChange(listener: OnFilterNameChange) {
        this.mFilterNameChange = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.tutu_fragment_bar, inflater, container)
    }

    /**
     * The four prepare steps run after the views are bound and each fills its own panel, so their
     * order relative to one another does not matter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mRlTuSdkBarLayout.setOnClickListener {
            switchControl(showNone)
            mHideBarListner?.onHideBar()
        }
        prepareStickerViews()
        prepareFilterViews()
        prepareBeautyViews()
        prepareMusicViews()

        // The empty handlers make each panel consume taps on itself, so a tap inside a panel does
        // not reach the outer layout's hide handler.
        mStickerLayout.setOnClick(100) { }
        mFilterLayout.setOnClick(100) { }
        mBeautyLayout.setOnClick(100) { }
        mMusicLayout.setOnClick(100) { }
    }

    //prepare贴纸页
    private fun prepareStickerViews() {
        // The pager and tabs are set up only when the database has at least one category; the
        // clear button is wired either way.
        val data = getStickers()
        if (data.isNotEmpty()) {
            mVpSticker.adapter = StickerAdapter(data, this, childFragmentManager)
            mStlSticker.setViewPager(mVpSticker)
        }
        // Clearing sends a group with id -1, which onStickerItemClick treats as "no sticker": the
        // existing sticker effect is removed and nothing is added.
        mLlClearSticker.setOnClick(500) {
            val stickerGroup = StickerGroup()
            stickerGroup.groupId = -1L
            onStickerItemClick(stickerGroup)
            (mVpSticker.adapter as? StickerAdapter)?.onClearSelected(-1)
            setClearStatus(mLlClearSticker, true)
        }
        // Starts in the selected "cleared" state because no sticker is applied yet.
        setClearStatus(mLlClearSticker, true)
    }

    /**
     * Maps each stored category to a StickerCategory whose StickerGroup entries carry the stored
     * stickerId, name and previewImage.
     */
    private fun getStickers(): List<StickerCategory> {
        val categories = mDaoSession.stickerCategoryDao.queryBuilder().build().list()
        // Reads every category's items once in a separate pass before the mapping loop below walks
        // them.
        categories.forEach { category -> category.items }
        val stickerCategories = ArrayList<StickerCategory>()
        categories.forEach { category ->
            val stickerGroupList = ArrayList<StickerGroup>()
            val stickerCategory = StickerCategory(category.categoryName, stickerGroupList)
            category.items.forEach {
                val stickerGroup = StickerGroup()
                stickerGroup.groupId = it.stickerId
                stickerGroup.name = it.name
                stickerGroup.previewName = it.previewImage
                stickerGroupList.add(stickerGroup)
            }
            stickerCategories.add(stickerCategory)
        }
        return stickerCategories
    }

    /**
     * Removes any sticker effect first, so at most one sticker effect comes from this method; a
     * null group or the -1 id stops after that removal.
     */
    override fun onStickerItemClick(itemData: StickerGroup?) {
        mFilterEngine?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeSticker)
        if (itemData != null && itemData.groupId != -1L) {
            setClearStatus(mLlClearSticker, false)
            val stickerEffect = TuSdkMediaStickerEffectData(itemData)
            mFilterEngine?.addMediaEffectData(stickerEffect)
        }
    }

    /**
     * Filter tabs are built only when the raw JSON parses and holds a non-empty category list.
     */
    private fun prepareFilterViews() {
        getRawFilterData()?.let { data ->
            data.categories?.takeIf { it.isNotEmpty() }?.let {
                mVpFilter.adapter = FilterAdapter(it, this, childFragmentManager)
                mStlFilter.setViewPager(mVpFilter)
            }
        }

        mLlClearFilter.setOnClick(500) {
            (mVpFilter.adapter as? FilterAdapter)?.onClearSelected(-1)
            // "none" makes onFilterItemClick drop the current filter without adding another, and
            // the empty name is passed on to the host.
            onFilterItemClick("none", "")
            setClearStatus(mLlClearFilter, true)
        }
        setClearStatus(mLlClearFilter, true)
    }

    /**
     * Returns null when the resource cannot be opened or parsed; the stack trace is printed, and
     * the finally block closes the stream in both outcomes.
     */
    private fun getRawFilterData(): CategoriesModel? {
        var inputStream: InputStream? = null
        try {
            // The JSON is decoded with the platform default charset.
            inputStream = resources.openRawResource(R.raw.filter)
            return Gson().fromJson(InputStreamReader(inputStream, Charset.defaultCharset()), CategoriesModel::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }
        return null
    }

    /**
     * Clears both the filter and comic effect types, so a new choice replaces whichever of the two
     * was active.
     */
    override fun onFilterItemClick(code: String, name: String) {
        mFilterEngine?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeFilter)
        mFilterEngine?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeComic)
        // The match ignores case, so "NONE" also counts as clearing; any other code is used as the
        // filter code for a new TuSdkMediaFilterEffectData.
        if (!code.equals("none", true)) {
            setClearStatus(mLlClearFilter, false)
            val filterEffect = TuSdkMediaFilterEffectData(code)
            mFilterEngine?.addMediaEffectData(filterEffect)
        }
        // The host gets the name on every call, clearing included.
        mFilterNameChange?.onFilterNameChange(name)
    }

    /**
     * Steps the filter pager selection forward; the adapter decides what "next" means.
     */
    fun onFlingNext() {
        (mVpFilter.adapter as? FilterAdapter)?.onFlingNext()
    }

    fun onFlingLast() {
        (mVpFilter.adapter as? FilterAdapter)?.onFlingLast()
    }

    /**
     * The adapter receives this fragment twice, once for each of the beauty and face-shape
     * listener interfaces it implements.
     */
    private fun prepareBeautyViews() {
        mVpBeauty.adapter = BeautyAdapter(this, this, childFragmentManager);
        mStlBeauty.setViewPager(mVpBeauty)
        // Page 0 is the skin page and page 1 is the face-shape page, as switchBeautyPage reads
        // them.
        mStlBeauty.setOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                //用户切换页数后， 切换显示的高级、美型选项
                switchBeautyPage(position)
            }
        })
        // Every seek bar change goes through mConfigBeautyListener, whatever argument is currently
        // bound.
        mCsvBeautyConfig.setConfigSeekBarListener(mConfigBeautyListener)
    }

    //用户点击了 美颜/美型页面
    private fun switchBeautyPage(position: Int) {
        // When the user returns to a page, the seek bar is rebound to that page's remembered key;
        // if there is no key, the bar is hidden.
        Logger.t("shortvideo").e("switchBeautyPage position= $position key= $mCurKey plastic= $mCurPlastic")
        // Reads the first skin effect from the engine; when the engine returns nothing, the bar
        // keeps its current visibility.
        if (position == 0 && mCurKey != null && mCurKey!!.isNotEmpty()) {
            val effectData = mFilterEngine?.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeSkinFace)?.get(0)
            if (effectData != null) {
                val args = effectData.getFilterArg(mCurKey)
                mCsvBeautyConfig.setFilterArg(effectData, args)
                mCsvBeautyConfig.visibility = View.VISIBLE
            }
        } else if (position == 1 && mCurPlastic != null && mCurPlastic!!.isNotEmpty()) {
            val effectData = mFilterEngine?.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypePlasticFace)?.get(0)
            if (effectData != null) {
                val args = effectData.getFilterArg(mCurPlastic)
                mCsvBeautyConfig.setFilterArg(null, args)
                mCsvBeautyConfig.visibility = View.VISIBLE
            }
        } else {
            mCsvBeautyConfig.visibility = View.GONE
        }
    }

    //用户点击了 美颜页面
    override fun onChangeSkin(key: String, isStandardBeauty: Boolean, isOnlySwitch: Boolean) {
        // Runs the switch before checking isOnlySwitch, so a skin effect is installed even when
        // the user only toggled the mode.
        switchConfigSkin(isStandardBeauty)
        if (isOnlySwitch) return
        mCsvBeautyConfig.visibility = View.VISIBLE
        val mediaEffectData = mFilterEngine?.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeSkinFace)?.get(0)
        if (mediaEffectData != null) {
            mCurKey = key
            val args = mediaEffectData.getFilterArg(key)
            mCsvBeautyConfig.setFilterArg(mediaEffectData, args)
            // The seek bar's reset state gets the percentage scaled to 0–100; for example, 0.5
            // becomes 50.
            mCsvBeautyConfig.setResetViewEnable(key, (args.precentValue * 100).toInt())
        }
    }

    //用户丿点击了 清除美颜
    override fun onClear() {
        // The reset needs the old key, so it runs before mCurKey is cleared.
        mCsvBeautyConfig.resetDefaultValue(mCurKey)
        mCurKey = null
        mCsvBeautyConfig.visibility = View.INVISIBLE
        mFilterEngine?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeSkinFace);
    }

    //滑动美型参数
    private fun submitPlasticFaceParamter(key: String, progress: Float) {
        // Writes one face-shape parameter, as a 0–1 value, into the first face-shape effect the
        // engine holds.
        val tmpEffectDatas = mFilterEngine?.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypePlasticFace)
        if (tmpEffectDatas == null || tmpEffectDatas.isNotEmpty()) {
            tmpEffectDatas?.get(0).let {
                val tmpFilterEffect = it as TuSdkMediaPlasticFaceEffect
                tmpFilterEffect.submitParameter(key, progress)
            }
        }
    }

    //切换标准/高级美颜时，执行切换
    private fun switchConfigSkin(isStandardBeauty: Boolean) {
        // Each call creates a fresh Beauty skin effect, capping whitening at a max factor of 0.6
        // and smoothing at 0.7; ruddy keeps its default factor.
        this.isStandardBeauty = isStandardBeauty
        val skinFaceEffect = TuSdkMediaSkinFaceEffect(TuSdkMediaSkinFaceEffect.SkinFaceType.Beauty);
        val filterArgWhiting = skinFaceEffect.getFilterArg("whitening")
        filterArgWhiting.setMaxValueFactor(0.6f)
        val filterArgSmooth = skinFaceEffect.getFilterArg("smoothing")
        filterArgSmooth.setMaxValueFactor(0.7f)
        val filterArgSkin = skinFaceEffect.getFilterArg("ruddy")
        val tmpEffectDatas = mFilterEngine?.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeSkinFace)
        // With no skin effect in place, the new one starts at 25% whitening, 50% smoothing and 50%
        // ruddy.
        if (tmpEffectDatas != null && tmpEffectDatas.size == 0) {
            filterArgWhiting.setPrecentValue(.25f)
            filterArgSmooth.setPrecentValue(.5f)
            filterArgSkin.setPrecentValue(.5f)
            mFilterEngine?.addMediaEffectData(skinFaceEffect)
        } else {
            // Otherwise the old effect is looked up before the new one is added, and its
            // percentages are copied over key by key and submitted, so the user's levels carry
            // across the switch.
            val skinEffect = (mFilterEngine?.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeSkinFace)?.get(0)) as TuSdkMediaSkinFaceEffect
            mFilterEngine?.addMediaEffectData(skinFaceEffect)
            skinEffect.filterArgs.forEach { filterArg: SelesParameters.FilterArg ->
                skinFaceEffect.getFilterArg(filterArg.key).setPrecentValue(filterArg.precentValue)
            }
            skinFaceEffect.submitParameters();
        }
    }

    //用户点击了 美型
    override fun onPlasticClickListener(plastic: String) {
        // Shows the seek bar first; switchBeautyPlasticConfig then binds it, and it stays visible
        // even when no engine is set.
        mCsvBeautyConfig.visibility = View.VISIBLE
        switchBeautyPlasticConfig(plastic)
    }

    //用户点击了 清除美型
    override fun onClearPlastic() {
        // Uses the same order as onClear: reset with the old key, forget it, hide the bar, then
        // remove every face-shape effect.
        mCsvBeautyConfig.resetDefaultValue(mCurPlastic)
        mCurPlastic = null
        mCsvBeautyConfig.visibility = View.INVISIBLE
        mFilterEngine?.removeMediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypePlasticFace);
    }

    //切换 美型 参数
    private fun switchBeautyPlasticConfig(plastic: String) {
        // Without an engine, nothing is bound and mCurPlastic stays unchanged.
        if (mFilterEngine != null) {
            val tmpEffectDatas = mFilterEngine!!.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypePlasticFace)
            // The first face-shape selection creates the effect, caps eye, chin and nose ranges
            // (0.85, 0.8 and 0.6 max factor), then applies the default map.
            if (tmpEffectDatas.isEmpty()) {
                val plasticFaceEffect = TuSdkMediaPlasticFaceEffect()
                mFilterEngine!!.addMediaEffectData(plasticFaceEffect)
                plasticFaceEffect.filterArgs.forEach {
                    if (it.equalsKey("eyeSize")) it.setMaxValueFactor(.85f)
                    if (it.equalsKey("chinSize")) it.setMaxValueFactor(.8f)
                    if (it.equalsKey("noseSize")) it.setMaxValueFactor(.6f)
                }
                // Each default is submitted through submitPlasticFaceParamter, so it lands on the
                // effect added just above; a missing entry falls back to 0f.
                for (mapKey in BEAUTY_PLASTIC_DEFAULT_PARAMS.keys) {
                    Logger.t("shortvideo").e("key -- %s", BEAUTY_PLASTIC_DEFAULT_PARAMS[mapKey])
                    submitPlasticFaceParamter(mapKey, (BEAUTY_PLASTIC_DEFAULT_PARAMS[mapKey]
                            ?: 0f).toFloat())
                }
            }
            // 获取第一个美型滤镜
            val plasticEffect = mFilterEngine!!.mediaEffectsWithType(TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypePlasticFace)[0]
            // Binds the seek bar to the chosen key and records it for switchBeautyPage.
            val args = plasticEffect.getFilterArg(plastic)
            mCurPlastic = plastic
            Logger.t("shortvideo").e("filterArg -- %s", args.precentValue);
            mCsvBeautyConfig.setFilterArg(null, args)
            // Passes the percentage scaled to 0–100 to the reset view, as onChangeSkin does.
            mCsvBeautyConfig.setResetViewEnable(plastic, (args.precentValue * 100).toInt())
            mCsvBeautyConfig.visibility = View.VISIBLE
        }
    }

    /**
     * Converts the seek bar's 0–100 progress to a 0–1 value, for example 40 to 0.4, and submits it
     * under the bound argument's key as a face-shape parameter; a null seek bar submits 0.
     */
    private val mConfigBeautyListener = object : ConfigSeekBarView.ConfigSeekBarListener {
        override fun onSeekbarChanged(seekBar: SeekBar?, arg: SelesParameters.FilterArg) {
            submitPlasticFaceParamter(arg.key, (seekBar?.progress ?: 0) / 100f)
        }
    }

    /**
     * getRawMusicData never returns null, so only an empty music table skips the list setup.
     */
    private fun prepareMusicViews() {
        getRawMusicData()?.let { data ->
            data.musics?.takeIf { it.isNotEmpty() }?.let {
                // The music list scrolls horizontally, with 5dp item spacing.
                mRvMusic.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
                val itemDecoration = SpacingDecoration(5.dp2px(), 0, true)
                mRvMusic.addItemDecoration(itemDecoration)
                // The adapter keeps the listener value it has at this moment, so
                // setMusicClickListener must be called before onViewCreated for item taps to reach
                // the host.
                val adapter = MusicAdapter(mMusicClickListener)
                mRvMusic.adapter = adapter
                adapter.setData(it)
            }
        }
        // Unlike the adapter, the clear handler reads mMusicClickListener when tapped, so a
        // listener set later still gets onClearMusic.
        mLlClear.setOnClick(100) {
            (mRvMusic.adapter as? MusicAdapter)?.clearSelected()
            mMusicClickListener?.onClearMusic()
            setClearStatus(mLlClear, true)
        }
        setClearStatus(mLlClear, true)
    }

    fun setMusicClickListener(listener: MusicAdapter.MusicItemClickListener) {
        this.mMusicClickListener = listener
    }

    /**
     * Lets the host update the music clear icon, for example after it applies or removes music
     * itself.
     */
    fun setMusicClearStatus(selected: Boolean) {
        setClearStatus(mLlClear, selected)
    }

    /**
     * The "selected" icon marks a panel that currently has nothing applied; each choice in a panel
     * switches it back to the plain icon.
     */
    private fun setClearStatus(llClear: LinearLayout, selected: Boolean) {
        // The icon view id comes from another module's R class, so each clear layout must contain
        // a view with that id.
        val imageView = llClear.findViewById<ImageView>(com.dorrorel.holder.R.id.iv_clear)
        if (selected) {
            imageView.setImageResource(R.drawable.tutu_ic_clear_selected)
        } else {
            imageView.setImageResource(R.drawable.tutu_ic_clear)
        }
    }

    /**
     * Wraps every stored music row in an ItemModel, in query order.
     */
    private fun getRawMusicData(): CategoryModel? {
        val musics = CategoryModel()
        val musicList: ArrayList<ItemModel> = ArrayList()
        mDaoSession.musicDao.queryBuilder().build().list().forEach {
            musicList.add(ItemModel(it))
        }
        musics.musics = musicList
        return musics
    }

    /**
     * Shows at most one of the four panels; showNone, showSticker, showFilter, showBeauty and
     * showMusic select the cases.
     */
    fun switchControl(showtype: Byte) {
        when (showtype) {
            showNone -> {
                mStickerLayout.visibility = View.GONE
                mFilterLayout.visibility = View.GONE
                mBeautyLayout.visibility = View.GONE
                mMusicLayout.visibility = View.GONE
                // Stores the seek bar's visibility in its tag before hiding it, so showBeauty can
                // restore it; for example, VISIBLE before hiding comes back as VISIBLE.
                mCsvBeautyConfig.setTag(mCsvBeautyConfig.visibility)
                mCsvBeautyConfig.visibility = View.GONE
            }
            showSticker -> {
                mStickerLayout.visibility = View.VISIBLE
                mFilterLayout.visibility = View.GONE
                mBeautyLayout.visibility = View.GONE
                mMusicLayout.visibility = View.GONE
            }
            showFilter -> {
                mFilterLayout.visibility = View.VISIBLE
                mStickerLayout.visibility = View.GONE
                mMusicLayout.visibility = View.GONE
                mBeautyLayout.visibility = View.GONE
            }
            showBeauty -> {
                // Restores the visibility saved by showNone, or GONE if no Int was saved; the
                // sticker, filter and music cases leave the seek bar as it is.
                mCsvBeautyConfig.visibility = mCsvBeautyConfig.tag as? Int ?: View.GONE
                mBeautyLayout.visibility = View.VISIBLE
                mStickerLayout.visibility = View.GONE
                mMusicLayout.visibility = View.GONE
                mFilterLayout.visibility = View.GONE
            }
            showMusic -> {
                mMusicLayout.visibility = View.VISIBLE
                mStickerLayout.visibility = View.GONE
                mFilterLayout.visibility = View.GONE
                mBeautyLayout.visibility = View.GONE
            }
            else -> {
                // Any other code hides all four panels and the seek bar without saving the seek
                // bar's state.
                mStickerLayout.visibility = View.GONE
                mFilterLayout.visibility = View.GONE
                mBeautyLayout.visibility = View.GONE
                mMusicLayout.visibility = View.GONE
                mCsvBeautyConfig.visibility = View.GONE
            }
        }
    }

    /**
     * Checks only the four panels; the seek bar's visibility does not count.
     */
    fun isLayoutShow(): Boolean {
        return mStickerLayout.visibility == View.VISIBLE || mFilterLayout.visibility == View.VISIBLE
                || mBeautyLayout.visibility == View.VISIBLE || mMusicLayout.visibility == View.VISIBLE
    }

    /**
     * The host registers this delegate with the video processor; both of its callbacks currently
     * do nothing.
     */
    fun getMediaEffectDelegate(): TuSDKVideoProcesser.TuSDKVideoProcessorMediaEffectDelegate = mMediaEffectDelegate

    /**
     * Reports the mode recorded by the last switchConfigSkin call, which is false before any skin
     * selection.
     */
    fun isStandardBeauty() = isStandardBeauty

    /**
     * Back handling goes to the host's OnFilterNameChange; without one, the press is not consumed.
     */
    override fun onBackPressedSupport(): Boolean {
        Logger.t("TuSDKBarFragment").d("onBackPressedSupport")
        return mFilterNameChange?.onBackPressed() ?: false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears a listener held by MusicDownloader so it does not outlive this view.
        MusicDownloader.setOnMusicDownloadListener(null)
    }

    companion object {
        /**
         * Panel codes accepted by switchControl; any other byte falls through to its
         * hide-everything branch.
         */
        const val showNone = 0x01.toByte()
        const val showSticker = 0x02.toByte()
        const val showFilter = 0x03.toByte()
        const val showBeauty = 0x04.toByte()
        const val showMusic = 0x05.toByte()

        fun newInstance(): TuSDKBarFragment {
            return TuSDKBarFragment()
        }
    }

    interface OnHideBarListener {
        fun onHideBar()
    }

    /**
     * Host callbacks for showing the current filter name (empty after a clear) and for handling
     * back presses.
     */
    interface OnFilterNameChange {
        fun onFilterNameChange(name: String?)
        fun onBackPressed(): Boolean
    }

    private val mMediaEffectDelegate = object : TuSDKVideoProcesser.TuSDKVideoProcessorMediaEffectDelegate {
        override fun didApplyingMediaEffect(mediaEffectData: TuSdkMediaEffectData) {
            // The comic branch and the default branch are both empty, so every applied effect is
            // ignored here.
            when (mediaEffectData.mediaEffectType) {
                TuSdkMediaEffectData.TuSdkMediaEffectDataType.TuSdkMediaEffectDataTypeComic -> {
                }
                else -> {
                }
            }
        }

        // Called when effects are removed; no state in this fragment depends on it.
        override fun didRemoveMediaEffect(list: List<TuSdkMediaEffectData>) {
            // noop
        }
    }
}
