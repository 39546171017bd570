/*
 * Wraps the delete-file dialog layout's root so its screen reaches the title, message and two
 * buttons as fields. inflate inflates the layout, then hands the root to bind, which builds the
 * binding.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/delete_file_dialog.xml, the delete-file confirmation: the views its screen looks up. */
class DeleteFileDialogBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    /**
     * Each view is looked up by its id under the root once, when the binding is built.
     */
    @JvmField val title: android.widget.TextView = rootView.requireView(R.id.title)
    @JvmField val message: android.widget.TextView = rootView.requireView(R.id.message)
    @JvmField val buttonCancel: android.widget.Button = rootView.requireView(R.id.buttonCancel)
    @JvmField val buttonOk: android.widget.Button = rootView.requireView(R.id.buttonOk)

    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.delete_file_dialog, parent, attachToParent))

        /**
         * The cast requires the layout's root to be a LinearLayout; any other view throws
         * ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = DeleteFileDialogBinding(view as android.widget.LinearLayout)
    }
}
