/*
 * Shows a contact's profile dialog with the name, initials or photo, email and phone, plus buttons
 * to chat, start an audio or video call, open shared files and toggle the favourite star. Callers
 * set the contact, conversation id, files flags, origin flag and the public `prefHelper` and
 * `socketApiAdapter` fields before the view is created, because `onViewCreated` reads them once.
 * The favourite state starts from a local lookup, falls back to a remote query, and each star
 * click either adds the contact or looks up its favourites id and removes it. Call buttons record
 * the call type, pass through a permission flow, then fetch room details and hand the contact to
 * `VideoCallAdapter`.
 */
package org.galsavik.sdk.chat.ui

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import org.galsavik.meet.chat.view.fragment.ChatFilesFragment
import org.galsavik.sdk.analytics.DiagnosticsUtility
import org.galsavik.sdk.chat.ChatParams
import org.galsavik.sdk.chat.common.DashboardTabsRefreshStatus
import org.galsavik.sdk.chat.common.PrefHelper
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.Utilities.LorlaNiaExceptionHandler
import org.galsavik.sdk.common.Utilities.Log
import org.galsavik.sdk.common.Utilities.PermissionUtil
import org.galsavik.sdk.common.Utilities.PrefUtils
import org.galsavik.sdk.common.Utilities.VideoCallAdapter
import org.galsavik.sdk.common.Utilities.ViewBindingDialogFragment
import org.galsavik.sdk.common.Utilities.gone
import org.galsavik.sdk.common.Utilities.isValidAndNotEmpty
import org.galsavik.sdk.common.Utilities.loadPhoto
import org.galsavik.sdk.common.Utilities.visible
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.contacts.LocalSyncContacts
import org.galsavik.sdk.favourites.model.FavouritesRequestModel
import org.galsavik.sdk.favourites.viewmodels.FavouritesViewModel
import org.galsavik.sdk.libraries.Logger
import org.galsavik.sdk.network.Result
import org.galsavik.sdk.profile.RoomDetailsResponse
import org.galsavik.sdk.profile.viewmodel.RoomDetailsViewModel
import org.galsavik.sdk.socket.SocketApiAdapter
import org.galsavik.sdk.util.openAppSettings
import unnamed.ColorIds
import unnamed.DrawableIds
import unnamed.FragmentChatContactInfoBinding
import unnamed.StringResources
import unnamed.StyleIds
import unnamed.displayName
import unnamed.isNetworkAvailable
import unnamed.refresh

class ChatContactInfoDialogFragment : ViewBindingDialogFragment<FragmentChatContactInfoBinding>() {
    companion object {
        const val TAG = "ChatContactInfoDialogFragment"
    }

    /**
     * Null means `onViewCreated` skips filling in the profile; the phone and email helpers unwrap
     * it with `!!`, but they are only called from inside the null-safe `apply` block.
     */
    private var userModel: LocalSyncContacts? = null
    /**
     * Holds the conversation id, or "" when it was null; it is passed to `ChatFilesFragment`.
     */
    private var chatThreadId: String = ""
    /**
     * False hides the files button; it is set together with the two flags below by
     * `setFilesVisibility`.
     */
    private var isFilesVisible: Boolean = false
    private var isInCallChat: Boolean = false
    private var isGuest: Boolean = false
    /**
     * When true, the chat button only closes the dialog instead of opening a new chat screen.
     */
    private var isFromChatActivity: Boolean = false
    /**
     * Mirrors the star icon and decides whether a star click adds or removes the favourite.
     */
    private var isFavourite: Boolean = false
    /**
     * Registered in `onCreate`, because the Activity Result API requires registration before the
     * fragment is created.
     */
    private lateinit var requestAllPermissionLauncher: ActivityResultLauncher<Array<String>>

    private val roomDetailsViewModel by viewModels<RoomDetailsViewModel>()
    private val favouritesViewModel by viewModels<FavouritesViewModel>()

    /**
     * Public and uninitialised; these must be assigned from outside before use, since `prefHelper`
     * is read in `onViewCreated` and `socketApiAdapter` when a call starts.
     */
    lateinit var socketApiAdapter: SocketApiAdapter
    lateinit var prefHelper: PrefHelper
    lateinit var diagnosticsRepository: DiagnosticsUtility

    private var conversationId: String? = null

    /**
     * Set by whichever call button was clicked. It is read only later in `onRoomDetailsSuccess`,
     * after the asynchronous permission and network steps.
     */
    private var isVideoCall = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.Theme_App_NewUi)
        // The request counts as granted only if every returned value is true, and an empty result
        // map also counts as granted. On API 23+ it re-runs `checkMeetingPermissions`, so the same
        // checks as a button click decide what happens next.
        requestAllPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
                val granted: Boolean =
                    permissions.values.all { value: Boolean? -> value == true }
                if (granted) {
                    @Suppress("DEPRECATION")
                    if (HelperUtility.internetCheck(requireActivity())) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) checkMeetingPermissions()
                        else startConference()
                    } else Logger.info(TAG, getString(StringResources.no_internet))
                } else {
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

    override fun provideBinding(inflater: LayoutInflater): FragmentChatContactInfoBinding =
        FragmentChatContactInfoBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Inside `apply`, unqualified names refer to the contact's properties until the local
        // `name` below shadows them.
        userModel?.apply {
            // On the owner's own profile, the chat and call actions and the favourite star are
            // hidden.
            if (userId == prefHelper.ownerId)
                hideActionButtons()
            if (prefHelper.isTempUser) {
               binding.imageFavourites.gone()
            }
            // The `name =` argument still reads the contact's property, because the local `name`
            // is not yet in scope in its own initialiser.
            val name = requireContext().displayName(
                name = name,
                lastName = lname,
                phoneNumber = phoneNo
            )
            binding.textName.text = name
            checkUserEmailStatus()
            checkUserPhoneStatus()
            // Initials are shown by default and the photo view stays hidden. `loadPhoto` is only
            // called when `imageMeta` exists.
            binding.textProfileImage.visible()
            binding.imageProfilePicture.gone()
            binding.textProfileImage.text = HelperUtility.contactNameInitials(name, requireContext())
            HelperUtility.setTextInOval(
                requireContext(),
                binding.textProfileImage,
                binding.textName.text.toString()
            )
            if (imageMeta != null) {
                // The URL is a plain concatenation, for example baseurl "a/" plus path "b.png"
                // gives "a/b.png"; `this.name` is needed because the local `name` shadows the
                // property.
                binding.imageProfilePicture.loadPhoto(
                    imageMeta!!.baseurl + imageMeta!!.path,
                    binding.textProfileImage,
                    HelperUtility.getFullNameOfLocalSyncContact(this.name, lname, requireContext()),
                    imageMeta?.profilePicModifiedTime
                )
            }
        }
        if (!isFilesVisible) binding.filesButton.gone()
        setOnClickListeners()
        // Each emission updates the star. Every false emission also starts a remote
        // `getIsFavourite` query, which may flip the star back on.
        favouritesViewModel.isPresentInFavourites(
            "CONTACT",
            userModel?.userId
        ).observe(viewLifecycleOwner
        ) { isFavouriteFlag ->
            setFavouriteUI(isFavouriteFlag)
            // Not marked as favourite yet: query the favourite status by user id
            if (!isFavouriteFlag) {
                userModel?.userId?.let { getIsFavourite(it) }
            }
        }
    }

    /**
     * Called after a successful add or remove. Only a success posts true to the dashboard refresh
     * flag; other results are ignored.
     */
    fun refreshFavourites(){
        favouritesViewModel.refreshFavourites().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Success -> DashboardTabsRefreshStatus.getInstance()
                    .refreshFavouritesFromLocal.postValue(true)

                else -> {}
            }
        }
    }

    /**
     * Hides the action row and the star, leaving only the profile details.
     */
    private fun hideActionButtons() {
        binding.layoutActionContainer.gone()
        binding.imageFavourites.gone()
    }

    /**
     * Keeps the nullable id and also stores a non-null copy for the files screen.
     */
    fun setConversationId(conversationId: String?) {
        this.conversationId = conversationId
        this.chatThreadId = conversationId ?: ""
    }

    fun setUserData(userModel: LocalSyncContacts?) {
        this.userModel = userModel
    }

    fun setFilesVisibility(isFilesVisible: Boolean, isInCallChat: Boolean, isGuest: Boolean) {
        this.isFilesVisible = isFilesVisible
        this.isInCallChat = isInCallChat
        this.isGuest = isGuest
    }

    fun setFromChatActivity(isFromChatActivity: Boolean = false) {
        this.isFromChatActivity = isFromChatActivity
    }

    private fun setOnClickListeners() {
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // From the chat screen this just closes the dialog and returns to the existing chat;
        // otherwise it opens a chat with the contact.
        binding.chatButton.setOnClickListener {
            if (isFromChatActivity) {
                dismiss()
            } else {
                userModel?.let { startChatActivity(it) }
            }
        }

        // The call type must be stored before the permission flow, because the flow can finish
        // later through the permission callback.
        binding.audioCallButton.setOnClickListener {
            isVideoCall = false
           when {
               Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                  checkMeetingPermissions()
               }
               else -> {
                   startConference()
               }
           }

        }

        binding.videoCallButton.setOnClickListener {
            isVideoCall = true
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    checkMeetingPermissions()
                }
                else -> {
                    startConference()
                }
            }
        }

        // Uses `childFragmentManager`, so the files dialog is tied to this dialog's lifecycle.
        binding.filesButton.setOnClickListener {
            ChatFilesFragment.newInstance(chatThreadId, isGuest, isInCallChat).show(
                childFragmentManager, "ChatFiles"
            )
        }

        // Removal needs the stored favourites id, which is looked up by type and user id. A null
        // id leaves the favourite untouched.
        binding.imageFavourites.setOnClickListener {
            if (isFavourite) {
                userModel?.userId?.let { niId ->
                    favouritesViewModel.getFavouritesId(
                        "CONTACT", niId
                    ).observe(viewLifecycleOwner) { favouritesId ->
                        favouritesId?.let {
                            removeFromFavourite(it)
                        }
                    }
                }
            } else {
                userModel?.userId?.let {
                    addToFavourite(it)
                }
            }
        }
    }

    /**
     * Checks the network before sending anything. Loading is ignored, and a failure only logs,
     * leaving `isFavourite` and the star unchanged. A success with non-null data marks the contact
     * as favourite, refreshes favourites, lights the star and shows a green toast.
     */
    private fun addToFavourite(niId: String) {
        if (!requireContext().isNetworkAvailable()) {
            CustomView.showNetworkErrorToast(requireContext())
            return
        }
        val requestModel = FavouritesRequestModel(niId)
        favouritesViewModel.addToFavourites("contact", requestModel).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> {

                }
                is Result.Success -> {
                    result.data?.let {
                        isFavourite = true
                        refreshFavourites()
                        binding.imageFavourites.setImageResource(DrawableIds.ic_star_enabled)
                        CustomView.showToastAtPosition(
                            LayoutInflater.from(requireContext()),
                            requireContext(),
                            "${binding.textName.text} ${getString(StringResources.added_fav_msg)}",
                            Gravity.BOTTOM,
                            isShowHideToAll = false,
                            bgColor = ContextCompat.getColor(requireContext(), ColorIds.positive_green)
                        )
                    }

                }
                is Result.Failure -> {
                    Logger.error(TAG, result.networkError.errorMessage)
                }
            }
        }
    }

    /**
     * Mirrors `addToFavourite`, but sends the favourites id rather than the user id, and on
     * success clears the flag and shows the removal toast.
     */
    private fun removeFromFavourite(favId: String) {
        if (!requireContext().isNetworkAvailable()) {
            CustomView.showNetworkErrorToast(requireContext())
            return
        }
        val requestModel = FavouritesRequestModel(favId)
        favouritesViewModel.removeFromFavourites("contact", requestModel).observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> {

                }
                is Result.Success -> {
                    result.data?.let {
                        isFavourite = false
                        refreshFavourites()
                        binding.imageFavourites.setImageResource(DrawableIds.ic_star_disabled)
                        CustomView.showToastAtPosition(
                            LayoutInflater.from(requireContext()),
                            requireContext(),
                            "${binding.textName.text} ${getString(StringResources.favourite_removed)}",
                            Gravity.BOTTOM,
                            isShowHideToAll = false,
                            bgColor = ContextCompat.getColor(
                                requireContext(),
                                ColorIds.negative_toast_color
                            )
                        )
                    }
                }

                is Result.Failure -> Logger.error(TAG, result.networkError.errorMessage)
            }
        }
    }

    /**
     * The chat members are the contact and the owner. The description prefers a valid email, then
     * the phone number, then "".
     */
    private fun startChatActivity(contacts: LocalSyncContacts) {

        val usersOfChat: ArrayList<String> = ArrayList()
        usersOfChat.add(contacts.userId)
        usersOfChat.add(prefHelper.ownerId)
        val chatDesc: String = if (contacts.emailid.isValidAndNotEmpty())
            contacts.emailid ?: ""
        else
            contacts.phoneNo ?: ""
        val fullName: String = HelperUtility.getFullNameOfLocalSyncContact(
            contacts.name, contacts.lname,
            requireContext()
        )
        val params: ChatParams.Params = ChatParams.Params().apply {
            ownerId = prefHelper.ownerId
            // The chat context is the contact's user id.
            context = contacts.userId
            name = fullName
            chatDescription = chatDesc
            userModel = contacts
            members = usersOfChat
            recipientName = contacts.emailid ?: ""
        }
        activity?.let { ChatParams.start(it, params, true) }
        refresh(this)
    }

    /**
     * Remote favourite query. Only a success with non-null data changes the star; failures are
     * logged.
     */
    private fun getIsFavourite(niId: String) {
        favouritesViewModel.isFavourite(niId).observe(viewLifecycleOwner
        ) { result ->
            when (result) {
                is Result.Loading -> {

                }

                is Result.Failure -> {
                    Logger.error(TAG, result.networkError.errorMessage)

                }

                is Result.Success -> {
                    result.data?.let {
                        setFavouriteUI(it.isFavourite)
                    }
                }
            }
        }
    }

    /**
     * Keeps the `isFavourite` field and the star icon in step; every change to the favourite state
     * goes through here or sets both directly.
     */
    private fun setFavouriteUI(isFavouriteParam: Boolean) {
        isFavourite = isFavouriteParam
        if (isFavourite) {
            binding.imageFavourites.setImageResource(
                DrawableIds.ic_star_enabled
            )
        } else {
            binding.imageFavourites.setImageResource(
                DrawableIds.ic_star_disabled
            )
        }
    }

    /**
     * If the permission check fails, this does nothing, with no message. Otherwise it checks the
     * internet connection, then fetches room details; a failure shows a toast and a success starts
     * the call.
     */
    fun startConference() {
        if (PermissionUtil.checkPermissionForCorporateUsers(activity)) {
            @Suppress("DEPRECATION") if (HelperUtility.internetCheck(activity)) {
                roomDetailsViewModel.getRoomDetails(false).observe(viewLifecycleOwner) { result ->
                    when (result) {
                        is Result.Loading -> { /* Show loader when loading */
                        }

                        is Result.Failure -> {
                            CustomView.ShowToast(
                                requireContext(),
                                getString(StringResources.could_not_fetch_room_details)
                            )
                        }

                        is Result.Success -> onRoomDetailsSuccess(result.data)
                    }
                }
            } else {
                CustomView.showNetworkErrorToast(requireContext())
            }
        }
    }

    /**
     * Checks run in order: permissions already fine starts the call; a rationale due for camera,
     * microphone or phone state shows the settings dialog; otherwise all three are requested and
     * the launcher callback continues.
     */
    private fun checkMeetingPermissions() {
        when {
            PermissionUtil.checkPermissionForCorporateUsers(requireActivity()) -> startConference()

            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) || shouldShowRequestPermissionRationale(
                Manifest.permission.RECORD_AUDIO
            ) || shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE) -> showPermissionsRationale()

            else -> requestAllPermissionLauncher.launch(
                arrayOf(
                    Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE
                )
            )
        }
    }

    private fun onRoomDetailsSuccess(response: RoomDetailsResponse?) {
        // The adapter is built before the response is checked, so it is created even when the
        // response is null.
        val adapter = VideoCallAdapter(
            activity as AppCompatActivity?,
            activity,
            prefHelper,
            socketApiAdapter
        )
        Log.d("ChatMainFragment", "response from Server: ")
        // Errors thrown while storing room values or starting the call are caught here and passed
        // to the exception handler and the log, so the dialog stays open.
        try {
            response?.let {
                // Room values are stored in preferences before the call starts. Missing ids, pins
                // and room pins become "".
                PrefUtils.setCorpRoomValues(prefHelper, it)
                val lorlaNiaId = it.lorlaniaId ?: ""
                val vpin = it.vpin ?: ""
                val roomPin = it.roomPIN ?: ""
                val usersOfChat: ArrayList<LocalSyncContacts> = ArrayList()
                // The call list holds only the contact, or is empty when no contact was set.
                userModel?.let { user -> usersOfChat.add(user) }
                // Corporate users go through the corporate call path with an empty first list;
                // others use the plain video call path, which still receives `isVideoCall` for
                // audio calls.
                if (prefHelper.isCorporateUser) {
                    adapter.startCorporateVideoCall(
                        emptyList(),
                        usersOfChat,
                        lorlaNiaId,
                        vpin,
                        roomPin,
                        isVideoCall
                    )
                } else
                    adapter.startVideoCall(usersOfChat, lorlaNiaId, vpin, roomPin, isVideoCall)
            }
        } catch (e: Exception) {
            LorlaNiaExceptionHandler.handle(e)
            Logger.error("ChatMainFragment", "Exception: $e")
        }
    }

    /**
     * Shown when the system says a rationale is due. OK opens the app settings and Cancel just
     * closes the dialog.
     */
    private fun showPermissionsRationale() {
        val msg = getString(StringResources.allow_permissions)
        @Suppress("DEPRECATION") showMessageOKCancel(msg) { _: DialogInterface?, _: Int ->
            openAppSettings()
        }
    }

    private fun showMessageOKCancel(message: String, okListener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(requireActivity()).setMessage(message)
            .setPositiveButton(getString(StringResources.ok), okListener)
            .setNegativeButton(getString(StringResources.cancel), null).create().show()
    }

    /**
     * The phone row and its divider are hidden when the number is null, empty or the literal text
     * "null".
     */
    private fun checkUserPhoneStatus() {
        userModel!!.apply {
            if (phoneNo.isNullOrEmpty() || phoneNo == "null") {
                binding.textPhone.gone()
                binding.headerDividerPhone.gone()
            } else {
                binding.textPhone.visible()
                binding.headerDividerPhone.visible()
                binding.textPhone.text = phoneNo
            }
        }
    }

    /**
     * Unlike the phone check, a literal "null" email would still be shown; only null or empty
     * hides the row.
     */
    private fun checkUserEmailStatus() {
        userModel!!.apply {
            if (emailid.isNullOrEmpty()) {
                binding.textEmail.gone()
                binding.headerDividerEmail.gone()
            } else {
                binding.textEmail.visible()
                binding.headerDividerEmail.visible()
                binding.textEmail.text = emailid
            }
        }
    }

}
