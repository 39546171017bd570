/*
 * Shows free consultation credits in a vertical RecyclerView. onCreate inflates the layout through
 * data binding. populateCredits then sets up the toolbar, fills creditList with one fixed
 * MyFreeCreditModel, hides the header's action icon and count views, and attaches a
 * MyFreeCreditAdapter built on that list.
 */
package com.hh.healthhub.myconsult.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.hh.healthhub.R
import com.hh.healthhub.myconsult.model.MyFreeCreditModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity

import unnamed.ActivityMyFreeCreditsBinding
import unnamed.MyFreeCreditAdapter

class MyFreeCreditActivity : NewAbstractBaseActivity() {
    private lateinit var binding: ActivityMyFreeCreditsBinding
    private lateinit var adapter: MyFreeCreditAdapter
    private var creditList : MutableList<MyFreeCreditModel> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_free_credits)
        // Must follow setContentView, since populateCredits reads binding and looks up the toolbar
        // by id in the inflated layout.
        populateCredits()
    }
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        val title = toolbar.findViewById<TextView>(R.id.toolbar_title)
        title.text = this.resources.getString(R.string.my_free_credits)
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        // setSupportActionBar has just been called, so supportActionBar is set here and the !!
        // assertion holds.
        supportActionBar!!.setDisplayShowTitleEnabled(true)

        // The back arrow behaves like the system back button.
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun populateCredits() {
        setupToolbar()
        val sampleCredit = MyFreeCreditModel()
        sampleCredit.name = "Test Doctor"
        sampleCredit.doctorId = 1
        sampleCredit.doctorImg = ""
        sampleCredit.expiringDate = "10/09/2019"
        sampleCredit.freeCredit = "01"
        sampleCredit.qualification = "BDS"
        sampleCredit.speciality = "dentist"

        creditList.add(sampleCredit)

        binding.headerLayout.actionLayout.actionIcon.visibility = View.GONE
        binding.headerLayout.countLayout.countText.text = "4"
        binding.headerLayout.countLayout.countText.visibility = View.GONE
        binding.headerLayout.countLayout.countIcon.visibility = View.GONE
        // The adapter gets creditList after the entry is added, so it shows that one item once the
        // layout manager and adapter are attached.
        adapter = MyFreeCreditAdapter(creditList)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.creditRecyclerView.layoutManager = layoutManager
        binding.creditRecyclerView.adapter = adapter
    }
}
