/*
 * Builds one bottom-navigation tab as a FrameLayout. Its icon, title, text colors and select
 * animations come either from local resources or from the newest NavigationBottomInfo row and its
 * BottomView rows in the GreenDao database. Every constructor runs initData, which inflates the
 * layout, reads the database, builds a frame animation and the normal icon, and loads a Lottie
 * composition with its listener. setSelected later picks one of two display paths based on
 * AfterChange.isBeforeVersion(), and server-supplied looks apply only when the row's activity is
 * 2. doRocketAnim slides two logo views up or down by the view's height, with three flags keeping
 * the moves alternating.
 */
package com.dorrorel.activity.ui.navigation.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.RawRes
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieCompositionFactory
import com.facebook.drawee.view.SimpleDraweeView
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation
import com.dorrorel.activity.R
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
import com.dorrorel.core.utils.after.AfterChange
import com.dorrorel.lib.widgets.view.MyLottieAnimationView

import org.json.JSONObject

/**
 * 文章新tab
 */
class NavigationArticlesBottomNewView : FrameLayout {

    val mLogoXcar: SimpleDraweeView by bindView(R.id.sdv_logo_xcar)
    val mRocket: SimpleDraweeView by bindView(R.id.sdv_logo_rocket)
    val mUnselectParent: LinearLayout by bindView(R.id.ll_unselect_parent)
    val mselectParent: RelativeLayout by bindView(R.id.ll_select_parent)
    val mLottieView: MyLottieAnimationView by bindView(R.id.selected)
    val mIvNormal: ImageView by bindView(com.dorrorel.lib.R.id.iv)
    val mTvLabelName: TextView by bindView(com.dorrorel.lib.R.id.tv)
    val mTvBadge: TextView by bindView(R.id.badge)
    val mTvPersonalBadge: TextView by bindView(R.id.personal_badge)

    /**
     * 底部切换时间
     */
    val NAVIGATION_BOTTOM_DURATION = 40
    /**
     * Filled only when the database returns exactly four BottomView rows for this tab's position;
     * otherwise it stays empty, and createNormalDrawable and the frame animation fall back to
     * local resources.
     */
    val mBottomViews: ArrayList<BottomView> by lazy { arrayListOf<BottomView>() }
    /**
     * Color strings later passed to Color.parseColor. They are replaced by server values only for
     * activity 2, and only when those values parse.
     */
    private var mSelectTextColor = NavigationBottomAfter.textSelectedRes()
    private var mUnSelectTextColor = NavigationBottomAfter.textUnSelectedRes()

    /**
     * Kotlin runs property initializers before the secondary constructor bodies, so this session
     * already exists when initData queries it. Each view instance opens its own session on the
     * writable database.
     */
    protected val mDaoSession: DaoSession = run {
        val helper = AppSQLiteOpenHelper.getHelper(sGetApplicationContext())
        val database = helper.writableDb
        DaoMaster(database).newSession()
    }
    /**
     * isDownFinish starts true and isUpFinish starts false, so doRocketAnim ignores a downward
     * call until an upward move has run.
     */
    var isDownFinish = true

    /**
     * Shared by both rocket AnimatorSets; it only marks whether one is running, so doRocketAnim
     * can refuse to start a second move while isExeAnim is true.
     */
    val animListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            isExeAnim = true
        }

        override fun onAnimationEnd(animation: Animator) {
            isExeAnim = false
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }


    // 当前动画是否执行
    var isExeAnim = false
    // 上滑是否完成
    var isUpFinish = false
    var mAnimationDrawable: AnimationDrawable? = null
    /**
     * Newest NavigationBottomInfo row (highest Id), or null when the table is empty;
     * getBottomTitle reads it.
     */
    var mBottomInfo: NavigationBottomInfo? = null
    /**
     * mSelectDrawable is shown by the Lottie end listener, and mUnSelectDrawable is restored when
     * the tab is deselected on the newer path.
     */
    private var mSelectDrawable: Drawable? = null
    private var mUnSelectDrawable: Drawable? = null

    /**
     * All three constructors throw on a null context because of the non-null assertion before
     * initData runs.
     */
    constructor(context: Context?) : super(context!!) {
        initData(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initData(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        initData(context)
    }

    /**
     * The label color is updated first on both paths. The older path toggles the two parent
     * layouts and drives the frame animation. The newer path keeps mselectParent hidden until the
     * Lottie end listener from setNetAnim shows it.
     */
    override fun setSelected(selected: Boolean) {
        setLabelSelected(selected)
        if (AfterChange.isBeforeVersion()) {
            mselectParent.visibility = if (selected) View.VISIBLE else View.GONE
            mUnselectParent.visibility = if (!selected) View.VISIBLE else View.GONE
            if (selected) {
                // Scales the selected layout in doSelectAnim right after it is made visible.
                doSelectAnim(mselectParent)
                mIvNormal.visibility = View.INVISIBLE
                mAnimationDrawable?.start()
            } else {
                mIvNormal.visibility = View.VISIBLE
                mAnimationDrawable?.stop()
            }
        } else {
            // Hidden on every call here; only the Lottie onAnimationEnd callback makes it visible
            // again after a selection.
            mselectParent.visibility = View.GONE
            if (selected) {
                mLottieView.visibility = View.VISIBLE
                mLottieView.playAnimation()
            } else {
                // Deselecting stops any Lottie playback and puts back the unselected icon and
                // label that the end listener replaced or hid.
                mLottieView.cancelAnimation()
                mLottieView.visibility = View.INVISIBLE
                mIvNormal.setImageDrawable(mUnSelectDrawable)
                mIvNormal.visibility = View.VISIBLE
                mTvLabelName.visibility = View.VISIBLE
            }
        }

    }


    /**
     * The four animators are started together, each lasting 140 ms, because `with` makes them run
     * at the same time. scaleX and scaleY each get two concurrent animators, one from 1.2 to 0.6
     * and one from 0.6 to 1.0.
     */
    private fun doSelectAnim(view: View) {
        val scaleXAnimator1 = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 0.6f)
        val scaleYAnimator1 = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 0.6f)
        val scaleXAnimator2 = ObjectAnimator.ofFloat(view, "scaleX", 0.6f, 1.0f)
        val scaleYAnimator2 = ObjectAnimator.ofFloat(view, "scaleY", 0.6f, 1.0f)
        val scaleAnimatorSet = AnimatorSet()
        scaleAnimatorSet.play(scaleXAnimator1).with(scaleXAnimator2)
        scaleAnimatorSet.play(scaleYAnimator1).with(scaleYAnimator2)
        scaleAnimatorSet.duration = 140
        scaleAnimatorSet.start()

    }

    /**
     * Order matters here: the layout must be inflated before the bound views are touched. The
     * frame animation for activity 2 must also be built after mBottomViews is filled, and
     * createNormalDrawable depends on that list too.
     */
    private fun initData(context: Context?) {
        context?.let {
            LayoutInflater.from(context).inflate(NavigationBottomAfter.articleLayoutRes(), this, true)
            //GreenDao查询底部导航是否有自定义可用数据
            val navigationBottomInfo = mDaoSession.navigationBottomInfoDao?.queryBuilder()
                    ?.orderDesc(NavigationBottomInfoDao.Properties.Id)
                    ?.distinct()?.limit(1)?.build()?.unique()
            mUnSelectDrawable = ContextCompat.getDrawable(context, NavigationBottomAfter.articleUnSelectedRes())
            mSelectDrawable = ContextCompat.getDrawable(context, NavigationBottomAfter.articleSelectedRes())
            if (navigationBottomInfo != null) {
                mBottomInfo = navigationBottomInfo
                // A null activity and any value other than 2 take the local path, and the default
                // colors and title stay in place.
                if (navigationBottomInfo.activity == null || navigationBottomInfo.activity != 2) {//不是后台下发的活动需要把标题改为文章
                    mAnimationDrawable = createAnimationDrawableByLocal(context)
                } else {
                    // Server colors are used only for activity 2. A null or unparseable value falls
                    // back to the default resource color.
                    mSelectTextColor = navigationBottomInfo?.selectedColor?.takeIf { isParsableColor(it) }
                                    ?: NavigationBottomAfter.textSelectedRes()
                    // For example, "#FF3300" is kept, while an unparseable string or null gives
                    // the default resource color.
                    mUnSelectTextColor = navigationBottomInfo?.unSelectedColor?.takeIf { isParsableColor(it) }
                                    ?: NavigationBottomAfter.textUnSelectedRes()
                    // Reapplies the label color now that the colors may have changed.
                    setLabelSelected(false)
                    mUnSelectDrawable = ContextCompat.getDrawable(context, NavigationBottomAfter.articleUnSelectedRes())
                    mSelectDrawable = ContextCompat.getDrawable(context, NavigationBottomAfter.articleSelectedRes())
                    // The rows are filtered by the position property, the articles tab key.
                    val bottomViews = mDaoSession.bottomViewDao?.queryBuilder()?.where(BottomViewDao.Properties.Position.eq(position))?.build()?.list()
                    mAnimationDrawable = if (bottomViews != null && bottomViews.size > 0) {
                        // Only a set of exactly four rows is used. Row 1 becomes the select-parent
                        // background, row 2 the mLogoXcar image and row 3 the mRocket image, while
                        // row 0 later becomes the normal icon background in createNormalDrawable.
                        if (bottomViews.size == 4) {
                            val dbNormalDrawable = bottomViews[1].image.stringToDrawable(context)
                            val dbSelectParentDrawable = bottomViews[2].image.stringToDrawable(context)
                            val dbXcarDrawable = bottomViews[3].image.stringToDrawable(context)
                            mselectParent.background = dbNormalDrawable
                            mLogoXcar.setImageDrawable(dbSelectParentDrawable)
                            mRocket.setImageDrawable(dbXcarDrawable)
                            mBottomViews.addAll(bottomViews)
                            createAnimationDrawableByDataBase(context)
                        } else {
                            createAnimationDrawableByLocal(context)
                        }
                    } else {
                        createAnimationDrawableByLocal(context)
                    }

                }
            } else {
                // With no NavigationBottomInfo row at all, the tab uses local drawables and the
                // default title and colors.
                mAnimationDrawable = createAnimationDrawableByLocal(context)
            }
            //2、设置标题
            mTvLabelName.text = getBottomTitle(context)
            //2、设置动画
            mAnimationDrawable?.isOneShot = true
            // Uses BottomView row 0 when four rows were loaded, otherwise the local unselected
            // drawable.
            mIvNormal.background = createNormalDrawable(context)
            // animPostion, not the position property, is the key setNetAnim uses to look up the
            // Lottie JSON.
            setNetAnim(navigationBottomInfo, NavigationBottomAfter.articleLottieRes(), animPostion)
        }
    }

    private val animPostion: Int
        get() = BOTTOM_ANIM_HOME

    /**
     * 控制角标是否显示
     */
    fun setBadgeVisible(visible: Boolean) {
        mTvBadge.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 设置数量值
     */
    fun setBadgeCount(count: String) {
        // An empty string is ignored, so the badge keeps its previous text.
        if (count.isNotEmpty()) {
            mTvBadge.text = count
        }
    }

    /**
     * 通过数据库创建动画
     */
    private fun createAnimationDrawableByDataBase(context: Context): AnimationDrawable {
        // The first frame repeats the last row's image for 5 ms, then rows 0 to 3 follow in order
        // at 40 ms each. With four rows that is 5 + 4 × 40 = 165 ms in total.
        val animationDrawable = AnimationDrawable()
        val firstDrawable = mBottomViews[mBottomViews.size - 1].image.stringToDrawable(context)!!
        animationDrawable.addFrame(firstDrawable, 5)
        mBottomViews.forEach {
            val drawable = it.image.stringToDrawable(context)!!
            animationDrawable.addFrame(drawable, NAVIGATION_BOTTOM_DURATION)

        }
        return animationDrawable
    }

    /**
     * Color.parseColor throws for strings it cannot read, so the result is true only when parsing
     * succeeds.
     */
    private fun isParsableColor(color: String): Boolean = try {
        Color.parseColor(color)
        true
    } catch (e: Exception) {
        false
    }

    private fun setLabelSelected(select: Boolean) {
        // Both colors were checked with isParsableColor or are the defaults, so parseColor does
        // not throw here.
        mTvLabelName.setTextColor(Color.parseColor(if (select) mSelectTextColor else mUnSelectTextColor))
    }

    fun getBottomTitle(context: Context): String {
        // The server title1 is used only when activity is 2 and title1 is non-empty; otherwise the
        // string resource app_text_nav_index is used.
        val title = if (mBottomInfo != null && !TextUtils.isEmpty(mBottomInfo!!.title1) && mBottomInfo?.activity != null && mBottomInfo?.activity == 2)
            mBottomInfo!!.title1
        else
            context.getString(R.string.app_text_nav_index)
        return title
    }

    /**
     * All three frames load the same unselected resource: 5 ms, then 40 ms and 40 ms, for 85 ms in
     * total.
     */
    fun createAnimationDrawableByLocal(context: Context): AnimationDrawable {
        val animationDrawable = AnimationDrawable()
        val drawableFirst = ContextCompat.getDrawable(context, NavigationBottomAfter.articleUnSelectedRes())!!//第一张图应该和第二张图一样
        animationDrawable.addFrame(drawableFirst, 5)
        val drawable = ContextCompat.getDrawable(context, NavigationBottomAfter.articleUnSelectedRes())!!
        animationDrawable.addFrame(drawable, NAVIGATION_BOTTOM_DURATION)
        val drawableLast = ContextCompat.getDrawable(context, NavigationBottomAfter.articleUnSelectedRes())!!
        animationDrawable.addFrame(drawableLast, NAVIGATION_BOTTOM_DURATION)
        return animationDrawable
    }

    /**
     * Setting this overwrites the label text chosen by getBottomTitle in initData.
     */
    var title: String
        get() = mTvLabelName.text.toString()
        set(text) {
            mTvLabelName.text = text
        }

    /**
     * Key used in initData to select this tab's BottomView rows.
     */
    val position: Int
        get() = BOTTOM_VIEW_POSITION_ARTICLES


    /**
     * Decodes the image of BottomView row 0 when the list is filled; otherwise loads the
     * unselected resource, which can return null.
     */
    fun createNormalDrawable(context: Context): Drawable? {
        return if (mBottomViews.isNotEmpty()) {
            mBottomViews[0].image.stringToDrawable(context)
        } else {
            ContextCompat.getDrawable(context, NavigationBottomAfter.articleUnSelectedRes())
        }

    }

    /**
     * Does nothing when mLogoXcar's parent is not visible or a rocket move is already running. The
     * flags are flipped as soon as a move starts. For example, with a height of 120 and
     * translationY 0, an upward call moves both logos to -120 and the next downward call returns
     * them to 0.
     */
    fun doRocketAnim(isUp: Boolean) {
        if ((mLogoXcar.getParent() as ViewGroup).getVisibility() != View.VISIBLE) return
        if (isExeAnim) return
        val height = getHeight()
        if (isUp) {
            if (isUpFinish) return
            val rocketAnimatorSet = AnimatorSet()
            // The offset is relative to the current translationY, so the moves add up. Alternating
            // up and down through the flags keeps the logos between two positions one view-height
            // apart.
            val rocketObjAnimator = ObjectAnimator.ofFloat(mRocket, "translationY", this.mRocket.getTranslationY() - height)
            val xcarObjAnimator = ObjectAnimator.ofFloat(mLogoXcar, "translationY", this.mLogoXcar.getTranslationY() - height)
            rocketAnimatorSet.playTogether(rocketObjAnimator, xcarObjAnimator)
            rocketAnimatorSet.duration = 350
            rocketAnimatorSet.addListener(animListener)
            rocketAnimatorSet.start()
            isUpFinish = true
            isDownFinish = false
        } else {
            if (isDownFinish) return
            val rocketAnimatorSet = AnimatorSet()
            val rocketObjAnimator = ObjectAnimator.ofFloat(mRocket, "translationY", this.mRocket.getTranslationY() + height)
            val xcarObjAnimator = ObjectAnimator.ofFloat(mLogoXcar, "translationY", this.mLogoXcar.getTranslationY() + height)
            rocketAnimatorSet.playTogether(rocketObjAnimator, xcarObjAnimator)
            rocketAnimatorSet.duration = 350
            rocketAnimatorSet.addListener(animListener)
            rocketAnimatorSet.start()
            isDownFinish = true
            isUpFinish = false
        }
    }

    /**
     * A new listener is added on every call; initData calls this once. When the Lottie animation
     * ends, the listener swaps mIvNormal to the selected drawable, hides the label and shows the
     * selected layout.
     */
    fun setNetAnim(bottomInfo: NavigationBottomInfo?, @RawRes defaultRawRes: Int, position: Int) {
        mLottieView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                mIvNormal.visibility = View.INVISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                mLottieView.visibility = View.INVISIBLE
                mIvNormal.setImageDrawable(mSelectDrawable)
                mTvLabelName.visibility = View.GONE
                mselectParent.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })
        // Only activity 2 tries a Lottie JSON from the database. A missing row, an empty image,
        // invalid JSON or a failed async parse all end in setAnimation with defaultRawRes.
        if (bottomInfo != null && bottomInfo.activity != null && bottomInfo.activity == 2) {
            try {
                val bottomViews = mDaoSession.bottomViewDao?.queryBuilder()?.where(BottomViewDao.Properties.Position.eq(position))?.build()?.list()
                val list = bottomViews?.filter { it.position == position }
                if (list != null && list.size > 0) {
                    if (!TextUtils.isEmpty(list[0].image)) {
                        // Throws a JSONException when the stored image is not a JSON object; the
                        // catch below then falls back to the default resource.
                        val json = JSONObject(list[0].image)
                        // The parsed object is turned back into a string and parsed by Lottie
                        // asynchronously, so the composition is applied later in one of the
                        // listeners below.
                        val task = LottieCompositionFactory.fromJsonString(if (json !is JSONObject) json.toString() else NBSJSONObjectInstrumentation.toString(json), null)
                        task.addListener { composition ->
                            composition?.let {
                                mLottieView.setComposition(it)
                            }
                        }
                        task.addFailureListener {
                            mLottieView.setAnimation(defaultRawRes)
                        }
                    } else {
                        mLottieView.setAnimation(defaultRawRes)
                    }
                } else
                    mLottieView.setAnimation(defaultRawRes)
            } catch (e: Exception) {
                mLottieView.setAnimation(defaultRawRes)
            }
        } else {
            mLottieView.setAnimation(defaultRawRes)
        }


    }

}
