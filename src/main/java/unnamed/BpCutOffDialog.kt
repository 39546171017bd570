/*
 * Shows the blood pressure cut-off ranges in a bottom sheet. The init block inflates the sheet's
 * layout, fills the fixed title and source line, wires Close to dismiss, and hands the list to the
 * private adapter. The adapter binds one row per range with its dot image, its name and its range
 * text parsed from HTML.
 */
package unnamed

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hh.healthhub.R
import com.hh.healthhub.bpmonitor.model.BpDiagnosticCutOffModel

/**
 * Bottom sheet listing the blood pressure ranges (dot colour, name, SBP/DBP limits as HTML) of the
 * result screen, with the source of the ranges below and a Close button.
 */
class BpCutOffDialog(
    context: Context,
    theme: Int,
    private val cutOffList: ArrayList<BpDiagnosticCutOffModel>
) : BottomSheetDialog(context, theme) {

    init {
        // Inflated without a parent because setContentView attaches the view to the sheet's own
        // container.
        val view = LayoutInflater.from(context).inflate(R.layout.bp_cut_off_bottomsheet, null, false)
        setContentView(view)
        view.findViewById<TextView>(R.id.cutOffTitle).text = "BP diagnostic cut offs for adults"
        // Parsed as HTML so the "Source-" prefix shows bold and in its own colour ahead of the
        // plain source name.
        view.findViewById<TextView>(R.id.cutOffSource).text = Html.fromHtml(
            "<b><font color='#222222'>Source-</font></b> " +
                "American Heart Association & Joint National Commission 7")
        val closeButton = view.findViewById<TextView>(R.id.closeButton)
        // The button label comes from the localized strings under the CLOSE key, while the title
        // and source stay fixed text.
        closeButton.text = LocalizedStrings.getInstance().getString("CLOSE")
        closeButton.setOnClickListener { dismiss() }
        val list = view.findViewById<RecyclerView>(R.id.cutOffList)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        list.adapter = CutOffAdapter(cutOffList)
    }

    private class CutOffAdapter(private val items: List<BpDiagnosticCutOffModel>) :
        RecyclerView.Adapter<CutOffAdapter.Holder>() {

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val dot: ImageView = view.findViewById(R.id.cutOffDot)
            val title: TextView = view.findViewById(R.id.cutOffName)
            val desc: TextView = view.findViewById(R.id.cutOffRange)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.bp_cut_off_item, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.dot.setImageResource(item.image)
            holder.title.text = item.title
            // desc holds HTML markup, so it is parsed rather than set as plain text.
            holder.desc.text = Html.fromHtml(item.desc)
        }

        override fun getItemCount(): Int = items.size
    }
}
