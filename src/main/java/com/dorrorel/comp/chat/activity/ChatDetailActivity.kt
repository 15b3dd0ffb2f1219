/*
 * Hosts ChatDetailFragment and makes sure the IM session is logged in before a new intent's extras
 * reach the fragment's startVideoOrAudio. onCreate starts the login and shows a toast on failure.
 * onNewIntent hands the extras over either at once or from the login callback. Activity results
 * and permission results are passed on to the attached fragments.
 */
package com.dorrorel.comp.chat.activity

import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.dorrorel.comp.chat.fragment.ChatDetailFragment
import com.dorrorel.comp.chat.utils.IMHandleUtil
import com.dorrorel.comp.chat.utils.IMHandleUtil.IMLoginListener

@Route(path = "/chat/chat_detail")
class ChatDetailActivity : ChatFragmentContainerActivity() {

    /**
     * Returns the same fragment class name whatever the intent holds.
     */
    override fun getClassName(intent: Intent?): String {
        return ChatDetailFragment::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        IMHandleUtil.checkOrLogin(object : IMLoginListener {
            override fun onSuccess() {

            }

            override fun onFail() {
                ToastUtil.toastLongMessage("IM登录失败，请退出聊天页重试")
            }

        })

        setSwipeBackEnable(false)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // When checkOrLogin returns true, the extras go straight to the fragment on the next line;
        // otherwise they reach it only through onSuccess. The as? cast turns both calls into
        // no-ops if the hosted fragment is not a ChatDetailFragment.
        if (IMHandleUtil.checkOrLogin(object : IMLoginListener {
                override fun onSuccess() {
                    (fragment as? ChatDetailFragment?)?.startVideoOrAudio(intent?.extras)
                }

                override fun onFail() {
                    ToastUtil.toastLongMessage("IM登录失败，请退出聊天页重试")
                }

            }))
            (fragment as? ChatDetailFragment?)?.startVideoOrAudio(intent?.extras)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val list = supportFragmentManager.fragments
        if (list != null) {
            // Every fragment the support fragment manager holds gets the result; the safe call
            // skips null entries.
            for (fragment in list) {
                fragment?.onActivityResult(
                        requestCode, resultCode, data);
            }
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val list = supportFragmentManager.fragments
        if (list != null) {
            for (fragment in list) {
                fragment?.onRequestPermissionsResult(
                        requestCode, permissions, grantResults)
            }
        }
    }
}
