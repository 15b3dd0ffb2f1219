/*
 * Supplies one FilterPageFragment per CategoryModel to a pager and keeps a single selected filter
 * across all of those pages. Selection is read from the ItemModel.isSelected flags in categoris.
 * Every change goes through onFilterSelected, which either asks the page fragment to update its
 * row or, when getPage gives no FilterPageFragment, sets the flag on the model and calls the
 * listener itself. Pages call back into onClearSelected through the clear listener set in getItem,
 * so the other pages drop their selection.
 */
package com.dorrorel.activity.ui.shortvideo.component.filter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.dorrorel.activity.ui.shortvideo.model.CategoryModel
import com.dorrorel.activity.ui.shortvideo.model.ItemModel
import com.dorrorel.activity.view.vp.NavAdapter

/**
 * categoris is read live by getCount, getItem and getPageTitle, so the pager only sees a change to
 * it after the adapter is notified.
 */
class FilterAdapter(var categoris: MutableList<CategoryModel>, val listener: FilterPageFragment.OnFilterItemClickListener, fm: FragmentManager) : NavAdapter(fm), OnClearSelectedListener {
    fun clearSelected() {
        // Only pages that getPage returns as a FilterPageFragment are reset; the model flags of
        // any other category are left as they are.
        categoris.forEachIndexed { index, _ -> (getPage(index) as? FilterPageFragment)?.resetSelected() }
    }

    fun setItemSelected(code: String?) {
        // Clearing first means a code that matches no filter leaves nothing selected.
        clearSelected()
        categoris.forEachIndexed { parentIndex, parent ->
            parent.filters?.forEachIndexed { childIndex, child ->
                if (child.id == code) {
                    onFilterSelected(getPage(parentIndex) as? FilterPageFragment, childIndex, child, true)
                    // Because forEachIndexed is inline, this return leaves setItemSelected itself,
                    // so only the first filter whose id equals code is selected.
                    return
                }
            }
        }
    }

    // Moves the selection to the next filter, wrapping around to the first category
    fun onFlingNext() {
        // Without this guard, the fallback below would index categoris[0] on an empty list.
        if (categoris.isEmpty()) return

        // The scan keeps the last flagged filter it meets, so if several are flagged, the later
        // one decides the step.
        var selectParentIndex = -1
        var selectChildIndex = -1
        categoris.forEachIndexed { parentIndex, category ->
            category.filters?.forEachIndexed { index, filter ->
                if (filter.isSelected) {
                    selectParentIndex = parentIndex
                    selectChildIndex = index
                }
            }
        }
        // With no selection yet, the step starts at the first filter of the first category.
        if (selectParentIndex == -1) {
            onFilterSelected(getPage(0) as? FilterPageFragment, 0, categoris[0].filters?.get(0), true)
        } else if (categoris[selectParentIndex].filters?.lastIndex == selectChildIndex) {
            // Here the selected filter is the last in its category. With category sizes [3, 2],
            // selection (0, 2) moves to (1, 0), and (1, 1), being in the last category, wraps to
            // (0, 0).
            if (categoris.lastIndex == selectParentIndex) {
                // Each branch deselects the old filter before selecting the new one, so only one
                // filter ends up flagged.
                onFilterSelected(getPage(selectParentIndex) as? FilterPageFragment, selectChildIndex, categoris[selectParentIndex].filters?.get(selectChildIndex), false)
                onFilterSelected(getPage(0) as? FilterPageFragment, 0, categoris[0].filters?.get(0), true)
            } else {
                onFilterSelected(getPage(selectParentIndex) as? FilterPageFragment, selectChildIndex, categoris[selectParentIndex].filters?.get(selectChildIndex), false)
                onFilterSelected(getPage(selectParentIndex + 1) as? FilterPageFragment, 0, categoris[selectParentIndex + 1].filters?.first(), true)
            }
        } else {
            // Otherwise the next filter in the same category is selected, for example (0, 1) to
            // (0, 2).
            onFilterSelected(getPage(selectParentIndex) as? FilterPageFragment, selectChildIndex, categoris[selectParentIndex].filters?.get(selectChildIndex), false)
            onFilterSelected(getPage(selectParentIndex) as? FilterPageFragment, selectChildIndex + 1, categoris[selectParentIndex].filters?.get(selectChildIndex + 1), true)
        }
    }

    // Moves the selection to the previous filter, wrapping around to the last category
    fun onFlingLast() {
        if (categoris.isEmpty()) return

        var selectParentIndex = -1
        var selectChildIndex = -1
        categoris.forEachIndexed { parentIndex, category ->
            category.filters?.forEachIndexed { index, filter ->
                if (filter.isSelected) {
                    selectParentIndex = parentIndex
                    selectChildIndex = index
                }
            }
        }
        // With no selection, the step starts from the last filter of the last category. The ?: 0
        // only matters when that category's filters are null.
        if (selectParentIndex == -1) {
            onFilterSelected(getPage(categoris.size - 1) as? FilterPageFragment, categoris[categoris.size - 1].filters?.lastIndex
                    ?: 0, categoris[categoris.size - 1].filters?.last(), true)
        } else if (selectChildIndex == 0) {
            // At the first filter of a category with sizes [3, 2], (1, 0) goes back to (0, 2), and
            // (0, 0) wraps to (1, 1).
            if (selectParentIndex == 0) {
                onFilterSelected(getPage(selectParentIndex) as? FilterPageFragment, selectChildIndex, categoris[selectParentIndex].filters?.get(selectChildIndex), false)
                onFilterSelected(getPage(categoris.size - 1) as? FilterPageFragment, categoris[categoris.size - 1].filters?.lastIndex
                        ?: 0, categoris[categoris.size - 1].filters?.last(), true)
            } else {
                onFilterSelected(getPage(selectParentIndex) as? FilterPageFragment, selectChildIndex, categoris[selectParentIndex].filters?.get(selectChildIndex), false)
                onFilterSelected(getPage(selectParentIndex - 1) as? FilterPageFragment, categoris[selectParentIndex - 1].filters?.lastIndex
                        ?: 0, categoris[selectParentIndex - 1].filters?.last(), true)
            }
        } else {
            // Otherwise the selection steps back one within the same category, for example (0, 2)
            // to (0, 1).
            onFilterSelected(getPage(selectParentIndex) as? FilterPageFragment, selectChildIndex, categoris[selectParentIndex].filters?.get(selectChildIndex), false)
            onFilterSelected(getPage(selectParentIndex) as? FilterPageFragment, selectChildIndex - 1, categoris[selectParentIndex].filters?.get(selectChildIndex - 1), true)
        }
    }

    /**
     * When there is no page fragment, the model is edited directly: the flag is set and, only for
     * a selection, the item's id and name go to the listener. A null item is skipped on that path.
     */
    private fun onFilterSelected(fragment: FilterPageFragment?, filterIndex: Int, item: ItemModel?, isSelected: Boolean) {
        if (fragment == null) {
            item?.isSelected = isSelected
            if (isSelected == true) item?.let { listener.onFilterItemClick(it.id, it.name) }
        } else fragment.setSelectStatus(filterIndex, isSelected)
    }

    /**
     * A page calls this with its own position, and every other page resets, so a tap on one page
     * leaves a single selection across the pager.
     */
    override fun onClearSelected(currentPosition: Int) {
        categoris.forEachIndexed { index, _ ->
            if (index != currentPosition) {
                (getPage(index) as? FilterPageFragment)?.resetSelected()
            }
        }
    }

    override fun getItem(position: Int): Fragment {
        val model = categoris[position]
        val fragment = FilterPageFragment.newInstance(model, position)
        // Each page gets the shared item listener and this adapter as its clear listener, which is
        // how onClearSelected is reached.
        fragment.setFilterListener(listener)
        fragment.setClearListener(this)
        return fragment
    }

    override fun getCount(): Int = categoris.size
    override fun getPageTitle(position: Int): CharSequence? = categoris[position].categoryName
    /**
     * POSITION_NONE makes the pager treat every existing page as gone, so after a data change it
     * asks getItem again and the pages reflect the current categoris.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
