/*
 * Property delegates that find a view, or a list of views, by id under a root view and cache the
 * result. Each receiver type supplies only a lambda that yields its root. required and
 * requiredList wrap that lambda in ViewLazy together with a finder that throws
 * IllegalStateException naming the property when an id is missing.
 */
package com.dorrorel.basic.utils

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 视图属性委托：`val tv: TextView by bindView(R.id.tv)`，首次读取时 findViewById 并缓存。
 * 根视图换了（如 Fragment 重建视图）会重新查找。
 */
fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> = required(id) { this }

fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> = required(id) { window.decorView }

/**
 * window!! throws a NullPointerException when the dialog has no window.
 */
fun <V : View> Dialog.bindView(id: Int): ReadOnlyProperty<Dialog, V> = required(id) { window!!.decorView }

/**
 * Uses the dialog's decor view while a dialog window exists, and falls back to the fragment's own
 * view otherwise.
 */
fun <V : View> DialogFragment.bindView(id: Int): ReadOnlyProperty<DialogFragment, V> =
    required(id) { dialog?.window?.decorView ?: requireView() }

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> = required(id) { requireView() }

fun <V : View> RecyclerView.ViewHolder.bindView(id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, V> =
    required(id) { itemView }

/**
 * The JVM name keeps this from clashing with the Fragment extension above, which compiles to the
 * same static bindView(Fragment, int) signature.
 */
@JvmName("bindFragmentView")
fun <V : View> bindView(fragment: Fragment, id: Int): ReadOnlyProperty<Any, V> = required(id) { fragment.requireView() }

@JvmName("bindHolderView")
fun <V : View> bindView(holder: RecyclerView.ViewHolder, id: Int): ReadOnlyProperty<Any, V> = required(id) { holder.itemView }

fun <V : View> View.bindViews(vararg ids: Int): ReadOnlyProperty<View, List<V>> = requiredList(ids) { this }

fun <V : View> Activity.bindViews(vararg ids: Int): ReadOnlyProperty<Activity, List<V>> = requiredList(ids) { window.decorView }

fun <V : View> Fragment.bindViews(vararg ids: Int): ReadOnlyProperty<Fragment, List<V>> = requiredList(ids) { requireView() }

fun <V : View> RecyclerView.ViewHolder.bindViews(vararg ids: Int): ReadOnlyProperty<RecyclerView.ViewHolder, List<V>> =
    requiredList(ids) { itemView }

private fun <V : View> findRequired(root: View, id: Int, property: KProperty<*>): V =
    root.findViewById(id)
        ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")

private fun <R, V : View> required(id: Int, root: () -> View) =
    ViewLazy<R, V>(root) { view, property -> findRequired(view, id, property) }

private fun <R, V : View> requiredList(ids: IntArray, root: () -> View) =
    ViewLazy<R, List<V>>(root) { view, property -> ids.map { findRequired<V>(view, it, property) } }

private class ViewLazy<in R, out V>(
    private val root: () -> View,
    private val find: (View, KProperty<*>) -> V
) : ReadOnlyProperty<R, V> {
    private var cachedRoot: View? = null
    private var value: Any? = null

    override fun getValue(thisRef: R, property: KProperty<*>): V {
        val view = root()
        // The root lambda runs on every read, and roots are compared by identity. A Fragment whose
        // view was recreated therefore gets its views found again on the next read.
        if (view !== cachedRoot) {
            value = find(view, property)
            cachedRoot = view
        }
        // V is erased, so this cast is unchecked here; a view of the wrong class fails where the
        // caller uses it.
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
