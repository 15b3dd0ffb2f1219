// Stand-in for Kotterknife (never published): view properties looked up by id on first read.
package kotterknife

import android.view.View
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
    LazyView { fragment: Fragment, property ->
        fragment.view?.findViewById<V>(id)
            ?: throw IllegalStateException("View ID $id for '${property.name}' not found.")
    }

private class LazyView<T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    private var value: Any? = null
    private var set = false

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): V {
        if (!set) {
            value = initializer(thisRef, property)
            set = true
        }
        return value as V
    }
}
