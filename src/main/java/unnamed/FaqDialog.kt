/*
 * Builds the sheet's content once, at construction, by inflating one row per FAQ item into a
 * vertical container; an empty list leaves the container empty.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Bottom sheet listing frequently asked questions, each title over its answer, in the given order. */
class FaqDialog(context: Context, items: ArrayList<FaqItem>) : BottomSheetDialog(context) {

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.faq_dialog, null)
        val container = view.findViewById<LinearLayout>(R.id.faqContainer)
        for (item in items) {
            // Inflated against the container to get its layout params but not attached, because
            // addView attaches it below.
            val row = inflater.inflate(R.layout.faq_item, container, false)
            row.findViewById<TextView>(R.id.faqQuestionText).text = item.title
            row.findViewById<TextView>(R.id.faqAnswerText).text = item.subTitle
            container.addView(row)
        }
        setContentView(view)
    }
}
