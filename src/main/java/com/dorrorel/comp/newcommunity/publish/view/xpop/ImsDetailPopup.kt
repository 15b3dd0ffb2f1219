/*
 * Shows a bottom popup with a mention-aware comment field for writing a comment or reply. onCreate
 * seeds sendCommentText and wires the send button, the text watcher and the @ icon, then schedules
 * the hint. Results go out through the nullable OnImgDetailsBack callback. Typing or tapping @
 * hands the current text and the editor to the callback for mention handling, and sending
 * dismisses the popup before passing on the formatted text.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.core.utils.ToastUtil
import kotlinx.android.synthetic.main.pop_pingluans.view.*

open class ImsDetailPopup(context: Context, private val replayWho: String?, val contentReplay: String?, var onVideoDetailsBack: OnImgDetailsBack?) : BottomPopupView(context) {

    // The pop_pingluans layout supplies et_comment, tv_send and img_at, which the synthetic import
    // and findViewById look up.
    override fun getImplLayoutId(): Int {
        return R.layout.pop_pingluans
    }

    // Set to true when the send button is tapped; nothing here resets it.
    var isSendComment = false

    var sendCommentText: String = ""

    override fun onCreate() {
        super.onCreate()
        contentReplay?.let {
            sendCommentText = it
        }
        val tv_send = findViewById<TextView>(R.id.tv_send)
        tv_send.setOnClickListener {
            isSendComment = true
            // After one second the popup is dismissed, and the callback gets the formatted text
            // only after dismissal completes.
            postDelayed({
                dismissWith {
                    onVideoDetailsBack?.let {
                        it.onGetCommentText(et_comment.formatCharSequence.toString())
                    }
                }
            }, 1000)
        }
        et_comment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //如果刚才是输入的@
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    //获取输入的符号
                    val charStr = s.toString()[start]
                    // Read before the callback runs. The delete below treats the cursor as sitting
                    // just after the @; for example, a cursor at 5 removes the range 4 to 5.
                    val selectionStart = et_comment.selectionStart
                    if (charStr == '@') {
                        //通知
                        onVideoDetailsBack?.let {
                            it.onGetCommentAt(et_comment.text.toString(), et_comment)
                        }
                        //并且删除此符号
                        et_comment.text?.delete(selectionStart - 1, selectionStart)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                // The toast fires only when the length is exactly 300, for example when one more
                // typed character reaches it.
                if (s.toString().length == 300) {
                    ToastUtil.toastShortMessage("评论字数限制300字以下")
                }
                // The send button is visible only while the field has text, and the latest
                // formatted text is kept in sendCommentText.
                if (s.isNotEmpty()) {
                    findViewById<TextView>(R.id.tv_send)!!.visibility = View.VISIBLE
                    sendCommentText = et_comment.formatCharSequence.toString()
                } else {
                    findViewById<TextView>(R.id.tv_send)!!.visibility = View.GONE
                }

            }
        })

        val img_at = findViewById<ImageView>(R.id.img_at)
        // Tapping the @ icon follows the same mention path as typing @, but no character is
        // removed.
        img_at.setOnClickListener {
            onVideoDetailsBack?.let {
                it.onGetCommentAt(et_comment.text.toString(), et_comment)
            }
        }
        setEditTextFouse()
    }

    fun setEditTextFouse() {
        // Handler() binds to the calling thread's Looper. After 500 ms the hint becomes a general
        // prompt when replayWho is null or empty, and otherwise a reply prompt that includes
        // replayWho.
        Handler().postDelayed({
            if (replayWho.isNullOrEmpty()) {
                et_comment.hint = "来，说点什么吧…"
            } else {
                et_comment.hint = "回复$replayWho"
            }
        }, 500)
    }

}
