/*
 * Shows one section per expired report: each bind writes the report's name and gives the nested
 * list a fresh LinearLayoutManager and a new HealthPatriAdapter over that report's parameters.
 * Every nested adapter shares the single rowListener. That listener forwards row taps to
 * onChartItemClick and action taps to onAddRecordClick, passing the data and position through
 * unchanged.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The expired reports, one section each: the report's name over its expired parameters
 * (HealthPatriAdapter rows). A row tap asks for the parameter's chart, its action for a new record.
 */
class ExpiredReportsAdapter(
    private val reports: List<ExpiredReport>,
    private val context: Context,
    private val listener: Listener
) : RecyclerView.Adapter<ExpiredReportsAdapter.ReportViewHolder>() {

    /**
     * Both callbacks get the list and position exactly as the nested row listener reports them;
     * the index of the report in this adapter is not passed on.
     */
    interface Listener {
        fun onChartItemClick(data: List<ExpiredParameter>, pos: Int)

        fun onAddRecordClick(data: List<ExpiredParameter>, pos: Int)
    }

    class ReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.expiredReportTitleText)
        val parametersList: RecyclerView = view.findViewById(R.id.expiredParametersRecycler)
    }

    /**
     * Built once with the adapter and handed to every section's nested adapter, so it carries no
     * section of its own and relies on the list it is called with.
     */
    private val rowListener = object : HealthPatriList.ClickListener {
        override fun onRowClick(data: List<ExpiredParameter>, position: Int) {
            listener.onChartItemClick(data, position)
        }

        override fun onActionClick(data: List<ExpiredParameter>, position: Int) {
            listener.onAddRecordClick(data, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.expired_reports_item, parent, false)
        return ReportViewHolder(view)
    }

    /**
     * A new layout manager and adapter are set on every bind, so a recycled holder shows the new
     * report's parameters and none of the previous report's.
     */
    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        val report = reports[position]
        holder.titleText.text = report.displayName
        holder.parametersList.layoutManager = LinearLayoutManager(context)
        holder.parametersList.adapter = HealthPatriAdapter(report.parameters, rowListener)
    }

    override fun getItemCount(): Int = reports.size
}
