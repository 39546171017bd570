/*
 * Offers two choices, whose labels come from LocalizedStrings under TAKE_PHOTO and
 * CHOOSE_FROM_LIBRARY. A tap first dismisses the dialog, then calls the listener if one is set.
 * The listener is read at tap time, so it can be set before or after the dialog is shown.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.hh.healthhub.R

/** Asks where a profile picture comes from: a new photo or the gallery. The choice closes the dialog. */
class ImageSourceDialog(context: Context) : Dialog(context) {

    interface Listener {
        fun onCameraClick()
        fun onGalleryClick()
    }

    /**
     * Stays null without setListener; taps then only close the dialog.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_image_source)
        val camera = findViewById<TextView>(R.id.image_source_camera)
        val gallery = findViewById<TextView>(R.id.image_source_gallery)
        camera.text = LocalizedStrings.getInstance().getString("TAKE_PHOTO")
        gallery.text = LocalizedStrings.getInstance().getString("CHOOSE_FROM_LIBRARY")
        camera.setOnClickListener {
            dismiss()
            listener?.onCameraClick()
        }
        gallery.setOnClickListener {
            dismiss()
            listener?.onGalleryClick()
        }
    }
}
