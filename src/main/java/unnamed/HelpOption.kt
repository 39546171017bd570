package unnamed

import android.graphics.drawable.Drawable

/**
 * One row of the help and support screen: icon, localized title and subtitle.
 */
data class HelpOption(val icon: Drawable, val title: String, val subTitle: String)
