/*
 * Hosts the lab parameter screens in a single fragment container and creates the shared
 * TrendsViewModel from a factory over a disk source and a health repository. onCreate builds the
 * layout and toolbar, then the view model, and only on a fresh start places the groups fragment.
 * As the TrendsActivityNavigation for its fragments, openFragment swaps screens onto the back
 * stack and onTitleChanged resets the toolbar title. The toolbar back arrow goes through
 * onBackPressed.
 */
package com.hh.labparameters

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.hh.core.shared.ui.CoreUIActivity
import com.hh.integration.data.base.HealthInvestigationSourceImpl
import com.hh.integration.data.device.db.DeviceHealthMeasurementDiskSourceImpl
import unnamed.TrendsActivityNavigation
import unnamed.DrawableRes
import unnamed.HealthDiskSource
import unnamed.HealthRepository
import unnamed.LabLayoutIds
import unnamed.ActivityLabParametersGroupsBinding
import unnamed.LocalizedStrings
import unnamed.RepositoryViewModelFactory
import unnamed.SessionTracker
import unnamed.TrendsViewModel
import unnamed.ViewIds2
import unnamed.ViewIds3

class LabParametersGroupsActivity : CoreUIActivity(), TrendsActivityNavigation {
    /**
     * Null until initViewModel runs, which onCreate does before showGroupsFragment reads it with
     * !!.
     */
    private var viewModel: TrendsViewModel? = null
    private lateinit var healthRepository: HealthRepository
    private lateinit var viewModelFactory: RepositoryViewModelFactory
    private lateinit var binding: ActivityLabParametersGroupsBinding
    private lateinit var healthDiskSource: HealthDiskSource
    /**
     * Points to the last fragment this activity placed in the container.
     */
    private lateinit var currentFragment: Fragment
    private var handler: Handler? = null

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LabLayoutIds.activity_lab_parameters_groups)
        binding.setLifecycleOwner(this)
        setupToolbar()
        // Must run before showGroupsFragment, which dereferences viewModel.
        initViewModel()
        handler = Handler(Looper.getMainLooper())
        // Made anew (after a rotation or a process restore), the fragment manager has put back the
        // screen that was shown.
        if (savedInstanceState == null) showGroupsFragment(viewModel!!)
        val sessionId = SessionTracker.getInstance(this.getApplicationContext())
    }

    private fun showGroupsFragment(viewModel: TrendsViewModel) {
        // The groups screen receives the model through its constructor. This replace is not added
        // to the back stack, so back from this screen leaves the activity.
        currentFragment = LabParametersGroupsFragment(viewModel)
        supportFragmentManager
            .beginTransaction()
            .replace(ViewIds2.activity_labparameters_fragment_container, currentFragment)
            .commit()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIds3.toolbar_actionbar)
        val toolbarTitle = toolbar.findViewById<TextView>(ViewIds3.toolbar_title)
        // Initial title uses the localized CHARTS string; fragments replace it later through
        // onTitleChanged.
        toolbarTitle.text = LocalizedStrings.getInstance().getString("CHARTS")
        toolbar.setNavigationIcon(DrawableRes.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // The back arrow calls onBackPressed, which pops a fragment if one is stacked and
        // otherwise finishes the activity.
        toolbar.setNavigationOnClickListener(this::onChartsBackClick)
    }

    private fun onChartsBackClick(view: View) {
        onBackPressed()
    }


    private fun initViewModel() {
        healthDiskSource = DeviceHealthMeasurementDiskSourceImpl()
        this.healthRepository = HealthInvestigationSourceImpl(healthDiskSource)
        viewModelFactory = RepositoryViewModelFactory(this.application, this.healthRepository)
        // Activity-scoped, so the same instance survives rotation and is the one fragments get
        // from ViewModelProvider(requireActivity()).
        viewModel = ViewModelProvider(this, viewModelFactory).get(TrendsViewModel::class.java)
    }

    override fun openFragment(fragment: Fragment, args: Bundle?) {
        if (args != null) {
            // Arguments are attached before the transaction commits, so the fragment can read them
            // from onCreateView on.
            fragment.setArguments(args)
        }
        supportFragmentManager
            .beginTransaction()
            .replace(ViewIds2.activity_labparameters_fragment_container, fragment)
            .addToBackStack(fragment.javaClass.simpleName)
            .commit()
        currentFragment = fragment
    }

    /**
     * Called by fragments from onStart. It sets the new title text, then installs the toolbar as
     * action bar again with the back arrow and handler.
     */
    override fun onTitleChanged(title: String) {
        val toolbar = findViewById<Toolbar>(ViewIds3.toolbar_actionbar)
        val toolbarTitle = toolbar.findViewById<TextView>(ViewIds3.toolbar_title)
        toolbarTitle.text = title
        toolbar.setNavigationIcon(DrawableRes.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener(this::onTitledBackClick)
    }

    private fun onTitledBackClick(view: View) {
        onBackPressed()
    }
}
