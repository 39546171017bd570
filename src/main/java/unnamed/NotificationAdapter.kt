package unnamed

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R

/**
 * Rows of the notification list: title, message and type of each notification (unread ones in
 * bold), and a loading footer while the next page is fetched. A tap goes to the item listener with
 * the row's position.
 */
class NotificationAdapter(
    private val viewModel: NotificationViewModel,
    private val itemClickListener: ItemClickListener,
    private val adapterCallback: AdapterCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<NotificationModel?>()

    /** Shows the list, with a loading footer while more notifications remain to be fetched. */
    fun setItems(notifications: List<NotificationModel>) {
        items.clear()
        items.addAll(notifications)
        if (viewModel.threshold.value ?: 0 > notifications.size) {
            items.add(null)
        }
        notifyDataSetChanged()
    }

    fun clearItems() {
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(0, count)
    }

    fun resetItems() {
        items.clear()
        notifyDataSetChanged()
    }

    fun removeLoadingItem() {
        val index = items.indexOf(null)
        if (index >= 0) {
            items.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemViewType(position: Int): Int =
        if (items[position] == null) VIEW_TYPE_LOADING else VIEW_TYPE_ITEM

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_LOADING) {
            LoadingViewHolder(inflater.inflate(R.layout.notification_loading_row, parent, false))
        } else {
            NotificationViewHolder(inflater.inflate(R.layout.notification_list_row, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position] ?: return
        if (holder is NotificationViewHolder) {
            model.position = position
            holder.title.text = model.title
            holder.message.text = model.message
            holder.type.text = model.notificationType
            // Read notifications (status 2) are shown in the normal weight (the message: no title is filled).
            holder.message.setTypeface(null, if (model.readStatus == 2) Typeface.NORMAL else Typeface.BOLD)
            holder.itemView.setOnClickListener { itemClickListener.onItemClick(model, holder.adapterPosition) }
        }
    }

    class NotificationViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.notification_title)
        val message: TextView = view.findViewById(R.id.notification_message)
        val type: TextView = view.findViewById(R.id.notification_type)
    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOADING = 1
    }
}
