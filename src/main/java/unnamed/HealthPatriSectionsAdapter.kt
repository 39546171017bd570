/*
 * Shows each Section of a fixed list as a row with an icon, a name and a description, and reports
 * a tap anywhere on the row to the click listener with that section. onCreateViewHolder inflates a
 * row whose holder looks up its three views once, and onBindViewHolder fills them for a position.
 */
package unnamed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The sections of the health patri home: icon, name and description; a tap opens the section. */
class HealthPatriSectionsAdapter(
    private val sectionList: List<Section>,
    private val sectionClickListener: SectionClickListener
) : RecyclerView.Adapter<HealthPatriSectionsAdapter.SectionViewHolder>() {

    interface SectionClickListener {
        fun onSectionClick(section: Section)
    }

    class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconImage: ImageView = view.findViewById(R.id.sectionIconImage)
        val nameText: TextView = view.findViewById(R.id.sectionNameText)
        val descriptionText: TextView = view.findViewById(R.id.sectionDescriptionText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_health_patri_section, parent, false)
        return SectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val section = sectionList[position]
        holder.nameText.text = section.sectionDisplayName
        holder.descriptionText.text = section.description
        // The name color changes only when hasText passes, and the string must be a format
        // Color.parseColor accepts or it throws IllegalArgumentException.
        if (TextUtils2.hasText(section.color)) {
            holder.nameText.setTextColor(Color.parseColor(section.color))
        }
        // With no navigator set, no image is loaded for the icon.
        AppContext.navigator?.loadImage(holder.iconImage, section.iconUrl)
        // The lambda captures this bind's section, so a tap reports the section the row shows now.
        holder.itemView.setOnClickListener { sectionClickListener.onSectionClick(section) }
    }

    override fun getItemCount(): Int = sectionList.size
}
