/*
 * Shows the user's medicine stock list or, when started with a "duplicate reminders" extra, a list
 * of duplicate reminders for the user to confirm, both in the same RecyclerView. onCreate binds
 * the layout, injects the view-model factory, creates the view model and registers LiveData
 * observers. onResume then asks the view model for either stock details or reminders, and the
 * observers swap the adapter on itemList when results arrive. Row, popup and bottom-sheet
 * callbacks all return to this activity. They share state through fields: selectedReminder for
 * popup actions, pendingDeleteIds for deletion, and stockDetails or pendingImageReminder for the
 * image-picker result.
 */
package com.hh.healthhub.trackmymedicine.ui.view

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hh.healthhub.HealthHubApplication
import com.hh.healthhub.R
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity
import com.hh.healthhub.trackmymedicine.model.ReminderActionsModel
import com.hh.healthhub.trackmymedicine.model.ReminderListModel
import com.hh.healthhub.trackmymedicine.model.ReminderModel
import com.hh.healthhub.trackmymedicine.model.RequestModel
import com.hh.healthhub.trackmymedicine.model.SaveReminderModel
import com.hh.healthhub.trackmymedicine.model.StockDetailsModel
import javax.inject.Inject
import unnamed.AppUtils2
import androidx.databinding.DataBindingUtil
import unnamed.ContentState
import unnamed.MedicineComponent
import androidx.core.content.ContextCompat
import unnamed.ErrorMessages
import unnamed.HealthViewModelFactory
import unnamed.LoadingDialog
import unnamed.LocalizedStrings
import unnamed.MedicineModule
import unnamed.PatriListBinding
import unnamed.ReminderActionType
import unnamed.ReminderActionsAdapter
import unnamed.ReminderAdapter
import unnamed.ReminderViewHolder
import unnamed.StockDetailsAdapter
import unnamed.StockViewHolder
import unnamed.StringUtils
import unnamed.TrackMyMedicineViewModel
import unnamed.UserSession

/**
 * Acts as the listener for stock rows, reminder rows, popup action rows and the reminder bottom
 * sheet, so every user action comes back through the overrides below.
 */
class MedicineBoxActivity : NewAbstractBaseActivity(), StockViewHolder.ClickListener,
    TrackMedicineReminderBottomSheet.ReminderListener, ReminderViewHolder.ReminderClickListener,
    ReminderActionsAdapter.ActionListener {

    @Inject
    lateinit var trackMyMedicineViewModelFactory: HealthViewModelFactory
    private lateinit var binding: PatriListBinding
    private lateinit var viewModel: TrackMyMedicineViewModel
    lateinit var fullScreenLoadingDialog: LoadingDialog
    var stockAdapter: StockDetailsAdapter? = null
    private var reminderSheet: TrackMedicineReminderBottomSheet? = null
    /**
     * Set once in onCreate from the launching intent. It decides which list onResume and the
     * edit-result observer reload.
     */
    private var hasDuplicateReminders = false
    private var reminderAdapter: ReminderAdapter? = null
    /**
     * Set when the options popup opens. onReminderAction uses its id to find the matching entry in
     * reminders.
     */
    private var selectedReminder: ReminderModel? = null
    private var optionsPopup: PopupWindow? = null
    /**
     * Replaced when a stock row is clicked. applyImageUrl uses it only when its id has text.
     */
    private var stockDetails: StockDetailsModel = StockDetailsModel()
    /**
     * Holds only the duplicate reminders shown in the list. Popup actions and deletes change these
     * entries in place.
     */
    private var reminders: List<ReminderModel> = mutableListOf()
    /**
     * Maps a key to a group of reminder ids. onStopReminder searches it for the group that holds a
     * given id.
     */
    private var duplicateMedicines: Map<String, MutableList<String>> = HashMap()
    private var reminderList: List<ReminderModel> = mutableListOf()
    /**
     * Filled when Delete is picked in the popup, and read when the bottom sheet later calls
     * onDelete.
     */
    private var pendingDeleteIds: List<String> = emptyList()
    /**
     * Set when a reminder's image is tapped. applyImageUrl checks it separately from stockDetails,
     * so a picked URL is sent for each of the two whose id has text.
     */
    private var pendingImageReminder: ReminderModel = ReminderModel()

    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires. A cancelled result or a missing "selected_image_url"
     * extra changes nothing.
     */
    val imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.getStringExtra("selected_image_url")
                ?.let { selectedUrl ->
                    applyImageUrl(selectedUrl)
                }
        }
    }

    /**
     * The steps run in this order for a reason. The binding must exist before any view is touched.
     * Injection must come before createViewModel, because reading the lateinit factory earlier
     * throws. setupRecyclerView creates the loading dialog that the observers show and hide.
     * checkDuplicateReminders runs after setupToolbar, so its title replaces the MEDICINE_BOX
     * title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_medicine_box)
        injectDependencies()
        createViewModel()
        setupRecyclerView()
        observeViewModel()
        checkDuplicateReminders()
    }

    /**
     * Loading here rather than in onCreate refreshes the list each time the user returns from the
     * image picker or AddNewMedicineActivity.
     */
    override fun onResume() {
        super.onResume()
        if (!hasDuplicateReminders) {
            loadReminders()
        } else {
            loadReminderList(RequestModel(UserSession.jioId))
        }
    }

    private fun injectDependencies() {
        MedicineComponent.builder()
            .setAppComponent((application as HealthHubApplication).getAppComponent())
            .setModule(MedicineModule())
            .build()
            .inject(this)
    }

    private fun createViewModel() {
        viewModel = ViewModelProvider(
            this,
            trackMyMedicineViewModelFactory
        )[TrackMyMedicineViewModel::class.java]
    }

    private fun observeViewModel() {
        viewModel.loadingState.observe(this) {
            // Every loading state except SHOW_LOADING hides the dialog. NO_INTERNET also shows a
            // toast.
            when (it!!) {
                ContentState.IS_ERROR -> hideLoading()
                ContentState.HIDE_LOADING -> hideLoading()
                ContentState.SHOW_LOADING -> showLoading()
                ContentState.ERROR_RESPONSE -> hideLoading()
                ContentState.POPULATED -> hideLoading()
                ContentState.EMPTY -> hideLoading()
                ContentState.NO_INTERNET -> {
                    hideLoading()
                    AppUtils2.showShortToast(this, ErrorMessages.noInternet)
                }
                else -> {}
            }
        }
        // Builds a fresh adapter on every emission. An empty result shows containerLayout and
        // hides the list instead.
        viewModel.stockDetails.observe(this) { detailsModel ->
            stockAdapter = StockDetailsAdapter(this, this)
            if (detailsModel.isNotEmpty()) {
                binding.containerLayout.visibility = View.GONE
                binding.itemList.visibility = View.VISIBLE
                stockAdapter!!.setItems(detailsModel)
                binding.itemList.adapter = stockAdapter
            } else {
                binding.containerLayout.visibility = View.VISIBLE
                binding.itemList.visibility = View.GONE
            }
        }
        // After a refill is saved, the stock list is requested again so the shown counts match the
        // server.
        viewModel.saveStockDetailsResult.observe(this) {
            AppUtils2.showShortToast(this, it)
            loadReminders()
        }
        viewModel.message.observe(this) {
            hideLoading()
            AppUtils2.showShortToast(this, it)
        }
        viewModel.error.observe(this) {
            hideLoading()
            AppUtils2.showShortToast(this, it.message)
        }
        // Reloads whichever list this screen is showing, according to hasDuplicateReminders.
        viewModel.editReminderResult.observe(this) {
            hideLoading()
            AppUtils2.showShortToast(this, it)
            if (hasDuplicateReminders) {
                loadReminderList(RequestModel(UserSession.jioId))
            } else {
                loadReminders()
            }
        }
        // When no duplicate groups remain there is nothing left to confirm, so the activity
        // finishes. Otherwise the full list is kept in reminderList and only the duplicates are
        // shown.
        viewModel.reminderList.observe(this) {
            reminderList = it.reminderModelList
            when (it.duplicateMedicines.isEmpty()) {
                true -> finish()
                else -> {
                    duplicateMedicines = it.duplicateMedicines as HashMap<String, MutableList<String>>
                    reminders = filterDuplicateReminders(it)
                    bindReminderAdapter()
                }
            }
        }
        // The reload uses getReminders, the duplicate-mode request, whatever the mode.
        viewModel.deleteNotificationResult.observe(this) {
            hideLoading()
            AppUtils2.showShortToast(this, it)
            loadReminderList(RequestModel(UserSession.jioId))
        }
    }

    private fun setupRecyclerView() {
        setupToolbar()
        fullScreenLoadingDialog = LoadingDialog(this)
        binding.itemList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.titleText.text =
            LocalizedStrings.getInstance()["KEEP_CALM_ADD_MEDICINE"]
    }

    /**
     * Despite its name, this requests stock details, not reminders. When offline it shows a long
     * toast and does not retry.
     */
    private fun loadReminders() {
        if (AppUtils2.isNetworkConnected(this)) {
            viewModel.getStockDetails(RequestModel(UserSession.jioId))
        } else {
            AppUtils2.showToastCentered(
                this,
                LocalizedStrings.getInstance()["SERVER_CONNECTIVITY_ERROR"],
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * Remembers the clicked stock item so applyImageUrl can attach the picked image URL to it.
     */
    override fun onItemClick(model: StockDetailsModel, position: Int) {
        stockDetails = model
        val intent = Intent(this@MedicineBoxActivity, SelectMedicineImageActivity::class.java)
        imagePickerLauncher.launch(intent)
    }

    override fun onRemindClick(model: StockDetailsModel) {
        reminderSheet = TrackMedicineReminderBottomSheet("medicine_box_view", this, model)
        reminderSheet!!.show(supportFragmentManager, "editReminderBottomSheet")
    }

    /**
     * Pairs the reminder_items titles, the reminder_icons drawables and ReminderActionType values
     * by index. The arrays must therefore list entries in enum order, and there must be no more
     * titles than enum values. An index whose drawable is null is skipped. The TypedArray is
     * recycled once read.
     */
    private fun buildReminderActions(): ArrayList<ReminderActionsModel> {
        val titles = resources.getStringArray(R.array.reminder_items)
        val icons = resources.obtainTypedArray(R.array.reminder_icons)
        val actionsList = ArrayList<ReminderActionsModel>()
        val actionTypes = ReminderActionType.values()

        for (i in titles.indices) {
            val icon = icons.getDrawable(i) ?: continue
            actionsList.add(
                ReminderActionsModel(
                    icon,
                    titles[i],
                    actionTypes[i]
                )
            )
        }
        icons.recycle()
        return actionsList
    }

    override fun onLayoutLeftSelected(
        medicineModel: ReminderModel,
        position: Int,
        view: View
    ) {
        showOptionsPopup(view, medicineModel)
    }

    override fun onMedicineViewSelected(model: ReminderModel, i1: Int) {
        pendingImageReminder = model
        val intent = Intent(this@MedicineBoxActivity, SelectMedicineImageActivity::class.java)
        intent.putExtra("medicine_model", model)
        imagePickerLauncher.launch(intent)
    }

    /**
     * Builds the action list for one reminder and shows it as a drop-down anchored to the tapped
     * view.
     */
    private fun showOptionsPopup(anchorView: View, medicineModel: ReminderModel) {
        selectedReminder = medicineModel
        val view = layoutInflater.inflate(R.layout.tmm_reminder_popup_options, null)
        val popupView = view as RelativeLayout
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.actionRecyclerView)
        val actions = buildReminderActions()

        // For a course that is neither completed nor expired, a start or stop course entry is
        // inserted at index 0. Index 1, which now holds the first base action, is then replaced by
        // a start or stop reminder entry. Example: base [A, B, C] becomes [Stop Course, A, B, C],
        // then [Stop Course, Stop Reminder, B, C]. This needs a non-empty base list.
        when (medicineModel.isCourseCompleted || medicineModel.isCourseExpired) {

            false -> {

                if (medicineModel.isCourseActive) {
                    actions.add(
                        0,
                        ReminderActionsModel(
                            resources.getDrawable(R.drawable.ic_stop_course, null),
                            "Stop Course",
                            ReminderActionType.STOP_COURSE
                        )
                    )
                } else {
                    actions.add(
                        0,
                        ReminderActionsModel(
                            resources.getDrawable(R.drawable.ic_start_medicine, null),
                            "Start Course",
                            ReminderActionType.START_COURSE
                        )
                    )
                }

                if (medicineModel.isNotificationActive) {
                    actions[1] = ReminderActionsModel(
                        resources.getDrawable(R.drawable.ic_stop_reminder, null),
                        "Stop Reminder",
                        ReminderActionType.STOP_REMINDER
                    )
                } else {
                    actions[1] = ReminderActionsModel(
                        resources.getDrawable(R.drawable.ic_stop_reminder, null),
                        "Start Reminder",
                        ReminderActionType.START_REMINDER
                    )
                }
            }

            // A completed or expired course offers only Re-Start Course and Delete.
            true -> {
                actions.clear()
                actions.add(
                    ReminderActionsModel(
                        resources.getDrawable(R.drawable.ic_start_medicine, null),
                        "Re-Start Course",
                        ReminderActionType.RESTART_COURSE
                    )
                )
                actions.add(
                    ReminderActionsModel(
                        resources.getDrawable(R.drawable.ic_medicine_delete, null),
                        "Delete",
                        ReminderActionType.DELETE
                    )
                )
            }
        }
        val adapter = ReminderActionsAdapter(this, actions)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        optionsPopup = PopupWindow(this)
        optionsPopup?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.pdf_icon))
        optionsPopup?.isFocusable = true
        // The sizes are fixed pixel values. The shorter height fits the two-entry list from the
        // completed or expired case.
        optionsPopup?.width = 600
        if (actions.size == 2) optionsPopup?.height = 300 else optionsPopup?.height = 600
        optionsPopup?.contentView = popupView
        optionsPopup?.showAsDropDown(anchorView, 0, 2, Gravity.END)
    }

    /**
     * Looks the reminder up by id in reminders, so the change lands on the entry the adapter
     * displays. If no entry matches, nothing is saved, but the popup is still dismissed.
     */
    override fun onReminderAction(model: ReminderActionsModel) {
        val pendingReminder = selectedReminder
        if (pendingReminder != null) {
            val reminder = reminders.filter { it.id == selectedReminder?.id }
            if (reminder.isNotEmpty()) {
                val selectedReminder = reminder[0]
                var isConfirmationRequired = true
                // Each action except DELETE changes flags and saves at once. DELETE opens a
                // confirmation sheet and saves nothing here; the deletion happens in onDelete.
                when (model.actionType) {
                    ReminderActionType.START_COURSE -> {
                        selectedReminder.isCourseActive = true
                        isConfirmationRequired = false
                    }

                    ReminderActionType.STOP_COURSE -> {
                        selectedReminder.isCourseActive = false
                        isConfirmationRequired = false
                    }

                    ReminderActionType.STOP_REMINDER -> {
                        selectedReminder.isNotificationActive = false
                        isConfirmationRequired = false
                    }

                    ReminderActionType.MARK_AS_COMPLETED -> {
                        selectedReminder.isCourseCompleted = true
                        isConfirmationRequired = false
                    }

                    ReminderActionType.DELETE -> {
                        reminderSheet = TrackMedicineReminderBottomSheet("delete_reminder_view", this, medicineName = selectedReminder.drugName)
                        reminderSheet!!.show(supportFragmentManager, "editReminderBottomSheet")
                        pendingDeleteIds = mutableListOf(selectedReminder.id)
                    }

                    ReminderActionType.RESTART_COURSE -> {
                        selectedReminder.isCourseCompleted = false
                        selectedReminder.isCourseActive = true
                        selectedReminder.isNotificationActive = true
                        isConfirmationRequired = false
                    }

                    ReminderActionType.START_REMINDER -> {
                        selectedReminder.isNotificationActive = true
                        isConfirmationRequired = false
                    }

                    else -> isConfirmationRequired = false
                }
                if (!isConfirmationRequired) saveReminder(selectedReminder)
            }
        }
        optionsPopup?.dismiss()
    }

    private fun deleteReminders(deleteItemList: List<String>) {
        viewModel.deleteNotification(deleteItemList)
    }

    /**
     * Sends the whole model along with its own medicine and stock notification times. The
     * editReminderResult observer then reloads the list.
     */
    fun saveReminder(reminderModel: ReminderModel) {
        val content = SaveReminderModel(
            reminderModel, reminderModel.medicineNotificationTime, reminderModel.stockNotificationTime,
            ""
        )
        viewModel.editReminder(content)
    }

    /**
     * Both loading methods check isShowing, so repeated states neither stack dialogs nor dismiss
     * one that is already hidden.
     */
    private fun showLoading() {
        if (!fullScreenLoadingDialog.isShowing) fullScreenLoadingDialog.show()
    }

    private fun hideLoading() {
        if (fullScreenLoadingDialog.isShowing) fullScreenLoadingDialog.dismiss()
    }

    /**
     * Called by the bottom sheet. The saveStockDetailsResult observer shows the message and
     * reloads stock.
     */
    override fun onRefillSaved(model: StockDetailsModel, stockRemaining: String) {
        model.let { viewModel.saveStockDetails(it, stockRemaining) }
    }

    private fun loadReminderList(requestModel: RequestModel) {
        if (AppUtils2.isNetworkConnected(this)) {
            viewModel.getReminders(requestModel, this)
        } else {
            AppUtils2.showToastCentered(
                this,
                LocalizedStrings.getInstance()["SERVER_CONNECTIVITY_ERROR"],
                Toast.LENGTH_LONG
            )
        }
    }

    /**
     * Creates a new adapter for each load and attaches it in place of any stock adapter.
     */
    private fun bindReminderAdapter() {
        reminderAdapter = ReminderAdapter(this, this, false)
        reminderAdapter!!.setReminders(reminders)
        reminderAdapter!!.notifyDataSetChanged()
        binding.itemList.adapter = reminderAdapter
    }

    /**
     * Marks the local entries deleted before the server call. The deleteNotificationResult
     * observer then reloads the list.
     */
    override fun onDelete() {
        reminders.filter { pendingDeleteIds.contains(it.id) }.forEach { it.isDeleted = true }
        deleteReminders(pendingDeleteIds)
    }

    override fun onCancel() {
        // No-op.
    }

    override fun onCustomAdded(customCustomName: String) {
        // No-op.
    }

    /**
     * Merges every group's ids into one list and keeps the reminders whose id appears in it, in
     * the order of reminderModelList. Example: groups {k: [1, 2]} and reminders with ids [1, 3, 2]
     * give [1, 2].
     */
    private fun filterDuplicateReminders(model: ReminderListModel): List<ReminderModel> {
        val duplicates = mutableListOf<ReminderModel>()
        val reminders = model.reminderModelList
        val duplicateMedicines = model.duplicateMedicines
        val duplicateIds = arrayListOf<String>()

        duplicateMedicines.keys.forEach {
            duplicateIds.addAll(duplicateMedicines[it].orEmpty())
        }
        reminders.forEach { reminder ->
            if (duplicateIds.contains(reminder.id)) duplicates.add(reminder)
        }
        return duplicates
    }

    /**
     * Only the presence of the extra matters; its value is never read.
     */
    private fun checkDuplicateReminders() {
        hasDuplicateReminders =
            intent.hasExtra("duplicate reminders")
        if (hasDuplicateReminders) {
            binding.footerBinding.trackMedicineBinding.titleText.text =
                LocalizedStrings.getInstance()["CONFIRM_MEDICINES"]
        }
    }

    /**
     * Finds the group that contains the reminder's id, sets the model's id to that group's key,
     * and removes the key from the group's list. That list is the one stored in
     * duplicateMedicines, so the map changes too. Example: {a: [a, b]} with model b gives id a and
     * ids to delete [b]. If several groups contain the id, the last one found wins. If none does,
     * the id is unchanged and the list is empty.
     */
    override fun onStopReminder(model: ReminderModel) {
        var idsToDelete: MutableList<String> = mutableListOf()
        duplicateMedicines.keys.forEach {
            if (duplicateMedicines[it]!!.contains(model.id)) {
                idsToDelete = duplicateMedicines[it]!!
                model.id = it
            }
        }
        idsToDelete.remove(model.id)
        val intent = Intent(this@MedicineBoxActivity, AddNewMedicineActivity::class.java)
        intent.putExtra("for_editing", true)
        intent.putExtra("medicine_model", model)
        intent.putExtra(
            "ids to delete",
            idsToDelete as ArrayList<out Parcelable>
        )
        startActivity(intent)
    }

    /**
     * The toolbar's back arrow calls onBackPressed, which gives the same result as the system back
     * button.
     */
    private fun setupToolbar() {
        binding.footerBinding.trackMedicineBinding.titleText.text = LocalizedStrings.getInstance()["MEDICINE_BOX"]
        binding.footerBinding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        binding.footerBinding.otherOptionsBinding.container.visibility = View.GONE
        setSupportActionBar(binding.footerBinding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.footerBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Sends a single key-value change for one drug id to the view model.
     */
    fun updateDrugParam(drugId: String, key: String, value: String) {
        viewModel.editReminderParam(drugId, key, value)
    }
    /**
     * Called from the image picker result with the chosen URL.
     */
    fun applyImageUrl(imageUrl: String) {
        if (StringUtils.hasText(stockDetails.id)) {
            updateDrugParam(stockDetails.id, "image_url", imageUrl)
        }
        if (StringUtils.hasText(pendingImageReminder.id)) {
            updateDrugParam(pendingImageReminder.id, "image_url", imageUrl)
        }
    }


}
