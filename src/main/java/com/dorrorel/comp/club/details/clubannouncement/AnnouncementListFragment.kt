/*
 * Shows a club's announcements in a list, lets the user publish a new one through a bottom sheet,
 * delete one after confirming, and open an announcement's link as a feed detail. The companion
 * open call puts the club id in a bundle, and onViewCreated reads it back, hands it to the
 * presenter and starts a load. The AnnouncementListIteractor callbacks move the MultiStateLayout
 * between loading (1), content (0) and failure (2). List clicks arrive through
 * AnnouncementClickListener, and the publish dialog is built once and reused.
 */
package com.dorrorel.comp.club.details.clubannouncement

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.club.ClubFragmentContainerActivity
import com.dorrorel.comp.club.R
import com.dorrorel.comp.club.details.clubannouncement.adapter.AnnouncementAdapter
import com.dorrorel.comp.club.details.clubannouncement.adapter.AnnouncementClickListener
import com.dorrorel.comp.club.details.clubdynamic.entity.AnnouncementItem
import com.dorrorel.comp.club.utils.toFeedDetail
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsContainerActivity
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.BaseFeedEntity
import com.dorrorel.data.model.PostEntity
import com.dorrorel.lib.widgets.layout.MultiStateLayout

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(AnnouncementListPresenter::class)
class AnnouncementListFragment : AbsFragment<AnnouncementListPresenter>(), AnnouncementListIteractor, AnnouncementClickListener {

    private val mRv: RecyclerView by bindView(R.id.rv)
    private val msl: MultiStateLayout by bindView(R.id.msl)
    private val mCl: ConstraintLayout by bindView(R.id.cl)
    /**
     * The adapter gets this fragment as its click listener, so addClick, deleteClick and
     * toUrlClick below are called from list rows.
     */
    private val mAdapter: AnnouncementAdapter = AnnouncementAdapter(this)
    /**
     * Built on the first addClick and kept, so its views and listeners are set up only once.
     */
    private var mPublishDialog: BottomSheetDialog? = null

    companion object {
        @JvmStatic
        fun open(helper: ContextHelper, clubId: Int) {
            val bundle = Bundle()
            // The key must match the one onViewCreated reads.
            bundle.putInt("clubId", clubId)
            AbsContainerActivity.open(helper, AnnouncementListFragment::class.java.name, ClubFragmentContainerActivity::class.java, bundle, 1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = setContentViewKt(inflater.inflate(R.layout.club_fragment_announcement_edit, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to club id 0, which is still passed to the presenter.
        val clubId = arguments?.getInt("clubId") ?: 0
        // loading state
        msl.state = 1
        // setParam runs before load so that the load uses this club id.
        presenter.setParam(clubId)
        presenter.load()
        initView()
    }

    private fun initView() {
        allowBack(true, AbsFragment.getResourcesId(context, R.drawable.ic_common_back_shadow_black, R.drawable.ic_common_back_shadow_black))

        setHasOptionsMenu(true)
        setTitle("群公告")
        mRv.layoutManager = LinearLayoutManager(context)
        mRv.adapter = mAdapter
        // Tapping the failure view retries by going back to the loading state and loading again.
        msl.failureView.setOnClickListener {
            msl.state = 1
            presenter.load()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // After finish the call still falls through to super.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_club_details, menu)
    }

    override fun onShowListData(listData: ArrayList<AnnouncementItem>) {
        mAdapter.setData(listData)
        // content state
        msl.state = 0
    }

    override fun onShowFailure(msg: String) {
        // Shows only a snackbar and leaves the list state as it is, unlike onShowFailureView.
        showSnackBar(mCl, msg)
    }

    override fun onShowFailureView(msg: String) {
        showSnackBar(mCl, msg)
        // failure state
        msl.state = 2
    }

    override fun addClick() {
        // The first call builds and shows the dialog. Later calls only show it again if it is not
        // already visible.
        if (mPublishDialog === null) {
            // With no activity attached nothing is built, and the show call below does nothing on
            // null.
            activity?.let {
                mPublishDialog = BottomSheetDialog(it, R.style.BottomSheetEdit)
                // Resize mode lets the dialog window shrink for the keyboard so the input fields
                // stay visible.
                mPublishDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                val inflate = LayoutInflater.from(it).inflate(R.layout.layout_club_announcement_publish_dialog, null, false)
                mPublishDialog?.setContentView(inflate)
                // Back and outside taps are ignored, so only the close icon or a successful
                // publish dismisses it.
                mPublishDialog?.setCancelable(false)
                mPublishDialog?.setCanceledOnTouchOutside(false)
                val ivClose = inflate.findViewById<View>(R.id.iv_close) as ImageView
                val tvPublish = inflate.findViewById<View>(R.id.tv_publish) as TextView
                val etContent = inflate.findViewById<View>(R.id.et_content) as EditText
                val etUrl = inflate.findViewById<View>(R.id.et_url) as EditText

                etContent.background = ShapeUtils.getRoundRectDrawable(2.dp2px(), resources.getColor(R.color.color_divider_primary), true, 0)
                etUrl.background = ShapeUtils.getRoundRectDrawable(2.dp2px(), resources.getColor(R.color.color_divider_primary), true, 0)
                ivClose.setOnClickListener {
                    mPublishDialog?.dismiss()
                    // Flips the keyboard after dismissing. The fields are then cleared so the
                    // reused dialog opens empty next time.
                    toggleSoftInput(context)
                    etUrl.setText("")
                    etContent.setText("")
                }
                tvPublish.setOnClickListener {
                    val publishStr = etContent.text
                    // Content that is empty or only whitespace is refused with a toast, and the
                    // dialog stays open. The URL may be empty.
                    if (TextUtils.isEmpty(publishStr.trim())) {
                        ToastUtil.toastShortMessage("公告内容不可以为空哦")
                    } else {
                        mPublishDialog?.dismiss()
                        toggleSoftInput(context!!)
                        // The content and URL are sent untrimmed. Clearing afterwards keeps the
                        // next opening blank.
                        presenter.publish(etContent.text.toString(), etUrl.text.toString())
                        etUrl.setText("")
                        etContent.setText("")
                    }
                }

                etContent.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        // The publish label turns blue as soon as there is any character, spaces
                        // included, even though such content is refused on tap.
                        if (etContent.text.toString().isNotEmpty()) {
                            tvPublish.setTextColor(resources.getColor(R.color.color_0088FF))
                        } else {
                            tvPublish.setTextColor(resources.getColor(R.color.color_text_secondary))
                        }
                    }

                })
            }
            mPublishDialog?.show()
        } else {
            if (!mPublishDialog!!.isShowing) {
                mPublishDialog?.show()
            }
        }
    }

    override fun deleteClick(item: AnnouncementItem) {
        val builder = AlertDialog.Builder(context!!)
        builder.setMessage("删除群公告?")
               .setPositiveButton("删除") { _, _ ->
                   presenter.delete(item.aid)
               }
               .setNegativeButton("取消", null)
        builder.create()
        builder.show()
    }

    override fun toUrlClick(item: AnnouncementItem) {
        // Rows without a URL ignore the tap.
        if (!TextUtils.isEmpty(item.url)) {
            val feedEntity: BaseFeedEntity
            // A nonzero special builds a PostEntity carrying that value. Otherwise a plain
            // BaseFeedEntity is used. Both get the item's _id, type and url before toFeedDetail.
            if (item.special != 0) {
                feedEntity = PostEntity()
                feedEntity.special = item.special
            } else {
                feedEntity = BaseFeedEntity()
            }
            feedEntity.id = item._id
            feedEntity.type = item.type
            feedEntity.link = item.url
            toFeedDetail(feedEntity)
        }
    }


    fun toggleSoftInput(context: Context?) {
        // Flips the keyboard's visibility rather than hiding it outright. Both dialog buttons call
        // this right after dismissing.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
