/*
 * Wraps the video preview layout's root LinearLayout and resolves its views by id when the binding
 * is built, so screens read them as plain fields; inflate inflates the layout and hands it to
 * bind.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** View binding of layout/video_preview.xml, the chat's video preview before sending: the views its screen looks up. */
class VideoPreviewBinding private constructor(private val rootView: android.widget.LinearLayout) : ViewBinding {
    /**
     * All eight fields are filled during construction, in declaration order, from rootView by
     * their R.id, so these ids and view types must match the layout.
     */
    @JvmField val toolbar: com.google.android.material.appbar.MaterialToolbar = rootView.requireView(R.id.toolbar)
    @JvmField val videoView: android.widget.VideoView = rootView.requireView(R.id.videoView)
    @JvmField val imageVideoThumbnail: android.widget.ImageView = rootView.requireView(R.id.imageVideoThumbnail)
    @JvmField val imagePlayPauseIcon: android.widget.ImageView = rootView.requireView(R.id.imagePlayPauseIcon)
    @JvmField val controllerContainer: android.widget.FrameLayout = rootView.requireView(R.id.controllerContainer)
    @JvmField val editMessage: android.widget.EditText = rootView.requireView(R.id.editMessage)
    @JvmField val imageSendMessage: android.widget.ImageView = rootView.requireView(R.id.imageSendMessage)
    @JvmField val buttonCancel: android.widget.Button = rootView.requireView(R.id.buttonCancel)

    override fun getRoot(): android.widget.LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            bind(inflateBinding(inflater, R.layout.video_preview, parent, attachToParent))

        /**
         * The root must be a LinearLayout; any other view makes this cast throw
         * ClassCastException.
         */
        @JvmStatic
        fun bind(view: View) = VideoPreviewBinding(view as android.widget.LinearLayout)
    }
}
