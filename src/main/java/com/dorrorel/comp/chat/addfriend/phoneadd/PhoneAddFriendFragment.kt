/*
 * Lets the user look up another user by the text typed into a clearable field and, after a match,
 * add that user and open a chat with them. The find button sends the typed text and the current IM
 * login user to the presenter. The presenter answers through the interactor callbacks: a lookup
 * result shows either the found avatar and name or an error hint, and a successful add opens the
 * chat detail from the presenter's stored friend info and then closes the screen. Text-watcher
 * callbacks restyle the field and the find button on each edit.
 */
package com.dorrorel.comp.chat.addfriend.phoneadd

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.imsdk.TIMManager
import com.dorrorel.basic.ext.dp2px
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.chat.R
import com.dorrorel.comp.chat.activity.PhoneAddFriendActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.comp.navigator.groups.toChatDetail
import com.dorrorel.core.AbsContainerActivity
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.ShapeUtils
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.data.entity.ChatInfo
import com.dorrorel.data.entity.Response

import nucleus5.factory.RequiresPresenter

@RequiresPresenter(PhoneAddFriendPresenter::class)
class PhoneAddFriendFragment : AbsFragment<PhoneAddFriendPresenter>(), PhoneAddFriendInteractor, ClearableEditText.TextWatcherListener {
    private val mCl: CoordinatorLayout by bindView<CoordinatorLayout>(R.id.cl)
    private val mCePhoneCode: ClearableEditText by bindView<ClearableEditText>(R.id.ce_phone_code)
    private val mTvFindRriend: TextView by bindView<TextView>(R.id.tv_find_friend)
    private val mRlQuery: RelativeLayout by bindView<RelativeLayout>(R.id.rl_query)
    private val mLlAdd: LinearLayout by bindView<LinearLayout>(R.id.ll_add)
    private val mTvErrorHint: TextView by bindView<TextView>(R.id.tv_error_hint)
    private val sdv: SimpleDraweeView by bindView<SimpleDraweeView>(R.id.sdv)
    private val mTvName: TextView by bindView<TextView>(R.id.tv_name)
    private val tvConfirm: TextView by bindView<TextView>(R.id.tv_confirm)
    /**
     * Binds the same id as mTvFindRriend, so the click listener and the text-driven styling both
     * act on one button.
     */
    private val tvFindRriend: TextView by bindView<TextView>(R.id.tv_find_friend)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onOptionsItemSelected would not receive the toolbar home item that
        // allowBack shows.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.fragment_phone_add_friend, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(getString(R.string.add_friend))

        val iconId = getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector)

        allowBack(true, iconId)

        // This is the neutral background; showErrorHintStatus(false) rebuilds the same drawable to
        // clear the error tint.
        mCePhoneCode.background = ShapeUtils.getRoundRectDrawable(2.dp2px(), resources.getColor(R.color.color_button_disabled), true, 0)
        mCePhoneCode.setTextWatcherListener(this)
        tvFindRriend.setOnClickListener {
            // An empty field sends no request.
            if (TextUtils.isEmpty(mCePhoneCode.text)) return@setOnClickListener
            // The query pairs the typed text with the logged-in IM user.
            presenter.findFriend(mCePhoneCode.text.toString(), TIMManager.getInstance().loginUser)
        }
        tvConfirm.setOnClickListener {
            presenter.addFriend()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onLoadSuccess(resp: TelImInfoResp) {
        // A null or empty errorMsg counts as a match and swaps the query panel for the add panel;
        // any other text keeps the query panel and shows that text as the hint.
        if (TextUtils.isEmpty(resp.errorMsg)) {
            mRlQuery.visibility = View.GONE
            mLlAdd.visibility = View.VISIBLE
            showFriendinfo(resp.headPortrait, resp.userName)
        } else {
            mRlQuery.visibility = View.VISIBLE
            mLlAdd.visibility = View.GONE
            mTvErrorHint.text = resp.errorMsg
            showErrorHintStatus(true)
        }
    }

    private fun showErrorHintStatus(isShow: Boolean) {
        val cornerRadius = 2
        if (isShow) {
            mTvErrorHint.visibility = View.VISIBLE
            // Both states use a 2dp corner radius and differ only in fill colour.
            mCePhoneCode.background = ShapeUtils.getRoundRectDrawable(cornerRadius.dp2px(), resources.getColor(R.color.color_0DFF2020), true, 0)
        } else {
            mTvErrorHint.visibility = View.GONE
            mCePhoneCode.background = ShapeUtils.getRoundRectDrawable(cornerRadius.dp2px(), resources.getColor(R.color.color_button_disabled), true, 0)
        }
    }

    private fun showFriendinfo(headPortrait: String?, userName: String?) {
        // A null or empty avatar URI leaves whatever image the view already holds.
        if (!TextUtils.isEmpty(headPortrait)) {
            sdv.setImageURI(headPortrait)
        }
        mTvName.text = userName
    }

    override fun onAddFriendSuccess(it: Response) {
        // The chat target comes from the presenter's stored lookup, not from the add response, so
        // a null friend info gives a ChatInfo with all-null fields.
        var friendInfo = presenter.getFriendInfo()
        context?.toChatDetail(ChatInfo(friendInfo?.imId, friendInfo?.userName, friendInfo?.headPortrait))

        Log.d("去聊天信息", "${presenter.getFriendInfo()?.imId}===${presenter.getFriendInfo()?.userName}===${presenter.getFriendInfo()?.headPortrait}")
        // Closes this screen after starting the chat navigation.
        finish()
    }

    override fun showFailure(msg: String) {
        mCl.showSnackBar(msg)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Any edit hides the old error and drops the red tint before the new text is applied.
        showErrorHintStatus(false)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val cornerRadius = 2
        // Reads the field itself rather than s, so an empty field gets the disabled look and any
        // text gets the active look.
        if (mCePhoneCode.text.isNullOrEmpty()) {
            mTvFindRriend.background = ShapeUtils.getRoundRectDrawable(cornerRadius.dp2px(), resources.getColor(R.color.color_0d0088FF), true, 0)
            mTvFindRriend.setTextColor(resources.getColor(R.color.color_text_disabled_3rd))
        } else {
            mTvFindRriend.background = ShapeUtils.getRoundRectDrawable(cornerRadius.dp2px(), resources.getColor(R.color.color_tab_text_selected), true, 0)
            mTvFindRriend.setTextColor(resources.getColor(R.color.white))
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

}

fun openPhoneAddFriend(helper: ContextHelper) {
    // Hosts this fragment, by class name, inside PhoneAddFriendActivity through the container
    // activity.
    AbsContainerActivity.open(helper, PhoneAddFriendFragment::class.java.name, PhoneAddFriendActivity::class.java, null, 1)
}
