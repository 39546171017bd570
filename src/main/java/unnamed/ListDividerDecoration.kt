package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider drawable below every row of a vertical list except the last one. The drawable
 * is chosen with setDividerDrawable; until then nothing is drawn.
 */
class ListDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private var divider: Drawable? = null

    fun setDividerDrawable(context: Context, drawableId: Int) {
        divider = ContextCompat.getDrawable(context, drawableId)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            drawable.setBounds(left, top, right, top + drawable.intrinsicHeight)
            drawable.draw(c)
        }
    }
}
