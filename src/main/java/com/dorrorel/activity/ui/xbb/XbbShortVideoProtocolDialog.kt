/*
 * Shows a full-screen, non-cancelable protocol dialog whose agree button is only wired up after a
 * five-second countdown. showProtocolDialog packs the protocol text into the arguments, and show
 * stores the listener before display. initView then renders the text with clickable links
 * forwarded to the listener and starts the timer. When the timer finishes, tapping agree stores a
 * per-user preference, dismisses and calls onAgree, while the close icon dismisses and calls
 * onRefuse.
 */
@file:JvmName("XbbShortVideoProtocolDialogKt")

package com.dorrorel.activity.ui.xbb

import android.annotation.SuppressLint
import android.app.DialogFragment
import android.app.FragmentManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calradex.lib.tracker.Tracker
import com.dorrorel.activity.R
import com.dorrorel.activity.tracker.trackAppClick
import com.dorrorel.comp.account.utils.LoginUtil
import com.dorrorel.configuration.sGetApplicationContext
import com.dorrorel.core.utils.SharePreferenceUtil
import com.dorrorel.lib.widgets.view.LinksClickableTextView

class XbbShortVideoProtocolDialog : DialogFragment() {

    /**
     * Set only through show; link, agree and refuse callbacks are skipped while it is null.
     */
    private var mListener: CommunityIndexFragment.OnProtocolListener? = null
    /**
     * Kept so that dismiss and onDestroyView can stop the countdown before its callbacks next read
     * the view.
     */
    private var mTimer: CountDownTimer? = null
    private var mProtocol = ""

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Back presses and outside taps cannot dismiss the dialog, so leaving requires the close
        // icon or the agree button.
        isCancelable = false
        // Uses the same key as KEY_PROTOCOL; a missing argument gives an empty text.
        mProtocol = arguments?.getString("key_protocol") ?: ""
        view!!.findViewById<LinksClickableTextView>(R.id.tv_protocol)
                .setText(mProtocol, object : LinksClickableTextView.SpanClickListener{
                    override fun onClick(widget: View?, position: Int, link: String?) {
                        mListener?.onOpenUrl(link)
                    }

                })

        trackAppClick("videoProtocols")

        // The null check means only one timer runs per view; onDestroyView resets it to null so a
        // recreated view starts a fresh one.
        if (mTimer == null) {
            // Runs for 5000 ms in total, with a tick every 1000 ms.
            mTimer = ProtocolTimer(5000L, 1000L)
            mTimer?.start()
        }

        view!!.findViewById<ImageView>(R.id.mIvClose).setOnClickListener {
            dismiss()
            mListener?.onRefuse()
        }
    }

    override fun dismiss() {
        super.dismiss()
        mTimer?.cancel()
    }

    override fun onDestroyView() {
        mTimer?.cancel()
        mTimer = null
        super.onDestroyView()
    }

    inner class ProtocolTimer(millisInFuture: Long, countDownInterval: Long) :
            CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // The agree click listener is attached only once the countdown ends, together with the
            // final label and colors.
            view!!.findViewById<TextView>(R.id.tv_agree).apply {
                text = getString(R.string.xbb_text_video_agree_protocol)
            }
            view!!.findViewById<TextView>(R.id.tv_agree).setTextColor(sGetApplicationContext().resources.getColor(R.color.color_text_white))
            view!!.findViewById<TextView>(R.id.tv_agree).setBackgroundColor(sGetApplicationContext().resources.getColor(R.color.color_blue_normal))
            view!!.findViewById<TextView>(R.id.tv_agree).setOnClickListener {
                // The preference key includes the current uid, so agreement is recorded per
                // logged-in user.
                SharePreferenceUtil.setValue(sGetApplicationContext(), "key_short_video_protocol_" + LoginUtil.getInstance().uid, "argee")
                dismiss()
                mListener?.onAgree()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            view!!.findViewById<TextView>(R.id.tv_agree)?.apply {
                // Rounds up to whole seconds; for example, 4200 ms left gives 4200/1000+1 = 5s,
                // and 999 ms gives 1s.
                text = "同意 开始发布视频 | ${millisUntilFinished / 1000 + 1}s"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen style before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen)
        Tracker.trackEvent("AppViewScreen", HashMap<String, Any>())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_short_video_protocol_dialog, container)
    }

    fun show(manager: FragmentManager?, tag: String?, listener: CommunityIndexFragment.OnProtocolListener?) {
        try {
            // The listener is stored before super.show so it is in place when the view callbacks
            // run; any exception from showing is only printed.
            this.mListener = listener
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

private const val KEY_PROTOCOL = "key_protocol"

/**
 * 玩车圈 用户协议
 */
fun showProtocolDialog(fragmentManager: FragmentManager,
                       tag: String?,
                       protocol: String,
                       listener:CommunityIndexFragment.OnProtocolListener) {
    // Builds the dialog with the protocol text in its arguments so initView can read it, then
    // passes the listener through show.
    fragmentManager.let {
        XbbShortVideoProtocolDialog().apply {
            arguments = Bundle().apply {
                putString(KEY_PROTOCOL, protocol)
            }
        }.show(it, tag,listener)
    }
}
