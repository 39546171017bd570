/*
 * Shows the diagnostic panel groups in a vertical list and opens a details fragment for the group
 * the user taps. onCreateView inflates the layout, binds the view model and installs an adapter
 * that starts empty, then fills it from the configured panels. onViewCreated then takes the host
 * activity as the navigation target, which onStart and the click handler both use. A click
 * navigates only when the device is online, passing the group's localized name, panel identifier
 * and order as arguments.
 */
package com.hh.labparameters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.TrendsActivityNavigation
import unnamed.FragmentLabParametersGroupsBinding
import unnamed.ParameterGroup
import unnamed.ParameterGroupsAdapter
import unnamed.TrendsViewModel
import androidx.databinding.DataBindingUtil

/**
 * The view model comes in through the constructor (re-created by the fragment manager, from its
 * activity) and is handed on unchanged to the details fragment on each group click.
 */
class LabParametersGroupsFragment(viewModel: TrendsViewModel? = null):
  Fragment(),
  ParameterGroupsAdapter.OnGroupClickListener
{
  // Inside the lazy block, viewModel is the constructor parameter; when it is null the
  // activity-scoped instance is used, so this fragment and the activity share one view model.
  private val viewModel by lazy { viewModel ?: ViewModelProvider(requireActivity())[TrendsViewModel::class.java] }
  @Suppress("PropertyName")
  lateinit var binding: FragmentLabParametersGroupsBinding
  @Suppress("PropertyName")
  lateinit var adapter: ParameterGroupsAdapter
  @Suppress("PropertyName")
  lateinit var navigation: TrendsActivityNavigation

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:
  Bundle?): View {
    binding   = DataBindingUtil.inflate(inflater, unnamed.LabLayoutIds.fragment_lab_parameters_groups, container, false)
    binding.viewModel = viewModel
    // The adapter starts with an empty list and must be assigned before loadGroups runs, because
    // loadGroups writes into it.
    adapter = ParameterGroupsAdapter(ArrayList(), this)

    this.binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
    this.binding.recyclerView.adapter       = adapter

    // Groups are loaded on every view creation, so a recreated view reloads them from the
    // configuration.
    loadGroups()
    return binding.root
  }

  override fun onStart() {
    super.onStart()
    var title = unnamed.LocalizedStrings.getInstance().getString("CHARTS")
    navigation.onTitleChanged(title)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The host activity must implement TrendsActivityNavigation, or this cast throws; onStart relies on
    // navigation being set here first.
    navigation = activity as TrendsActivityNavigation
    setHasOptionsMenu(true)
  }

  private fun loadGroups() {
    val groups = unnamed.DiagnosticConfig.INSTANCE.getSortedPanels()
    // A null result leaves the adapter with its empty list, so the screen shows no rows.
    groups?.let { adapter.setItems(it) }
  }

  // The group's order serves both as the group_id argument and as the key for looking up its panel
  // identifier. When the device is offline, no fragment is opened and a localized connectivity
  // error is shown instead.
  override fun onGroupClick(data: ParameterGroup) {
    if(unnamed.ConnectivityHelper.isOnline(requireContext())) {
      val args = Bundle()
      args.putString("group_name", unnamed.LocalizedStrings.getInstance().getString(data.name))
      args.putString("group", unnamed.DiagnosticConfig.INSTANCE.getPanelIdentifier(data.order))
      args.putInt("group_id", data.order)

      navigation.openFragment(LabParametersGroupDetailsFragment(viewModel), args)
      return
    }
    unnamed.ConnectivityHelper.showMessage(requireContext(), unnamed.LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
  }

}
