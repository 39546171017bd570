/*
 * Shows two selectable lists of parameters, activity and vital, and sends the chosen metric
 * identifiers to DiagnosticConfig for prefetching. Views and adapters are built in onCreateView,
 * then filled from ParameterRepository in onViewCreated, which also casts the host activity to
 * TrendsActivityNavigation for title updates. Toggling a vital decides whether the update button
 * is enabled. A click then runs submitSelection, which collects selections from both lists and
 * returns to the previous screen.
 */
package com.hh.trends.ui.editparameter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.ActivityParameterAdapter
import unnamed.EditParameterViewData
import unnamed.EditParametersBinding
import unnamed.InfoLayoutIds
import unnamed.LocalizedStrings
import unnamed.DiagnosticConfig
import unnamed.ParameterRepository
import unnamed.ParametersLayoutIds
import unnamed.HorizontalDividerDecoration
import unnamed.TrendsActivityNavigation
import unnamed.VitalParameterAdapter

class EditParameterFragment : Fragment(),
    VitalParameterAdapter.SelectionListener, View.OnClickListener {
    private lateinit var binding: EditParametersBinding
    private lateinit var adapter: ActivityParameterAdapter
    private lateinit var vitalAdapter: VitalParameterAdapter
    /**
     * Assigned in onViewCreated, before onResume uses it; the cast throws if the host activity
     * does not implement TrendsActivityNavigation.
     */
    private lateinit var navigation: TrendsActivityNavigation
    /**
     * submitSelection reads the isSelected flags from these two lists.
     */
    private var activityParameters: ArrayList<EditParameterViewData> = arrayListOf()
    private var vitalParameters: ArrayList<EditParameterViewData> = arrayListOf()

    override fun onParameterToggled(data: EditParameterViewData) {
        // The update button is dimmed and disabled while no vital is selected
        val list = vitalParameters.filter { it.isSelected }
        if (list.isEmpty()) {
            binding.addBtn.background.alpha = 130
            binding.addBtn.setOnClickListener(null)
        } else {
            binding.addBtn.background.alpha = 255
            binding.addBtn.setOnClickListener(this)
        }
    }

    override fun onClick(v: View?) {
        // A null view gives a null id and matches no branch, so nothing happens.
        when (v?.id) {
            ParametersLayoutIds.update_btn -> {
                submitSelection()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, InfoLayoutIds.fragment_edit_parameters, container, false)

        // Both adapters start empty and receive their data in onViewCreated.
        adapter = ActivityParameterAdapter(ArrayList())
        binding.rvActivityParameters.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvActivityParameters.addItemDecoration(HorizontalDividerDecoration(requireContext()))
        binding.rvActivityParameters.adapter = adapter

        vitalAdapter = VitalParameterAdapter(ArrayList(), this)
        binding.rvVitalParameters.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvVitalParameters.addItemDecoration(HorizontalDividerDecoration(requireContext()))
        binding.rvVitalParameters.adapter = vitalAdapter
        binding.addBtn.text = LocalizedStrings.getInstance().getString("UPDATE")
        binding.vitals.text = LocalizedStrings.getInstance().getString("VITALS")

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        navigation.onTitleChanged("Edit Parameters")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityParameters = ParameterRepository.getParameters("ACTIVITY")
        vitalParameters = ParameterRepository.getParameters("VITAL")
        adapter.setParameters(activityParameters)
        vitalAdapter.setParameters(vitalParameters)
        navigation = activity as TrendsActivityNavigation
        // The button starts enabled whatever the initial selection is; only a vital toggle can
        // disable it.
        binding.addBtn.background.alpha = 255
        binding.addBtn.setOnClickListener(this)
    }

    fun submitSelection() {
        val activitySelection = activityParameters.filter { it.isSelected }
        val vitalSelection = vitalParameters.filter { it.isSelected }
        val totalSelection = arrayListOf<EditParameterViewData>()
        totalSelection.addAll(activitySelection)
        totalSelection.addAll(vitalSelection)
        val prefetchMetricIdentifiers = arrayListOf<String>()
        // Activity identifiers come first, then vital ones, and duplicates are kept.
        totalSelection.map {
            prefetchMetricIdentifiers.add(it.metricIdentifier)
        }
        DiagnosticConfig.INSTANCE.prefetchMetrics(prefetchMetricIdentifiers)
        // If the fragment is detached, activity is null and no back navigation happens.
        activity?.onBackPressed()
    }
}
