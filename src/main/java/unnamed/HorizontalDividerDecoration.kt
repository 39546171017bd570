/*
 * Draws a divider drawable under each visible RecyclerView child except the last, inset
 * horizontally by twice the parent's padding.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

class HorizontalDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    val divider: Drawable = ContextCompat.getDrawable(context, DrawableIds.recycler_horizontal_divider)!!

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // For example, with padding of 16px on each side and a width of 400px, the divider spans x
        // from 32 to 368.
        val left = parent.paddingLeft * 2
        val right = parent.width - parent.paddingRight * 2

        val childCount = parent.childCount
        //Set decoration for all child except last. So count from the 0th index to second last.
        for (i in 0 until childCount - 1 - 0) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // The divider starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
