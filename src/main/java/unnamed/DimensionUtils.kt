package unnamed

import android.content.Context
import android.util.TypedValue

/** Size conversion for the design-system widgets. */
object DimensionUtils {
    /** [dp] density-independent pixels in pixels of this screen. */
    fun toPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
