/*
 * Gives a RecyclerView listSize ListBlock rows, each created full-width with wrap-content height.
 * onBindViewHolder leaves every row as it was created.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galsavik.ds.listblock.ListBlock

/** The rows of a ListSection: [listSize] list blocks, each a full-width row. */
class ListSectionAdapter(private val listSize: Int, private val context: Context) :
    RecyclerView.Adapter<ListSectionAdapter.RowHolder>() {

    class RowHolder(val listBlock: ListBlock) : RecyclerView.ViewHolder(listBlock)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        /**
         * Built with the adapter's own context, not the parent's.
         */
        val block = ListBlock(context)
        block.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowHolder(block)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
    }

    /**
     * A negative listSize is clamped, so -3 yields 0 rows.
     */
    override fun getItemCount(): Int = maxOf(listSize, 0)
}
