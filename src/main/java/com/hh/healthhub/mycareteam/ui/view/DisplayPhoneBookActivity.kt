/*
 * Lets the user pick a phone-book contact or type a number, looks up verified doctors for that
 * contact's numbers, and opens one of three screens depending on how many doctors come back.
 * onCreate runs a fixed sequence: inject the view-model factory, build the view model, attach
 * observers, then build the contact list view and the entry form that attaches to its
 * selected-contacts panel. A pick arrives through onContactPicked, which stores the contact and
 * sends its numbers, joined with "~", to the view model. The verifiedDoctors observer then routes
 * on the result size, the search box filters the list on each keystroke, and view-state changes
 * show or hide the shared loading dialog.
 */
package com.hh.healthhub.mycareteam.ui.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.SearchView
import butterknife.ButterKnife
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.data.dto.UserDto
import com.hh.healthhub.mycareteam.model.DoctorDataModel
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.new_activity.fragments.ui.CountryListFragment
import com.hh.healthhub.new_activity.fragments.ui.CountryListFragment.OnCountrySelectedListener
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView
import java.util.ArrayList
import javax.inject.Inject
import unnamed.AddCareTeamComponentBuilder
import unnamed.AddCareTeamViewModelFactory
import unnamed.AnalyticsEvents
import unnamed.AppUtils2
import unnamed.AttributeView
import unnamed.ContactEntryController
import unnamed.ContactListView
import unnamed.DisplayPhoneBookViewModel
import unnamed.DoctorDetailsView
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.PermissionUtils
import unnamed.AccountRepository
import unnamed.StringUtils
import androidx.lifecycle.ViewModelProvider
import unnamed.ViewState
import timber.log.Timber

class DisplayPhoneBookActivity : NewAbstractBaseActivity(), ContactEntryController.Listener, OnCountrySelectedListener, ContactListView.Listener, DoctorDetailsView {
    
    
    /**
     * Assigned in initViewModel; the observers and onContactPicked dereference it with !!, so
     * nothing may touch it before onCreate has run initViewModel.
     */
    private var doctorViewModel: DisplayPhoneBookViewModel? = null
    private var phoneBookForm: ContactEntryController? = null
    private var searchView: SearchView? = null
    
    /**
     * Filled by injectDependencies; because it is lateinit, initViewModel would throw if it ran
     * before injection.
     */
    @Inject
    lateinit var mAddVerifiedDoctorViewModelFactory: AddCareTeamViewModelFactory

    /**
     * Created in init and added to the layout; it also owns the selected-contacts panel that
     * phoneBookForm attaches to in initPresenter.
     */
    private var phoneBookPresenter: ContactListView? = null
    private var progressDialog: LoadingDialog? = null

    /**
     * Overwritten on every pick, even when no lookup is sent, so it always holds the most recent
     * contact.
     */
    private var selectedUser: UserDto? = null


    /**
     * Throws if read before setSelectedUser has stored a chosen contact; openAddCareTeam reads it to pass that
     * contact on.
     */
    private val user: UserDto
        get() = selectedUser!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_display_phone_book)
        ButterKnife.bind(this)
        // Injection must come before initViewModel, and init must come after it, because init's
        // form and list report back into this activity's view-model-backed callbacks.
        injectDependencies()
        initViewModel()
        observeViewModel()
        init()
        val actionBar = supportActionBar
        actionBar!!.setDisplayShowTitleEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        // Inflated without a parent; the MATCH_PARENT layout params are supplied separately when
        // it becomes the custom action-bar view.
        val textView = layoutInflater.inflate(R.layout.toolbar_textview, null) as UbuntuRegularTextView
        val params = ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT)
        textView.text = LocalizedStrings.getInstance().getString("SEARCH_PHONEBOOK")
        supportActionBar!!.setCustomView(textView, params)
    }

    private fun injectDependencies() {
        val builder = AddCareTeamComponentBuilder.builder()
        builder.appComponent((application as HealthHubApplication).appComponent)
                .activityModule(unnamed.ActivityModule(this)).build().inject(this)
    }

    private fun initViewModel() {
        doctorViewModel = ViewModelProvider(this, mAddVerifiedDoctorViewModelFactory).get(DisplayPhoneBookViewModel::class.java)
    }

    private fun observeViewModel() {
        doctorViewModel!!.viewState.observe(this) { state ->
            when (state!!) {
                ViewState.SHOW_LOADING -> showProgress()
                ViewState.POPULATED -> hideProgress()
                ViewState.EMPTY -> hideProgress()
                ViewState.ERROR_RESPONSE -> hideProgress()
                ViewState.NO_RESULT -> hideProgress()
                ViewState.NO_INTERNET -> {
                    hideProgress()
                    AppUtils2.showShortToast(this@DisplayPhoneBookActivity, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
                }
                else -> {}
            }
        }
        // A null list is ignored; since a size is never negative, the three branches cover every
        // non-null result, e.g. two doctors open the selection screen.
        doctorViewModel!!.verifiedDoctors.observe(this) { doctors ->
            if (doctors != null) {
                if (doctors.size == 0) {
                    // openAddCareTeam reads user, which is safe here only because onContactPicked
                    // stored the contact before starting this lookup.
                    openAddCareTeam()
                } else if (doctors.size == 1) {
                    openVerifiedProfile(doctors)
                } else if (doctors.size > 1) {
                    openDoctorSelection(doctors)
                }
            }
        }
        doctorViewModel!!.toastMessage.observe(this) { message ->
            if (message != null && StringUtils.hasText(message)) {
                Toast.makeText(this@DisplayPhoneBookActivity, message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun init() {
        phoneBookPresenter = ContactListView(this, this)
        val linearLayout = findViewById<View>(R.id.phone_book_linear_layout) as LinearLayout
        linearLayout.orientation = LinearLayout.VERTICAL
        linearLayout.setBackgroundColor(Color.WHITE)
        linearLayout.addView(phoneBookPresenter)
        progressDialog = LoadingDialog(this)
        initPresenter()
    }

    /** A number typed into the form reaches the selected-contacts panel; it is picked as a tapped contact is. */
    override fun setActionButtonVisible(visible: Boolean) {
        // Runs only when visible is true; it removes the last entry from the panel's list and
        // hands it to selectContact, so the panel must hold at least one contact at that moment.
        val added = phoneBookPresenter!!.getSelectedContactsPanel().selectedContacts
        if (visible) selectContact(added.removeAt(added.size - 1))
    }

    fun selectContact(userDto: UserDto) {
        phoneBookPresenter!!.onContactSelected(userDto, null)
    }

    override fun onContactPicked(userDto: UserDto) {
        setSelectedUser(userDto)
        val numberList = userDto.listContactNumbers
        // For numbers ["123", "456"] this yields "123~456"; a contact with no numbers yields an
        // empty string.
        val joinedNoList = joinContactNumbers(numberList)
        // When offline only a toast is shown, but the contact has already been stored; an empty
        // joined string sends no lookup, so no screen opens.
        if (!AppUtils2.isNetworkAvailable(applicationContext)) {
            AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"))
        } else if (joinedNoList.isNotEmpty()) {
            doctorViewModel!!.fetchVerifiedDoctors(joinedNoList)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_search_phone_book, menu)
        val searchMenuItem = menu.findItem(R.id.action_phone_search)
        searchView = searchMenuItem.actionView as SearchView
        searchView!!.queryHint = LocalizedStrings.getInstance().getString("SEARCH_PHONEBOOK")
        searchView!!.setOnQueryTextListener(searchListener)
        // Starts collapsed; onPrepareOptionsMenu may expand and focus it afterwards.
        searchView!!.isIconified = true
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item = menu.findItem(R.id.action_phone_search)
        item.title = LocalizedStrings.getInstance().getString("SEARCH")
        val addItem = menu.findItem(R.id.action_add_doctor)
        addItem.title = LocalizedStrings.getInstance().getString("ADD")
        addItem.titleCondensed = LocalizedStrings.getInstance().getString("ADD")
        // When this repository list is empty, the search view opens expanded and focusable; before
        // onCreateOptionsMenu has run, searchView is null and the step is skipped.
        val response = AccountRepository.getInstance(applicationContext).getVersionedRecords()
        if (response.isEmpty()) {
            if (searchView != null) {
                searchView!!.isIconified = false
                searchView!!.isFocusable = true
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Filtering happens on every text change; returning true from submit consumes the search key
     * so nothing further happens.
     */
    private val searchListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            searchPhonebook(newText)
            return true
        }
    }

    override fun onCountryPickRequested() {
        val fragmentManager = supportFragmentManager
        val countryListDialog = CountryListFragment()
        countryListDialog.show(fragmentManager, "dialog")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_add_doctor -> {
                // The add action is ignored if the form has not been created yet, but the item
                // still counts as handled.
                if (phoneBookForm != null) {
                    AnalyticsEvents.trackEvent("Add Contact to Phonebook Clicked")
                    phoneBookForm!!.addContact()
                }
                return true
            }
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        // Any other menu item also returns true, so the superclass handler is never consulted.
        return true
    }


    private fun initPresenter() {
        phoneBookForm = ContactEntryController(this, this)
        // Needs phoneBookPresenter to exist, which is why init calls this only after creating and
        // adding the list view.
        phoneBookForm!!.attachPanel(phoneBookPresenter!!.getSelectedContactsPanel())
    }

    override fun onCountrySelected(country: AttributeView?) {
        // A null country or a missing form leaves the entry fields unchanged.
        if (phoneBookForm != null && country != null) {
            phoneBookForm!!.countryCodeView.setText(country.countryCode)
            phoneBookForm!!.countryNameView.setText(country.name)
            // Hint length is the digit count of the country's example number, looked up by its ISO
            // code, e.g. a parsed value of 12345 gives 5.
            val maxNumberLength = ("" + AppUtils2.parsePhoneNumberToLong(country.isoCode)).length
            phoneBookForm!!.phoneInput.hint = String.format(LocalizedStrings.getInstance().getString("ENTER_DIGIT_PHONE_NUMBER"), "" + maxNumberLength)
            AppUtils2.refocusEditTextDelayed(phoneBookForm!!.phoneInput)
        }
    }

    fun loadContacts() {
        phoneBookPresenter!!.LoadContactsTask().execute()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only results for request code 110 are handled here; every other code is passed to the
        // superclass.
        if (requestCode == 110) {
            if (PermissionUtils.isAllGranted(grantResults)) {
                loadContacts()
        } else {
            // A plain denial only logs; the explanatory dialog appears just when the permission is
            // permanently denied.
            if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                val messageContactDeny = LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC")
                PermissionUtils.showForceDeniedDialog(this, String.format(messageContactDeny, getString(R.string.permission_contact)))
            }
            Timber.d("Contact permission was NOT granted.")
        }
    } else {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    }

    /**
     * Appends each number followed by "~" and then cuts the final character, so ["1", "2", "3"]
     * gives "1~2~3" and an empty list gives "".
     */
    private fun joinContactNumbers(numberList: List<String>): String {
        val buffer = StringBuffer()
        if (!numberList.isEmpty()) {
            for (cd in numberList) {
                buffer.append(cd)
                buffer.append("~")
            }
        }
        var joinedNumbers = ""
        if (buffer.isNotEmpty())
            joinedNumbers =
                buffer.substring(0, buffer.length - 1)//remove the last unwanted char
        return joinedNumbers
    }


    override fun onDestroy() {
        super.onDestroy()
        if (phoneBookPresenter != null) {
            // Hides the progress dialog owned by the contact list view.
            phoneBookPresenter!!.hideProgressDialog()
        }
    }

    private fun setSelectedUser(dto: UserDto?) {
        selectedUser = dto
    }

    private fun searchPhonebook(name: String) {
        AnalyticsEvents.trackEvent("Search Phonebook Selected")
        phoneBookPresenter!!.onQueryChanged(name)
    }

    /**
     * Requires a stored contact: the user getter throws if no contact was picked first.
     */
    private fun openAddCareTeam() {
        AnalyticsEvents.trackEventWithType("Contact Selected", "Non-Verified")
        val intent = Intent(this, AddCareTeamActivity::class.java)
        intent.putExtra("user_data", user)
        startActivity(intent)
    }

    fun openVerifiedProfile(mVerifiedDoctorList: List<DoctorDataModel>) {
        AnalyticsEvents.trackEventWithType("Contact Selected", "Verified")
        val intent = Intent(this, MyCareVerifiedProfileActivity::class.java)
        intent.putParcelableArrayListExtra(
            "verified_doctor_data",
            mVerifiedDoctorList as ArrayList
        )
        startActivity(intent)
    }

    fun openDoctorSelection(mVerifiedDoctorList: List<DoctorDataModel>) {
        val intent = Intent(this, VerifiedDoctorSelectionActivity::class.java)
        intent.putParcelableArrayListExtra(
            "verified_doctor_data",
            mVerifiedDoctorList as ArrayList
        )
        startActivity(intent)
    }


    /**
     * The isShowing checks prevent showing the dialog twice or dismissing one that is not shown;
     * before init, progressDialog is null and nothing happens.
     */
    fun showProgress() {
        if (progressDialog != null) {
            if (!progressDialog!!.isShowing) {
                progressDialog!!.show();
            }
        }
    }

    fun hideProgress() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }
}
