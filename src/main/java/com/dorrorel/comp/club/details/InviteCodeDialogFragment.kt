/*
 * Shows a full-screen dialog with a club invite code and lets the user copy a share text or open
 * one of two messaging apps with it. ShowShareDialog packs the code and name into the arguments,
 * onCreate reads them back into inviteCode and qname, and onViewCreated puts the code on screen
 * and wires the buttons. Each copy or share click builds the text through invitationCode, clips it
 * and logs a tracking event; setSp then records the user id and code.
 */
@file:JvmName("InviteCodeDialogFragmentKt")

package com.dorrorel.comp.club.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.dorrorel.basic.ext.clip
import com.dorrorel.basic.utils.bindView
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.comp.club.R
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.AbsDialogFragment
import com.dorrorel.core.utils.AssembleMapUtil
import com.dorrorel.core.utils.SPManager
import com.dorrorel.core.utils.setZhugeTrack
import androidx.fragment.app.FragmentManager

/**
 * 邀请码
 */
class InviteCodeDialogFragment : AbsDialogFragment() {
    /**
     * Shown on screen and appended to the share text; a missing argument leaves an empty string.
     */
    var inviteCode: String? = null
    /**
     * Filled into the share-text format resource; also empty when its argument is missing.
     */
    var qname: String? = null

    private val mTvInvitationCode: TextView by bindView(R.id.tv_invitation_code)
    private val mTvCopy: TextView by bindView(R.id.tv_copy)
    private val mTvShareWechat: TextView by bindView(R.id.tv_share_wechat)
    private val mTvShareQQ: TextView by bindView(R.id.tv_share_qq)
    /**
     * The root dismisses on click while mLlContent swallows its own clicks, so only taps outside
     * the content close the dialog.
     */
    private val mRlParent: RelativeLayout by bindView(R.id.rl_parent)
    private val mLlContent: LinearLayout by bindView(R.id.ll_content)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The full-screen style lets mRlParent cover the whole window as the outside-tap area.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)

        inviteCode = arguments?.getString(KEY_CODE)?:""
        qname = arguments?.getString(KEY_NAME)?:""
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_invite_code_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mTvInvitationCode.text = inviteCode
        mLlContent.setOnClickListener {
            // consume clicks so they don't reach the parent and dismiss the dialog
        }
        mRlParent.setOnClickListener {
            dismiss()
        }
        mTvShareWechat.setOnClickListener {
            // Once the fragment is detached, context is null and the click does nothing.
            context?.let {
                invitationCode.clip(sGetApplicationContext(), invitationCode)
                setZhugeTrack(AssembleMapUtil.get().init().add("button_name","微信分享").add("page_name","车友圈详情页").build(),"invite_pop_click")
                // The text is clipped and tracked before this check, so it is copied even when the
                // app is missing and only the toast shows.
                if (isInstall(it, 1)) {
                    setSp()
                    val intent = it.packageManager.getLaunchIntentForPackage("com.tencent.mm")
                    startActivity(intent)
                } else {
                    Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show()
                }
            }
        }
        mTvShareQQ.setOnClickListener {
            context?.let {
                invitationCode.clip(sGetApplicationContext(), invitationCode)
                setZhugeTrack(AssembleMapUtil.get().init().add("button_name","QQ分享").add("page_name","车友圈详情页").build(),"invite_pop_click")
                if (isInstall(it, 2)) {
                    setSp()
                    val intent = it.packageManager.getLaunchIntentForPackage("com.tencent.mobileqq")
                    startActivity(intent)
                } else {
                    Toast.makeText(context, "检查到您手机没有安装QQ，请安装后使用该功能", Toast.LENGTH_SHORT).show()
                }
            }
        }

        // Unlike the share buttons, copy calls setSp with no install check.
        mTvCopy.setOnClickListener {
            setZhugeTrack(AssembleMapUtil.get().init().add("button_name","复制口令").add("page_name","车友圈详情页").build(),"invite_pop_click")
            invitationCode.clip(sGetApplicationContext(), invitationCode)

            setSp()
            Toast.makeText(context, "复制口令成功", Toast.LENGTH_SHORT).show()
        }

    }

    /**
     * Recomputed on each access: the hint formatted with qname, then inviteCode appended, e.g.
     * code ABC gives the hint text followed by ABC.
     */
    private val invitationCode: String
        get() = getString(R.string.text_share_copy_hint, qname) + inviteCode

    /**
     * Runs after a copy, or after a share whose target app is installed.
     */
    private fun setSp() {
        val loginUtil = LoginUtil.getInstance()
        SPManager.put(context, "uid", loginUtil.uid)
        SPManager.put(context, "invitation_code", inviteCode)

    }

    /**
     * Scans every installed package for an exact name match. Type 1 matches the package
     * mTvShareWechat launches, type 2 the one mTvShareQQ launches, and any other type returns
     * false.
     */
    fun isInstall(context: Context, type: Int): Boolean {
        var isInstallWeChat = false
        val infos = context.packageManager.getInstalledPackages(0)
        for (i in infos.indices) {
            val pn = infos[i].packageName
            if (type == 1) {
                if ("com.tencent.mm" == pn) {
                    isInstallWeChat = true
                    break
                }
            } else if (type == 2) {
                if ("com.tencent.mobileqq" == pn) {
                    isInstallWeChat = true
                    break
                }
            }
        }
        return isInstallWeChat
    }

    override fun dismiss() {
        // super.dismiss throws once state is saved; the fallback still closes the dialog without
        // committing state.
        try {
            super.dismiss()
        } catch (e: Exception) {
            super.dismissAllowingStateLoss()
            e.printStackTrace()
        }
    }
}

/**
 * Written by ShowShareDialog and read back in onCreate.
 */
internal const val KEY_CODE = "key_code"
internal const val KEY_NAME = "key_name"

/**
 * Passing values as arguments keeps them across fragment recreation.
 */
fun ShowShareDialog(fragmentManager: FragmentManager, inviteCode: String, qname: String) {
    val fragment = InviteCodeDialogFragment()
    val bundle = Bundle()
    bundle.putString(KEY_CODE, inviteCode)
    bundle.putString(KEY_NAME, qname)
    fragment.arguments = bundle
    return fragment.show(fragmentManager, "InviteCodeDialogFragment")
}
