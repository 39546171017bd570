/*
 * Shows a list of configured periods, one row each with a title and subtitle. The list changes
 * only through updateList, and each row's selected state mirrors its item's enabled flag.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R
import com.hh.healthhub.mycareteam.model.DurationFromConfig

/**
 * The managed-health sheet's periods as a row of choices; the enabled one shows selected, a tap
 * hands its title and position to the callback.
 */
class DurationAdapter(
    viewModel: ManagedHealthViewModel,
    private val callback: DurationSelector.Callback,
    owner: LifecycleOwner
) : RecyclerView.Adapter<DurationAdapter.Holder>() {

    private var items: List<DurationFromConfig> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.duration_title)
        val subtitle: TextView = view.findViewById(R.id.duration_subtitle)
    }

    fun updateList(list: List<DurationFromConfig>) {
        // Copies the list, so later changes to the caller's list do not alter the rows until
        // updateList runs again.
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_managed_health_duration, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.subtitle.text = item.subtitle
        holder.itemView.isSelected = item.isEnabled
        // The title is fixed at bind, but the position is read at tap time; it is
        // RecyclerView.NO_POSITION, which is -1, when the row is no longer in the adapter.
        holder.itemView.setOnClickListener { callback.onDurationSelected(item.title, holder.bindingAdapterPosition) }
    }
}
