/*
 * Fragment version of the bottom-tab host. It builds its tabs in onLazyInitView rather than
 * onCreate, using the child fragment manager. New fragments are created for every item. When state
 * is being restored and the count of child tab fragments in the root container matches, the
 * restored fragments replace them by position. Otherwise all new fragments are loaded. show() then
 * swaps fragments and fires the change or repeat-click callbacks, keeping mShowIndex and
 * mShowDelegate in step.
 */
package com.dorrorel.core.navigate

import android.os.Bundle
import com.dorrorel.core.app.AbsSupportFragment
import nucleus5.presenter.Presenter

/**
 * 底部Tab主页面标准规范
 */
@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseUIBottomFragment<P : Presenter<Any?>> : AbsSupportFragment<P>() {

    private val mBottomItems = ArrayList<UIBottomItem>()
    /**
     * Keyed by UIBottomItem data-class equality, so items with identical fields collapse into one
     * entry.
     */
    private val mBottomItemDelegates: LinkedHashMap<UIBottomItem, BaseUIBottomItemFragment<*, *>> =
        LinkedHashMap()

    private var mShowDelegate: BaseUIBottomItemFragment<*, *>? = null
    private var mShowIndex: Int = -1

    /**
     * 重写时，必须要调用super.onCreate(savedInstanceState)
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        val fragments = ArrayList<BaseUIBottomItemFragment<*, *>>()
        // 先添加数据
        mBottomItems.addAll(onCreateBottomItems())

        // 贴Fragment
        for (index in mBottomItems.indices) {
            val uiBottomItem = mBottomItems[index]
            // 缓存
            val childFragment = onCreateBottomItemDelegate(index, uiBottomItem)
            // Provisional mapping; it is overwritten below when restored fragments are reused.
            mBottomItemDelegates[uiBottomItem] = childFragment
            fragments.add(childFragment)
        }

        this.onCreateBottomView(mBottomItems)

        // Candidates are child fragments of the tab type that sit in the root container, in the
        // fragment manager's order.
        val restored = childFragmentManager.fragments
            .filterIsInstance<BaseUIBottomItemFragment<*, *>>()
            .filter { it.id == getRootLayoutResId() }
        // Restored fragments are reused only with saved state and an exact count match; with three
        // items but two restored, the fresh fragments are loaded instead.
        if (savedInstanceState != null && restored.size == fragments.size) {
            for (index in fragments.indices) {
                // Pairs restored fragments with items by position, so the i-th restored fragment
                // serves the i-th item.
                fragments[index] = restored[index]
                mBottomItemDelegates[mBottomItems[index]] = restored[index]
            }
            // The first non-hidden restored fragment becomes current. For [hidden, visible,
            // hidden] that is 1; if all are hidden, getInitIndex is used.
            mShowIndex = restored.indexOfFirst { !it.isHidden }.takeIf { it >= 0 } ?: getInitIndex()
        } else {
            this.loadMultipleRootFragment(
                getRootLayoutResId(),
                getInitIndex(),
                *fragments.toTypedArray()
            )
            mShowIndex = getInitIndex()
        }

        // Throws if getInitIndex lies outside the item list.
        mShowDelegate = fragments[mShowIndex]

        onBottomInit(mShowIndex)
    }

    /**
     * 返回根布局ID
     */
    abstract fun getRootLayoutResId(): Int

    /**
     * 返回初始化显示页面的位置
     */
    abstract fun getInitIndex(): Int

    /**
     * 构建底部的Item数据
     */
    abstract fun onCreateBottomItems(): List<UIBottomItem>

    /**
     * 构建底部的View
     */
    abstract fun onCreateBottomView(items: List<UIBottomItem>)

    /**
     * 构建底部Item对应的Fragment的Delegate
     */
    abstract fun onCreateBottomItemDelegate(
        index: Int,
        item: UIBottomItem
    ): BaseUIBottomItemFragment<*, *>

    /**
     * 底部Item选中变更
     */
    open fun onBottomItemDelegateChanged(newIndex: Int, oldIndex: Int) {

    }

    /**
     * 底部Item重复点击动作
     */
    open fun onBottomItemDelegateClicked(
        index: Int,
        item: UIBottomItem,
        delegate: BaseUIBottomItemFragment<*, *>
    ) {

    }

    open fun onBottomInit(index: Int) {

    }

    /**
     * 切换显示指定位置的页面
     */
    fun show(index: Int) {
        // Re-selecting the shown tab only reports a repeat click; no fragment transaction happens.
        if (index == mShowIndex) {
            // 重复点击
            mShowDelegate?.let {
                val uiBottomItem = mBottomItems[mShowIndex]
                onBottomItemDelegateClicked(mShowIndex, uiBottomItem, it)
            }
            return
        }

        val oldIndex = mShowIndex
        val oldDelegate = mShowDelegate

        mShowIndex = index
        mShowDelegate = getItemDelegate(mShowIndex)
        // Shows the new fragment and hides the previous one in one call; oldDelegate may be null
        // only if nothing was shown before.
        this.supportDelegate.showHideFragment(mShowDelegate, oldDelegate)

        // Called after state is updated, with the new index first.
        onBottomItemDelegateChanged(mShowIndex, oldIndex)
    }

    fun getItem(index: Int): UIBottomItem {
        return mBottomItems[index]
    }

    fun getItems(): ArrayList<UIBottomItem> {
        return mBottomItems
    }

    fun getItemDelegate(index: Int): BaseUIBottomItemFragment<*, *>? {
        return mBottomItemDelegates[getItem(index)]
    }

    /**
     * 注意:构建内部缓存不存在的碎片，不一定非要在初始化构造
     */
    private fun internalGetDelegate(index: Int): BaseUIBottomItemFragment<*, *> {
        // Lazily creates and caches the fragment for an index when the map has none.
        val bottomItem = getItem(index)
        // 缓存
        var delegate = mBottomItemDelegates[bottomItem]
        if (delegate == null) {
            delegate = onCreateBottomItemDelegate(index, bottomItem)
            mBottomItemDelegates[bottomItem] = delegate
        }
        return delegate
    }
}
