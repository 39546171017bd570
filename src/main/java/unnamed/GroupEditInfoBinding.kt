/*
 * View binding for the group edit info layout, whose root must be a LinearLayout. Each field is
 * looked up under the root with requireView once, when the binding is built. Instances come only
 * from inflate or bind, because the constructor is private.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/group_edit_info.xml, the group name and picture editor: the views its screen looks up. */
class GroupEditInfoBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    /**
     * Field initializers run in declaration order during construction, so all eight views are
     * looked up before the binding is returned.
     */
    @JvmField val toolbar: com.google.android.material.appbar.MaterialToolbar = rootView.requireView(R.id.toolbar)
    @JvmField val imageGroupProfilePicture: android.widget.ImageView = rootView.requireView(R.id.imageGroupProfilePicture)
    @JvmField val textProfileImage: android.widget.TextView = rootView.requireView(R.id.textProfileImage)
    @JvmField val imageNewGroup: android.widget.ImageView = rootView.requireView(R.id.imageNewGroup)
    @JvmField val imageButtonCamera: android.widget.ImageView = rootView.requireView(R.id.imageButtonCamera)
    @JvmField val textInputLayout: com.google.android.material.textfield.TextInputLayout = rootView.requireView(R.id.textInputLayout)
    @JvmField val editGroupName: android.widget.EditText = rootView.requireView(R.id.editGroupName)
    @JvmField val buttonSave: android.widget.Button = rootView.requireView(R.id.buttonSave)

    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.group_edit_info, parent, attachToParent))

        @JvmStatic
        fun bind(view: View) = GroupEditInfoBinding(view as android.widget.LinearLayout)
    }
}
