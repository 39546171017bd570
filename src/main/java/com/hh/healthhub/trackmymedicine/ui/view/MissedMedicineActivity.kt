/*
 * Lists missed medicine doses and lets the user record each one as taken or skipped. onCreate
 * injects the view-model factory, sets up the toolbar and list, and starts observing the
 * view-model. It then either shows the one dose passed in the intent or, when a network is
 * present, asks the view-model for the user's reminders. showMissed turns the reminder list into
 * one row per missed timing. Each row's Taken and Skip come back through the click-listener
 * methods to record, which sends the answer and drops the row.
 */
package com.hh.healthhub.trackmymedicine.ui.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.trackmymedicine.model.MissedMedicineForListModel
import com.hh.healthhub.trackmymedicine.model.ReminderListModel
import com.hh.healthhub.trackmymedicine.model.RequestModel
import javax.inject.Inject
import unnamed.AppUtils2
import unnamed.HealthViewModelFactory
import unnamed.LocalizedStrings
import unnamed.MedicineComponent
import unnamed.MedicineModule
import unnamed.MissedMedicineBinding
import unnamed.MissedMedicineListItemBinding
import unnamed.MissedMedicineViewHolder
import unnamed.TrackMyMedicineViewModel
import unnamed.UserSession

/**
 * Today's missed doses, one row per missed timing, each with Taken and Skip. Opened from the
 * reminder screen's missed banner (the list comes from the reminders), or from a reminder
 * notification with the one dose in the "missed medicine model" extra.
 */
class MissedMedicineActivity : NewAbstractBaseActivity(), MissedMedicineViewHolder.MissedMedicineClickListener {

    @Inject
    lateinit var trackMyMedicineViewModelFactory: HealthViewModelFactory

    private lateinit var binding: MissedMedicineBinding
    private lateinit var viewModel: TrackMyMedicineViewModel
    /**
     * Shared by onCreate, showMissed, record and the adapter; each change is followed by
     * notifyDataSetChanged so the rows match.
     */
    private val missedMedicines: MutableList<MissedMedicineForListModel> = ArrayList()
    private val adapter = MissedMedicineAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_missed_medicine)
        // Injection has to come before the ViewModelProvider call, which reads the lateinit
        // factory that injection fills.
        MedicineComponent.builder()
            .setAppComponent((application as HealthHubApplication).appComponent)
            .setModule(MedicineModule())
            .build()
            .inject(this)
        viewModel = ViewModelProvider(this, trackMyMedicineViewModelFactory)[TrackMyMedicineViewModel::class.java]
        setupToolbar()
        binding.missedMedicineRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.missedMedicineRecyclerView.adapter = adapter
        // Observers are set before any load starts, so the reminder list that getReminders posts
        // reaches showMissed.
        observeViewModel()

        // A dose from a notification is shown alone and no reminders are fetched, so the screen
        // then lists only that dose.
        val fromNotification = intent.getParcelableExtra<MissedMedicineForListModel>("missed medicine model")
        if (fromNotification != null) {
            missedMedicines.add(fromNotification)
            adapter.notifyDataSetChanged()
        } else if (AppUtils2.isNetworkConnected(this)) {
            viewModel.getReminders(RequestModel(UserSession.jioId), this)
        } else {
            AppUtils2.showToastCentered(
                this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG
            )
        }
    }

    private fun setupToolbar() {
        binding.myMedicineToolbar.trackMedicineBinding.titleText.text =
            LocalizedStrings.getInstance().getString("MISSED_MEDICINE_DOSE")
        binding.myMedicineToolbar.otherOptionsBinding.container.visibility = View.GONE
        binding.myMedicineToolbar.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(binding.myMedicineToolbar.toolbar)
        binding.myMedicineToolbar.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun observeViewModel() {
        viewModel.reminderList.observe(this) { showMissed(it) }
        viewModel.recordAdherenceResult.observe(this) { AppUtils2.showShortToast(this, it) }
        viewModel.message.observe(this) { AppUtils2.showShortToast(this, it) }
        viewModel.error.observe(this) { AppUtils2.showShortToast(this, it.message) }
    }

    /**
     * One row per missed timing, joined by id to its reminder, as the reminder screen builds its
     * missed banner.
     */
    private fun showMissed(model: ReminderListModel) {
        // Clearing first makes each new reminder list replace the rows rather than add to them.
        missedMedicines.clear()
        for (missed in model.missed_medicines) {
            // A missed entry whose id matches no reminder gives no rows.
            val reminder = model.reminderModelList.firstOrNull { it.id == missed.id } ?: continue
            // A reminder with two missed timings, say morning and night, gives two rows that share
            // its details and differ only in timing.
            for (timing in missed.timings) {
                missedMedicines.add(
                    MissedMedicineForListModel(
                        reminder.drugName, reminder.formulation, reminder.strength, reminder.strengthType,
                        timing, reminder.id, reminder.quantity, reminder.imageUrl
                    )
                )
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun record(missedMedicineModel: MissedMedicineForListModel, taken: Boolean) {
        if (AppUtils2.isNetworkConnected(this)) {
            viewModel.recordAdherence(missedMedicineModel.id, missedMedicineModel.timing, taken)
            // The row is dropped as soon as the request is made, before its result arrives; the
            // outcome shows only as a toast from recordAdherenceResult or error.
            missedMedicines.remove(missedMedicineModel)
            adapter.notifyDataSetChanged()
        } else {
            // Offline, nothing is sent and the row stays, so the user can try again.
            AppUtils2.showToastCentered(
                this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG
            )
        }
    }

    override fun onTaken(missedMedicineModel: MissedMedicineForListModel) = record(missedMedicineModel, true)

    override fun onSkip(missedMedicineModel: MissedMedicineForListModel) = record(missedMedicineModel, false)

    /** The dose's details are the row itself; there is nothing more to open. */
    override fun onViewDetails(missedMedicineModel: MissedMedicineForListModel) {
    }

    /**
     * Inner, so it reads missedMedicines directly and can pass the activity as each row's click
     * listener.
     */
    private inner class MissedMedicineAdapter : RecyclerView.Adapter<MissedMedicineViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissedMedicineViewHolder =
            MissedMedicineViewHolder(
                MissedMedicineListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                this@MissedMedicineActivity
            )

        override fun onBindViewHolder(holder: MissedMedicineViewHolder, position: Int) =
            holder.bind(missedMedicines[position], position)

        override fun getItemCount(): Int = missedMedicines.size
    }
}
