/*
 * Base for swipe-back activities that fixes the startup order. onCreate sets an enter transition,
 * loads the layout from getLayout, injects routing arguments and registers with ActManager. It
 * then wires an optional tv_back handler, styles the status bar and optionally registers on
 * EventBus, before calling initView, initData and onClickListener in that order. A loading popup
 * and a lazily built CompositeDisposable are shared state that onDestroy releases.
 */
package com.dorrorel.core.newframe.baseactivity

import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.dorrorel.basic.ui.R
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.core.newframe.eventbus.EventMessageBean
import com.dorrorel.core.utils.ActManager
import com.dorrorel.core.utils.TitleBarUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import me.imid.swipebacklayout.lib.app.SwipeBackActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : SwipeBackActivity() {

    open var loading: LoadingPopupView? = null
    protected var back : TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content transitions are requested only on API 24 and up, and requestFeature has to run
        // before setContentView below, which is why this block comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // True, the default, slides the screen in from the right; subclasses that return false
            // get a slide from the bottom.
            if (enterTransition()) {
                window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
                val enterTrans = TransitionInflater.from(this)
                    .inflateTransition(android.R.transition.slide_right)
                window.enterTransition = enterTrans
            } else {
                window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
                val enterTrans = TransitionInflater.from(this)
                    .inflateTransition(android.R.transition.slide_bottom)
                window.enterTransition = enterTrans
            }
        }
        setContentView(getLayout())
        ARouter.getInstance().inject(this)
        ActManager.getInstance().pushActivity(this)
        instance = this
        // The back view is optional: if the layout has no tv_back, back stays null and no click
        // handler is set.
        back = findViewById<TextView>(R.id.tv_back) as? TextView
        back?.let {
            it.setOnClick(500) {
                onBackPressed()
            }
        }
        TitleBarUtils.setStatusBar(this, false, false)
        // useEventBus must give the same answer here and in onDestroy, so that register and
        // unregister pair up.
        if (useEventBus()) {
            EventBus.getDefault().register(this)
        }
        initView()
        initData()
        onClickListener()
    }
    /**
     * Pops the fragment back stack before leaving the activity. With two entries, the first two
     * presses each pop one, and only the third finishes the activity.
     */
    override fun onBackPressed() {
        val fragmentManager: FragmentManager = supportFragmentManager
        if (fragmentManager.backStackEntryCount == 0) {
            super.onBackPressed()
        } else {
            fragmentManager.popBackStack()
        }
    }

    /**
     * Set to this in onCreate; showLoadingV reads it, so the loading popup can only be shown after
     * onCreate has run.
     */
    lateinit var instance: BaseActivity
        protected set

    open fun enterTransition(): Boolean = true
    open fun useEventBus(): Boolean = false

    protected abstract fun getLayout(): Int
    abstract fun initView()
    abstract fun initData()
    abstract fun onClickListener()

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun getEventMessage(eventMessage: EventMessageBean) {}
    private var mCompositeDisposable: CompositeDisposable? = null
    /**
     * Null disposables are ignored. The container is built on first use, and a fresh one is built
     * if this is called again after onDestroy has cleared it.
     */
    open fun addDisposable(disposable: Disposable?) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        if (disposable != null && mCompositeDisposable != null) {
            mCompositeDisposable!!.add(disposable)
        }
    }
    fun showLoadingV() {

        if (loading == null) {

            loading = LoadingPopupView(instance, 0)
            XPopup.Builder(instance).asCustom(loading).show()
        } else {
            loading?.let {
                it.show()
            }
        }
    }

    fun hideLoadingV() {
        loading?.let {
            it.dismiss()
        }
    }
    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideLoadingV()
        loading = null
        if (useEventBus()) {
            EventBus.getDefault().unregister(this)
        }
        ActManager.getInstance().popActivity(this)
        unDispose()
    }
    private fun unDispose() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable!!.clear()
        }
        mCompositeDisposable = null
    }
}
