/*
 * A bottom sheet that shows a five-column grid of text actions from data, plus a fixed row of
 * share targets and a cancel button. Every tap first dismisses the popup, then calls onSelect,
 * which subclasses override to act on the choice. The second constructor fills data, and onCreate
 * turns that list into the grid. Grid items pass their row position (0 and up), cancel passes -1
 * and every share target passes -2, so the position tells the three kinds apart and the text tells
 * share targets from each other.
 */
package com.dorrorel.comp.newcommunity.publish.view.xpop

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.dorrorel.comp.newcommunity.R
import com.dorrorel.comp.newcommunity.publish.adapter.CommonRecyclerAdapter
import com.dorrorel.comp.newcommunity.publish.adapter.ViewRecyclerHolder

open class ShareBottomPopup : BottomPopupView {
    /**
     * The adapter receives this list in onCreate. Changes made after that are not shown unless the
     * adapter is notified again.
     */
    var data: ArrayList<String> = arrayListOf()

    constructor(context: Context) : super(context) {

    }

    /**
     * Copies the entries into the popup's own list instead of keeping the caller's reference, so
     * later edits to the caller's list don't change the items.
     */
    constructor(context: Context, data: ArrayList<String>) : this(context) {
        this.data.clear()
        this.data.addAll(data)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.share_bottom_popup_layout
    }

    override fun onCreate() {
        super.onCreate()
        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        initListener()
        // Five items per row, so seven labels lay out as one row of 5 and a second row of 2.
        recyclerView.layoutManager = GridLayoutManager(context, 5)
        val adapter = object : CommonRecyclerAdapter<String>(context, data, R.layout.item_share_bottom) {
            override fun convert(helper: ViewRecyclerHolder?, item: String?) {
                val textView = helper?.getView<TextView>(R.id.tvShareBtn)
                textView?.text = item
                // The icon is chosen by exact label text, so a label must match one of these
                // strings to get a top drawable. Each paired on/off label, such as block/unblock
                // or pin/unpin, uses the same icon.
                when (item) {
                    "保存到相册" -> {
                        textView?.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.share_save_xiangce, 0, 0)
                    }
                    "删除" -> {
                        textView?.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.share_del, 0, 0)
                    }
                    "编辑" -> {
                        textView?.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.share_edit, 0, 0)
                    }
                    "不感兴趣" -> {
                        textView?.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.share_uninterested, 0, 0)
                    }
                    "举报" -> {
                        textView?.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.share_report, 0, 0)
                    }
                    "复制链接" -> {
                        textView?.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.share_copy, 0, 0)
                    }
                    "生成分享图" -> {
                        textView?.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.share_pic, 0, 0)
                    }
                    "权限设置" -> {
                        textView?.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.share_quanxian, 0, 0)
                    }
                    "拉黑" -> {
                        textView?.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.share_black, 0, 0)
                    }
                    "取消拉黑" -> {
                        textView?.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.share_black, 0, 0)
                    }
                    "笔记置顶" -> {
                        textView?.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.share_top, 0, 0)
                    }
                    "取消笔记置顶" -> {
                        textView?.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.share_top, 0, 0)
                    }
                    "倍速" -> {
                        textView?.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.share_beisu, 0, 0)
                    }
                }
                textView?.setOnClickListener {
                    dismissWith {
                        // layoutPosition is read when the tap happens. The throw is reached only
                        // if helper was null.
                        onSelect(helper?.layoutPosition ?: throw NullPointerException(), "$item")
                    }
                }
            }
        }
        recyclerView.adapter = adapter
        adapter.adaperNotifyDataSetChanged()
    }

    /**
     * Looks up views from the inflated layout, so it must run after super.onCreate has inflated
     * it.
     */
    fun initListener() {
        val tvCancle: TextView = findViewById(R.id.tvCancle)
        tvCancle.setOnClickListener {
            dismissWith {
                // -1 is reserved for cancel and lies outside the range of grid positions.
                onSelect(-1, "取消")
            }
        }
        /*****分享至********/
        val tvVX: TextView = findViewById(R.id.tvVX)
        tvVX.setOnClickListener {
            dismissWith {
                // All share targets use -2, and only the text passed with it says which target was
                // tapped.
                onSelect(-2, "微信好友")
            }
        }
        val tvPYQ: TextView = findViewById(R.id.tvPYQ)
        tvPYQ.setOnClickListener {
            dismissWith {
                onSelect(-2, "朋友圈")
            }
        }
        val tvQQ: TextView = findViewById(R.id.tvQQ)
        tvQQ.setOnClickListener {
            dismissWith {
                onSelect(-2, "QQ好友")
            }
        }
        val tvQQZone: TextView = findViewById(R.id.tvQQZone)
        tvQQZone.setOnClickListener {
            dismissWith {
                onSelect(-2, "QQ空间")
            }
        }
        val tvWB: TextView = findViewById(R.id.tvWB)
        tvWB.setOnClickListener {
            dismissWith {
                onSelect(-2, "微博")
            }
        }
    }

    /**
     * The default does nothing. The dismissWith callbacks call it only after the popup has
     * finished dismissing.
     */
    open fun onSelect(position: Int, text: String) {

    }
}
