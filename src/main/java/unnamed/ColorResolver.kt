package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import kotlin.math.roundToInt

/**
 * Colour and size helpers of the design-system widgets. Theme colours are read from the context's
 * theme by attribute id and handed out as "#AARRGGBB" strings, which callers pass to
 * Color.parseColor; the widgets call the same lookup under several names.
 */
object ColorResolver {

    /** The colour that the theme gives [attr], as "#AARRGGBB"; transparent when the theme has none. */
    @JvmStatic
    fun getColorHex(context: Context, attr: Int): String {
        val value = TypedValue()
        val color = if (!context.theme.resolveAttribute(attr, value, true)) {
            Color.TRANSPARENT
        } else if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            value.data
        } else if (value.resourceId != 0) {
            ContextCompat.getColor(context, value.resourceId)
        } else {
            Color.TRANSPARENT
        }
        return String.format("#%08X", color)
    }

    @JvmStatic fun getColorString(context: Context, attr: Int): String = getColorHex(context, attr)
    @JvmStatic fun resolveColorHex(context: Context, attr: Int): String = getColorHex(context, attr)
    @JvmStatic fun resolveColor(context: Context, attr: Int): String = getColorHex(context, attr)
    @JvmStatic fun resolveColorAttr(context: Context, attr: Int): String = getColorHex(context, attr)
    @JvmStatic fun resolveColorString(context: Context, attr: Int): String = getColorHex(context, attr)
    @JvmStatic fun resolveHex(context: Context, attr: Int): String = getColorHex(context, attr)
    @JvmStatic fun resolve(context: Context, attr: Int): String = getColorHex(context, attr)
    @JvmStatic fun colorResolver(context: Context, attr: Int): String = getColorHex(context, attr)
    @JvmStatic fun colorHex(context: Context, attr: Int): String = getColorHex(context, attr)
    @JvmStatic fun getHexColor(context: Context, attr: Int): String = getColorHex(context, attr)
    @JvmStatic fun c(context: Context, attr: Int): String = getColorHex(context, attr)

    /** [number] written for the user's locale, with grouping: 12500 gives "12,500" in English. */
    @JvmStatic
    fun formatNumber(context: Context, number: Int): String =
        java.text.NumberFormat.getInstance(context.resources.configuration.locales[0]).format(number)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /**
     * A mutable copy of [drawable] tinted with [color]: an Int colour or a ColorStateList. Null
     * stays null.
     */
    @JvmStatic
    fun tint(context: Context, drawable: Drawable?, color: Any?): Drawable? {
        if (drawable == null) return null
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        when (color) {
            is ColorStateList -> DrawableCompat.setTintList(wrapped, color)
            is Int -> DrawableCompat.setTint(wrapped, color)
        }
        return wrapped
    }

    @JvmStatic
    fun tintDrawable(context: Context, drawable: Drawable?, color: Int): Drawable? = tint(context, drawable, color)

    /** The drawable [drawableRes] tinted with the theme colour [colorAttr]. */
    @JvmStatic
    fun getTintedDrawable(context: Context, drawableRes: Int, colorAttr: Int): Drawable? =
        tint(context, ContextCompat.getDrawable(context, drawableRes), Color.parseColor(getColorHex(context, colorAttr)))

    /** A transparent field drops its background tint; otherwise the theme's tint comes back. */
    @JvmStatic
    fun updateTransparentState(editText: EditText, transparent: Boolean) {
        ViewCompat.setBackgroundTintList(editText, if (transparent) ColorStateList.valueOf(Color.TRANSPARENT) else null)
    }

    @JvmStatic fun applyEditTextState(editText: EditText, transparent: Boolean) = updateTransparentState(editText, transparent)
    @JvmStatic fun e(editText: EditText, transparent: Boolean) = updateTransparentState(editText, transparent)
}
