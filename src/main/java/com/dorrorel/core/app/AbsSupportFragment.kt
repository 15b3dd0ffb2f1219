/*
 * Base fragment with the same presenter, layout, ButterKnife and start-delegate wiring as the
 * activity base, plus NBS tracing calls around each lifecycle step. onCreateView builds the view
 * from onContentViewBind, binds it and wraps it for swipe-back, closing the trace on every path,
 * including the one that throws. The presenter receives its view when the fragment becomes visible
 * as a support fragment and loses it when hidden, not on resume and pause. Helpers return the
 * start delegate of the outermost parent fragment or of the host activity, and throw when that
 * host does not implement IStartHelper.
 */
package com.dorrorel.core.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.core.exception.UnsupportClassException

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment

import nucleus5.factory.PresenterFactory
import nucleus5.factory.ReflectionPresenterFactory
import nucleus5.presenter.Presenter
import nucleus5.view.PresenterLifecycleDelegate
import nucleus5.view.ViewWithPresenter

/**
 * 碎片基类；
 * 所有碎片页面均需继承此类！
 */
abstract class AbsSupportFragment<P : Presenter<*>> : SwipeBackFragment(), ViewWithPresenter<P>,IButterKnife,IUIBinder,
        IStartHelper {

    private val PRESENTER_STATE_KEY = "presenter_state"
    private val presenterDelegate = PresenterLifecycleDelegate<P>(
            ReflectionPresenterFactory.fromViewClass<P>(javaClass) as PresenterFactory<P>
    )
    private var butterKnifeDelegate:ButterKnifeDelegate? = null
    private lateinit var mStartDelegate:FragmentStartDelegate

    override fun getPresenterFactory(): PresenterFactory<P>? = presenterDelegate.presenterFactory

    override fun setPresenterFactory(presenterFactory: PresenterFactory<P>?) {
        presenterDelegate.presenterFactory = presenterFactory
    }

    override fun getPresenter(): P = presenterDelegate.presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate so the trace covers the framework's own create
        // work; fragmentOnCreateEnd at the end closes it.
        NBSTraceEngine.startTracingInFragment(javaClass.name)
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            presenterDelegate.onRestoreInstanceState(it.getBundle(PRESENTER_STATE_KEY))
        }
        mStartDelegate = FragmentStartDelegate(this)
        // The edge level is set only when a context is attached; otherwise setEdgeLevel is not
        // called here.
        context?.run { setEdgeLevel(getEdgeLevel(0.33f)) }
        NBSFragmentSession.fragmentOnCreateEnd(javaClass.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(javaClass.name,"com.dorrorel.core.app.AbsSupportFragment",container)
        if(!isOnContentViewBindIgnored()){
            return when (val content = onContentViewBind(container,savedInstanceState)) {
                is View -> {
                    if(isButterKnifeEnable()){
                        if(butterKnifeDelegate == null){
                            butterKnifeDelegate = ButterKnifeDelegate()
                        }
                        // Binding happens before attachToSwipeBack, so ButterKnife works on the
                        // subclass's own view rather than on the swipe-back wrapper.
                        butterKnifeDelegate!!.bind(this,content)
                    }
                    val view = attachToSwipeBack(content)
                    NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name,"com.dorrorel.core.app.AbsSupportFragment")
                    view
                }
                is Int -> {
                    (content as?Int)?.run {
                        // Inflated with attachToRoot false, because the fragment manager adds the
                        // returned view to the container itself.
                        val objView = inflater.inflate(this, container,false)
                        if(isButterKnifeEnable()){
                            if(butterKnifeDelegate == null){
                                butterKnifeDelegate = ButterKnifeDelegate()
                            }
                            butterKnifeDelegate!!.bind(this@AbsSupportFragment,objView)
                        }
                        val view = attachToSwipeBack(objView)
                        NBSFragmentSession.fragmentOnCreateViewEnd(this@AbsSupportFragment.javaClass.name,"com.dorrorel.core.app.AbsSupportFragment")
                        view
                    }
                }
                else -> {
                    // The trace is ended before throwing, so a bad return value does not leave it
                    // open.
                    val ex = RuntimeException("onContentView()方法应返回View或者布局ID")
                    NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name,"com.dorrorel.core.app.AbsSupportFragment")
                    throw ex
                }
            }
        }else{
            // When the subclass ignores content binding, the parent class supplies the view and no
            // ButterKnife binding takes place.
            val view = super.onCreateView(inflater, container, savedInstanceState)
            NBSFragmentSession.fragmentOnCreateViewEnd(javaClass.name,"com.dorrorel.core.app.AbsSupportFragment")
            return view
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(PRESENTER_STATE_KEY, presenterDelegate.onSaveInstanceState())
        outState.classLoader = javaClass.classLoader
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        mStartDelegate.onFragmentResult(requestCode, resultCode, data)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Presenter view attachment follows support visibility, so the view is attached only while
        // the fragment is shown to the user.
        presenterDelegate.onResume(this)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        presenterDelegate.onDropView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding follows the view's lifetime; the delegate object is kept and bound again if
        // onCreateView runs again.
        butterKnifeDelegate?.unbind()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is destroyed only when an activity is attached and not changing
        // configuration; a null activity also keeps it alive.
        presenterDelegate.onDestroy(activity != null && !activity!!.isChangingConfigurations)
    }

    override val startDelegate: IStart
        get() = mStartDelegate

    /**
     * Returns the start delegate of the topmost parent fragment, or of this fragment when it has
     * no parent.
     */
    fun getRootStartDelegate():IStart{
        val fragment = findRootFragment(this)
        if(fragment !is  IStartHelper)
            throw UnsupportClassException("${fragment.javaClass}未实现IStartHelper接口！")
        return  (fragment as IStartHelper).startDelegate
    }

    fun getActivityStartDelegate():IStart{
        val activity: FragmentActivity? = activity
        if(activity !is IStartHelper){
            // When the fragment is detached, activity is null and the message begins with the text
            // null.
            throw UnsupportClassException(activity?.javaClass.toString() + "未实现IStartHelper接口！")
        }else{
            return  activity.startDelegate
        }
    }
    /**
     * 寻找当前Fragment最上层的父Fragment
     */
    private fun findRootFragment(f:Fragment): Fragment {
        // Walks parentFragment links recursively; for a fragment inside B, which sits inside A,
        // the result is A.
        var result = f
        f.parentFragment?.let {
            result = findRootFragment(it)
        }
        return result
    }

    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(javaClass.name,this)
        super.onPause()
    }
    override fun onResume() {
        // Resume and start are each bracketed by begin and end trace calls around the super call.
        NBSFragmentSession.fragmentSessionResumeBegin(javaClass.name,"com.dorrorel.core.app.AbsSupportFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(javaClass.name,"com.dorrorel.core.app.AbsSupportFragment")
    }
    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(javaClass.name,"com.dorrorel.core.app.AbsSupportFragment",this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(javaClass.name,"com.dorrorel.core.app.AbsSupportFragment")
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
