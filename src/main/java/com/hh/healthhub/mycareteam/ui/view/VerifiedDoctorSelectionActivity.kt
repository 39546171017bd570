/*
 * Shows the doctors passed in the intent in a vertical list under a localized "choose doctor"
 * toolbar. Tapping one opens MyCareVerifiedProfileActivity. onCreate binds the layout, reads the
 * list, then builds the toolbar and list together.
 */
package com.hh.healthhub.mycareteam.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.hh.healthhub.R
import com.hh.healthhub.mycareteam.model.DoctorDataModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import unnamed.DoctorAdapter
import unnamed.DoctorItemDecoration
import unnamed.DoctorViewHolder
import unnamed.LocalizedStrings
import unnamed.VerifiedDoctorSelectionBinding

class VerifiedDoctorSelectionActivity : NewAbstractBaseActivity(), DoctorViewHolder.DoctorClickListener {

    private lateinit var binding: VerifiedDoctorSelectionBinding
    private lateinit var  doctorAdapter : DoctorAdapter
    /**
     * Null until read from the intent; setupRecyclerView dereferences it with !!, so the
     * verified_doctor_data extra must be present.
     */
    private var doctors : List<DoctorDataModel>? = null

    fun onNavigateBackClick(view: View) {
        onBackPressed()
    }

    /**
     * The tapped doctor is wrapped in a one-element list because the profile screen is given the
     * same list-typed extra key this screen reads.
     */
    override fun onDoctorClick(verifiedDoctorModel: DoctorDataModel, position: Int) {
        val doctors: ArrayList<DoctorDataModel> = ArrayList()
        doctors.add(verifiedDoctorModel)
        val intent = Intent(this, MyCareVerifiedProfileActivity::class.java)
        intent.putParcelableArrayListExtra("verified_doctor_data", doctors)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ViewDataBinding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.verified_doctor_selection_list)
        this.binding = binding as VerifiedDoctorSelectionBinding

        ButterKnife.bind(this)
        readDoctorsFromIntent()

        setupRecyclerView()
    }
    private fun readDoctorsFromIntent() {
        if (intent != null && intent.hasExtra("verified_doctor_data")) {
            doctors = intent.getParcelableArrayListExtra("verified_doctor_data")
        }
    }
    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val toolbarTitle = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        toolbarTitle.text = LocalizedStrings.getInstance().getString("CHOOSE_DOCTOR")
        // The navigation icon and its click listener both lead to onBackPressed through
        // onNavigateBackClick.
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)

        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener { v -> onNavigateBackClick(v) }
    }

    private fun setupRecyclerView() {
        // The toolbar is set up here, so it exists before the list is shown.
        setupToolbar()
        doctorAdapter = DoctorAdapter(this, doctors!!)
        val mLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        binding.doctorsRecyclerView.layoutManager = mLayoutManager
        binding.doctorsRecyclerView.addItemDecoration(DoctorItemDecoration(this))
        binding.doctorsRecyclerView.adapter = doctorAdapter

    }

}
