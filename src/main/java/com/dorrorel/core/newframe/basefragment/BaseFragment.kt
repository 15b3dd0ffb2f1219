/*
 * Base fragment that inflates attachLayoutRes in onCreateView. Once the view exists, it optionally
 * registers on EventBus, records the host activity and calls initView, then onClickListener.
 * Lifecycle overrides wrap their super calls in tracing session begin and end calls. A loading
 * popup, built against the host activity on first use, is shared by showLoadingV and hideLoadingV.
 */
package com.dorrorel.core.newframe.basefragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.core.newframe.eventbus.EventMessageBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment : Fragment() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.javaClass.name, "com.dorrorel.core.newframe.basefragment.BaseFragment", container)
        return inflater.inflate(attachLayoutRes(), null).apply {
            NBSFragmentSession.fragmentOnCreateViewEnd(this@BaseFragment.javaClass.name, "com.dorrorel.core.newframe.basefragment.BaseFragment")
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again for the same fragment when its view is recreated while the
        // fragment stays alive. Registration is kept until onDestroy, so the isRegistered check
        // stops a second register call.
        if(useEventBus()&& !EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        // instance has to be set before initView, so that subclasses can show the loading popup
        // from there.
        instance = requireActivity()
        isViewPrepare = true
        initView(view)
        onClickListener()
    }

    /**
     * Builds and shows the popup on first use; later calls show it again only when it is not
     * already showing.
     */
    fun showLoadingV() {
        val current = loading
        if (current == null) {
            loading = LoadingPopupView(instance, 0)
            XPopup.Builder(instance).asCustom(loading).show()
        } else if (!current.isShow) {
            current.show()
        }
    }
    /**
     * Dismisses only a popup that is currently showing; with no popup yet it returns at once.
     */
    fun hideLoadingV() {
        if (loading == null) return
         loading?.let {
             if (it.isShow) loading!!.dismiss()
        }
    }
    private var isViewPrepare = false
    open fun useEventBus(): Boolean =false
    abstract fun attachLayoutRes(): Int
    abstract fun initView(view: View)
    abstract fun onClickListener()
    protected lateinit var instance:Activity
    protected var loading: LoadingPopupView? = null

    protected var loadingView: View? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun getEventMessage(eventMessage: EventMessageBean) {}
    /**
     * Registration happens in onViewCreated but ends here, so it spans every view the fragment
     * creates.
     */
    override fun onDestroy() {
        super.onDestroy()
        if(useEventBus()){
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Tracing starts before super.onCreate and the create-end mark follows it, so the pair
        // brackets the platform work; the other lifecycle overrides follow the same pattern.
        NBSTraceEngine.startTracingInFragment(this.javaClass.name)
        super.onCreate(savedInstanceState)
        NBSFragmentSession.fragmentOnCreateEnd(this.javaClass.name)
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.javaClass.name, this)
        super.onPause()
    }

    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.javaClass.name, "com.dorrorel.core.newframe.basefragment.BaseFragment")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(this.javaClass.name, "com.dorrorel.core.newframe.basefragment.BaseFragment")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.javaClass.name, "com.dorrorel.core.newframe.basefragment.BaseFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this.javaClass.name, "com.dorrorel.core.newframe.basefragment.BaseFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.javaClass.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
