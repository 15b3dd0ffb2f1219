/*
 * Shows the phone's contacts and matches them against the server, so the user can follow contacts
 * who already have accounts and invite the rest by share or SMS. On resume, checkPermission
 * decides whether to read contacts, explain the READ_CONTACTS request, or point to app settings.
 * getPhoneContacts reads and filters the numbers and joins them into mTelephone for
 * presenter.startGetAddress. The result arrives in getAddressListSuccess, which splits contacts
 * into registered and unregistered lists for MyContactsAdapter. Adapter callbacks drive follow,
 * unfollow and invite; isRefresh decides whether the next onResume reloads.
 */
@file:JvmName("MyContactsFragmentKt")

package com.dorrorel.activity.ui.user

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.dorrorel.lib.widgets.layout.MultiStateLayout
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.EmptyPermissionListener
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.dorrorel.activity.R
import com.dorrorel.activity.ui.base.BaseFragment
import com.dorrorel.activity.ui.user.adapter.MyContactsAdapter
import com.dorrorel.activity.ui.user.interactor.MyContactsInteractor
import com.dorrorel.activity.ui.user.presenter.MyContactsPresenter
import com.dorrorel.activity.util.AppUtil
import com.dorrorel.activity.util.UIUtils
import com.dorrorel.comp.share.ShareActionListener
import com.dorrorel.comp.share.ShareUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.LayoutManagerUtil
import com.dorrorel.core.utils.XPermissionChecker
import com.dorrorel.data.entity.Contacts
import com.dorrorel.data.entity.ContactsAddress
import com.dorrorel.data.entity.ContactsEntity
import com.dorrorel.data.entity.FollowResponse
import com.dorrorel.lib.widgets.view.AccessRequestDesDialog
import com.dorrorel.lib.widgets.view.showAccessRequestDesDialog
import io.reactivex.functions.Consumer
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.fragment_my_contacts.*
import nucleus5.factory.RequiresPresenter
import com.dorrorel.activity.ui.base.FragmentContainerActivity
import com.dorrorel.comp.navigator.ContextHelper

@RequiresPresenter(MyContactsPresenter::class)
class MyContactsFragment : BaseFragment<MyContactsPresenter>(), MyContactsInteractor, MyContactsInterface, ShareActionListener {
    /**
     * PHONES_DISPLAY_NAME through PHONES_CONTACT_ID are column indexes into PHONES_PROJECTION and
     * must follow its order.
     */
    private var PHONES_DISPLAY_NAME = 0 //联系人显示名称

    private var mAllowOpenPermissonCLick = false
    private var mCancelDialog: AlertDialog? = null

    private var mLLOpenContactsPermission: LinearLayout? = null
    private var mTvOpenContactsPermission: TextView? = null
    private val PHONES_NUMBER = 1
    private val PHONES_PHOTO_ID = 2 //头像ID
    private val PHONES_CONTACT_ID = 3 //联系人ID
    private lateinit var mAdapter: MyContactsAdapter
    private lateinit var mTelephone: String
    private val PHONES_PROJECTION = arrayOf(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
    /**
     * Local contacts kept after filtering; getAddressListSuccess removes those the server matched,
     * leaving only contacts to invite.
     */
    private val mContactsList = ArrayList<ContactsEntity>()
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracingInFragment(MyContactsFragment::class.java.name)
        super.onCreate(savedInstanceState)
        mTelephone = ""
        mAdapter = MyContactsAdapter()
        mAdapter.setListener(this)
        mShareImageUrl = getString(R.string.text_https_share_logo)
        try {
            // Only with READ_PHONE_STATE granted is the device's own number read, so
            // getPhoneContacts can skip it. Without the permission mLocalPhone stays "", and a
            // missing manager or number gives "0". Any exception is printed and swallowed.
            if (ContextCompat.checkSelfPermission(context
                            ?: sGetApplicationContext(), android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                mLocalPhone = tm?.line1Number ?: "0"
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Tracing calls like this one bracket each lifecycle method and do not affect the screen's
        // behaviour.
        NBSFragmentSession.fragmentOnCreateEnd(MyContactsFragment::class.java.name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(MyContactsFragment::class.java.name,"com.dorrorel.activity.ui.user.MyContactsFragment", container)
        val setContentViewKt = setContentViewKt(R.layout.fragment_my_contacts, inflater, container)
        NBSFragmentSession.fragmentOnCreateViewEnd(MyContactsFragment::class.java.name,"com.dorrorel.activity.ui.user.MyContactsFragment")
        return setContentViewKt
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        setTitle(R.string.text_title_contacts_friend)
        allowBack(true, getResourcesId(context, R.attr.ic_back_selector, R.drawable.ic_back_selector))

        mRv.layoutManager = LayoutManagerUtil.WrapContentLinearLayoutManager(context)
        mRv.adapter = mAdapter
        // Tapping the failure layout retries the full contact read and server lookup.
        addDisposable(AppUtil.clicks(layout_failure, Consumer { getPhoneContacts() }))

        //微信
        addDisposable(AppUtil.clicks(mShareWeChat, Consumer { share(1) }))
        //微信朋友圈
        addDisposable(AppUtil.clicks(mShareTimeLine, Consumer { share(2) }))
        //微博
        addDisposable(AppUtil.clicks(mShareWeiBo, Consumer { share(5) }))
        //QQ
        addDisposable(AppUtil.clicks(mShareQQ, Consumer { share(3) }))
        //QQ空间
        addDisposable(AppUtil.clicks(mShareQZone, Consumer { share(4) }))
        //短信
        addDisposable(AppUtil.clicks(mShareMessage, Consumer<Any> { sendMessage(mTargetPhoneNumber) }))
        //点击隐藏分享面板
        addDisposable(AppUtil.clicks(mShareCancel, Consumer {
            if (mShareView.isShowing) {
                mShareView.dismiss()
            }
        }))
        //点击非分享面板隐藏分享面板
        mRlShare.setOnClickListener { if (mShareView.isShowing) mShareView.dismiss() }

        //防止底层关注列表穿透
        addDisposable(AppUtil.clicks(mLlShareContent, Consumer { }))
    }

    //恢复时是否重新检查权限并刷新
    private var isRefresh = true
    private var mLocalPhone = ""
    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MyContactsFragment::class.java.name,"com.dorrorel.activity.ui.user.MyContactsFragment")
        super.onResume()
        // A false isRefresh skips the check for this one resume only.
        if (isRefresh) {
            checkPermission()
        }
        isRefresh = true
        NBSFragmentSession.fragmentSessionResumeEnd(MyContactsFragment::class.java.name,"com.dorrorel.activity.ui.user.MyContactsFragment")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item,this)
        val onOptionsItemSelected: Boolean
        onOptionsItemSelected = when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
        NBSActionInstrumentation.onOptionsItemSelectedExit()
        return onOptionsItemSelected
    }

    /**
     * Runs when the permission will not be granted here: it inflates the stub once, the null
     * TextView marking it as not inflated yet, and wires the button to the app's system settings
     * page.
     */
    private fun showPermissionBg() {
        if (mTvOpenContactsPermission == null) {
            mStupPermission.inflate()
            mTvOpenContactsPermission = findViewById(R.id.tv_openpermission) as TextView
            mTvOpenContactsPermission?.setOnClickListener(View.OnClickListener { v: View? ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.parse("package:" + activity?.packageName)
                startActivity(intent)
                // Keeps the permission check on, so returning from settings re-checks and loads
                // contacts if access was granted.
                isRefresh = true
            })
        }
        if (mLLOpenContactsPermission == null) {
            mLLOpenContactsPermission = findViewById(R.id.ll_openpermission) as LinearLayout
        }
    }

    /**
     * Each local contact whose number equals a server entry's mobile gives that entry its local
     * name and leaves mContactsList. Every number passed the 11-digit filter, so phone.toLong()
     * gets only digits. The adapter gets the matched server list and the remaining contacts to
     * invite.
     */
    override fun getAddressListSuccess(address: ContactsAddress) {
        val angularList = address.list
        val iterator = mContactsList.iterator()
        while (iterator.hasNext()) {
            val temp = iterator.next()
            for (i in 0 until angularList.size) {
                if (angularList[i].mobile == temp.phone.toLong()) {
                    angularList[i].realName = temp.name
                    iterator.remove()
                }
            }
        }
        mAdapter.refreshData(context, angularList as ArrayList<Contacts>, mContactsList)
        mMsl.state = MultiStateLayout.STATE_CONTENT
    }

    /**
     * Switches to the failure state, whose layout retries on tap.
     */
    override fun getAddressListFailure(msg: String) {
        mMsl.state = MultiStateLayout.STATE_FAILURE
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_net_error))
    }

    /**
     * Opening a contact's home page must not reload the list on return.
     */
    override fun onHomePageClick(contacts: Contacts) {
        isRefresh = false
        HomePageFragment.open(this, contacts.uid.toString(), contacts.username)
    }

    /**
     * The row shows its spinner at once. Status 1 or 3 counts as already followed: after
     * confirmation it sends request type 2, otherwise it sends type 1 straight away. Cancelling
     * restores the row's status and views.
     */
    override fun onFollowClick(progress: RelativeLayout, content: RelativeLayout, contacts: Contacts, position: Int) {
        content.visibility = View.GONE
        progress.visibility = View.VISIBLE
        if (contacts.followStatus == 1 || contacts.followStatus == 3) {
            mCancelDialog = context!!.let {
                AlertDialog.Builder(it)
                        .setMessage(this.resources.getString(R.string.text_cancel_follow))
                        .setPositiveButton(this.resources.getString(R.string.text_alertdialog_comfirm)) { di: DialogInterface?, i: Int ->
                            setFollowRequest(contacts.uid, position)
                            presenter.startFollow(2, contacts.uid, progress, content, position)
                        }
                        .setNegativeButton(this.resources.getString(R.string.text_alertdialog_cancel)) { di: DialogInterface?, i: Int ->
                            mAdapter.updateFollowStatus(contacts.uid, contacts.followStatus, position)
                            di?.dismiss()
                        }
                        .setOnCancelListener { di: DialogInterface? ->
                            mAdapter.updateFollowStatus(contacts.uid, contacts.followStatus, position)
                            progress.visibility = View.GONE
                            content.visibility = View.VISIBLE
                        }
                        .show()
            }
            mCancelDialog?.show()
        } else {
            setFollowRequest(contacts.uid, position)
            presenter.startFollow(1, contacts.uid, progress, content, position)
        }
    }

    //点击邀请
    private var mTargetPhoneNumber = ""
    /**
     * Stores the number for the SMS share target before opening the share panel.
     */
    override fun onInviteClick(name: String, phone: String) {
        mTargetPhoneNumber = phone
        mShareView.show()
    }

    override fun onFollowSuccess(uid: Long, progress: RelativeLayout, content: RelativeLayout, followResponse: FollowResponse, position: Int) {
        mAdapter.updateFollowStatus(uid, followResponse.state, position)
        progress.visibility = View.GONE
        content.visibility = View.VISIBLE
        UIUtils.showSuccessSnackBar(mCl, followResponse.errorMsg)
    }

    /**
     * The adapter receives -1 as the follow status when the request fails.
     */
    override fun onFollowFailure(uid: Long, progress: RelativeLayout, content: RelativeLayout, position: Int) {
        mAdapter.updateFollowStatus(uid, -1, position)
        progress.visibility = View.GONE
        content.visibility = View.VISIBLE
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_net_error))
    }

    //处理分享面板是否显示
    override fun onBackPressedSupport(): Boolean {
        return if (mShareView.isShowing) {
            mShareView.dismiss()
            true
        } else {
            false
        }
    }

    private val mShareTitle = "快来加入乐途，我在这里等着你"
    private val mShareContent = "推荐一个又好玩又实用的App，最新车讯，时尚动态，和精彩论坛故事，快来发现有趣的我。"
    private val mShareLinkUrl = "https://app.autohub.example/app.htm"
    private val mWeiBoShareContent = "推荐一个又好玩又实用的App，最新车讯，时尚动态，和精彩论坛故事，快来发现有趣的我。下载地址：https://app.autohub.example/app.htm"
    private lateinit var mShareImageUrl: String

    /**
     * Shows a success message only when the share reports one; result is not read.
     */
    override fun onResult(result: Boolean, message: String?) {
        message?.let { UIUtils.showSuccessSnackBar(mCl, it) }
    }

    override fun onCancel() {
        UIUtils.showFailSnackBar(mCl, getString(R.string.text_share_cancel))
    }

    //分享方法
    private fun share(shareType: Int) {
        if (mShareView.isShowing) {
            mShareView.dismiss()
        }
        when (shareType) {
            1 -> ShareUtil.shareWeChat(1, mShareTitle, mShareContent, mShareLinkUrl, mShareImageUrl, this)
            2 -> ShareUtil.shareMoment(1, mShareTitle, mShareContent, mShareLinkUrl, mShareImageUrl, this)
            3 -> ShareUtil.shareQQ(1, mShareTitle, mShareContent, mShareLinkUrl, mShareImageUrl, this)
            4 -> ShareUtil.shareQZone(1, mShareTitle, mShareContent, mShareLinkUrl, mShareImageUrl, this)
            5 -> ShareUtil.shareWeibo(1, mWeiBoShareContent, mShareImageUrl, this)
        }
    }

    //短信
    private fun sendMessage(phoneNumber: String) {
        if (mShareView.isShowing) {
            mShareView.dismiss()
        }
        val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber"))
        smsIntent.putExtra("sms_body", getString(R.string.text_share_message_body))
        activity?.startActivity(smsIntent)
    }

    private fun setFollowRequest(uid: Long, position: Int) {
        mAdapter.updateFollowRequest(uid, position)
    }

    /**
     * Granted means load now. Never requested, or requested but still allowed a rationale, shows
     * the explanation dialog first. Requested with no rationale allowed means the system will not
     * ask again, so the settings prompt is shown.
     */
    private fun checkPermission() {
        context?.let {
            val permissionChecker = XPermissionChecker(it)
            if (!permissionChecker.isPermissionGranted(Manifest.permission.READ_CONTACTS)) {
                if (permissionChecker.isPermissionRequested(Manifest.permission.READ_CONTACTS)) {
                    if (permissionChecker.isPermissionShouldShow(this, Manifest.permission.READ_CONTACTS)) {
                        showCustomPermissionView()
                    } else {
                        showPermissionBg()
                    }
                } else {
                    showCustomPermissionView()
                }
            } else {
                getPhoneContacts()
            }

        }
    }

    /**
     * Agreeing leads to the system request; cancelling shows the settings prompt.
     */
    private fun showCustomPermissionView() {
        val flags = ArrayList<Int>()
        flags.add(5)
        showAccessRequestDesDialog(fragmentManager!!, flags, object : AccessRequestDesDialog.OnAccessRequestDesClickListener {
            override fun onCancel() {
                showPermissionBg()
            }

            override fun onAgree() {
                requestPermission()
            }
        })

    }

    /**
     * Skipped while a request is already in progress. Both outcomes record READ_CONTACTS as
     * requested, which lets checkPermission tell a first visit from a later one. Both also clear
     * isRefresh so the next onResume does not check again.
     */
    private fun requestPermission() {
        if (!Dexter.isRequestOngoing()) {
            XPermissionChecker(context!!).let {
                Dexter.checkPermission(object : EmptyPermissionListener() {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        getPhoneContacts()
                        isRefresh = false
                        it.setPermissionsRequested(Manifest.permission.READ_CONTACTS)
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) { // 拒绝授予读联系人权限
                        super.onPermissionDenied(response)
                        showPermissionBg()
                        isRefresh = false
                        it.setPermissionsRequested(Manifest.permission.READ_CONTACTS)
                    }

                    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
                        // Continuing lets the system dialog appear without extra explanation.
                        token.continuePermissionRequest()
                    }
                }, Manifest.permission.READ_CONTACTS)
            }
        }
    }

    /**
     * Resets the list, the joined numbers and the permission prompt, then shows loading. Each
     * number loses "-", a leading "+86" and spaces. Numbers equal to the device's own, or not 11
     * digits starting with 1, are skipped. The rest are kept with their name and, when a photo
     * exists, the contact URI. Exceptions are printed and swallowed, leaving the last state shown.
     */
    private fun getPhoneContacts() {
        try {
            mLLOpenContactsPermission?.visibility = View.GONE
            mContactsList.clear()
            mTelephone = ""
            mMsl.state = MultiStateLayout.STATE_LOADING
            // Every alternative starts with 1 and has three characters, so with \d{8} this accepts
            // any 11-digit number starting with 1.
            val pattern = Pattern.compile("^((1[0-9][0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$")
            val resolver = context?.contentResolver
            val phoneCursor = resolver?.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null)
            phoneCursor?.let {
                while (it.moveToNext()) {
                    var phoneNumber: String = it.getString(PHONES_NUMBER)
                    phoneNumber = phoneNumber.replace("-", "")
                    // "-" is removed before the prefix, but spaces only after. "+86 1xx" becomes "
                    // 1xx" after trimNum and then "1xx", while " +861xx" keeps its prefix.
                    phoneNumber = trimNum("+86", phoneNumber).replace(" ", "")
                    if (phoneNumber == mLocalPhone) {
                        //自己的手机号不计入通讯录中
                        continue
                    }
                    val isMatch = pattern.matcher(phoneNumber)
                    if (phoneNumber.length != 11 || !isMatch.matches()) {
                        continue
                    }
                    val contactName = it.getString(PHONES_DISPLAY_NAME)
                    // Each accepted number is appended with a trailing "_"; numbers A and B give
                    // "A_B_".
                    mTelephone = "$mTelephone$phoneNumber" + "_"

                    val contactId: Long = it.getLong(PHONES_CONTACT_ID)
                    val photoId: Long = it.getLong(PHONES_PHOTO_ID)
                    var photoUri: Uri? = null
                    // The photo URI points at the contact entry, not the photo; with no photo it
                    // stays null.
                    if (photoId > 0) {
                        val uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId)
                        photoUri = uri
                        mContactsList.add(ContactsEntity(phoneNumber, contactName, photoUri))
                    } else {
                        mContactsList.add(ContactsEntity(phoneNumber, contactName, photoUri))
                    }
                }
                it.close()
            }

            if (mContactsList.isNotEmpty()) {
                // Drops the final "_", so "A_B_" becomes "A_B". This only runs when at least one
                // number was added, so the string is never empty here.
                mTelephone = mTelephone.removeRange(mTelephone.length - 1, mTelephone.length)
                presenter.startGetAddress(mTelephone)
            } else {
                // The empty state is used when no contact passes the filters, so no server request is
                // made.
                mMsl.state = MultiStateLayout.STATE_EMPTY
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 处理联系人号码
     *
     * @param prefix 号码前缀，去掉的部分
     * @param number 原始号码
     * @return 返回处理后的号码
     */
    private fun trimNum(prefix: String, number: String): String {
        // Strips the prefix once and only at the start; an empty prefix returns the number
        // unchanged.
        var number = number
        if (prefix.isNotEmpty() && number.startsWith(prefix)) {
            number = number.substring(prefix.length)
        }
        return number
    }

    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MyContactsFragment::class.java.name, this)
        super.onPause()
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(MyContactsFragment::class.java.name, "com.dorrorel.activity.ui.user.MyContactsFragment", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(MyContactsFragment::class.java.name, "com.dorrorel.activity.ui.user.MyContactsFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, MyContactsFragment::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }

}

/**
 * Opens this screen in the shared container activity by class name, with no arguments.
 */
fun MyContactsFragmentOpen(helper: ContextHelper) {
    FragmentContainerActivity.open(helper, MyContactsFragment::class.java.getName(), null, 1)
}
