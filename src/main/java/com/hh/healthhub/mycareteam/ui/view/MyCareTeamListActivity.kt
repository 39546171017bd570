/*
 * Fetches the user's care team through ConsultRequests and shows each doctor as a row of a
 * RecyclerView. The doctors list is shared with the adapter: showCareTeam empties and refills that
 * same list, then notifies the adapter, so the rows mirror the last reply. Every request goes into
 * one CompositeDisposable that onDestroy clears. The activity is also the rows' click listener and
 * turns a tap into the details screen.
 */
package com.hh.healthhub.mycareteam.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.google.gson.Gson
import com.hh.healthhub.R
import com.hh.healthhub.mycareteam.model.DoctorDataModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import unnamed.AppUtils2
import unnamed.ConsultRequests
import unnamed.LocalizedStrings
import unnamed.StringDecoder
import unnamed.UserSession
import unnamed.ViewState

/**
 * The user's care team: the doctors the user has added, with each one's specialities. The list is
 * fetched again each time the screen comes to the front. Its add button (bound by
 * MyCareTeamListActivity_ViewBinding) opens the phone book to pick the doctor to add; a row's tap
 * opens the doctor's care-team details.
 */
class MyCareTeamListActivity : NewAbstractBaseActivity(), MyCareTeamListViewHolder.ClickListener {

    /**
     * The adapter holds this very list, so changes are made in place and followed by a notify
     * call.
     */
    private val doctors = ArrayList<DoctorDataModel>()
    private val adapter = CareTeamAdapter(doctors, this)
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_care_team_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        toolbar.findViewById<TextView>(R.id.toolbar_title).text =
            LocalizedStrings.getInstance().getString("MY_CARE_TEAM")
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        val recyclerView = findViewById<RecyclerView>(R.id.careTeamRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Bound after setContentView, since binding looks its views up in the layout just set.
        ButterKnife.bind(this)
    }

    fun handleSelectContactClick() {
        startActivity(Intent(this, DisplayPhoneBookActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so each return sends a new request; whichever reply
        // arrives last decides the list.
        loadCareTeam()
    }

    override fun onDestroy() {
        // Disposes every pending request, so no success or error callback reaches the destroyed
        // activity.
        disposables.clear()
        super.onDestroy()
    }

    private fun loadCareTeam() {
        // On failure the rows already shown are kept. A NO_INTERNET error state picks the
        // connectivity message, and any other error picks the generic retry one.
        disposables.add(
            ConsultRequests.post(careTeamListUrl, HashMap()).subscribe(
                { response -> showCareTeam(response) },
                { error ->
                    val key = if (ConsultRequests.errorState(error) == ViewState.NO_INTERNET)
                        "SERVER_CONNECTIVITY_ERROR" else "SOMETHING_WENT_WRONG_TRY_AGAIN"
                    AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString(key))
                }
            )
        )
    }

    override fun onItemClick(doctorDataModel: DoctorDataModel, position: Int) {
        // The care team id is passed as text, with the user id and mobile number read from
        // UserSession at tap time.
        startActivity(
            Intent(this, MyCareTeamDetailsActivity::class.java)
                .putExtra("care_team_id", doctorDataModel.careTeamId.toString())
                .putExtra("user_id", UserSession.userId)
                .putExtra("mobile_no", UserSession.mobileNo)
        )
    }

    override fun onItemLongClick(view: View, doctorDataModel: DoctorDataModel, position: Int) {}

    override fun onVideoCall(doctorDataModel: DoctorDataModel) {}

    override fun isCallDisabled(): Boolean = false

    fun showCareTeam(response: JSONObject) {
        // Without a contents array the list is emptied and no rows show; otherwise Gson parses the
        // array into DoctorDataModel objects in reply order.
        val contents = response.optJSONArray("contents")
        doctors.clear()
        if (contents != null) {
            doctors.addAll(Gson().fromJson(contents.toString(), Array<DoctorDataModel>::class.java))
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Reads the activity's doctors list directly and gives each row holder its doctor, its
     * position and the shared click listener.
     */
    private class CareTeamAdapter(
        private val doctors: List<DoctorDataModel>,
        private val clickListener: MyCareTeamListViewHolder.ClickListener
    ) : RecyclerView.Adapter<MyCareTeamListViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MyCareTeamListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.my_care_team_list_item, parent, false),
            clickListener
        )

        override fun onBindViewHolder(holder: MyCareTeamListViewHolder, position: Int) =
            holder.bind(doctors[position], position)

        override fun getItemCount(): Int = doctors.size
    }

    private companion object {
        /** The user's care team doctors. */
        val careTeamListUrl: String = StringDecoder.decode("")
    }
}
