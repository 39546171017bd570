/*
 * Shows one group's details in a full-screen dialog: a title and initials avatar, a member list
 * with the group's creator first, a favourite star, join buttons, and controls to edit, add
 * members, remove a member, leave or delete. Callers set the group model, members, meet visibility
 * and listener before showing it. onViewCreated builds the adapter, calls loadView, and for ids
 * starting with "g-" fetches fresh details that feed loadView again. Each action calls a view
 * model and observes the returned LiveData on viewLifecycleOwner. A successful leave or delete
 * notifies GroupActionListener and dismisses; a successful member update refreshes the list
 * locally and broadcasts the change through DashboardTabsRefreshStatus.
 */
package org.galsavik.meet.chat.ui

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import org.galsavik.sdk.chat.ChatParams
import org.galsavik.sdk.chat.adapter.GroupMemberAdapter
import org.galsavik.sdk.chat.common.DashboardTabsRefreshStatus
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.chat.common.utilities.ContactsUtility
import org.galsavik.sdk.chat.model.ChatMode
import org.galsavik.sdk.chat.model.GroupMemberOptions
import org.galsavik.sdk.chat.model.GroupMemberRemoved
import org.galsavik.sdk.chat.ui.ChatContactInfoDialogFragment
import org.galsavik.sdk.common.LocaleManager
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.sdk.common.Utilities.Log
import org.galsavik.sdk.common.Utilities.PermissionUtil
import org.galsavik.sdk.common.Utilities.PrefUtils
import org.galsavik.sdk.common.Utilities.ViewBindingDialogFragment
import org.galsavik.sdk.common.Utilities.gone
import org.galsavik.sdk.common.Utilities.visible
import org.galsavik.sdk.common.constants.StringConstants
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.contacts.LocalSyncContacts
import org.galsavik.sdk.contacts.models.GroupListModel
import org.galsavik.sdk.favourites.model.FavouritesRequestModel
import org.galsavik.sdk.favourites.viewmodels.FavouritesViewModel
import org.galsavik.sdk.group.GroupViewModel
import org.galsavik.sdk.group.data.source.BaseGroupResponse
import org.galsavik.sdk.libraries.Logger
import org.galsavik.sdk.network.Result
import org.galsavik.sdk.profile.RoomDetailsResponse
import org.galsavik.sdk.profile.viewmodel.RoomDetailsViewModel
import org.galsavik.sdk.socket.SocketApiAdapter
import org.galsavik.sdk.util.openAppSettings
import org.galsavik.sdk.util.setOnSingleClickListener
import org.json.JSONException
import unnamed.ColorResources
import unnamed.DrawableIds
import unnamed.FragmentGroupContactInfoBinding
import unnamed.DialogConfirmBinding
import unnamed.NetworkUtil
import unnamed.StringResources
import unnamed.StyleResources

class GroupContactInfoDialogFragment : ViewBindingDialogFragment<FragmentGroupContactInfoBinding>() {

    /**
     * All three view models are scoped to this fragment through viewModels(), so their state lasts
     * only as long as this dialog instance.
     */
    private val roomDetailsViewModel by viewModels<RoomDetailsViewModel>()
    private val favouritesViewModel: FavouritesViewModel by viewModels()
    private val groupViewModel: GroupViewModel by viewModels()
    /**
     * The member list backing the adapter, with the creator at index 0 after loadView.
     * updateGroupAdapter and handleGroupMemberDeleted clear and refill it; setGroupMembers
     * replaces it with a new list. It is also passed to the add-participant screen as the members
     * already in the group.
     */
    internal  var listGroupMembers: MutableList<LocalSyncContacts> = mutableListOf()
    /**
     * Must be assigned before the view is created, because loadView, isGroupOwner and the click
     * handlers all read ownerId from it.
     */
    lateinit var prefHelper: PrefHelper
    lateinit var socketApiAdapter: SocketApiAdapter

    companion object {
        const val TAG = "GroupContactInfoDialogFragment"
    }

    /**
     * Set by setGroupModel before showing and replaced by loadView on every details refresh. Null
     * means no header, member list or group actions are loaded.
     */
    private var groupModel: GroupListModel? = null
    /**
     * Registered in onCreate, because the Activity Result API needs registration before the
     * fragment is started. Launched only from checkMeetingPermissions.
     */
    private lateinit var requestAllPermissionLauncher: ActivityResultLauncher<Array<String>>
    /**
     * Set to false by Join Now and to true by Join with Video, just before the permission check.
     */
    private var isVideoCall = false
    /**
     * Kept in step with the favourites LiveData and with add/remove results. A star tap reads it
     * to choose between removing and adding.
     */
    private var isFavourite = false
    /**
     * Read only in onViewCreated, so setIsMeetEnabled has to be called before the view is created
     * to change the video button.
     */
    private var isMeetVisible = false
    private lateinit var groupMemberAdapter: GroupMemberAdapter
    /**
     * Called only after a delete or leave succeeds on the server, just before dismiss().
     */
    private var groupActionListener: GroupActionListener? = null

    /**
     * When true, the message button only closes this dialog instead of opening the group chat
     * again.
     */
    private var isFromChatActivity = false
    fun setFromChatActivity (isFromChatActivity: Boolean = false) {
        this.isFromChatActivity = isFromChatActivity
    }
    /**
     * A null response is ignored. Otherwise the room values go into preferences through PrefUtils.
     * Any exception is passed to the app's exception handler and logged, not rethrown.
     */
    private fun onRoomDetailsSuccess(response: RoomDetailsResponse?) {
        Log.d("ChatMainFragment", "response from Server: ")
        response?.let {
            try {
                PrefUtils.setCorpRoomValues(prefHelper, response)
                val lorlaNiaUserId = response.lorlaniaId ?: ""
                val vpin = response.vpin ?: ""

            } catch (e: Exception) {
                LorlaNiaExceptionHandler.handle(e)
                Logger.error("ChatMainFragment", "Exception: $e")
            }
        }
    }

    /**
     * Supplies the binding that the base class inflates; every binding access in this fragment
     * uses this layout.
     */
    override fun provideBinding(inflater: LayoutInflater): FragmentGroupContactInfoBinding {
        return FragmentGroupContactInfoBinding.inflate(inflater)
    }

    /**
     * Three outcomes. If all corporate-user permissions are granted, the conference starts. If the
     * system asks for a rationale for none of camera, microphone or phone state, all three are
     * requested at once. Otherwise a dialog explains and offers the app settings. The launcher's
     * result callback in onCreate calls this method again after a grant.
     */
    private fun checkMeetingPermissions() {
        if (PermissionUtil.checkPermissionForCorporateUsers(requireActivity())) {
            startConference()
        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) &&
            !shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO) &&
            !shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)
        ) {
            requestAllPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_PHONE_STATE
                )
            )
        } else {
            showPermissionsRationale()
        }
    }

    /**
     * OK opens this app's system settings page so the user can grant the permissions by hand;
     * Cancel just closes the dialog.
     */
    private fun showPermissionsRationale() {
        showMessageOKCancel(getString(StringResources.allow_permissions)
        ) { _: DialogInterface?, _: Int ->
            openAppSettings()
        }
    }

    /**
     * The negative button has a null listener, so Cancel only dismisses the alert.
     */
    private fun showMessageOKCancel(
        message: String,
        okListener: DialogInterface.OnClickListener?
    ) {
        AlertDialog.Builder(requireActivity())
            .setMessage(message)
            .setPositiveButton(getString(StringResources.ok), okListener)
            .setNegativeButton(getString(StringResources.cancel), null)
            .create()
            .show()
    }

    /**
     * Fills the header and member list from a group model and stores it as the current one. It
     * runs once from onViewCreated and again after each successful details fetch, so every branch
     * sets visibility both ways instead of relying on the layout defaults.
     */
    private fun loadView(groupModel: GroupListModel) {
        this.groupModel = groupModel
        // Capitalises only the first character, using the app's current locale; for example
        // "design team" becomes "Design team".
        binding.titleTxt.text = groupModel.title.replaceFirstChar { it.titlecase(LocaleManager.getCurrentLocale()) }
        // Shows the raw member count first. updateGroupAdapter below then overwrites it with the
        // deduplicated size including the creator, so 3 members plus the creator ends up showing
        // 4.
        updateGroupMemberNumber(groupModel.members.size)
        binding.nameTxt.text =
            HelperUtility.contactNameInitials(groupModel.title,requireContext())
        // Uses the already capitalised title text, not the raw model title.
        HelperUtility.setTextInOval(requireContext(), binding.nameTxt, binding.titleTxt.text.toString())
        // The creator gets Delete plus the add-member control; everyone else gets Leave and no
        // add-member control.
        if (isGroupOwner()){
            binding.leaveLabelTxt.text = getString(StringResources.delete_channel)
            binding.leaveLabelTxt.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(requireContext(), DrawableIds.ic_delete),
                null, null, null
            )
            binding.addMemberLayout.visible()
        }else{
            binding.leaveLabelTxt.text = getString(StringResources.leave_channel)
            binding.leaveLabelTxt.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(requireContext(), DrawableIds.ic_leave_group),
                null, null, null
            )
            binding.addMemberLayout.gone()
        }
        // The edit icon follows the same creator check as isGroupOwner, since groupModel was just
        // assigned above.
        if(prefHelper.ownerId == groupModel.userId){
            binding.editIcon.visible()
        }else{
            binding.editIcon.gone()
        }
        // Ids starting with "g-", for a non-temporary user, are live group channels whose join
        // buttons track the active-group list. Any other id is treated as a meeting chat: chatMode
        // switches to MEETING_CHAT, which later goes to the member options dialog, and leave,
        // edit, join, add and favourite are hidden. loadView never sets chatMode back to
        // GROUP_CHAT.
        if(groupModel.id.startsWith("g-") && !prefHelper.isTempUser){
            DashboardTabsRefreshStatus.getInstance().activeGroupIdList.observe(viewLifecycleOwner){
                // A null or empty active list is ignored, so the buttons keep their last state.
                if(!it.isNullOrEmpty()){
                    // Reads this.groupModel when the value is emitted, so it checks the latest
                    // refreshed model rather than the argument.
                    enableJoinNowBtn(it.contains(this.groupModel?.id))
                }
            }
        }else{
            chatMode = ChatMode.MEETING_CHAT
            binding.leaveLabelTxt.gone()
            binding.editIcon.gone()
            binding.joinNowBtn.gone()
            binding.addMemberLayout.gone()
            binding.favoriteLayout.gone()
        }
        // Builds a member entry for the creator from the group's owner fields; a missing first or
        // last name becomes an empty string.
        val groupOwner = LocalSyncContacts(
            groupModel.userId,
            groupModel.userId,
            groupModel.ownerName ?: "",
            groupModel.ownerLName ?: "",
            groupModel.ownerPhoneNo,
            groupModel.ownerEmailId
        )
        // The owner is shown at the top of the member list
        val listItem = groupModel.members.toMutableList()
        // The creator goes to index 0. If the creator also appears in members, distinctBy in
        // updateGroupAdapter keeps this first entry and drops the later one.
        listItem.add(0, groupOwner)
        updateGroupAdapter(listItem)
    }
    /**
     * Starts as GROUP_CHAT and only loadView changes it.
     */
    private var chatMode: ChatMode = ChatMode.GROUP_CHAT

    /**
     * true means the group is currently in the active list, and that disables both join buttons;
     * false enables them. For example, an active list ["g-1"] with model id "g-1" passes true, and
     * both buttons turn off.
     */
    private fun enableJoinNowBtn(enable: Boolean){
        if(enable){
            binding.joinNowBtn.isEnabled = false
            binding.joinWithVideoBtn.isEnabled = false
        }else{
            binding.joinNowBtn.isEnabled = true
            binding.joinWithVideoBtn.isEnabled = true
        }
    }

    /**
     * Refills the existing list object instead of replacing it, and removes duplicate userIds,
     * keeping the first. For example [A, A, B] becomes [A, B] with count 2. The adapter gets a
     * copy, so later changes to listGroupMembers do not alter what it holds. The !! requires
     * groupModel to be set, which loadView guarantees.
     */
    private fun updateGroupAdapter(list: List<LocalSyncContacts>){
        listGroupMembers.clear()
        val uniqueContacts = list.distinctBy { it.userId }
        listGroupMembers.addAll(uniqueContacts)
        updateGroupMemberNumber(listGroupMembers.size)
        groupMemberAdapter.submitList(listGroupMembers.toList())
        groupMemberAdapter.setGroupOwnerId(groupModel?.userId!!)
    }

    /**
     * Applies the full-screen theme and registers the permission launcher, both of which have to
     * happen before the dialog and view are created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleResources.Theme_App_NewUi)
        requestAllPermissionLauncher =
            registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()) {
                // Counts as granted only if every requested permission was granted; all() on an
                // empty result map is also true.
                val granted = it.all { flag -> flag.value }
                if (granted) {
                    // With internet on API 23 and up, this goes back through
                    // checkMeetingPermissions, which now passes straight to startConference.
                    // Without internet it only logs.
                    if (HelperUtility.internetCheck(requireActivity())) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            checkMeetingPermissions()
                        } else {
                            startConference()
                        }
                    } else {
                        Logger.info(TAG, getString(StringResources.no_internet))
                    }
                } else {
                    // Any denial shows a short toast and does not retry.
                    CustomView.ShowShortToastForeground(
                        requireActivity(),
                        getString(StringResources.allow_permissions)
                    )
                }
            }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The adapter must exist before loadView runs below, because updateGroupAdapter uses the
     * lateinit groupMemberAdapter. The divider's !! throws if the drawable resource can't be
     * loaded.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val divider =
            ContextCompat.getDrawable(requireContext(), DrawableIds.divider_chat)
        itemDecoration.setDrawable(divider!!)
        binding.membersList.run {
            isFocusable = false
            groupMemberAdapter = GroupMemberAdapter()
            adapter = groupMemberAdapter
        }
        binding.membersList.addItemDecoration(itemDecoration)
        // Tapping a member opens the options dialog with three inputs: whether the tapped user is
        // the current user, whether the current user is the group creator, and the current
        // chatMode.
        groupMemberAdapter.setOnItemClick {
            GroupMemberOptionsDialog(it.userId == prefHelper.ownerId, isGroupOwner(), chatMode, object : GroupMemberOptionsDialog.GroupMemberOptionsSelectionListener{
                override fun onMoreOptionSelected(groupMemberOptions: GroupMemberOptions) {
                    when(groupMemberOptions){
                        GroupMemberOptions.VIEW_PROFILE -> showUserProfile(it)
                        GroupMemberOptions.CHAT_PRIVATELY -> startChat(it)
                        GroupMemberOptions.REMOVE_MEMBER -> {
                            // The count includes the creator, so removal needs at least two other
                            // members. Creator plus 2 members (3) is allowed; creator plus 1 (2)
                            // shows the minimum-member error.
                            if(listGroupMembers.size > 2){
                                dialogRemoveParticipant(it)
                            }else{
                                CustomView.ShowShortToastForeground(requireActivity(), getString(StringResources.minimum_member_remove_error_msg))
                            }
                        }
                        else -> {}
                    }
                }
            }).show(childFragmentManager,"GroupMemberOptionsDialog")
        }
        // With no model set, the view stays empty and no details are fetched.
        groupModel?.let { loadView(it) }
        if(isMeetVisible){
            binding.joinWithVideoBtn.visible()
        }else{
            binding.joinWithVideoBtn.gone()
        }
        setOnClickListeners()
        // Keeps isFavourite and the star icon in step with the stored favourites for this group
        // id.
        favouritesViewModel.isPresentInFavourites("GROUP", groupModel?.id).observe(viewLifecycleOwner) {
            isFavourite = it
            if(it){
                binding.favoriteLayout.setImageResource(DrawableIds.ic_star_enabled)
            }else{
                binding.favoriteLayout.setImageResource(DrawableIds.ic_star_disabled)
            }
        }
        // A true flag, posted for example by updateGroup after a successful member change,
        // triggers a re-fetch of this group's details. Only non-empty "g-" ids are fetched.
        DashboardTabsRefreshStatus.getInstance().groupListChangeMutableLiveData.observe(viewLifecycleOwner){
            if(it){
                groupModel?.id?.let { groupId ->
                    if(groupId.isNotEmpty() && groupId.startsWith("g-")){
                        getGroupDetails(groupId)
                    }
                }
            }
        }
        // First fetch of fresh details, so the view shows server data instead of only what the
        // caller passed.
        groupModel?.let { groupModel ->
            groupModel.id?.let { groupId ->
                if(groupId.isNotEmpty() && groupId.startsWith("g-")){
                    getGroupDetails(groupId)
                }
            }
        }
    }

    /**
     * Checks the network before calling. On success it shows a toast, notifies the listener and
     * closes the dialog; on failure it shows the server's error message. Loading results are
     * ignored.
     */
    private fun deleteGroup(groupId: String){
        if (!NetworkUtil.isConnected(requireContext())) {
            CustomView.showNetworkErrorToast(requireContext())
            return
        }
        groupViewModel.deleteGroup(groupId).observe(viewLifecycleOwner){ result ->
            if (result is Result.Loading) {
            } else if (result is Result.Success) {
                CustomView.ShowToast(requireContext(), getString(StringResources.group_deleted_success))
                groupActionListener?.onLeaveOrExitGroup()
                dismiss()
            } else if (result is Result.Failure) {
                CustomView.ShowToast(requireContext(), result.networkError.errorMessage)
            }
        }
    }

    /**
     * Same flow as deleteGroup, except the success toast is formatted with the title from the
     * server response, which may be null.
     */
    private fun leaveFromGroup(groupId: String){
        if (!NetworkUtil.isConnected(requireContext())) {
            CustomView.showNetworkErrorToast(requireContext())
            return
        }
        groupViewModel.leaveGroup(groupId).observe(viewLifecycleOwner){
            if (it is Result.Loading) {
            } else if (it is Result.Success) {
                CustomView.ShowToast(requireContext(), getString(StringResources.format_group_exit_success,
                    (it.data as BaseGroupResponse?)?.title
                ))
                groupActionListener?.onLeaveOrExitGroup()
                dismiss()
            } else if (it is Result.Failure) {
                CustomView.ShowToast(requireContext(), it.networkError.errorMessage)
            }
        }
    }

    /**
     * A successful, non-null model reloads the whole view through loadView; failures are only
     * logged and the current view stays.
     */
    private fun getGroupDetails(groupId: String){
        groupViewModel.getGroupDetails(groupId).observe(viewLifecycleOwner){
            if (it is Result.Loading) {
            } else if (it is Result.Success) {
                (it.data as GroupListModel?)?.apply {
                    loadView(this)
                }
            } else if (it is Result.Failure) {
                Logger.error(TAG, it.networkError.errorMessage)
            }
        }
    }

    /**
     * Compares the group's creator id with the signed-in user's ownerId from preferences.
     */
    private fun isGroupOwner():Boolean{
        return groupModel?.userId == prefHelper.ownerId
    }

    /**
     * Wires every button. Each server-backed action checks the network first and returns early
     * with a toast when offline.
     */
    private fun setOnClickListeners(){
        binding.closeBtn.setOnClickListener {
           dismiss()
        }
        binding.membersCountTxt.setOnClickListener {
        }
        binding.messageBtn.setOnClickListener {
            // Inside a chat screen, closing the dialog is enough to return to the chat; elsewhere
            // it opens the group chat.
            if(isFromChatActivity){
                dismiss()
            } else {
                groupModel?.let { group -> onOpenGroupChat(group) }
            }
        }
        // Runtime permissions exist only from API 23 on, so older versions skip the check and
        // start the conference directly.
        binding.joinNowBtn.setOnClickListener {
            isVideoCall = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkMeetingPermissions()
            } else {
                startConference()
            }
        }
        binding.joinWithVideoBtn.setOnClickListener {
            isVideoCall = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkMeetingPermissions()
            } else {
                startConference()
            }
        }
        // Passes the currently displayed (capitalised) title and the current model to the edit
        // dialog.
        binding.editIcon.setOnClickListener {
            if (!NetworkUtil.isConnected(requireContext())) {
                CustomView.showNetworkErrorToast(requireContext())
                return@setOnClickListener
            }
            GroupEditInfoDialogFragment.newInstance( binding.titleTxt.text.toString(), false, groupModel).show(childFragmentManager, StringConstants.DialogFragmentTag.GROUP_EDIT_FRAGMENT)
        }
        binding.favoriteLayout.setOnClickListener {
            if (!NetworkUtil.isConnected(requireContext())) {
                CustomView.showNetworkErrorToast(requireContext())
                return@setOnClickListener
            }
            // Removing needs the stored favourite record id, so it is looked up first; a null id
            // does nothing.
            if(isFavourite){
                groupModel?.id?.let {
                    favouritesViewModel.getFavouritesId("GROUP",it).observe(viewLifecycleOwner){ favoriteId ->
                        if(favoriteId != null){
                            removeFromFavourite(favoriteId)
                        }
                    }
                }
            }else{
                groupModel?.id?.let { addToFavourite(it) }
            }
        }
        // Passes the current member list as "ALREADY_IN_GROUP" and shows the dialog on the
        // activity's fragment manager, not this dialog's child manager.
        binding.addMemberLayout.setOnClickListener {
            if (!NetworkUtil.isConnected(requireContext())) {
                CustomView.showNetworkErrorToast(requireContext())
                return@setOnClickListener
            }
            val bundle = bundleOf(
                "IS_FOR_ADD" to true,
                "GROUP_NAME" to groupModel?.title,
                "GROUP_MODEL" to groupModel,
                "ALREADY_IN_GROUP" to listGroupMembers
            )
            val addParticipant = AddParticipantDialogFragment()
            addParticipant.arguments = bundle
            addParticipant.show(requireActivity().supportFragmentManager, AddParticipantDialogFragment::class.java.simpleName)
        }
        // The same label deletes the group for its creator and leaves it for everyone else,
        // matching the text set in loadView.
        binding.leaveLabelTxt.setOnClickListener {
            if (!NetworkUtil.isConnected(requireContext())) {
                CustomView.showNetworkErrorToast(requireContext())
                return@setOnClickListener
            }
            if(isGroupOwner()){
                dialogDeleteChannel()
            }else{
                dialogLeaveChannel()
            }
        }
    }

    /**
     * The left button removes the member and the right button keeps them; both close the dialog. A
     * JSONException from the removal is printed, and the dialog still closes.
     */
    internal fun dialogRemoveParticipant(localSyncContact: LocalSyncContacts) {
        val d = Dialog(
            requireContext(),
            StyleResources.full_screen_dialog
        )
        val dialogLayout: DialogConfirmBinding = DialogConfirmBinding.inflate(LayoutInflater.from(context))
        d.setContentView(dialogLayout.getRoot())
        dialogLayout.title.text = getString(StringResources.remove_memeber_title)
        dialogLayout.message.text = getString(StringResources.remove_msg,
            binding.titleTxt.text.toString()
        )
        dialogLayout.left.text = getString(StringResources.remove)
        dialogLayout.right.text = getString(StringResources.dont_remove)
        dialogLayout.right.setOnSingleClickListener {
            d.cancel()
        }
        dialogLayout.left.setOnSingleClickListener {
            try {
                removeGroupMember(localSyncContact)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            d.cancel()
        }
        d.show()
    }

    /**
     * For example, with members [me, A, B] and A removed, the new list is [me, B] and the ids sent
     * are [B]; the current user's own id is always left out of the ids.
     */
    private fun removeGroupMember(localSyncContact: LocalSyncContacts) {
        val listUpdatedMembers = listGroupMembers.filter { it.userId != localSyncContact.userId }
        val memberIds = listUpdatedMembers.filter { it.userId != prefHelper.ownerId }.map { it.userId }
        updateGroup(memberIds, listUpdatedMembers)
    }

    /**
     * Sends the group id and title (empty strings if the model is null) with the new member ids.
     * On success it sets the group-list-changed flag, which makes the onViewCreated observer
     * re-fetch details, publishes the new list, and updates the adapter at once without waiting
     * for that fetch.
     */
    private fun updateGroup(memberIds: List<String>, listUpdatedMembers: List<LocalSyncContacts>) {
        if (!NetworkUtil.isConnected(requireContext())) {
            CustomView.showNetworkErrorToast(requireContext())
            return
        }
        groupViewModel.updateGroup(groupModel?.id ?: "", groupModel?.title ?: "", "", memberIds, "").observe(viewLifecycleOwner){ result ->
            if (result is Result.Loading) {
            } else if (result is Result.Success) {
                DashboardTabsRefreshStatus.getInstance().groupListChangeMutableLiveData.postValue(true)
                DashboardTabsRefreshStatus.getInstance().groupListUpdateMutableLiveData.value = listUpdatedMembers
                CustomView.showToastAtPosition(LayoutInflater.from(requireContext()), requireContext(), requireContext().getString(StringResources.group_updated_success), Gravity.BOTTOM, false, ContextCompat.getColor(requireContext(), ColorResources.positive_green))
                updateGroupAdapter(listUpdatedMembers)
            } else if (result is Result.Failure) {
                CustomView.ShowShortToast(requireContext(), result.networkError.errorMessage)
            }
        }
    }

    /**
     * Confirming deletes the current group; a null model sends an empty id. Both buttons close the
     * dialog.
     */
    private fun dialogDeleteChannel() {
        val d = Dialog(
            requireContext(),
            StyleResources.full_screen_dialog
        )
        val dialogLayout: DialogConfirmBinding = DialogConfirmBinding.inflate(LayoutInflater.from(context))
        d.setContentView(dialogLayout.getRoot())
        dialogLayout.title.text = getString(StringResources.delete_channel)
        dialogLayout.message.text = getString(StringResources.delete_group_msg,
            binding.titleTxt.text.toString()
        )
        dialogLayout.left.text = getString(StringResources.delete)
        dialogLayout.right.text = getString(StringResources.dont_delete)
        dialogLayout.right.setOnSingleClickListener {
            d.cancel()
        }
        dialogLayout.left.setOnSingleClickListener {
            try {
                val groupId = groupModel?.id ?: ""
                deleteGroup(groupId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            d.cancel()
        }
        d.show()
    }

    /**
     * The message is built with String.format from the current title; confirming leaves the group
     * by its id, or an empty id when the model is null.
     */
    private fun dialogLeaveChannel() {
        val d = Dialog(
            requireContext(),
            StyleResources.full_screen_dialog
        )
        val dialogLayout: DialogConfirmBinding = DialogConfirmBinding.inflate(LayoutInflater.from(context))
        d.setContentView(dialogLayout.getRoot())
        dialogLayout.title.text = getString(StringResources.leave_channel)
        dialogLayout.message.text = String.format(
            getString(StringResources.leave_channel_msg),
            binding.titleTxt.text.toString()
        )
        dialogLayout.left.text = getString(StringResources.leave_channel)
        dialogLayout.right.text = getString(StringResources.don_t_leave)
        dialogLayout.right.setOnSingleClickListener {
            d.cancel()
        }
        dialogLayout.left.setOnSingleClickListener {
            try {
                val groupId = groupModel?.id ?: ""
                leaveFromGroup(groupId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            d.cancel()
        }
        d.show()
    }

    /**
     * Success with a non-null body sets the flag and star before any favourites LiveData update
     * arrives, and asks other screens to reload favourites. A null body is ignored and failures
     * are only logged.
     */
    private fun addToFavourite(groupId: String) {
        val requestModel = FavouritesRequestModel(groupId)
        favouritesViewModel.addToFavourites("group", requestModel ).observe(viewLifecycleOwner){ result ->
            if (result is Result.Loading) {
            } else if (result is Result.Success) {
                val response = result.data
                if (response != null) {
                    isFavourite = true
                    refreshFavourites()
                    binding.favoriteLayout.setImageResource(DrawableIds.ic_star_enabled)
                    CustomView.showToastAtPosition(LayoutInflater.from(requireContext()), requireContext(), binding.titleTxt.text.toString() + " " + getString(StringResources.added_fav_msg), Gravity.BOTTOM, false, ContextCompat.getColor(requireContext(), ColorResources.positive_green))
                }
            } else if (result is Result.Failure) {
                Logger.error(TAG , result.networkError.errorMessage)
            }
        }
    }

    /**
     * Only a successful refresh posts refreshFavouritesFromLocal = true; loading and failure are
     * ignored.
     */
    fun refreshFavourites() {
        favouritesViewModel.refreshFavourites().observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                DashboardTabsRefreshStatus.getInstance()
                    .refreshFavouritesFromLocal.postValue(true)
            }
        }
    }


    /**
     * Mirror of addToFavourite: needs the favourite record id rather than the group id, and on a
     * non-null success turns the star off and shows a red-styled toast.
     */
    private fun removeFromFavourite(favouriteId: String) {
        val requestModel = FavouritesRequestModel(favouriteId)
        favouritesViewModel.removeFromFavourites("group", requestModel ).observe(viewLifecycleOwner){ result ->
            if (result is Result.Loading) {
            } else if (result is Result.Success) {
                val response = result.data
                if (response != null) {
                    isFavourite = false
                    refreshFavourites()
                    binding.favoriteLayout.setImageResource(DrawableIds.ic_star_disabled)
                    CustomView.showToastAtPosition(LayoutInflater.from(requireContext()), requireContext(), binding.titleTxt.text.toString() + " " + getString(StringResources.favourite_removed), Gravity.BOTTOM, false, ContextCompat.getColor(requireContext(), ColorResources.negative_toast_color))
                }
            } else if (result is Result.Failure) {
                Logger.error(TAG , result.networkError.errorMessage)
            }
        }

    }

    /**
     * Stores a new mutable copy. If a group model is also set, loadView rebuilds this list from
     * the model when the view is created.
     */
    fun setGroupMembers(listGroupMembers:List<LocalSyncContacts>) {
        this.listGroupMembers = listGroupMembers.toMutableList()
    }
    /**
     * Must be called before the view is created for the dialog to show anything, because
     * onViewCreated reads it once.
     */
    fun setGroupModel(groupModel:GroupListModel?) {
        this.groupModel = groupModel
    }

    fun setIsMeetEnabled(isMeetVisible: Boolean) {
        this.isMeetVisible = isMeetVisible
    }

    /**
     * Checks permissions again and does nothing if they are missing. With internet it fetches room
     * details: failure shows a toast and success passes the data to onRoomDetailsSuccess. Offline
     * it shows the network error toast.
     */
    fun startConference() {
        if (PermissionUtil.checkPermissionForCorporateUsers(activity)) {
            if (HelperUtility.internetCheck(activity)) {
                roomDetailsViewModel.getRoomDetails(false).observe(viewLifecycleOwner) { result ->
                    if (result is Result.Loading) {
                    } else if (result is Result.Failure) {
                        CustomView.ShowToast(
                            requireContext(),
                            getString(StringResources.could_not_fetch_room_details)
                        )
                    } else if (result is Result.Success) {
                        val response = result.data as RoomDetailsResponse?
                        onRoomDetailsSuccess(response)
                    }
                }
            } else {
                val context:Context = requireContext()
                CustomView.showNetworkErrorToast(context)
            }
        }
    }
    /**
     * Fills the plural-style members format with the given count, for example 4 gives the
     * four-members text.
     */
    private fun updateGroupMemberNumber(memberCount:Int){
        binding.membersCount.text = getString(StringResources.format_group_members,memberCount)
    }
    /**
     * Builds a list from the current user's id followed by the ids in the event, keeps only those
     * found in the current list, in that order, and replaces the member list with them. For
     * example, list [me, A, B, C] and event [B] give [me, B]. It submits the same list object,
     * then forces a full redraw with notifyDataSetChanged.
     */
    fun handleGroupMemberDeleted(groupMemberRemoved: GroupMemberRemoved) {
        val excludeList = mutableListOf(prefHelper.ownerId)
        val removeMembers = groupMemberRemoved.data.members.map{ it.userId }
        excludeList.addAll(removeMembers)
        val groupMembers = excludeList.mapNotNull { isInList(it) }
        listGroupMembers.clear()
        listGroupMembers.addAll(groupMembers)
        groupMemberAdapter.submitList(listGroupMembers)
        groupMemberAdapter.notifyDataSetChanged()
        updateGroupMemberNumber(listGroupMembers.size)
    }

    /**
     * Linear search returning the first entry with a matching userId, or null if none matches.
     */
    fun isInList(userId: String):LocalSyncContacts? {
        for (item in listGroupMembers) {
            if (item.userId == userId) {
                return item
            }
        }
        return null
    }

    fun setGroupActionListener(groupActionListener: GroupActionListener?) {
        this.groupActionListener = groupActionListener
    }

    /**
     * Opens a one-to-one chat keyed by the member's userId, with members [member, me]. The
     * description is the email if it is non-empty, otherwise the phone number, and an empty string
     * if both are null.
     */
    internal fun startChat(localSyncContacts: LocalSyncContacts){
        val group = arrayListOf<String>().apply {
            add(localSyncContacts.userId)
            add(prefHelper.ownerId)
        }
        val description = if(TextUtils.isEmpty(localSyncContacts.emailid)) localSyncContacts.phoneNo else localSyncContacts.emailid
        val username = HelperUtility.getFullNameOfLocalSyncContact(localSyncContacts.name , localSyncContacts.lname,requireContext())
        val params = ChatParams.Params()
        params.chatDescription = description ?: ""
        params.userModel = localSyncContacts
        params.ownerId = prefHelper.ownerId
        params.context = localSyncContacts.userId
        params.name = username
        params.members = group
        activity?.let {
            ChatParams.start(
                it,
                params
            )
        }
    }

    /**
     * The profile dialog gets an empty arguments bundle. show() only schedules the fragment
     * transaction, so setUserData and setStyle after it still run before the dialog's own
     * onCreate.
     */
    internal fun showUserProfile(localSyncContacts: LocalSyncContacts){
        val contactInfoDialogFragment =
            ChatContactInfoDialogFragment()
        val bundle = Bundle()
        contactInfoDialogFragment.arguments = bundle
        contactInfoDialogFragment.show(requireActivity().supportFragmentManager,contactInfoDialogFragment::class.java.simpleName)
        contactInfoDialogFragment.setUserData(localSyncContacts)
        contactInfoDialogFragment.setStyle(STYLE_NORMAL, StyleResources.Theme_App_NewUi)
    }
    /**
     * Opens the group chat. Member ids start with the creator and skip duplicates. Display entries
     * also start with the creator; for each member, the device contact's name is used when the
     * phone number is in the device's contacts and the member has an email, otherwise the server
     * name. The entries list is not deduplicated. The dialog is dismissed after a delay once the
     * chat starts.
     */
    private fun onOpenGroupChat(groupModel: GroupListModel) {
        val params = ChatParams.Params()
        params.ownerId = groupModel.userId
        params.context = groupModel.id
        params.name = groupModel.title
        params.chatDescription = ""
        params.groupModel = groupModel
        val members: ArrayList<String> = ArrayList()
        val users: ArrayList<LocalSyncContacts> = ArrayList()
        members.add(groupModel.userId)
        users.add(
            LocalSyncContacts(
                groupModel.userId,
                groupModel.ownerName?:"", groupModel.ownerLName?:"",groupModel.imageMeta
            )
        )
        for (member in groupModel.members) {
            if (!members.contains(member.userId)) {
                members.add(member.userId)
            }
            var isDeviceContactAdded = false
            if (ContactsUtility.contactExists(requireContext(), member.phoneNo)) {

                if (!member.emailid.isNullOrEmpty()) {
                    users.add(LocalSyncContacts(member.userId, ContactsUtility.getContactName(requireContext(), member.phoneNo), member.lname, member.imageMeta))
                    isDeviceContactAdded = true
                }
            }
            if (!isDeviceContactAdded) {
                users.add(
                    LocalSyncContacts(
                        member.userId,
                        member.name, member.lname,member.imageMeta
                    )
                )
            }
        }
        params.members = members
        params.groupUsersData = users
        activity?.let {
            ChatParams.start(
                it,
                params
            )
        }
        NetworkUtil.dismissDelayed(this)
    }
    /**
     * Implemented by the caller to react after the user has successfully left or deleted the
     * group.
     */
    interface GroupActionListener{
        fun onLeaveOrExitGroup()
    }
}
