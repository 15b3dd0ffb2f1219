/*
 * Shows the add-friend invitation screen: the presenter first runs a cache request and then a
 * fresh one for the logged-in IM user, and its callbacks fill two text views and flip the
 * MultiStateLayout between content (0), loading (1) and failure (2). The displayed message and
 * code are joined into one "msg:code" string. The copy, WeChat and QQ buttons all hand that string
 * to clip, and the two share buttons then open the app if it is installed. Each successful load
 * also stores the user and code in SPManager.
 */
package com.dorrorel.comp.chat.addfriend

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.tencent.imsdk.TIMManager
import com.dorrorel.basic.ext.clip
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.chat.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.AbsFragment
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.showSnackBar
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import nucleus5.factory.RequiresPresenter
import com.dorrorel.comp.chat.activity.AddIMFriendActivity
import com.dorrorel.comp.navigator.ContextHelper
import com.dorrorel.core.AbsContainerActivity

/**
 * The presenter instance comes from this annotation, and the fragment receives its results through
 * the AddIMFriendInteractor callbacks.
 */
@RequiresPresenter(AddIMFriendPresenter::class)
class AddIMFriendFragment : AbsFragment<AddIMFriendPresenter>(), AddIMFriendInteractor {
    private val mMsl: MultiStateLayout by bindView(R.id.msl)
    private val mTvInvitationCode by bindView<TextView>(R.id.tv_invitation_code)
    private val mTvMsg by bindView<TextView>(R.id.tv_msg)
    private val mTvCopy by bindView<TextView>(R.id.tv_copy)
    private val mCl by bindView<CoordinatorLayout>(R.id.cl)
    private val mTvShareWechat by bindView<TextView>(R.id.tv_share_wechat)
    private val mTvShareQQ by bindView<TextView>(R.id.tv_share_qq)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onOptionsItemSelected is not called, so the toolbar home arrow would
        // not close the screen.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return setContentViewKt(R.layout.add_im_friend_fragment, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(getString(R.string.add_friend))
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))
        // loadCache must run first because it stores loginUser in the presenter, and the LOADDATA
        // request in loadData reads that same field.
        presenter.loadCache(TIMManager.getInstance().loginUser)
        presenter.loadData()

        // Tapping the failure view retries: it switches to the loading state before the new
        // request so the user sees progress.
        mMsl.failureView.setOnClickListener {
            // 1: loading state
            mMsl.state = 1
            presenter.loadData()
        }
        mTvShareWechat.setOnClickListener {
            // When the fragment is detached, context is null and the click does nothing at all.
            context?.run {
                // The code is handed to clip before the install check, so it happens even when the
                // snackbar reports the app as missing.
                invitationCode.clip(sGetApplicationContext(), invitationCode)
                if (isInstall(this, INSTALL_WECHAT)) {
                    val intent = packageManager.getLaunchIntentForPackage("com.tencent.mm")
                    this@AddIMFriendFragment.startActivity(intent)
                } else
                    mCl.showSnackBar("检查到您手机没有安装微信，请安装后使用该功能")
            }
        }
        mTvShareQQ.setOnClickListener {
            context?.run {
                invitationCode.clip(sGetApplicationContext(), invitationCode)
                if (isInstall(this, INSTALL_QQ)) {
                    val intent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq")
                    this@AddIMFriendFragment.startActivity(intent)
                } else
                    mCl.showSnackBar("检查到您手机没有安装QQ，请安装后使用该功能")
            }
        }
        mTvCopy.setOnClickListener {
            invitationCode.clip(sGetApplicationContext(), invitationCode)
            view.showSnackBar("复制口令成功")
        }
    }

    /**
     * Reads whatever the views currently show, e.g. msg "Hi" and code "AB12" give "Hi:AB12";
     * before any load it joins the layout's default texts.
     */
    private val invitationCode: String
        get() {
            return "${mTvMsg.text}:${mTvInvitationCode.text}"
        }

    /**
     * Walks every installed package and returns true on the first name matching the type's
     * package; any other type value, or no match, ends in false.
     */
    fun isInstall(context: Context, type: Int): Boolean {
        val packageInfoList = context.packageManager.getInstalledPackages(0)
        packageInfoList?.forEach {
            when (type) {
                INSTALL_WECHAT -> {
                    if ("com.tencent.mm" == (it.packageName))
                        return true
                }
                INSTALL_QQ -> {
                    if ("com.tencent.mobileqq" == (it.packageName))
                        return true
                }
            }
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow finishes the host instead of the default back handling.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This can run twice per load, once for the cached reply and once for the fresh one, and the
     * later call overwrites the views and stored values.
     */
    override fun onLoadSuccess(data: InvitationCodeResp) {
        // 0: content state
        mMsl.state = 0
        mTvInvitationCode.text = data.password
        mTvMsg.text = data.msg
        // These two keys record which user the stored code belongs to.
        SPManager.put(context, "add_friend_imid", TIMManager.getInstance().loginUser)
        SPManager.put(context, "add_friend_invitation_code", data.password)
    }

    override fun onLoadFailure(msg: String) {
        mCl.showSnackBar(msg)
        // 2: failure state
        mMsl.state = 2
    }

    /**
     * These private values only select which package name isInstall compares against.
     */
    companion object {
        private const val INSTALL_WECHAT = 1
        private const val INSTALL_QQ = 2
    }
}

/**
 * 创建添加会员聊聊
 */
fun openAddIMFriend(helper: ContextHelper) = AbsContainerActivity.open(helper,
        AddIMFriendFragment::class.java.name, AddIMFriendActivity::class.java, null, 1)
