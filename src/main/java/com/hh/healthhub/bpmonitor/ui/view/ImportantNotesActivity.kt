/*
 * Shows a static notes screen for the blood pressure monitor: onCreate inflates the data-bound
 * layout, sets up the toolbar and a vertical list filled from getNotes, then labels the confirm
 * button. The confirm button and the toolbar's navigation icon both call onBackPressed, so the
 * screen's only action is to close itself. The binding must be set before setupRecyclerView runs,
 * because that method writes to the binding's list view.
 */
package com.hh.healthhub.bpmonitor.ui.view

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.healthhub.R
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import unnamed.ActivityImpotantNotesBinding
import unnamed.ImportantNotesAdapter
import unnamed.LocalizedStrings

class ImportantNotesActivity : NewAbstractBaseActivity() {
    lateinit var binding: ActivityImpotantNotesBinding
    lateinit var adapter: ImportantNotesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setupRecyclerView and the button setup, which both read the
        // lateinit binding and would throw if it were still unset.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_impotant_notes)

        setupToolbar()
        setupRecyclerView()

        binding.confirmButton.text = LocalizedStrings.getInstance().getLocalizedString("OK")

        binding.confirmButton.setOnClickListener {
            onBackPressed()
        }

    }

    fun setupToolbar() {
        // The toolbar is found with findViewById rather than through the binding, and the cast
        // throws if the layout has no toolbar under that id.
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        (toolbar.findViewById<View>(R.id.toolbar_title) as TextView).text =
            LocalizedStrings.getInstance().getLocalizedString("BLOOD_PRESSURE_MONITOR_BETA")
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    fun setupRecyclerView() {
        adapter = ImportantNotesAdapter(getNotes())
        binding.rvImportantNotes.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvImportantNotes.adapter = adapter
    }

    /**
     * Builds a new list of three fixed English notes on each call; unlike the toolbar title and
     * the button label, these strings do not go through LocalizedStrings.
     */
    fun getNotes(): ArrayList<String> {
        return arrayListOf<String>().apply {
            add("The Blood pressure & Heart rate monitor is a beta version and for research use only.")
            add("The BP and Heart rate measurement is developed using Photoplethysmography (PPG) signal processing technology through smartphone camera placed over the right-hand index finger and machine learning prediction model. Demographic factors such as age, gender, height, weight, and heart rate are considered to derive systolic and diastolic blood pressure. As a clinical reference standard, OMRON HEM-7120 model upper arm sphygmomanometer was used to validate and measure accuracies.")
            add("Acme Care is neither responsible for any misrepresentation of the predicted measurement nor liable for misinterpretation of the outcome.")
        }
    }
}
