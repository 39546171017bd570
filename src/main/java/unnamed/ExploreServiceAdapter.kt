package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.R

/**
 * The grid of services on the ABDM profile screen (layout explore_service_item): icon and name.
 * A tap goes to the click handler.
 */
class ExploreServiceAdapter(private val handler: ServiceClickHandler, private val services: List<ExploreService>) :
    RecyclerView.Adapter<ExploreServiceAdapter.ServiceViewHolder>() {

    /** What the screen hosting the grid implements. */
    interface Listener : ServiceClickHandler

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.explore_service_item, parent, false)
        return ServiceViewHolder(view)
    }

    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) {
        val service = services[position]
        holder.name.text = service.name
        holder.icon.setImageDrawable(service.icon)
        holder.itemView.setOnClickListener { handler.onServiceClick(service) }
    }

    override fun getItemCount(): Int = services.size

    class ServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.service_icon)
        val name: TextView = itemView.findViewById(R.id.service_name)
    }
}
