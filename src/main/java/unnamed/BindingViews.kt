@file:JvmName("BindingViews")

package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * What the view bindings of the older meeting stacks share: a required view looked up by id, which
 * throws as a generated binding does when the layout lacks it, and inflating a binding's layout.
 */
fun <T : View> View.requireView(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

fun inflateBinding(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attachToParent: Boolean): View {
    val view = inflater.inflate(layout, parent, false)
    if (attachToParent) parent?.addView(view)
    return view
}
