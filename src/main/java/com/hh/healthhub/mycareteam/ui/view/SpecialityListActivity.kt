/*
 * Shows the list of specialities passed in the intent and filters it as the user types in a search
 * box. Each text change posts a delayed message to SearchHandler, which replaces any message still
 * pending, so filtering runs only after typing pauses. Pressing the keyboard's search key filters
 * at once. Choosing a speciality goes one of two ways, depending on an intent flag: hand the
 * speciality back to ConsultDoctorActivity, or open DoctorListingListActivity. The second path
 * forwards the city, partner filters and consult type received in the intent.
 */
package com.hh.healthhub.mycareteam.ui.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.ButterKnife
import butterknife.OnEditorAction
import butterknife.OnTextChanged
import com.hh.healthhub.R
import com.hh.healthhub.doctorlisting.model.SpecialityModel
import com.hh.healthhub.doctorlisting.ui.view.ConsultDoctorActivity
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingListActivity
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import unnamed.AppUtils2
import unnamed.AnalyticsEvents
import unnamed.ConsultDoctorSpecialityBinding
import unnamed.InputUtils
import unnamed.LocalizedStrings
import unnamed.City2
import unnamed.SpecialityListAdapter
import unnamed.StringUtils

class SpecialityListActivity : NewAbstractBaseActivity(), SpecialityListAdapter.Listener {

    /**
     * The intent list replaces this. If it is missing or empty, no adapter is created and
     * filterList and resetList return without doing anything.
     */
    private var specialities: ArrayList<SpecialityModel>? = ArrayList()
    private var searchText: String = ""
    private var adapter: SpecialityListAdapter? = null
    // handles search callbacks
    private var searchHandler: SpecialityListActivity.SearchHandler? = null
    /**
     * Selects between the two paths in onSpecialitySelected.
     */
    private var isForResult: Boolean = false
    private var selectedCity: City2? = null
    private var filterPartners: HashMap<String, String> = HashMap()
    /**
     * Stays -1 when the extra is absent. It is forwarded unchanged to the doctor listing.
     */
    private var consultTypeId = -1
    lateinit var binding: ConsultDoctorSpecialityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.consult_doctor_speciality) as ConsultDoctorSpecialityBinding
        ButterKnife.bind(this)

        readIntentExtras()

        // Created before any text listener can fire, so onSearchTextChanged can dereference it.
        searchHandler = SearchHandler(this)

        binding.searchBar.searchInput.hint = LocalizedStrings.getInstance().getLocalizedString("SEARCH_SPECIALITY")

        // The list view stays empty when there is nothing to show.
        if (specialities != null && !specialities!!.isEmpty()) {
            adapter = SpecialityListAdapter(this, specialities, this)
            binding.specialityList.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(this)
            binding.specialityList.layoutManager = layoutManager
            binding.specialityList.adapter = adapter
        }

        // Limits which characters the search field accepts.
        InputUtils.setAcceptedCharsAndInputType(binding.searchBar.searchInput, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@!#$%&'*+-/=?^_`{|}~.()[]\\:;<>,\" \n", 100)
        binding.searchBar.clearSearch.setOnClickListener { this.onClearClicked(it) }
    }

    @OnEditorAction
    fun onSearchImeClick(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is handled. Returning false for any other action lets the system
        // process it as usual.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            filterList(textView.text.toString())
            AppUtils2.hideKeyboard(this, binding.searchBar.searchInput)
            return true
        }
        return false
    }

    @OnTextChanged
    fun onBeforeSearchTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        searchText = s.toString()
    }

    @OnTextChanged
    fun onSearchTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Drops any message still waiting, so only the last change within 200 ms is filtered.
        // Typing "ca" and then "car" within that window filters only "car".
        searchHandler!!.removeMessages(1)
        val msg = Message.obtain()
        msg.what = 1
        // Trims spaces and control characters, meaning anything at or below ' ', from both ends
        // before filtering.
        msg.obj = s.toString().trim { it <= ' ' }

        searchHandler!!.sendMessageDelayed(msg, 200L)
    }

    private fun readIntentExtras() {
        if (intent != null && intent.hasExtra("specialties")) {
            specialities = intent.getParcelableArrayListExtra<SpecialityModel>("specialties") as ArrayList<SpecialityModel>
        }
        if (intent != null && intent.hasExtra("is_for_result")) {
            isForResult = intent.getBooleanExtra("is_for_result", false)
        }
        if (intent != null && intent.hasExtra("selectedCity")) {
            selectedCity = intent.getSerializableExtra("selectedCity") as City2
        }
        if (intent != null && intent.hasExtra("filter_partners")) {
            filterPartners = intent.getSerializableExtra("filter_partners") as HashMap<String, String>
        }
        if (intent != null && intent.hasExtra("consult_type_id")) {
            consultTypeId = intent.getIntExtra("consult_type_id", -1)
        }
    }

    fun toggleClearButton(editTextValue: String?) {
        // The clear button is visible only while the text is non-empty.
        if (StringUtils.isNotEmpty(editTextValue)) {
            setClearVisibility(View.VISIBLE)
        } else {
            setClearVisibility(View.GONE)
        }
    }

    /**
     * Re-applies the filter with the field's current text, which is empty after onClearClicked. It
     * then refreshes the list and scrolls to the top.
     */
    fun resetList() {
        if (adapter == null) return
        binding.specialityList.visibility = View.VISIBLE
        adapter!!.applyFilter(binding.searchBar.searchInput.editableText.toString())
        adapter!!.notifyDataSetChanged()
        binding.specialityList.scrollToPosition(0)
    }

    fun onClearClicked(view: View) {
        // Setting the text also fires the text listeners, so a delayed empty-text filter follows
        // this immediate reset.
        binding.searchBar.searchInput.setText("")
        setClearVisibility(View.GONE)
        resetList()
    }

    fun setClearVisibility(visibility: Int) {
        binding.searchBar.clearSearch.visibility = visibility
    }

    private fun filterList(trim: String) {
        if (adapter == null) return
        // Empty input restores the full list. Otherwise the filter is applied, and a toast appears
        // when nothing matches.
        if (TextUtils.isEmpty(trim) || trim.length == 0) {
            resetList()
        } else {
            adapter!!.applyFilter(trim)
            if (adapter!!.itemCount == 0) {
                AppUtils2.showToast(this, LocalizedStrings.getInstance().getLocalizedString("NO_RESULT_FOUND"), Toast.LENGTH_LONG)
            }
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onSpecialitySelected(selectedBean: SpecialityModel) {
        AnalyticsEvents.logEvent("Speciality Selected", selectedBean.speciality)
        // The analytics event above is logged on both paths.
        if (isForResult) {
            returnSelectedSpeciality(selectedBean)
        } else {
            openDoctorListing(selectedBean.specialityId, selectedBean.speciality)
        }
    }

    fun openDoctorListing(searchValue: Int, searchText: String?) {
        val intent = Intent(this, DoctorListingListActivity::class.java)
        // The condition tests a constant string, so the three search extras below are always
        // added.
        if (StringUtils.isNotEmpty("specialty_ids")) {
            intent.putExtra("searchTypeKey", "specialty_ids")
            intent.putExtra("searchTypeId", searchValue)
            intent.putExtra("display_text", searchText)
        }
        if (selectedCity != null) {
            intent.putExtra("selectedCity", selectedCity)
        }
        // Partners and consult type are always forwarded, even when they still hold their defaults
        // of an empty map and -1.
        intent.putExtra("filter_partners", filterPartners)
        intent.putExtra("consult_type_id", consultTypeId)
        startActivity(intent)
    }

    fun returnSelectedSpeciality(specialityModel: SpecialityModel) {
        // The speciality is both set as the activity result and sent in an intent. The intent uses
        // REORDER_TO_FRONT, so an existing ConsultDoctorActivity is brought forward rather than
        // stacked again. This activity then finishes.
        val intent = Intent(this, ConsultDoctorActivity::class.java)
        intent.putExtra("selectedSpeciality", specialityModel)
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        setResult(Activity.RESULT_OK, intent)
        startActivity(intent)
        finish()
    }

    /**
     * Created with no explicit Looper, so it runs on the thread that constructs it, which is the
     * one running onCreate. The weak reference keeps pending delayed messages from holding a
     * finished activity.
     */
    class SearchHandler constructor(preconditionDialog: SpecialityListActivity) : Handler() {
        private var activityRef: WeakReference<SpecialityListActivity>? = null

        init {
            activityRef = WeakReference(preconditionDialog)
        }

        override fun handleMessage(msg: Message) {
            if (activityRef != null) {
                // If the activity has already been collected, the message is dropped.
                val activity = activityRef!!.get() ?: return
                // Filtering uses the lowercased text: "Cardio" is filtered as "cardio". The clear
                // button is judged on the original text.
                activity.filterList(msg.obj.toString().lowercase(Locale.US))
                activity.toggleClearButton(msg.obj.toString())
            }
        }
    }
}
