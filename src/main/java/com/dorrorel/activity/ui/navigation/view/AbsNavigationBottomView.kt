/*
 * Provides the base FrameLayout for one bottom navigation tab, with an icon, a Lottie view, a
 * label and two badges. At construction it reads the newest NavigationBottomInfo row from the
 * local database. When that row's activity equals 2, label colours and icons come from stored
 * BottomView rows for getPosition(); otherwise the subclass's bundled resources are used.
 * setNetAnim then loads the selection animation, either stored Lottie JSON for getAnimPostion() or
 * the raw resource from getDefaultAnimRawJson(). setSelected switches between playing that
 * animation and showing the unselected icon; position and animation constants follow the class.
 */
@file:JvmName("AbsNavigationBottomViewKt")

package com.dorrorel.activity.ui.navigation.view

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.dorrorel.activity.ui.after.NavigationBottomAfter
import com.dorrorel.basic.ext.stringToDrawable
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.db.AppSQLiteOpenHelper
import com.dorrorel.comp.db.dao.BottomViewDao
import com.dorrorel.comp.db.dao.DaoMaster
import com.dorrorel.comp.db.dao.DaoSession
import com.dorrorel.comp.db.dao.NavigationBottomInfoDao
import com.dorrorel.comp.db.data.BottomView
import com.dorrorel.comp.db.data.NavigationBottomInfo
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.lib.R
import com.dorrorel.lib.widgets.view.MyLottieAnimationView
import org.json.JSONObject

/**
 * Subclasses supply resources, title and positions. Every constructor calls initData, which calls
 * these abstract methods during superclass construction, so overrides must not read subclass
 * properties, which are not yet initialized then.
 */
abstract class AbsNavigationBottomView : FrameLayout {

    protected val mIvNormal: ImageView by bindView(R.id.iv)

    protected val mLottieView: MyLottieAnimationView by bindView(com.dorrorel.activity.R.id.selected)

    protected val mTvLabelName: TextView by bindView(R.id.tv)

    protected val mTvBadge: TextView by bindView(com.dorrorel.activity.R.id.badge)

    protected val mTvPersonalBadge: TextView by bindView(com.dorrorel.activity.R.id.personal_badge)

    protected val NAVIGATION_BOTTOM_DURATION: Int = 40

    /**
     * Set only from stored BottomView images, when exactly two rows exist; while null, the local
     * drawables are used instead.
     */
    private var mSelectDrawable: Drawable? = null
    private var mUnSelectDrawable: Drawable? = null
    /**
     * 本地图标
     */
    var drawableLocalUnselect: Drawable? = null
    /**
     * Filled by setLocalDrawable and used as the fallback whenever the stored drawables are null.
     */
    var drawableLocalSelect: Drawable? = null

    /**
     * Colour strings later handed to Color.parseColor in setLabelSelected; initData replaces them
     * with validated stored colours when activity is 2.
     */
    private var mSelectTextColor: String = NavigationBottomAfter.textSelectedRes()
    private var mUnSelectTextColor: String = NavigationBottomAfter.textUnSelectedRes()
    /**
     * Assigned in each constructor before initData, because initData and setNetAnim query through
     * it.
     */
    protected val mDaoSession: DaoSession

    protected var mBottomInfo: NavigationBottomInfo? = null
    /**
     * Filled once in initData with the rows for getPosition(); index 0 holds the unselected image
     * and index 1 the selected one.
     */
    protected val mBottomViews: ArrayList<BottomView> by lazy {
        ArrayList<BottomView>()
    }

    abstract fun getPosition(): Int
    abstract fun getSelectedRes(): Int
    abstract fun getUnselectedRes(): Int
    abstract fun getBottomTitle(context: Context): String
    abstract fun createNormalDrawable(context: Context): Drawable?
    abstract fun createAnimationDrawableByLocal(context: Context): AnimationDrawable
    /**
     * 获取 本地Json
     */
    abstract fun getDefaultAnimRawJson(): Int
    /**
     * 获取 点击对应位置
     */
    abstract fun getAnimPostion(): Int

    /**
     * A null context throws at context!! before initData runs, so initData's null check is not
     * reached from these constructors.
     */
    constructor(context: Context?) : super(context!!) {
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        // The session is opened on the writable database of the application context, not on the
        // view's own context.
        mDaoSession = DaoMaster(helper.writableDb).newSession()

        initData(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        mDaoSession = DaoMaster(helper.writableDb).newSession()
        initData(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        mDaoSession = DaoMaster(helper.writableDb).newSession()
        initData(context)
    }

    /**
     * 进行网络动画处理
     */
    fun setNetAnim(info: NavigationBottomInfo?, defalutResId: Int, which: Int) {
        // Hides the icon while the animation plays and, when it ends, shows the stored selected
        // drawable or else the local one. A new listener is added on each call.
        mLottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                mLottieView.visibility = View.INVISIBLE
                mIvNormal.setImageDrawable(if (mSelectDrawable == null) drawableLocalSelect else mSelectDrawable)
                mIvNormal.visibility = View.VISIBLE
            }

            override fun onAnimationStart(animation: Animator) {
                mIvNormal.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        // Only activity 2 uses stored animation data; a null info or any other value takes the
        // default resource.
        if (info?.activity == 2) {
            try {
                // Rows whose position equals which; the filter below applies the same condition
                // again.
                val list: List<BottomView>? = mDaoSession.bottomViewDao?.queryBuilder()?.where(BottomViewDao.Properties.Position.eq(which))?.build()?.list()
                val positionRows = list?.filter { it.position == which }

                if (positionRows != null && positionRows.size > 0) {
                    if (!TextUtils.isEmpty(positionRows[0].image)) {
                        // The image column must hold Lottie JSON. Invalid text throws
                        // JSONException, and the catch below then loads the default resource.
                        val lottieJson: JSONObject = JSONObject(positionRows[0].image)
                        // A null cache key makes Lottie parse without caching the composition.
                        val task: LottieTask<LottieComposition> =  LottieCompositionFactory.fromJsonString(
                            lottieJson.toString(),null
                        )
                        // The result arrives asynchronously; a null composition leaves the view
                        // unchanged.
                        task.addListener(object : LottieListener<LottieComposition> {
                            override fun onResult(composition: LottieComposition?) {
                                if (composition != null) {
                                    mLottieView.setComposition(composition)
                                }
                            }
                        })
                        // If Lottie cannot parse the JSON, the bundled default animation is used
                        // instead.
                        task.addFailureListener(object : LottieListener<Throwable> {
                            override fun onResult(result: Throwable?) {
                                mLottieView.setAnimation(defalutResId)
                            }
                        })
                    } else {
                        mLottieView.setAnimation(defalutResId)
                    }
                } else {
                    mLottieView.setAnimation(defalutResId)
                }
            } catch (e: Exception) {
                mLottieView.setAnimation(defalutResId)
            }

        } else {
            mLottieView.setAnimation(defalutResId)
        }
    }

    /**
     * Inflates the layout, picks icons and label colours, sets the title, then loads the
     * animation. The order matters because later steps use the inflated views.
     */
    private fun initData(context: Context?) {
        if (context == null) return
        LayoutInflater.from(context).inflate(com.dorrorel.activity.R.layout.layout_navigation_personal_view, this, true)

        // Newest row by descending Id; with an empty table unique() yields null and the local
        // resources are used.
        val info = mDaoSession.navigationBottomInfoDao?.queryBuilder()?.orderDesc(NavigationBottomInfoDao.Properties.Id)?.distinct()?.limit(1)?.build()?.unique()

        if (info != null) {
            mBottomInfo = info
            if (info.activity != 2) {
                setLocalDrawable(context)
            } else {
                // These strings later go through Color.parseColor, so only text it can parse is
                // kept; anything else, such as "", falls back to the bundled colours.
                mSelectTextColor = mBottomInfo?.selectedColor?.takeIf { isParsableColor(it) } ?: NavigationBottomAfter.textSelectedRes()
                mUnSelectTextColor = mBottomInfo?.unSelectedColor?.takeIf { isParsableColor(it) } ?: NavigationBottomAfter.textUnSelectedRes()
                // Only this branch sets a label colour at construction; the others keep the
                // layout's colour until setSelected is called.
                setLabelSelected(false)
                val list = mDaoSession.bottomViewDao?.queryBuilder()?.where(BottomViewDao.Properties.Position.eq(getPosition()))?.build()?.list()
                if (list != null && list.size > 0) {
                    // 列表数量为2 时才修改 对应的图标
                    mBottomViews.addAll(list)
                    // 设置图标样式
                    if (list.size == 2) {
                        // If decoding yields null, the checks below substitute the subclass
                        // resource.
                        mSelectDrawable = mBottomViews[1].image.stringToDrawable(context)
                        mUnSelectDrawable = mBottomViews[0].image.stringToDrawable(context)
                        // 显示图标
                        if (mSelectDrawable == null) {
                            mSelectDrawable = ContextCompat.getDrawable(context, getSelectedRes())
                        }
                        if (mUnSelectDrawable == null) {
                            mUnSelectDrawable = ContextCompat.getDrawable(context, getUnselectedRes())
                        }
                        mIvNormal.setImageDrawable(mUnSelectDrawable)
                    } else {
                        setLocalDrawable(context)
                    }
                } else {
                    setLocalDrawable(context)
                }
            }
        } else {
            setLocalDrawable(context)
        }
        // 文字信息
        mTvLabelName.text = getBottomTitle(context)

        // 替换网络动画
        setNetAnim(info, getDefaultAnimRawJson(), getAnimPostion())
    }

    /**
     * Loads both bundled icons and shows the one matching isSelected; a null context throws at
     * context!!.
     */
    fun setLocalDrawable(context: Context?) {
        drawableLocalUnselect = ContextCompat.getDrawable(context!!, getUnselectedRes())
        drawableLocalSelect = ContextCompat.getDrawable(context, getSelectedRes())
        if (isSelected) {
            mIvNormal.setImageDrawable(drawableLocalSelect)
        } else {
            mIvNormal.setImageDrawable(drawableLocalUnselect)
        }
    }

    /**
     * 设置 title
     */
    fun setTitle(title: String) {
        mTvLabelName.text = title
    }

    /**
     * 设置红点 是否可见
     */
    fun setBadgeVisible(visible: Boolean) {
        mTvBadge.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 设置红点 是否可见
     */
    open fun setPersonalBadgeVisible(visible: Boolean) {
        mTvPersonalBadge.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 设置数量
     */
    fun setBadgeCount(count: String) {
        // An empty count is ignored, so the previous text stays and visibility is unchanged.
        if (count.isNotEmpty()) {
            mTvBadge.text = count
        }
    }

    /**
     * 设置文字 是否为选中颜色
     */
    private fun setLabelSelected(select: Boolean) {
        // Throws IllegalArgumentException for text parseColor rejects; stored colours were checked
        // in initData first.
        mTvLabelName.setTextColor(Color.parseColor(if (select)  mSelectTextColor else mUnSelectTextColor))
    }

    /**
     * True only when Color.parseColor accepts the text. For example, "#FF0000" and "red" pass,
     * while "FF0000" without the hash is rejected.
     */
    private fun isParsableColor(color: String): Boolean {
        return try {
            Color.parseColor(color)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * super.setSelected is not called, so View's selected flag, read by isSelected in
     * setLocalDrawable, stays as it was.
     */
    override fun setSelected(selected: Boolean) {
        setLabelSelected(selected)
        if(selected){
            mLottieView.visibility = View.VISIBLE
            // The listener from setNetAnim hides the icon at start and shows the selected icon at
            // the end.
            mLottieView.playAnimation()
        }else{
            mLottieView.cancelAnimation()
            mLottieView.visibility=View.INVISIBLE
            // The stored unselected image is preferred; the local one is used when nothing was
            // stored.
            val drawable = if (mUnSelectDrawable != null) mUnSelectDrawable else drawableLocalUnselect
            mIvNormal.setImageDrawable(drawable)
            mIvNormal.visibility = View.VISIBLE
        }
    }
}

/**
 * Tab positions, compared with the BottomView position column.
 */
val BOTTOM_VIEW_POSITION_ARTICLES = 0
val BOTTOM_VIEW_POSITION_FIND_CAR = 1
val BOTTOM_VIEW_POSITION_COMMUNITY = 2
val BOTTOM_VIEW_POSITION_USE_CAR = 3
val BOTTOM_VIEW_POSITION_PERSONAL = 4
val BOTTOM_VIEW_POSITION_COMMUNITY_XBB = 5

/**
 * 动画 对应的 位置 初始资源为 负数
 */
val BOTTOM_ANIM_FIND_CAR = -1
/**
 * These values are negative, so as which in setNetAnim they never match the tab positions 0 to 5
 * above.
 */
val BOTTOM_ANIM_COMMUNITY = -2
val BOTTOM_ANIM_USE_CAR = -3
val BOTTOM_ANIM_ME = -4
val BOTTOM_ANIM_HOME = -5
