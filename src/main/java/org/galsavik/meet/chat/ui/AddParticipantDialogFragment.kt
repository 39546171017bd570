/*
 * Lets the user pick contacts, shown as removable chips, either to create a new group or to add
 * members to an existing one, depending on the IS_FOR_ADD argument. Arguments are read in
 * onViewCreated. After that, the adapter reports selection changes to selectedAnyListChange, which
 * merges them into selectedContactList, adds a chip and re-evaluates the action button. Closing a
 * chip reverses this through removeSelectedUser, which uses chip tags and selectedKeyNameMap to
 * recover the contact key. The button sends the selected keys to GroupViewModel, whose LiveData
 * results drive the loader, toasts and dismissal, and a newly created group is also opened in chat
 * through ChatParams.
 */
package org.galsavik.meet.chat.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import org.galsavik.sdk.chat.ChatParams
import org.galsavik.sdk.chat.common.DashboardTabsRefreshStatus
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.chat.common.utilities.ContactsUtility
import org.galsavik.sdk.common.NameInitialDrawable
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.Utilities.ViewBindingDialogFragment
import org.galsavik.sdk.common.Utilities.afterTextChangedDebounce
import org.galsavik.sdk.common.Utilities.gone
import org.galsavik.sdk.common.Utilities.isValidAndNotEmpty
import org.galsavik.sdk.common.Utilities.visible
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.contacts.LocalSyncContacts
import org.galsavik.sdk.contacts.models.GroupListModel
import org.galsavik.sdk.group.GroupViewModel
import org.galsavik.sdk.group.data.source.BaseGroupResponse
import org.galsavik.sdk.libraries.Logger
import org.galsavik.sdk.network.Result
import org.galsavik.sdk.util.setOnSingleClickListener
import unnamed.AddParticipantBinding
import unnamed.ColorResources
import unnamed.IdResources
import unnamed.StringResources
import unnamed.StyleResources
import unnamed.UiUtils

class AddParticipantDialogFragment : ViewBindingDialogFragment<AddParticipantBinding>() {
    private var groupName: String = ""
    private var suggestionList: List<LocalSyncContacts> = ArrayList()
    private var contactArrayList: List<LocalSyncContacts> = ArrayList()
    /**
     * Selected contacts, keyed by the id that is sent to the group API. LinkedHashMap keeps
     * selection order, and getSelectedList passes that order on.
     */
    private var selectedContactList: LinkedHashMap<String, LocalSyncContacts> = LinkedHashMap()
    /**
     * Cached size of selectedContactList that checkButtonEnable tests, so it must be refreshed
     * whenever that map changes.
     */
    private var listCount: Int = 0
    private val groupViewModel: GroupViewModel by viewModels()
    /**
     * Lateinit and public, so it must be assigned before getSearchTypes reads it, or
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var prefHelper: PrefHelper

    private var isFromAdd = false
    private var groupModel: GroupListModel? = null
    private var alreadyMemberList: List<LocalSyncContacts> = ArrayList()
    /**
     * Must be assigned before onViewCreated, because initView attaches it to the RecyclerView and
     * registers its selection callback.
     */
    lateinit var addParticipantAdapter: AddParticipantAdapter
    /**
     * Maps each selected contact key to the full display name used for its chip, so a closed chip,
     * which only knows that name, can be traced back to its key.
     */
    private val selectedKeyNameMap: HashMap<String, Any> = HashMap()
    private var searchQuery = ""

    private fun setUpObserver() {

    }


    /**
     * Bundle keys read in onViewCreated, plus the fragment's log tag.
     */
    companion object {
        const val GROUP_MODEL = "GROUP_MODEL"
        const val IS_FOR_ADD = "IS_FOR_ADD"
        const val GROUP_NAME = "GROUP_NAME"
        const val ALREADY_IN_GROUP = "ALREADY_IN_GROUP"
        const val TAG = "AddParticipantDialogFragment"

        const val RECENT_CONTACT_LIMIT = 30
        const val RECENT_CONTACT_OFFSET = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle runs in onCreate, before the dialog is built, so the theme applies to it.
        setStyle(STYLE_NORMAL, StyleResources.Theme_App_NewUi)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to an empty name, create mode and no group, and
        // alreadyMemberList keeps its empty default when ALREADY_IN_GROUP is absent.
        groupName = arguments?.getString(GROUP_NAME) ?: ""
        isFromAdd = arguments?.getBoolean(IS_FOR_ADD) ?: false
        groupModel = arguments?.getParcelable(GROUP_MODEL)
        arguments?.getParcelableArrayList<LocalSyncContacts>(ALREADY_IN_GROUP)?.let {
            alreadyMemberList = it
        }
        // initView wires the adapter whose callback feeds selectedAnyListChange, so it has to run
        // before any user interaction.
        initView()
        setUpClicks()
        setUpObserver()
        // The callback is tied to viewLifecycleOwner, so it is removed with the view, and while it
        // is registered a back press closes the search bar.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            onBackPressed()
        }
    }

    private fun initView() {
        UiUtils.hideKeyboard(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = addParticipantAdapter
        if (isFromAdd) {
            binding.buttonCreateGroup.text = getString(StringResources.add_participants)
        } else {
            binding.buttonCreateGroup.text = getString(StringResources.create_groups)
        }
        // The adapter receives the existing members, and its selection callback is the only path
        // into selectedAnyListChange.
        addParticipantAdapter.alreadyMemberList(alreadyMemberList)
        addParticipantAdapter.setSelectedAnyListChange {
            selectedAnyListChange(it)
        }
    }

    override fun provideBinding(inflater: LayoutInflater): AddParticipantBinding {
        return AddParticipantBinding.inflate(inflater)
    }

    private fun setUpClicks() {
        binding.toolbar.setNavigationOnClickListener {
            UiUtils.hideKeyboard(this)
            dismiss()
        }
        // The network check comes first, so nothing is sent offline, and the mode then chooses
        // between updating groupModel and creating a new group from the selected keys.
        binding.buttonCreateGroup.setOnSingleClickListener({
            if (!UiUtils.isNetworkAvailable(requireContext())) {
                CustomView.showNetworkErrorToast(requireContext())
                return@setOnSingleClickListener
            }
            if (isFromAdd) {
                updateMembers(groupModel, getSelectedList())
            } else {
                createGroup(getSelectedList())
            }
        })

        // A search fires 300 ms after typing stops and only while a network is available;
        // otherwise a network error toast is shown.
        binding.editSearch.afterTextChangedDebounce(300) {
            if (UiUtils.isNetworkAvailable(requireContext())) {
                checkQuery(it)
            } else {
                CustomView.showNetworkErrorToast(requireContext())
            }
        }
        binding.editSearch.setOnEditorActionListener { v, actionId, _ ->
            var processed = false
            // Only the search action is consumed by returning true, and other editor actions fall
            // through to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                UiUtils.hideKeyboard(this)
                checkQuery(v.text.toString())
                processed = true
            }
            processed
        }
        binding.searchToolbar.setNavigationOnClickListener {
            closeSearchView()
        }
        // For search option inside the menu
        binding.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                IdResources.menuItemSearch -> {
                    binding.layoutSearch.visible()
                    binding.editSearch.requestFocus()
                    HelperUtility.showKeyBoard(
                        requireContext(), binding.editSearch
                    )
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Sends the trimmed group name and the de-duplicated keys, while an empty selection only shows
     * a toast. The LiveData is observed with viewLifecycleOwner, so its updates stop once the view
     * is destroyed.
     */
    private fun createGroup(selectedList: List<String>) {
        if (selectedList.isNotEmpty()) {
            groupViewModel.createGroup(
                groupName.trim(), selectedList.distinct(), ""
            ).observe(viewLifecycleOwner) {
                it?.let { it ->
                    when (it) {
                        is Result.Loading -> {
                            showLoader()
                        }
                        is Result.Success -> {
                            hideLoader()
                            // Setting this shared flag to true tells observers of the group list
                            // to refresh.
                            DashboardTabsRefreshStatus.getInstance().groupListChangeMutableLiveData.value =
                                true
                            CustomView.showToastAtPosition(
                                LayoutInflater.from(requireContext()),
                                requireContext(),
                                getString(StringResources.channel_created_successfully),
                                Gravity.BOTTOM,
                                false,
                                ContextCompat.getColor(
                                    requireContext(), ColorResources.positive_green
                                )
                            )
                            // When the response has a body, the new group is opened in chat and a
                            // dismiss is posted 500 ms later, but dismissAllowingStateLoss below
                            // runs in every success case regardless.
                            it.data?.let { baseGroupResponse ->
                                onOpenChannel(baseGroupResponse)
                                Handler(Looper.getMainLooper()).postDelayed({
                                    dismiss()
                                }, 500)
                            }
                            dismissAllowingStateLoss()
                        }
                        is Result.Failure -> {
                            hideLoader()
                            CustomView.ShowToast(
                                requireContext(),
                                it.networkError.errorMessage,
                            )
                        }
                    }
                }
            }
        } else {
            CustomView.ShowToast(requireContext(), getString(StringResources.please_add_members_first))
        }
    }

    /**
     * Does nothing when the selection is empty or groupModel is null. The update sends the full
     * member list, existing ids plus the selected ones, not just the additions.
     */
    private fun updateMembers(
        groupModel: GroupListModel?, selectedList: List<String>
    ) {
        if (selectedList.isNotEmpty() && groupModel != null) {
            val oldList = toUserIdList(groupModel.members, selectedList)
            groupViewModel.updateGroup(
                groupModel.id, groupModel.title, "", oldList, ""
            ).observe(viewLifecycleOwner) {
                when (it) {
                    is Result.Loading -> {
                        showLoader()
                    }
                    is Result.Success -> {
                        hideLoader()
                        DashboardTabsRefreshStatus.getInstance().groupListChangeMutableLiveData.value =
                            true
                        CustomView.showToastAtPosition(
                            LayoutInflater.from(requireContext()),
                            requireContext(),
                            requireContext().getString(StringResources.group_updated_success),
                            Gravity.BOTTOM,
                            false,
                            ContextCompat.getColor(
                                requireContext(), ColorResources.positive_green
                            )
                        )
                        dismiss()
                    }
                    is Result.Failure -> {
                        hideLoader()
                        CustomView.ShowToast(
                            requireContext(),
                            it.networkError.errorMessage,
                        )
                    }
                }
            }
        }
    }

    /**
     * Existing member ids come first, then the selected ids, and distinct keeps each first
     * occurrence; members u1, u2 with selection u2, u3 give u1, u2, u3.
     */
    private fun toUserIdList(members: List<LocalSyncContacts>, selectedIds: List<String>):List<String>{
        val auxArray = java.util.ArrayList<String>()
        for (localSyncContact in members) {
            auxArray.add(localSyncContact.userId)
        }
        for (s in selectedIds){
            auxArray.add(s)
        }
        return auxArray.distinct()
    }

    /**
     * Builds chat parameters for the newly created group from the server response and starts the
     * chat screen. The owner goes first into both memberIds and contactsList, and memberIds skips
     * ids already present, while contactsList gets one entry for every response member.
     */
    @SuppressLint("LongLogTag")
    private fun onOpenChannel(baseGroupResponse: BaseGroupResponse) {
        val memberIds: MutableList<String> = ArrayList()
        val groupModel = GroupListModel()
        val contactsList: MutableList<LocalSyncContacts> = ArrayList()
        val userId = baseGroupResponse.userId
        memberIds.add(userId)
        contactsList.add(
            LocalSyncContacts(
                userId = baseGroupResponse.userId,
                name  = baseGroupResponse.ownerName,
                lname = baseGroupResponse.ownerLName,
                emailid = baseGroupResponse.ownerEmailId,
                phoneNo = baseGroupResponse.ownerPhoneNo
            )
        )
        for (model in baseGroupResponse.members) {
            if (!memberIds.contains(model.userId)) {
                memberIds.add(model.userId)
            }
            // A member whose phone number matches a device contact and who has no valid email is
            // shown under the device contact name, and otherwise the server-provided name is used.
            if (ContactsUtility.contactExists(
                    activity, model?.phoneNo.orEmpty()
                ) && !model.email.isValidAndNotEmpty()
            ) {
                contactsList.add(
                    LocalSyncContacts(
                        model.userId,
                        ContactsUtility.getContactName(
                            activity, model?.phoneNo.orEmpty()
                        ),
                        model?.lname.orEmpty(),
                        null,
                        model.email.orEmpty(),
                        model.phoneNo.orEmpty(),
                    )
                )
            } else {
                contactsList.add(
                    LocalSyncContacts(
                        model.userId,
                        model.name.orEmpty(),
                        model.lname.orEmpty(),
                        null,
                        model.email.orEmpty(),
                        model.phoneNo.orEmpty(),
                    )
                )
            }
        }
        groupModel.members = contactsList.toMutableList()
        groupModel.title = baseGroupResponse.title
        groupModel.userId = baseGroupResponse.userId
        groupModel.id = baseGroupResponse.id
        groupModel.meetingDate = baseGroupResponse.title
        val chatParams: ChatParams.Params =
            ChatParams.Params()
        chatParams.ownerId = baseGroupResponse.userId
        chatParams.context = baseGroupResponse.id
        chatParams.name = baseGroupResponse.title
        chatParams.chatDescription = ""
        chatParams.members = memberIds
        chatParams.groupModel = groupModel
        chatParams.groupUsersData = contactsList
        // activity?.run skips starting the chat when the fragment is no longer attached.
        activity?.run {
            ChatParams.start(this, chatParams)
        }
    }

    private fun onBackPressed() {
        closeSearchView()
    }

    private fun closeSearchView() {
        UiUtils.hideKeyboard(this)
        binding.layoutSearch.gone()
        binding.editSearch.text?.clear()
    }

    /**
     * A non-empty query is trimmed, stored in searchQuery and passed to getSearchResults. An empty
     * query restores suggestionList in the adapter and shows the no-result text only when that
     * list is empty.
     */
    private fun checkQuery(query: String) {
        if (query.isValidAndNotEmpty()) {
            searchQuery = query.trim()
            getSearchResults(query.trim())
        } else {
            addParticipantAdapter.clearList()
            addParticipantAdapter.updateList(suggestionList)
            if (suggestionList.isEmpty()
            ) binding.textNoResult.visible()
            else binding.textNoResult.gone()
        }
    }

    private fun getSearchTypes(): String {
        // Corporate users also search the users source, and every user searches contacts and
        // contacts_ex.
        return if (prefHelper.isCorporateUser) {
            "users,contacts,contacts_ex"
        } else {
            "contacts,contacts_ex"
        }
    }

    private fun getSearchResults(searchQuery: String) {
        Logger.debug(
            TAG, "Query: $searchQuery, " + "SearchType ${getSearchTypes()}"
        )
    }

    /**
     * Shows the results, toggles the empty-state text, copies the adapter's list back into
     * contactArrayList and scrolls to the top.
     */
    private fun updateSearchResults(it: List<LocalSyncContacts>) {
        hideLoader()
        addParticipantAdapter.updateList(it)
        if (it.isEmpty()) binding.textNoResult.visible()
        else binding.textNoResult.gone()
        contactArrayList = addParticipantAdapter.contactArrayList
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * If the adapter's map holds any entry not already selected, it is merged in with putAll, and
     * otherwise the map is a subset and replaces the selection outright. Example: current {a, b}
     * with map {a, b, c} merges to {a, b, c}, while map {a} replaces it with {a}. A chip is then
     * added for the map's last entry, the count is refreshed and the search field is cleared.
     */
    private fun selectedAnyListChange(map: LinkedHashMap<String, LocalSyncContacts>) {
        val currentEntries = selectedContactList.entries
        val newEntries = map.entries
        if (!currentEntries.containsAll(newEntries)) {
            selectedContactList.putAll(map)
        } else {
            selectedContactList = map
        }
        getDataForChip(
            map.getLastKey(), map.getLastValue()
        )
        listCount = selectedContactList.size
        binding.editSearch.setText("")
        checkButtonEnable()
    }

    /**
     * Copies the entries into a list to read the most recently inserted key. An empty map gives
     * index -1 and throws IndexOutOfBoundsException, so callers must pass at least one entry.
     */
    private fun LinkedHashMap<String, LocalSyncContacts>.getLastKey(): String {
        val list = ArrayList<MutableMap.MutableEntry<String, LocalSyncContacts>>(
            this.entries
        )
        return list[list.size - 1].key
    }

    private fun LinkedHashMap<String, LocalSyncContacts>.getLastValue(): LocalSyncContacts {
        val list = ArrayList<MutableMap.MutableEntry<String, LocalSyncContacts>>(
            this.entries
        )
        return list[list.size - 1].value
    }

    /**
     * The chip label uses the device contact name for the phone number when one exists, and the
     * full-name helper otherwise. The tag goes on the group's last child, which relies on addChip
     * having appended the new chip synchronously.
     */
    private fun getDataForChip(key: String?, model: LocalSyncContacts) {
        val name: String = if (ContactsUtility.contactExists(requireActivity(), model.phoneNo)) {
            ContactsUtility.getContactName(requireActivity(), model.phoneNo)
        } else {
            model.let { HelperUtility.getFullNameOfLocalSyncContact(it.name, it.lname, requireActivity()) }
        }
        addChip(name)
        key?.let {
            selectedKeyNameMap[it] = name
            // Tags the chip just added with its contact key.
            binding.chipGroup.getChildAt(binding.chipGroup.childCount - 1).tag = it
        }
    }

    /**
     * Names longer than 11 characters are cut to their first 11 and passed into the chip_ellipsize
     * string, so "Christopher Lee" supplies "Christopher" to that format. The close listener
     * captures the full name, not the shortened label.
     */
    private fun addChip(name: String) {
        val chipName = if (name.length > 11) {
            getString(StringResources.chip_ellipsize, name.substring(0, 11))
        } else name
        val chip = Chip(requireContext())
        // Set the chip text
        chip.text = chipName
        val nameFirstChar = HelperUtility.contactNameInitials(name, requireActivity())
        val iconDrawable = NameInitialDrawable(nameFirstChar, requireContext())
        chip.chipIcon = iconDrawable
        chip.setOnCloseIconClickListener {
            // The chip is removed before removeSelectedUser runs, so its tag no longer resolves
            // and its key counts as closed.
            binding.chipGroup.removeView(chip)
            removeSelectedUser(name)
        }
        // Add the chip to ChipGroup
        binding.chipGroup.addView(chip)
        binding.chipGroup.visible()
        binding.divider.visible()
        // The 200 ms delay gives the new chip time to be laid out before the scroll view jumps to
        // the bottom.
        binding.scrollView.postDelayed({
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        }, 200)
    }

    /**
     * Chips only know the full display name, so the contact key is found by reverse lookup in
     * selectedKeyNameMap, among keys whose tagged chip is no longer in the group. Every key mapped
     * to that name is collected before one is taken.
     */
    private fun removeSelectedUser(name: String) {
        val closedKeys = selectedKeyNameMap.filterKeys { binding.chipGroup.findViewWithTag<View>(it) == null }
        if (closedKeys.containsValue(name)) {
            val key = getKey(closedKeys, name)
            selectedKeyNameMap.remove(key)
            // The chip is already gone either way, but selection state is only updated while the
            // key is still selected, and the chip group and divider are hidden once nothing is
            // left.
            if (selectedContactList.containsKey(key)) {
                selectedContactList.remove(key)
                listCount = selectedContactList.size
                checkButtonEnable()
                addParticipantAdapter.removeFromSelection(key)
                if (selectedContactList.size == 0) {
                    binding.chipGroup.gone()
                    binding.divider.gone()
                }
            }

        }
    }

    /**
     * Adding needs at least one contact and creating needs at least two, so with listCount 1 the
     * button is enabled in add mode but disabled in create mode.
     */
    private fun checkButtonEnable() {
        when {
            isFromAdd -> {
                binding.buttonCreateGroup.isEnabled = listCount >= 1
            }
            else -> {
                binding.buttonCreateGroup.isEnabled = listCount >= 2
            }
        }
    }


    /**
     * Returns the selected keys in the order they were selected.
     */
    private fun getSelectedList(): MutableList<String> {
        val list: MutableList<String> = ArrayList()
        for (key in selectedContactList.keys) {
            list.add(key)
        }
        return list
    }


    /**
     * Collects every key mapped to value in map order and returns the first. first() throws
     * NoSuchElementException when nothing matches, which removeSelectedUser avoids by checking
     * containsValue beforehand.
     */
    private fun <K, V> getKey(map: Map<K, V>, value: V): K {
        val result: MutableMap<K, V> = LinkedHashMap()
        for ((key, value1) in map) {
            if (value == value1) {
                result[key] = value1
            }
        }
        return result.keys.first()
    }

    /**
     * The group requests call these on Loading and on their Success or Failure results, and they
     * change only the spinner's visibility.
     */
    fun showLoader() {
        binding.progressSpinner.visible()
    }

    fun hideLoader() {
        binding.progressSpinner.gone()
    }


}
