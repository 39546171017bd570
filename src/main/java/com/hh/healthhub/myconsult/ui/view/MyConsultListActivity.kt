/*
 * Shows a two-entry menu that leads either to consultations or, when an "appointment_type" extra
 * is passed, to vaccination appointments. readAppointmentType must run before setupToolbar and
 * setupRecycler, because both choose their texts from appointmentType, which stays -1 without the
 * extra. Taps come back through onItemClick, which starts the next screen by position. The type it
 * forwards is derived from the one received.
 */
package com.hh.healthhub.myconsult.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.hh.healthhub.R
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationPastConsultationActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import unnamed.ActivityMyConsultListBinding
import unnamed.AnalyticsEvents
import androidx.databinding.DataBindingUtil
import unnamed.LocalizedStrings
import unnamed.MyConsultListAdapter
import unnamed.MyConsultListContract
import unnamed.MyConsultListItem
import unnamed.ScreenNames

class MyConsultListActivity : NewAbstractBaseActivity(),MyConsultListContract.ItemClickListener {
    /**
     * -1 means no extra was received; any other value selects the vaccination title and menu
     * texts.
     */
    private var appointmentType = -1
    lateinit var mAdapter: MyConsultListAdapter;
    private lateinit var binding: ActivityMyConsultListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityMyConsultListBinding>(
                this,
                R.layout.activity_my_consult_list
        )
        readAppointmentType()
        setupToolbar()
        setupRecycler()

        ScreenNames.logScreen(46)
    }

    /**
     * Type passed to the next screen: 1 when no type was received, otherwise 10. For example, a
     * received 1 or 10 both give 10.
     */
    private val historyType : Int
        get() {
            return if (appointmentType == -1) {
                1
            } else {
                10
            }
        }

    private fun readAppointmentType() {
        if (intent != null && intent.hasExtra("appointment_type")) {
            appointmentType = intent.getIntExtra("appointment_type", -1)
        }
    }

    private fun buildMenuItems(): List<MyConsultListItem> {

        val menuItems = ArrayList<MyConsultListItem>()
        menuItems.clear()
        // Entry order must match onItemClick: index 0 is upcoming, index 1 is history.
        if (appointmentType != -1) {
            menuItems.add(MyConsultListItem(R.drawable.book_vaccine_slot, LocalizedStrings.getInstance().getString("UPCOMING_VACCINE_APPOINTMENT")))
            menuItems.add(MyConsultListItem(R.drawable.vaccine_history, LocalizedStrings.getInstance().getString("VACCINATION_HISTORY")))
        } else {
            menuItems.add(MyConsultListItem(R.drawable.upcoming_consultations, LocalizedStrings.getInstance().getString("UPCOMING_CONSULTATIONS")))
            menuItems.add(MyConsultListItem(R.drawable.consultation_history, LocalizedStrings.getInstance().getString("CONSULT_HISTORY")))
        }


        return menuItems
    }


    private fun setupRecycler() {
        var menuItems = buildMenuItems()
        mAdapter = MyConsultListAdapter(this, menuItems,this)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mAdapter
    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val toolbarTitle = toolbar.findViewById<View>(R.id.toolbar_title) as TextView
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(View.OnClickListener { view ->
            handleNavigationClick(view)
        })
        if (appointmentType != -1) {
            toolbarTitle.text = LocalizedStrings.getInstance().getString("VACCINATION_DETAILS")
        } else {
            toolbarTitle.text = LocalizedStrings.getInstance().getString("MY_CONSULTS")
        }

    }


    private fun handleNavigationClick(view: View) {
        onBackPressed()
    }

    override fun onItemClick(model: MyConsultListItem, position: Int) {
        when (position) {
            0 -> {
                AnalyticsEvents.logEvent("Upcoming Consultations Clicked ","")
                val intent = Intent(this, UpcomingConsultationsActivity::class.java)
                intent.putExtra("appointment_type", historyType)
                startActivity(intent)
            }
            1 -> {
                AnalyticsEvents.logEvent("Consultation History Clicked ","")
                var intent: Intent? = null
                // The history screen is chosen by the raw received type. 1 or -1 opens
                // consultation history, and 10 opens vaccination history with the
                // is_vaccination_history flag.
                when (appointmentType) {
                    1, -1 -> intent = Intent(this, ConsultationHistoryActivity::class.java)
                    10 -> {
                        intent = Intent(this, VaccinationPastConsultationActivity::class.java)
                        intent.putExtra("is_vaccination_history", true)
                    }
                }
                // With appointmentType -1 this sends 1; with 1 it sends 10, since historyType only
                // checks for -1.
                intent?.putExtra("appointment_type", historyType)
                startActivity(intent)
            }
            // Opens the free-credit screen with no extras and no analytics event.
            2 -> {
                val intent = Intent(this, MyFreeCreditActivity::class.java)
                startActivity(intent)
            }
        }
    }
}
