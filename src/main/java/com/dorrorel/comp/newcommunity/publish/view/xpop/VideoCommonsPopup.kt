/*
 * Bottom sheet of actions for one video comment: it shows the comment text and picks which action
 * rows to show from commentType, userGrade and isLevelOneComment. Every tap closes the sheet
 * before it acts. Reply, report, pin and delete are not handled here but passed as PinLun keys to
 * onVideoReportBack, while copy is done locally.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.dorrorel.basic.ext.clip
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.utils.PinLun
import com.dorrorel.core.utils.ToastUtil
import com.dorrorel.core.utils.TopicAndLockFriends
import kotlinx.android.synthetic.main.pop_pingluan.view.*

/**
 * 视频评论弹框
 */
open class VideoCommonsPopup(context: Context, var cont: String?, var commentType: Int=0, var userGrade:Int=0,var istop:Int =1 , var isLevelOneComment:Boolean=true,var onVideoReportBack: OnVideoCommontBack) :
    BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_pingluan
    }

    override fun onCreate() {
        super.onCreate()
        tv_conet.setText( TopicAndLockFriends.replaceAllzkh(cont))
        // Any istop value other than 1, not only 0, gets the cancel-pin label.
        if(istop==1){
            tv_top.setText("评论置顶")
        }else{
            tv_top.setText("取消评论置顶")
        }
        // Types outside 1 to 4 change no row, so the layout's default visibility stays.
        when(commentType){
            4->{
                tv_del.visibility = View.GONE
                tv_top .visibility = View.GONE
            }
            2->{
                tv_jubao .visibility = View.VISIBLE
            }
            1->{
                tv_jubao .visibility = View.GONE
            }
            3->{
                tv_jubao .visibility = View.GONE
                tv_top .visibility = View.GONE
            }

        }
        // Runs after the type switch, so it can hide the pin row that type 1 or 2 left visible;
        // e.g. userGrade 2 with type 2 still hides it.
        if(userGrade<3||!isLevelOneComment){
            tv_top.visibility = View.GONE
        }

        tv_submit.setOnClick {
            dismiss()
        }
        tv_huifu.setOnClick {
            dismissWith {
                onVideoReportBack.onGetCommentText(PinLun.REPLY_KEY)
            }
        }

        tv_fuzhi.setOnClick {
            dismissWith {
                ToastUtil.toastShortMessage("已复制")
                // The string template turns a null cont into the text null.
                clip(context, "$cont", "$cont")
            }
        }

        tv_jubao.setOnClick {
            dismissWith {
                onVideoReportBack.onGetCommentText(PinLun.REPLY_JUBAO)
            }
        }

        tv_top.setOnClick {
            dismissWith {
                onVideoReportBack.onGetCommentText(PinLun.REPLY_TOP)
            }
        }

        tv_del.setOnClick {
            dismissWith {
                onVideoReportBack.onGetCommentText(PinLun.REPLY_DEL)
            }
        }

    }
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(getContext()) * .5f).toInt()
    }


}
