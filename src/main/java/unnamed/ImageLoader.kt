package unnamed

import android.widget.ImageView
import org.galsavik.sdk.util.loadImageView

/** Loads a chat attachment's image into a view, through the SDK's image loading. */
object ImageLoader {
    @JvmStatic
    fun load(imageView: ImageView, url: String, placeholder: Int, scaleType: ImageView.ScaleType? = null) =
        imageView.loadImageView(url, placeholder, scaleType)
}
