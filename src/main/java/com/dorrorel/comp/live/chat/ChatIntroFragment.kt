/*
 * Shows the introduction panel for an upcoming live chat. setViews reads a LiveDetailInfo from the
 * fragment arguments and fills in the start time, title, an expandable description and a
 * recommendation list. A reminder toggle lets a logged-in user subscribe or unsubscribe through
 * the presenter. The presenter answers through onNotifySuccess and onCancelNotifySuccess, which
 * flip hasNotify and restyle the toggle. While the fragment is visible it listens on EventBus and
 * hides the reminder row once a chat message reports the live session beginning or ending. Create
 * it with ChatIntroFragmentNewInstance so the arguments hold the data setViews expects.
 */
package com.dorrorel.comp.live.chat

import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.dorrorel.basic.utils.NetworkUtils
import com.dorrorel.basic.utils.NotificationUtil
import com.dorrorel.basic.utils.click
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.live.R
import com.dorrorel.comp.live.chat.interactor.ChatIntroInteractor
import com.dorrorel.comp.live.chat.interactor.LIVE_BEGIN
import com.dorrorel.comp.live.chat.interactor.LIVE_END
import com.dorrorel.comp.live.chat.presenter.ChatIntroPresenter
import com.dorrorel.comp.live.detail.trackAppClick
import com.dorrorel.comp.live.detail.event.EventReceiveChatMsg
import com.dorrorel.comp.navigator.groups.messageSetting
import com.dorrorel.comp.navigator.groups.toLiveDetail
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.runnable.UIRunnableImpl
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.LiveDetailInfo
import com.dorrorel.data.entity.LiveRecommendInfo
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter
import nucleus5.factory.RequiresPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The presenter receives the getNotify and cancelNotify calls, and reports back through the
 * ChatIntroInteractor callbacks below.
 */
@RequiresPresenter(ChatIntroPresenter::class)
class ChatIntroFragment : AbsFragment<ChatIntroPresenter>(), ChatIntroInteractor<LiveDetailInfo> {

    /**
     * Tells the click handler whether a tap should cancel or subscribe. setViews seeds it from
     * playNotice, and after that only the success callbacks change it, so a failed request leaves
     * it as it was.
     */
    private var hasNotify = false
    /**
     * Filled from the arguments in setViews. The recommendation click handler also reads it to
     * look up the tapped item's rid by position.
     */
    var mLiveData: LiveDetailInfo? = null
    /**
     * The chat section of mLiveData. It stays null when the arguments carry no info, and then
     * setViews changes nothing on screen.
     */
    private var info: LiveDetailInfo.ChatInfo? = null

    override fun isIgnored() = true

    /**
     * Pairs with the unregister in onSupportInvisible so events only arrive while the fragment is
     * shown. The two must stay balanced, because EventBus throws if the same subscriber registers
     * twice.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        EventBus.getDefault().register(this)
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it touches views. LIVE_BEGIN and LIVE_END both hide the
     * reminder row and its divider, and every other message type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveChatMsg(event: EventReceiveChatMsg) {
        event.msg.msg.let {
            when {
                it.type == LIVE_BEGIN -> {
                    requireView().findViewById<RelativeLayout>(R.id.rl_live_notify).visibility = View.GONE
                    requireView().findViewById<View>(R.id.divider_notify).visibility = View.GONE
                }
                event.msg.msg.type == LIVE_END -> {
                    requireView().findViewById<RelativeLayout>(R.id.rl_live_notify).visibility = View.GONE
                    requireView().findViewById<View>(R.id.divider_notify).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Presenter callback after a subscribe succeeds. Setting hasNotify makes the next tap cancel.
     * The toggle gets the subscribed look, matching the else branch in setViews: secondary text
     * colour, the cancel label, the notified icon and the selected state.
     */
    override fun onNotifySuccess() {
        hasNotify = true
        showSnackBar(requireView().findViewById<LinearLayout>(R.id.ll_parent), getString(R.string.text_live_notify_open_tip))
        requireView().findViewById<TextView>(R.id.tv_notify).setTextColor(context?.resources?.getColor(R.color.color_text_secondary)!!)
        requireView().findViewById<TextView>(R.id.tv_notify).setText(R.string.text_live_notify_cancel)
        requireView().findViewById<ImageView>(R.id.iv_notify).setImageResource(R.drawable.ic_chat_notified)
        requireView().findViewById<RelativeLayout>(R.id.rl_chat_notify).isSelected = true
    }

    override fun onNotifyFailed() {

    }

    /**
     * Inverse of onNotifySuccess: clears hasNotify and restores the unsubscribed look (blue text,
     * the open label, the plain icon, not selected).
     */
    override fun onCancelNotifySuccess() {
        hasNotify = false
        showSnackBar(requireView().findViewById<LinearLayout>(R.id.ll_parent), getString(R.string.text_live_notify_cancel_tip))
        requireView().findViewById<TextView>(R.id.tv_notify).setTextColor(context?.resources?.getColor(R.color.color_blue_normal)!!)
        requireView().findViewById<TextView>(R.id.tv_notify).setText(R.string.text_live_notify_open)
        requireView().findViewById<ImageView>(R.id.iv_notify).setImageResource(R.drawable.ic_chat_notify)
        requireView().findViewById<RelativeLayout>(R.id.rl_chat_notify).isSelected = false
    }

    override fun onCancelNotifyFailed() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_chat_introduce, inflater, container)
    }

    /**
     * setViews calls requireView throughout, so it can only run once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSwipeBackEnable(false)
        setViews()
    }

    /**
     * Binds every view from the argument data. If info is missing, nothing below runs, and that
     * includes the recommendation list.
     */
    private fun setViews() {
        mLiveData = arguments?.getParcelable(LIVE_DATA)
        if (mLiveData?.info != null) {
            info = mLiveData?.info
            // playTime is inserted into a fixed text template, so a null playTime would appear as
            // the text "null".
            requireView().findViewById<TextView>(R.id.tv_live_time).text = "直播将于${info?.playTime}开始"
            requireView().findViewById<TextView>(R.id.tv_intro).text = info?.title
            requireView().findViewById<TextView>(R.id.tv_detail).text = info?.content
            // The current visibility of tv_detail decides the direction. Expanding shows the
            // detail and switches the label and arrow to collapse, and collapsing does the
            // reverse.
            requireView().findViewById<RelativeLayout>(R.id.rl_expand_des).setOnClickListener {
                val tvDetail = requireView().findViewById<TextView>(R.id.tv_detail)
                if (tvDetail.visibility == View.GONE) {
                    requireView().findViewById<TextView>(R.id.tv_detail).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_des_expand).setText(R.string.live_text_collapse)
                    requireView().findViewById<ImageView>(R.id.iv_des_expand).setImageResource(R.drawable.ic_live_text_collapse)
                } else {
                    requireView().findViewById<TextView>(R.id.tv_detail).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_des_expand).setText(R.string.live_text_expand)
                    requireView().findViewById<ImageView>(R.id.iv_des_expand).setImageResource(R.drawable.ic_live_text_expand)
                }
            }

            // A playNotice of 0 means not yet subscribed. Any other value, null included, gives
            // the subscribed state.
            if (info != null && info?.playNotice == 0) {
                hasNotify = false
                context?.let { requireView().findViewById<TextView>(R.id.tv_notify).setTextColor(ContextCompat.getColor(it, R.color.color_blue_normal)) }
                requireView().findViewById<ImageView>(R.id.iv_notify).setImageResource(R.drawable.ic_chat_notify)
                requireView().findViewById<RelativeLayout>(R.id.rl_chat_notify).isSelected = false
                requireView().findViewById<TextView>(R.id.tv_notify).setText(R.string.text_live_notify_open)
            } else {
                hasNotify = true
                requireView().findViewById<TextView>(R.id.tv_notify).setTextColor(context?.resources?.getColor(R.color.color_text_secondary)!!)
                requireView().findViewById<TextView>(R.id.tv_notify).setText(R.string.text_live_notify_cancel)
                requireView().findViewById<ImageView>(R.id.iv_notify).setImageResource(R.drawable.ic_chat_notified)
                requireView().findViewById<RelativeLayout>(R.id.rl_chat_notify).isSelected = true
            }
            // The reminder row and its click handler exist only while playing is 0. Otherwise the
            // row and divider are hidden and no handler is installed.
            if (info != null && info?.playing == 0) {
                requireView().findViewById<RelativeLayout>(R.id.rl_live_notify).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.divider_notify).visibility = View.VISIBLE
                requireView().findViewById<RelativeLayout>(R.id.rl_chat_notify).setOnClickListener {
                    // If click() yields null, the tap is dropped before any work starts.
                    it.click() ?: return@setOnClickListener
                    // The work is wrapped in a runnable so it can run at once or after login. The
                    // checks run in this order: logged in, system notification permission, the
                    // app's own new-message switch, network. Only after all of them does hasNotify
                    // choose between cancel and subscribe.
                    val toggleNotify = object : UIRunnableImpl() {
                        override fun uiRun() {
                            if (LoginUtil.getInstance().checkLogin()) {
                                if (!NotificationUtil.isNotificationEnabled(context)) {
                                    showNotificationDialog()
                                } else
                                    if (!sGetApplicationContext().getSharedPreferences("push_on_off", Context.MODE_PRIVATE).getBoolean("new_msg_state", true)) {
                                        showNotificationDialog()
                                    } else {
                                        if (!NetworkUtils.isConnected()) {
                                            showSnackBar(requireView(), "网络加载失败")
                                            return
                                        }
                                        trackAppClick(requireView().findViewById<RelativeLayout>(R.id.rl_chat_notify), "liveNotice")
                                        // Both requests fall back to the live_text_xcar string
                                        // when title is null. Subscribing also sends playTimeInt,
                                        // which defaults to 0.
                                        if (hasNotify) {
                                            presenter.cancelNotify(info?.rid.toString(), info?.title
                                                    ?: getString(R.string.live_text_xcar))
                                        } else {
                                            presenter.getNotify(info?.rid.toString(), info?.title
                                                    ?: getString(R.string.live_text_xcar), info?.playTimeInt ?: 0)
                                        }
                                    }
                            }
                        }
                    }
                    // If checkOrLogin succeeds, the toggle runs at once. Otherwise it is handed to
                    // post, and the checkLogin guard inside uiRun still blocks any request until
                    // login holds.
                    if (LoginUtil.getInstance().checkOrLogin(this)) {
                        toggleNotify.run()
                    } else {
                        click(requireView().findViewById<RelativeLayout>(R.id.rl_chat_notify))
                        post(toggleNotify)
                    }
                }
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rl_live_notify).visibility = View.GONE
                requireView().findViewById<View>(R.id.divider_notify).visibility = View.GONE
            }

            showRecommend(mLiveData?.recommendList)
        }
    }

    private fun showNotificationDialog() {
        // The positive button only dismisses the dialog. The negative button re-checks permission:
        // if system notifications are off, it opens the device settings, and otherwise it opens
        // the app's message settings, which covers the in-app switch case.
        AlertDialog.Builder(context)
                .setTitle("无法为您推送通知")
                .setMessage("请手动开启权限")
                .setPositiveButton("取消") { di, _ -> di?.dismiss() }
                .setNegativeButton("去设置") { _, _ ->
                    if (!NotificationUtil.isNotificationEnabled(context)) {
                        val intent = Intent(Settings.ACTION_SETTINGS)
                        startActivity(intent)
                    } else context?.messageSetting()
                }
                .create().show()
    }

    /**
     * A null or empty list hides the view, but an adapter is still attached. Each row binds the
     * view count, title and image URL of one LiveRecommendInfo.
     */
    private fun showRecommend(recommendList: List<LiveRecommendInfo>?) {
        if (recommendList == null || recommendList.isEmpty()) {
            requireView().findViewById<LimitedListView>(R.id.llv_recommend).visibility = View.GONE
        }
        val powerAdapter = object : PowerAdapter<LiveRecommendInfo>(context, R.layout.item_live_detail_recommend, recommendList) {
            override fun convert(holder: BaseViewHolder, item: LiveRecommendInfo) {
                holder.setText(R.id.tv_live_recommend_views, item.views)
                holder.setText(R.id.tv_live_recommend_tittle, item.title)
                holder.setImageURI(R.id.image, item.imgUrl)
            }
        }
        requireView().findViewById<LimitedListView>(R.id.llv_recommend).adapter = powerAdapter

        requireView().findViewById<LimitedListView>(R.id.llv_recommend).setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
            context?.let {
                // position indexes mLiveData.recommendList, the same list given to the adapter. A
                // missing item or rid navigates with 0.
                val rid = mLiveData?.recommendList?.get(position)?.rid?.toInt() ?: 0
                it.toLiveDetail(rid)
            }
        })
    }
}

/**
 * The argument key shared by the factory below and setViews.
 */
val LIVE_DATA = "live_data"

/**
 * Packs liveData into the arguments under LIVE_DATA. setViews reads it back, so a fragment built
 * any other way shows no data.
 */
fun ChatIntroFragmentNewInstance(liveData: LiveDetailInfo): ChatIntroFragment {
    val fragment = ChatIntroFragment()
    val args = Bundle()
    args.putParcelable(LIVE_DATA, liveData)
    fragment.arguments = args
    return fragment
}
