/*
 * Shows a full-screen dialog that explains a set of permission requests and reports whether the
 * user agreed. The top-level helper puts the permission codes into the fragment arguments under
 * "types" and calls the custom show, which stores the listener before the fragment is shown. Once
 * the view exists, initView reads the codes, sets the title and binds one list row per code,
 * mapping each code to an icon, row title and description through when lookups. The refuse and
 * agree buttons notify the listener and then dismiss.
 */
@file:JvmName("AccessRequestDesDialogKt")

package com.dorrorel.lib.widgets.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.lib.widgets.R
import com.dorrorel.lib.widgets.view.LimitedListView.BaseViewHolder
import com.dorrorel.lib.widgets.view.LimitedListView.LimitedListView
import com.dorrorel.lib.widgets.view.LimitedListView.PowerAdapter

class AccessRequestDesDialog : DialogFragment() {
    /**
     * These are per-instance display modes, separate from the file-level permission codes;
     * showType chooses between them when the title and rows are built.
     */
    val TYPE_GROUP: Int = 0
    val TYPE_ONLY_ONE: Int = 1
    var showType: Int = TYPE_GROUP
    /**
     * Held in a plain field, so a dialog recreated by the framework has no listener and its
     * buttons only dismiss.
     */
    private var mListener: OnAccessRequestDesClickListener? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because initView finds views through requireView(), which throws until
        // onCreateView has returned a view.
        initView()
    }

    private fun initView() {
        // With no arguments or no "types" list, the title and list stay as the layout defines
        // them, but both buttons are still wired.
        val data = arguments?.getIntegerArrayList("types")
        if (data != null) {
            showType = TYPE_GROUP
            requireView().findViewById<TextView>(R.id.title)!!.text =
                if (showType == TYPE_ONLY_ONE) {
                    getTitle(data[0])
                } else {
                    "“示例应用”需要获取手机权限"
                }
            // One row per list element, in list order, so a repeated code gives a repeated row;
            // convert receives that element as the code.
            val adapter = object : PowerAdapter<Int>(context, R.layout.item_access_request_des, data) {
                override fun convert(holder: BaseViewHolder, type: Int) {
                    // In group mode each row shows its icon and row title; otherwise only the
                    // description stays visible.
                    holder.setVisible(R.id.image, showType == TYPE_GROUP)
                    holder.setVisible(R.id.tv_title, showType == TYPE_GROUP)
                    holder.setText(R.id.tv_title, getItemTitle(type))
                    holder.setImageResource(R.id.image, getIcon(type))
                    holder.setText(R.id.tv_content, getItemContent(type))
                }
            }
            requireView().apply {
                findViewById<LimitedListView>(R.id.llv)!!.adapter = adapter
            }
        }
        // Each button notifies the listener before dismissing, so the callback runs while the
        // dialog is still showing.
        requireView().findViewById<TextView>(R.id.tv_refuse).setOnClick {
            mListener?.onCancel()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_agree)!!.setOnClickListener {
            mListener?.onAgree()
            dismiss()
        }
    }

    /**
     * Unknown codes fall back to the position icon, while getItemTitle and getItemContent return
     * empty strings for them, so code 7 gives a row with that icon and blank text.
     */
    @DrawableRes
    internal fun getIcon(type: Int): Int {
        return when (type) {
            TYPE_MOBILE -> {
                R.drawable.ic_access_request_phone
            }
            TYPE_STORAGE -> {
                R.drawable.ic_access_request_store
            }
            TYPE_POSITION -> {
                R.drawable.ic_access_request_position
            }
            TYPE_CAMERA -> {
                R.drawable.ic_access_request_camera
            }
            TYPE_ADDRESS_BOOK -> {
                R.drawable.ic_access_request_contacts
            }
            TYPE_RECORD -> {
                R.drawable.ic_access_request_microphone
            }
            else -> {
                R.drawable.ic_access_request_position
            }
        }
    }

    internal fun getItemContent(type: Int): String {
        return when (type) {
            TYPE_MOBILE -> {
                "为了正常识别手机设备、运营商网络和本机手机号，进行手机认证，保证账号安全"
            }
            TYPE_STORAGE -> {
                "实现图片或视频的缓存和取用，降低流量消耗"
            }
            TYPE_POSITION -> {
                "为了能够提供更优质的服务和精准的内容，我们需要通过GPS、基站等方式获取您当前所在的位置信息"
            }
            TYPE_CAMERA -> {
                "为了使用示例应用相关功能，请您打开相机以及存储权限"
            }
            TYPE_ADDRESS_BOOK -> {
                "为了方便添加朋友并分享示例应用内容，请您启用手机联系人访问权限"
            }
            TYPE_RECORD -> {
                "为了用于拍摄、语音识别等场景下更好的收录声音，请您启用麦克风"
            }
            else -> {
                ""
            }
        }
    }

    internal fun getItemTitle(type: Int): String {
        return when (type) {
            TYPE_MOBILE -> {
                "手机/电话权限"
            }
            TYPE_STORAGE -> {
                "存储权限"
            }
            TYPE_POSITION -> {
                "定位权限"
            }
            TYPE_CAMERA -> {
                "相机权限"
            }
            TYPE_ADDRESS_BOOK -> {
                "联系人权限"
            }
            TYPE_RECORD -> {
                "麦克风权限"
            }
            else -> {
                ""
            }
        }
    }

    private fun getTitle(type: Int): String {
        return when (type) {
            TYPE_MOBILE -> {
                "“示例应用”需要获取手机权限"
            }
            else -> {
                "“示例应用”需要获取手机权限"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog itself is created, for the
        // full-screen theme to apply.
        setStyle(STYLE_NORMAL, R.style.DialogFullScreen)
    }

    /**
     * Uses the context's inflater instead of the supplied one; the cast fails if the fragment has
     * no context.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        (context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.fragment_access_request_des_dialog, container
        )

    fun show(manager: FragmentManager, tag: String?, listener: OnAccessRequestDesClickListener?) {
        try {
            // Stored before super.show so the listener is already set when initView wires the
            // buttons. An exception from showing, such as committing after state was saved, is
            // printed and swallowed, and the dialog then does not appear.
            mListener = listener
            super.show(manager, tag)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    interface OnAccessRequestDesClickListener {
        fun onCancel()
        fun onAgree()
    }
}

/**
 * Codes placed in the "types" list; each is resolved by getIcon, getItemTitle and getItemContent.
 */
const val TYPE_MOBILE: Int = 1
const val TYPE_STORAGE: Int = 2
const val TYPE_POSITION: Int = 3
const val TYPE_CAMERA: Int = 4
const val TYPE_ADDRESS_BOOK: Int = 5
const val TYPE_RECORD: Int = 6
/**
 * For example, passing [TYPE_CAMERA, TYPE_RECORD], that is [4, 6], shows two rows, camera then
 * microphone, under the tag "user_permission".
 */
fun showAccessRequestDesDialog(
    fragmentManager: FragmentManager,
    types: ArrayList<Int>,
    listener: AccessRequestDesDialog.OnAccessRequestDesClickListener
) {
    val dialog = AccessRequestDesDialog()
    val bundle = Bundle()
    bundle.putIntegerArrayList("types", types)
    dialog.arguments = bundle
    dialog.show(fragmentManager, "user_permission", listener)
}
