/*
 * Backs a RecyclerView with a single list in which a null entry marks the loading footer;
 * getItemViewType picks the loading layout for null and the consultation row otherwise. When
 * paging, a caller adds the footer before a request, removes it when the request returns, and then
 * appends the new models with addAll. clear empties the list and resets the footer flag, so a
 * fresh first page can add a footer again.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.model.ConsultationDataModel

/**
 * Rows of a consultation list (upcoming or past), a page at a time: doctor, date and time, and the
 * booking's status. While a further page loads, a loading row closes the list. A tap on a row goes
 * to the listener.
 */
class ConsultationsAdapter(
    private val viewModel: ConsultationListViewModel,
    private val context: Context,
    private val listener: ConsultationClickListener,
    private val isUpcoming: Boolean,
    private val appointmentType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null entries stand for the loading footer; addLoadingFooter adds only one at a time while
     * isLoadingAdded is set.
     */
    private val items = ArrayList<ConsultationDataModel?>()
    /**
     * Guards against adding the footer twice or removing a model when no footer is present.
     */
    private var isLoadingAdded = false

    class ConsultationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.consultationTitle)
        val dateTime: TextView = view.findViewById(R.id.consultationDateTime)
        val status: TextView = view.findViewById(R.id.consultationStatus)
    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int =
        if (items[position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == VIEW_TYPE_LOADING) {
            LoadingViewHolder(inflater.inflate(R.layout.item_consultation_loading, parent, false))
        } else {
            ConsultationViewHolder(inflater.inflate(R.layout.item_consultation, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading row has nothing to bind, so null entries return here; the cast below relies
        // on this.
        val model = items[position] ?: return
        val row = holder as ConsultationViewHolder
        row.title.text = model.doctor?.name ?: ""
        row.dateTime.text = DateTimeUtils.formatDate(model.appointmentDate) + " " +
                DateTimeUtils.formatTime(model.appointmentTime)
        row.status.text = model.status?.displayText ?: ""
        // The click listener is set again on every bind, so a recycled row reports the model it
        // now shows.
        row.itemView.setOnClickListener { listener.onConsultationItemClicked(model) }
    }

    override fun getItemCount(): Int = items.size

    fun addAll(consultations: List<ConsultationDataModel>?) {
        if (consultations == null) return
        // Models are appended after the current end, so a footer still in place would end up above
        // them. For example, with 10 models and a footer at position 10, adding 5 puts them at 11
        // to 15. Callers remove the footer first.
        val start = items.size
        items.addAll(consultations)
        notifyItemRangeInserted(start, consultations.size)
    }

    fun clear() {
        isLoadingAdded = false
        items.clear()
        // Every position is gone, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    fun addLoadingFooter() {
        if (isLoadingAdded) return
        isLoadingAdded = true
        items.add(null)
        // The footer takes the last position, for example 20 after 20 models.
        notifyItemInserted(items.size - 1)
    }

    fun removeLoadingFooter() {
        if (!isLoadingAdded) return
        isLoadingAdded = false
        // lastIndexOf still finds the footer if models were appended after it.
        val position = items.lastIndexOf(null)
        if (position >= 0) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADING = 1
    }
}
