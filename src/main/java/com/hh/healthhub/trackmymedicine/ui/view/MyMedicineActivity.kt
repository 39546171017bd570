/*
 * Shows the prescription medicines of one order as a checkable list and turns the chosen ones into
 * medicine reminders. onCreate wires dependencies, the view model, the views and the observers,
 * and reads the order id; onResume then fetches the medicines. Fetched prescriptions fill both the
 * adapter and the selection list, and the adapter's rows ask the activity through the check
 * callbacks whether they are ticked. Confirming sends the selection with the consult note to the
 * view model, and a success result opens the reminder screen.
 */
package com.hh.healthhub.trackmymedicine.ui.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.trackmymedicine.model.MedicineDrugModel
import com.hh.healthhub.trackmymedicine.model.MyMedicineRequestModel
import com.hh.healthhub.trackmymedicine.model.PrescriptionModel
import javax.inject.Inject
import unnamed.Analytics
import unnamed.AppUtils2
import unnamed.ContentState
import unnamed.ErrorMessages
import unnamed.HealthViewModelFactory
import unnamed.ListItemDecoration
import unnamed.ListScreenBinding
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.MedicineComponent
import unnamed.PrescriptionAdapter
import unnamed.PrescriptionViewHolder
import unnamed.MedicineModule
import unnamed.TrackMyMedicineViewModel
import unnamed.UserSession

class MyMedicineActivity : NewAbstractBaseActivity(), PrescriptionViewHolder.CheckListener,
    View.OnClickListener {

    lateinit var binding: ListScreenBinding

    private lateinit var mViewModel: TrackMyMedicineViewModel

    @Inject
    lateinit var trackMyMedicineViewModelFactory: HealthViewModelFactory

    lateinit var fullScreenLoadingDialog: LoadingDialog

    var adapter: PrescriptionAdapter? = null
    /**
     * Replaced in readOrderId from the intent extra before the first onResume fetch reads it.
     */
    private var orderId: String? = ""
    /**
     * The selection list; the medicineDrug observer replaces it with the fetched list, and
     * onItemChecked edits it afterwards.
     */
    private var prescriptions: MutableList<PrescriptionModel> = mutableListOf()
    /**
     * Last fetched model; only its consult_note is used, sent along with the selection on confirm.
     */
    private var drugModel: MedicineDrugModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_medicine)

        // Order matters: the factory must be injected before initViewModel reads it, and
        // setupViews creates the loading dialog and adapter that the observers use.
        injectDependencies()
        initViewModel()
        setupViews()
        observeViewModel()
        readOrderId()
    }

    private fun readOrderId() {
        if (intent != null)
            // A missing order_id extra makes this throw, so the screen cannot open without it.
            orderId = intent.getStringExtra("order_id")!!
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is fetched again after returning from another screen;
        // onCreate has already set orderId by then.
        fetchMedicines(MyMedicineRequestModel(orderId!!, UserSession.jioId))
    }

    private fun fetchMedicines(myMedicineRequestModel: MyMedicineRequestModel) {
        // Without a network only a centered toast is shown and the view model is not called.
        if (AppUtils2.isNetworkConnected(this))
            mViewModel.getMedicines(myMedicineRequestModel)
        else
            AppUtils2.showToastCentered(this, LocalizedStrings.getInstance()
                .get("SERVER_CONNECTIVITY_ERROR"), Toast.LENGTH_LONG)
    }

    private fun injectDependencies() {
        MedicineComponent.builder()
            .setAppComponent((application as HealthHubApplication).getAppComponent())
            .setModule(MedicineModule())
            .build()
            .inject(this)
    }

    private fun observeViewModel() {
        // Only SHOW_LOADING opens the dialog; every other state closes it, and NO_INTERNET also
        // shows a toast.
        mViewModel.loadingState.observe(this, { contentState ->
            when (contentState!!) {
                ContentState.EMPTY -> hideLoadingDialog()
                ContentState.NO_INTERNET -> {
                    hideLoadingDialog()
                    AppUtils2.showShortToast(this, ErrorMessages.NO_INTERNET_ERROR)
                }
                ContentState.HIDE_LOADING -> hideLoadingDialog()
                ContentState.SHOW_LOADING -> showLoadingDialog()
                ContentState.POPULATED -> hideLoadingDialog()
                ContentState.ERROR_RESPONSE -> hideLoadingDialog()
                ContentState.IS_ERROR -> hideLoadingDialog()
            }
        })

        mViewModel.medicineDrug.observe(this, {
            drugModel = it!!
            // The fetched list itself becomes the selection, so every fetched prescription begins
            // as checked.
            prescriptions = it.prescription as MutableList<PrescriptionModel>
            adapter?.setPrescriptions(it.prescription)
        })

        mViewModel.saveFromPrescriptionResult.observe(this, {
            AppUtils2.showShortToast(this, it)
            // A successful save opens the reminder screen and finishes this one, so back does not
            // return here.
            navigateToReminder()
        })

        mViewModel.message.observe(this, {
            hideLoadingDialog()
            AppUtils2.showShortToast(this, it)
        })

        mViewModel.error.observe(this, {
            hideLoadingDialog()
            AppUtils2.showShortToast(this, it.message)

            // Any error closes the screen after its toast.
            finish()
        })
    }

    private fun setupViews() {
        fullScreenLoadingDialog = LoadingDialog(this)
        setupToolbar()
        binding.secondaryText.text = LocalizedStrings.getInstance()
            .get("SELECT_MEDICINES_YOU_WANT_CREATE_REMINDER")
        adapter = PrescriptionAdapter(this)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.clickedByList.layoutManager = linearLayoutManager
        binding.clickedByList.addItemDecoration(ListItemDecoration(this))
        binding.clickedByList.adapter = adapter
        binding.clickedByText.text = LocalizedStrings.getInstance().get("CONFIRM")
        binding.clickedByText.setOnClickListener(this)
    }

    private fun setupToolbar() {
        binding.stateBinding.trackMedicineBinding.titleText.text = LocalizedStrings.getInstance().get("YOUR_MEDICINES")
        binding.stateBinding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        binding.stateBinding.otherOptionsBinding.container.visibility = View.GONE
        setSupportActionBar(binding.stateBinding.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(true)
        binding.stateBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this, trackMyMedicineViewModelFactory).get(TrackMyMedicineViewModel::class.java)
    }

    private fun navigateToReminder() {
        val intent: Intent = Intent(this, MyMedicineReminderActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Both dialog helpers check isShowing first, so repeated loading states never dismiss or show
     * the dialog twice.
     */
    fun hideLoadingDialog() {
        if (fullScreenLoadingDialog.isShowing)
            fullScreenLoadingDialog.dismiss()
    }

    fun showLoadingDialog() {
        if (!fullScreenLoadingDialog.isShowing)
            fullScreenLoadingDialog.show()
    }

    /**
     * Checking an absent item adds it; in every other case an item already in the list is removed.
     */
    override fun onItemChecked(model: PrescriptionModel, position: Int, isChecked: Boolean) {
        if (isChecked && !prescriptions.contains(model)) prescriptions.add(model) else if (prescriptions.contains(
                model
            )
        ) prescriptions.remove(model)
    }

    /**
     * Row check state is read straight from the selection list.
     */
    override fun isItemChecked(model: PrescriptionModel): Boolean = prescriptions.contains(model)

    override fun onClick(v: View) {
        if (v.id == binding.clickedByText.id) {
            // An empty selection stops the save with a centered toast.
            if (prescriptions.isEmpty())
                AppUtils2.showToastCentered(
                    this, LocalizedStrings.getInstance().get("PLEASE_SELECT_MEDICINE"),
                    Toast.LENGTH_LONG
                )
            else {
                Analytics.trackEvent(
                    "Setup medicine reminder",
                    "Track your medicine",
                    "Number of clicks on confirm button", 0
                )
                // The selectable rows come only from the medicineDrug observer, which sets
                // drugModel in the same step, so a non-empty selection means the model is there.
                mViewModel.saveReminderFromPrescription(prescriptions, drugModel!!.consult_note);
            }
        }
    }
}
