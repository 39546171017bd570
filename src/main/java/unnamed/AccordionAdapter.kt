package unnamed

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.galsavik.ds.accordion.Accordion

/** The rows of an AccordionList: each row shows one of the list's accordions. */
class AccordionAdapter(private val accordions: List<Accordion>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class RowHolder(val frame: FrameLayout) : RecyclerView.ViewHolder(frame)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val frame = FrameLayout(parent.context)
        frame.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowHolder(frame)
    }

    /** An accordion moves into the row that shows it, out of any row that showed it before. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val frame = (holder as RowHolder).frame
        val accordion = accordions[position]
        frame.removeAllViews()
        (accordion.parent as? ViewGroup)?.removeView(accordion)
        frame.addView(accordion, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun getItemCount(): Int = accordions.size
}
