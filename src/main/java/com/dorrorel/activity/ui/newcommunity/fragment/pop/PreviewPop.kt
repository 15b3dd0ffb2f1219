/*
 * A bottom sheet that previews the selected media as a horizontal list the user can reorder by
 * dragging. onCreate connects the list to mDragAdapter and attaches an ItemTouchHelper that allows
 * only left and right drags, with a short vibration when a drag starts. It sends item taps, remove
 * actions and the next button to callbacks supplied through the setOn methods. Touch handling
 * decides during each gesture whether the parent may take the touch. Pressing back calls the
 * remove-all callback before the normal back handling.
 */
package com.dorrorel.activity.ui.newcommunity.fragment.pop

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.lxj.xpopup.core.BottomPopupView
import com.dorrorel.activity.R
import com.dorrorel.basic.utils.setOnClick
import com.dorrorel.comp.newcommunity.publish.adapter.PublishChooseAlbumDragAdapter
import com.dorrorel.core.utils.ShockUtil
import com.dorrorel.core.view.SpacingDecoration

/**
 * description：预览弹窗
 */
class PreviewPop(mContext: Activity) : BottomPopupView(mContext) {

    /**
     * Kept as an Activity because the vibration call when a drag starts needs one.
     */
    private var activity :Activity = mContext

    /**
     * The position of the down event; each move is measured against it.
     */
    private var startx = 0.0f
    private var starty = 0.0f
    private var offsetx = 0.0f
    private var offsety = 0.0f

    private var tvTip: TextView? = null


    private var refreshSelectListener: () -> Unit = {}

    var mDragAdapter = PublishChooseAlbumDragAdapter()

    var nextListener: () -> Unit = {}

    private var openForResult: (position: Int) -> Unit = {}

    private var removeItemCarem: (position: Int) -> Unit = {}

    private var removeAllC: () -> Unit = {}

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Horizontal moves release the touch to the parent; vertical or diagonal-equal moves keep
        // it here. Example: down at (100,100), move to (130,110) gives 30 > 10, so the parent may
        // intercept. A move to (105,140) gives 5 vs 40, so the parent stays blocked.
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)//告诉自己的父亲我开始点击了
                startx = event.x
                starty = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                offsetx = Math.abs(event.x - startx)//得到x轴的偏移
                offsety = Math.abs(event.y - starty)//得到y轴的偏移
                if (offsetx > offsety) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }

        // Returns the superclass result, so the popup's own touch handling still runs after the
        // intercept decision.
        return super.onTouchEvent(event)
    }


    override fun onCreate() {
        super.onCreate()

        // The tip view is looked up with an R class from another module.
        tvTip= findViewById<TextView>(com.dorrorel.comp.club.R.id.tv_tip)
        findViewById<RecyclerView>(R.id.rv_select).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val itemDec = SpacingDecoration(10, 0, true)
        findViewById<RecyclerView>(R.id.rv_select).addItemDecoration(itemDec)

        findViewById<RecyclerView>(R.id.rv_select).run {
            adapter = mDragAdapter
        }

        val callback = ItemDragAndSwipeCallback(mDragAdapter)
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(findViewById(R.id.rv_select))

        // Dragging is limited to left and right to match the horizontal layout manager.
        callback.setDragMoveFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT)

        mDragAdapter.setOnItemDragListener(object : OnItemDragListener {
            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                ShockUtil.vibrate(activity, 10)

            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {

            }

            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

            }
        });


        mDragAdapter.enableDragItem(helper)

        // Both the adapter's remove hook and a tap on iv_remove pass the position to the same
        // removal callback.
        mDragAdapter.setOnRemoveItemCrea { removeItemCarem(it) }

        mDragAdapter.setOnItemChildClickListener { adapter, view, position ->

            when (view.id) {
                R.id.iv_remove -> {
                    removeItemCarem(position)
                }
            }
        }


        findViewById<TextView>(R.id.next).setOnClick(500) {
            nextListener()
        }
        // Add and remove animations each last 500 ms.
        val animator = DefaultItemAnimator()
        //执行动画的时间
        animator.addDuration = 500
        animator.removeDuration = 500

        findViewById<RecyclerView>(R.id.rv_select).itemAnimator = animator


        // Taps are ignored while an item animation is running, so openForResult only receives
        // positions once the list has settled.
        mDragAdapter.setOnItemClickListener { adapter, view, position ->
            if (!animator.isRunning) {
                openForResult(position)
            }
        }

        // Checked once at creation: the tip shows with 2 or more items and is hidden with 0 or 1.
        // After that, the caller must call setVisibilityTxt to update it.
        setVisibilityTxt(mDragAdapter.data.size > 1)

    }


    /**
     * Uses INVISIBLE rather than GONE, so the tip keeps its layout space. Does nothing before
     * onCreate has found the view.
     */
    fun setVisibilityTxt(bol: Boolean) {
        tvTip?.visibility = if (bol) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The remove-all callback runs first, then the normal back handling decides the return value.
     */
    override fun onBackPressed(): Boolean {
        removeAllC()
        return super.onBackPressed()

    }


    fun setOnRefreshSelectListener(v: () -> Unit) {
        refreshSelectListener = v
    }

    fun setOnOpenForResult(v: (postion: Int) -> Unit) {
        openForResult = v
    }

    fun setOnNextListener(v: () -> Unit) {
        nextListener = v
    }

    fun setOnRemoveResult(v: (postion: Int) -> Unit) {
        removeItemCarem = v
    }

    fun setOnRemoveAllC(v: () -> Unit) {
        removeAllC = v
    }


    override fun getImplLayoutId(): Int {
        return R.layout.pop_preview
    }
}
