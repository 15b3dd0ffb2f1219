/*
 * Base activity that ties a nucleus presenter, a subclass-chosen layout, optional ButterKnife
 * binding and a start delegate to the activity lifecycle. onCreate restores presenter state,
 * builds the start delegate, then sets the content from onContentViewBind. Resume hands the view
 * to the presenter, and pause drops it. Destroy ends the presenter only when the activity is not
 * being recreated for a configuration change. Presenter state travels in the saved Bundle under
 * its own key.
 */
package com.dorrorel.core.app

import android.os.Bundle
import android.view.View

import me.yokeyword.fragmentation_swipeback.SwipeBackActivity

import nucleus5.factory.PresenterFactory
import nucleus5.factory.ReflectionPresenterFactory
import nucleus5.presenter.Presenter
import nucleus5.view.PresenterLifecycleDelegate
import nucleus5.view.ViewWithPresenter

/**
 * Activity的基类；
 * 所有的Activity均需继承于此类
 */
abstract class AbsSupportActivity<P : Presenter<*>> : SwipeBackActivity(), ViewWithPresenter<P>,IButterKnife,IUIBinder,
        IStartHelper{

    private val PRESENTER_STATE_KEY = "presenter_state"
    /**
     * The factory is resolved by reflection from the concrete subclass's class, so each subclass
     * picks its own presenter type.
     */
    private val presenterDelegate = PresenterLifecycleDelegate<P>(
            ReflectionPresenterFactory.fromViewClass<P>(javaClass) as PresenterFactory<P>
    )

    private lateinit var mStartDelegate:ActivityStartDelegate
    private var butterKnifeDelegate:ButterKnifeDelegate? = null

    override fun getPresenterFactory(): PresenterFactory<P>? = presenterDelegate.presenterFactory

    override fun setPresenterFactory(presenterFactory: PresenterFactory<P>?) {
        presenterDelegate.presenterFactory = presenterFactory
    }

    override fun getPresenter(): P = presenterDelegate.presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so it can act on the saved state before the framework
        // restores fragments from it.
        FragmentStateFixer.fixState(this,savedInstanceState)
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            presenterDelegate.onRestoreInstanceState(it.getBundle(PRESENTER_STATE_KEY))
        }
        mStartDelegate = ActivityStartDelegate(this)

        if(!isOnContentViewBindIgnored()){
            // onContentViewBind must return a View or a layout id; any other value, including
            // null, throws.
            when (val content = onContentViewBind(null, savedInstanceState)) {
                is View -> {
                    setContentView(content)
                }
                is Int -> {
                    (content as? Int)?.run { setContentView(this) }
                }
                else -> {
                    throw RuntimeException("onContentView()方法应返回View或者布局ID")
                }
            }
            // ButterKnife binds only after setContentView, so the views it looks up already exist;
            // the delegate is created once and reused.
            if(isButterKnifeEnable()){
                if(butterKnifeDelegate == null){
                    butterKnifeDelegate = ButterKnifeDelegate()
                }
                butterKnifeDelegate!!.bind(this)
            }
        }
        setEdgeLevel(getEdgeLevel(0.33f))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(PRESENTER_STATE_KEY, presenterDelegate.onSaveInstanceState())
        outState.classLoader = classLoader
    }

    override fun onResume() {
        super.onResume()
        presenterDelegate.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        presenterDelegate.onDropView()
    }

    override fun onDestroy() {
        super.onDestroy()
        butterKnifeDelegate?.unbind()
        // Passing false during a configuration change keeps the presenter alive for the recreated
        // activity.
        presenterDelegate.onDestroy(!isChangingConfigurations)
    }

    override val startDelegate: IStart
        get() = mStartDelegate

}
