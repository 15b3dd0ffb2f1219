/*
 * A centered popup (an XPopup CenterPopupView) that uses one layout to show one of five modes: a
 * task list, a prize, a goods item to buy, a no-win notice, or lottery rules. Each public init
 * method first calls goneView to reset every section to a baseline. It then makes visible and
 * fills only the views its mode needs. Clicks can track an event through setZhugeTrack, open a web
 * page or another screen, and dismiss the popup. onDismiss resets the views again and runs the
 * single callback stored by setOnCloseListener.
 */
package com.dorrorel.activity.ui.mall.pop

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.lxj.xpopup.core.CenterPopupView
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.mall.adapter.TagerTaskPopAdapter
import com.dorrorel.activity.ui.navigation.NavigationActivity
import com.dorrorel.activity.ui.pub.WebViewFragment
import com.dorrorel.activity.ui.usecar.openDriverEditFragment
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.navigator.groups.toNewCommunityPublishChoose
import com.dorrorel.core.constant.Constant
import com.dorrorel.core.newframe.data.TagerPrizeBean
import com.dorrorel.core.newframe.data.Task
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.setZhugeTrack

class TagerTaskPop(context: Context) : CenterPopupView(context) {
    /**
     * Starts as a no-op so onDismiss can call it without a null check, even if no listener was
     * registered.
     */
    private var closePop: () -> Unit = { }
    override fun onCreate() {
        super.onCreate()
        // The layout manager is set once here, and initTask only swaps in a new adapter on each
        // call.
        findViewById<RecyclerView>(R.id.task_recycle)?.layoutManager = LinearLayoutManager(context)
        findViewById<ImageView>(R.id.close_task_pop).setOnClick {
            // The close button clears this shared flag before dismissing, while any task click in
            // initTask sets it to true.
            Constant.MALL_HOME_TAG = false
            dismiss()
        }
    }

    /**
     * Since goneView runs before the null check, a null list leaves the popup with every section
     * hidden.
     */
    fun initTask(tasks: List<Task>?) {
        goneView()
        if (tasks == null) return
        findViewById<TextView>(R.id.tager_pop_title)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tager_pop_title)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        findViewById<RecyclerView>(R.id.task_recycle)?.visibility = VISIBLE
        val taskAdapter = TagerTaskPopAdapter()
        taskAdapter.setNewData(tasks)
        findViewById<RecyclerView>(R.id.task_recycle)?.adapter = taskAdapter
        // The listener reads from the captured tasks list by position and acts only on the
        // item_task_complete view of a task whose isFinish is 0.
        taskAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                Constant.MALL_HOME_TAG = true
                when (view.id) {
                    R.id.item_task_complete -> {
                        if (tasks[position].isFinish == 0) {
                            // A type 2 task opens its url in a web view and is tracked with
                            // action_id 0. Any other type is tracked with its usageScenarioType
                            // and then routed by that value.
                            if (tasks[position].type == 2) {
                                setZhugeTrack(AssembleMapUtil.get().init()
                                    .add("page_name", "\u5546\u57ce\u9996\u9875")
                                    .add("action_id", 0).add("button_name", "\u53bb\u5b8c\u6210")
                                    .build(), "function_button_click")
                                WebViewFragment.openContext(context, tasks[position].url, true)
                            } else {
                                setZhugeTrack(AssembleMapUtil.get().init()
                                    .add("page_name", "\u5546\u57ce\u9996\u9875")
                                    .add("action_id", tasks[position].usageScenarioType)
                                    .add("button_name", "\u53bb\u5b8c\u6210")
                                    .build(), "function_button_click")
                                when (tasks[position].usageScenarioType) {
                                    2 -> {
                                        // If Dexter already has a request running, nothing is
                                        // requested, but the popup is still dismissed at the end
                                        // of the click.
                                        if (!Dexter.isRequestOngoing()) {
                                            Dexter.checkPermissions(
                                                object : MultiplePermissionsListener {
                                                    override fun onPermissionRationaleShouldBeShown(
                                                        permissions: MutableList<PermissionRequest>?,
                                                        token: PermissionToken?
                                                    ) {
                                                        // Continuing the token lets the system permission
                                                        // dialog go ahead without showing a custom rationale
                                                        // first.
                                                        token?.continuePermissionRequest()
                                                    }

                                                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                                                        // Navigation happens only when both CAMERA and
                                                        // WRITE_EXTERNAL_STORAGE are granted. Otherwise a
                                                        // short toast is shown, and this result can arrive
                                                        // after the popup has already been dismissed.
                                                        if (report.areAllPermissionsGranted()) {
                                                            context.toNewCommunityPublishChoose()
                                                        } else {
                                                            Toast.makeText(
                                                                context,
                                                                "\u672a\u83b7\u5f97\u6743\u9650\uff0c\u8bf7\u524d\u5f80\u624b\u673a\u8bbe\u7f6e\u5f00\u542f\u6743\u9650",
                                                                Toast.LENGTH_SHORT
                                                            ).show()
                                                        }
                                                    }
                                                }, Manifest.permission.CAMERA,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                            )
                                        }
                                    }
                                    // Scenarios 1 and 4 both start NavigationActivity with the
                                    // same "shequ" extra.
                                    1 -> {
                                        val intent=Intent(context,NavigationActivity::class.java)
                                        intent.putExtra("shequ","shequ")
                                        context.startActivity(intent)
                                    }
                                    3 -> {
                                        // For example, a task with type 1 and usageScenarioType 3
                                        // is tracked with action_id 3, opens the driver edit
                                        // screen with a null second argument, and then dismisses
                                        // the popup.
                                        openDriverEditFragment(context, null)
                                    }
                                    4->{
                                        val intent=Intent(context,NavigationActivity::class.java)
                                        intent.putExtra("shequ","shequ")
                                        context.startActivity(intent)
                                    }
                                }

                            }
                            // This runs for every unfinished-task click, including scenario values
                            // that match no branch and so only track the event.
                            dismiss()
                        }
                    }
                }
            }
    }

    /**
     * prize_name shows here because goneView resets it to VISIBLE. The title stays hidden in this
     * mode.
     */
    fun initIBean(data: TagerPrizeBean) {
        goneView()
        findViewById<ConstraintLayout>(R.id.winning_products_con)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.prize_introduce)?.visibility = View.VISIBLE
        val img = findViewById<ImageView>(R.id.prize_img)
        // Loading the image replaces any drawable that notWinning set on the same ImageView.
        Glide.with(context).load(data.image).into(img)
        val name = findViewById<TextView>(R.id.prize_name)
        name.text = data.title
    }

    /**
     * The title gets fixed text, and the subtitle goes into time_to_buy_txt next to the buy
     * button.
     */
    fun initGoods(data: TagerPrizeBean) {
        goneView()
        findViewById<TextView>(R.id.tager_pop_title).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tager_pop_title).text = "\u606d\u559c\u4f60"
        findViewById<ConstraintLayout>(R.id.winning_products_con)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.time_to_buy_txt)?.visibility = VISIBLE
        findViewById<TextView>(R.id.task_bay_button)?.visibility = VISIBLE
        val img = findViewById<ImageView>(R.id.prize_img)
        Glide.with(context).load(data.image).into(img)
        val name = findViewById<TextView>(R.id.prize_name)
        name.text = data.title
        val time = findViewById<TextView>(R.id.time_to_buy_txt)
        time.text = data.subtitle
        // The click opens data.url first, then tracks the event, then dismisses, so onDismiss
        // resets the views after the page has been launched.
        findViewById<TextView>(R.id.task_bay_button).setOnClick(800) {
            WebViewFragment.openContext(context, data.url, true)
            setZhugeTrack(AssembleMapUtil.get().init().add("page_name", "\u5546\u57ce\u9996\u9875")
                .add("button_name", "\u53bb\u8d2d\u4e70").build(), "function_button_click")
            dismiss()
        }
    }

    /**
     * Reuses the prize container but hides the name and title, showing a fixed icon and a string
     * resource in their place.
     */
    fun notWinning() {
        goneView()
        findViewById<ConstraintLayout>(R.id.winning_products_con)?.visibility = View.VISIBLE
        // This stays hidden only until the next goneView call, which makes prize_name visible
        // again.
        findViewById<TextView>(R.id.prize_name)?.visibility = View.GONE
        findViewById<TextView>(R.id.tager_pop_title)?.visibility = View.GONE
        findViewById<TextView>(R.id.no_prize_txt)?.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.prize_img)
            ?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.mipmap.no_prize_icon,
                    null
                )
            )
        findViewById<TextView>(R.id.no_prize_txt)?.text = context.resources.getString(R.string.no_winning_txt)
    }

    /**
     * The title is bold and set to fixed text, and the rules body is rendered from HTML.
     */
    fun rulesForLuckyDraw(content: String?) {
        goneView()
        findViewById<TextView>(R.id.tager_pop_title)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tager_pop_title)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        findViewById<TextView>(R.id.tager_pop_title)?.text = "\u62bd\u5956\u6d3b\u52a8\u89c4\u5219"
        findViewById<TextView>(R.id.rules_for_lucky_draw)?.visibility = View.VISIBLE
        // The movement method lets long rules scroll inside the TextView itself.
        findViewById<TextView>(R.id.rules_for_lucky_draw)?.movementMethod = ScrollingMovementMethod.getInstance()
        // API 24 and above use the flags overload. Older versions fall back to the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<TextView>(R.id.rules_for_lucky_draw)?.text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        } else {
            findViewById<TextView>(R.id.rules_for_lucky_draw)?.text = Html.fromHtml(content)
        }
    }

    /**
     * Only one callback is kept, so a second call replaces the first.
     */
    fun setOnCloseListener(v: () -> Unit) {
        closePop = v
    }

    /**
     * The reset and callback run on every dismissal, whether it comes from the close button, a
     * task click or the buy button.
     */
    override fun onDismiss() {
        super.onDismiss()
        goneView()
        closePop()
    }

    /**
     * This also restores the defaults that other modes change: prize_name is set visible and the
     * title typeface back to normal, undoing the hidden name from notWinning and the bold title
     * from initTask or rulesForLuckyDraw.
     */
    private fun goneView() {
        findViewById<TextView>(R.id.tager_pop_title)?.visibility = GONE
        findViewById<TextView>(R.id.rules_for_lucky_draw)?.visibility = GONE
        findViewById<ConstraintLayout>(R.id.winning_products_con)?.visibility = GONE
        findViewById<RecyclerView>(R.id.task_recycle)?.visibility = GONE
        findViewById<TextView>(R.id.prize_introduce)?.visibility = GONE
        findViewById<TextView>(R.id.prize_name)?.visibility = VISIBLE
        findViewById<TextView>(R.id.no_prize_txt)?.visibility = GONE
        findViewById<TextView>(R.id.tager_pop_title)?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        findViewById<TextView>(R.id.time_to_buy_txt)?.visibility = GONE
        findViewById<TextView>(R.id.task_bay_button)?.visibility = GONE
    }

    /**
     * All five modes share this one layout and differ only in which of its views are visible.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.pop_tager_task_layout
    }
}
