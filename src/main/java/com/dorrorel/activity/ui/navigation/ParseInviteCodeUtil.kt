/*
 * Sends an invite code to the club API and hands the result to a listener as either a club id or
 * an error message. Only one request is tracked: each call disposes the previous subscription
 * first, so an earlier response cannot reach its listener after a newer request starts. Callers
 * can also cancel the pending request with disposeParseParseInvite.
 */
package com.dorrorel.activity.ui.navigation

import android.text.TextUtils
import com.dorrorel.comp.club.ClubApiService
import com.dorrorel.configuration.sGetConfiguration
import com.dorrorel.core.rx.async
import com.dorrorel.core.rx.convert
import io.reactivex.disposables.Disposable
import retrofit2.Retrofit

/**
 * Resolves an invite code to the id of its club.
 */
object ParseInviteCodeUtil {
    private val TAG = ParseIMFriendUtil::class.java.simpleName

    private val mService by lazy {
        sGetConfiguration<Retrofit>("retrofit").create(ClubApiService::class.java)
    }

    private var mParseInviteCodeDis: Disposable? = null

    fun parseInviteCode(password: String, listener: ParseInviteCodeListener) {
        disposeParseParseInvite()
        mParseInviteCodeDis = mService.getDetailsData(0, password).async().convert()
            .subscribe({
                // An empty or null errorMsg counts as success, so clubId is trusted only in that
                // case.
                if (TextUtils.isEmpty(it.errorMsg))
                    listener.onSuccess(it.clubId)
                else
                    listener.onFail(it.errorMsg)
            }, { listener.onFail("网络情况较差，请重试") })
    }

    fun disposeParseParseInvite() {
        if (mParseInviteCodeDis != null && !mParseInviteCodeDis!!.isDisposed)
            mParseInviteCodeDis!!.dispose()
    }

    interface ParseInviteCodeListener {
        fun onSuccess(clubId: Int)
        fun onFail(msg: String)
    }
}
