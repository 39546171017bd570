package org.galsavik.sdk.conference.view.fragment

import android.content.DialogInterface
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import org.galsavik.meet.chat.fragments.ChatFragment
import org.galsavik.sdk.MainApplication
import org.galsavik.sdk.PreferenceHelper
import org.galsavik.sdk.chat.ChatParams
import org.galsavik.sdk.chat.data.ChatRepository
import org.galsavik.sdk.chat.data.ChatRepositoryImpl
import org.galsavik.sdk.chat.model.ConversationMember
import org.galsavik.sdk.chat.model.GuestDetailsModel
import org.galsavik.sdk.common.Utilities.HelperUtility
import org.galsavik.sdk.common.customview.CustomView
import org.galsavik.sdk.conference.ConferenceSdkManager
import org.galsavik.sdk.conference.listeners.IVideoFrameListener
import org.galsavik.sdk.conference.model.SdkParticipant
import org.galsavik.sdk.chat.dao.ConversationsDao
import org.galsavik.sdk.network.GuestLoginAPIService
import org.galsavik.sdk.participants.IParticipantListListner
import org.galsavik.sdk.participants.ParticipantsViewModel
import org.galsavik.sdk.screenShare.screenshare.ShareManager
import org.galsavik.sdk.sdkmanager.agora.AgoraEngineSDKEventHandler
import org.galsavik.sdk.sdkmanager.agora.rtm.ConferenceMessage
import org.galsavik.sdk.sdkmanager.agora.rtm.MessageEventService
import org.galsavik.sdk.sdkmanager.agora.rtm.SendMessageService
import unnamed.AudioOptionsBinding
import unnamed.CallCallbacks
import unnamed.IdResources
import unnamed.MainLayoutBinding
import unnamed.MoreOptionsBinding
import unnamed.StringResources

/**
 * Call screen fragment that also serves as the listener for share, guest login, participant list,
 * Agora call events, messaging and call callbacks.
 */
class VidyoFragment: Fragment(),View.OnClickListener, DialogInterface.OnKeyListener,IVideoFrameListener, ShareManager.Listener,
    GuestLoginAPIService.GuestLoginAPIResponseListener,
    IParticipantListListner, AgoraEngineSDKEventHandler.AgoraCallEventHandler,
    SendMessageService, MessageEventService, CallCallbacks {

    val TAG = VidyoFragment::class.java.simpleName
    private lateinit var agoraToken: String
    private var agoraUid: Int = 0
    private var screenShareManager: ShareManager? = null
    private var conferenceSdk: ConferenceSdkManager? = null

    private lateinit var moreOptionsBindingView: MoreOptionsBinding
    private var audioOptionsDialogBinding: AudioOptionsBinding? = null
    private lateinit var participantViewModel:ParticipantsViewModel
    /**
     * 1 means the camera-off placeholder state and 0 means video is shown.
     */
    private var muteVideoMode = 0
    private var isHideSelfView = false

    private var isCameraMute = false


    private var chatFragment: ChatFragment? = null
    private var conversationId: String? = ""
    private var conversationName: String? = ""
    private var ownersList: List<String?>? = null
    private var adminId: String? = ""
    private lateinit var ownerID:String
    private val members = java.util.ArrayList<String?>()
    private var memberList: List<ConversationMember>? = null
    private var guestName: String? = ""
    private var createdOn: String? = ""
    private var createdBy: String? = ""
    private var modifiedon: String? = ""
    private var lorlaNiaID: String? = ""
    private var meetingID: String? = null
    private lateinit var mainLayoutBindingView: MainLayoutBinding
    private var handler: Handler? = null
    private var chatTitleName:String = ""
    private var isChatMemberListChange = false
    private lateinit var chatRepository: ChatRepository
    private var isGetThreadInfoCalled: Boolean = false
    private lateinit var externalLocalParticipantUserId:String
    private lateinit var preferenceHelper: PreferenceHelper
    internal var fragmentActivity: FragmentActivity? = null


    private var isClientSTB: Boolean = false

    private lateinit var externalLocalParticipant:SdkParticipant
    private var roomID: String? = null

    private var isForceMuteAll = false


    /**
     * These getters return lateinit bindings and throw if read before the bindings are assigned.
     */
    private val mainLayoutBinding: MainLayoutBinding
        get() {
            return mainLayoutBindingView
        }

    private val moreOptionBinding: MoreOptionsBinding
        get() {
            return moreOptionsBindingView
        }



    private val audioOptionsBinding: AudioOptionsBinding?
        get() {
            return audioOptionsDialogBinding
        }



    // Observes the screen-sharing participant once the handler runs the posted task
    private fun handleWindowShareEventForAgoraSdk() {
        // Without a handler no observer is registered. fragmentActivity must be non-null when the
        // posted task runs, because the observer is bound to its lifecycle.
        if (handler == null){
            return
        }
        handler?.post {
            participantViewModel.observeParticipantSharingScreen().observe(fragmentActivity!!, Observer { participant ->
                handleSharingParticipantChange(this, participant)
            })
        }
    }






    private fun getChatDetailsResponse(guestDetailsModel: GuestDetailsModel?) {
        if (guestDetailsModel == null){ return }
        this.chatFragment = ChatFragment()
        if (chatFragment!=null) {
            if (chatFragment!!.isAdded) {
                chatFragment!!.updateConversation(guestDetailsModel)
            }
        }
        isChatMemberListChange = true
        conversationId = guestDetailsModel.conversationId
        // A null conversation id resets isGetThreadInfoCalled and returns before any chat state or
        // preference is written. Otherwise meetingID must already be set, because the non-null
        // assertion throws on null.
        if (conversationId == null) {
            isGetThreadInfoCalled = false
            return
        } else {
            preferenceHelper.meetingId = meetingID!!
        }
        if (guestDetailsModel.owners != null && guestDetailsModel.owners!!.isNotEmpty()) {
            this.adminId = guestDetailsModel.owners!![0]
        }
        this.ownersList = guestDetailsModel.owners
        createdOn = guestDetailsModel.createdOn
        createdBy = guestDetailsModel.createdBy
        modifiedon = guestDetailsModel.modifiedOn
        conversationName = guestDetailsModel.name
        if (guestDetailsModel.members != null && (guestDetailsModel.members?.isNotEmpty() == true)) {
            guestDetailsModel.members?.size.toString()
            memberList = guestDetailsModel.members
            // Member ids are appended without clearing, so each call adds to the ids collected by
            // earlier calls.
            members.addAll(
                (guestDetailsModel.members
                    ?: return).map { conversationMember -> conversationMember.id })
        }
        // Local chat data is cleared only when the incoming conversation id differs from the
        // stored one and a database exists. The stored id is overwritten afterwards, so a repeat
        // call with the same id keeps the existing data.
        if (conversationId != getPre().conversationId) {
            if (MainApplication.dataBase != null) {
                val conversationsDao: ConversationsDao = MainApplication.dataBase!!.conversationsDao()
                chatRepository = ChatRepositoryImpl(
                    conversationsDao,
                    null,
                    null,
                    requireContext()
                )
                chatRepository.clearAllData()
            }
        }
        getPre().conversationId = guestDetailsModel.conversationId

        // Null fields are replaced with empty strings or an empty list, so ChatParams always
        // receives non-null values.
        val finalName = chatTitleName
        val finalClientId = ""
        val finalOwnerId = ownersList ?: emptyList()
        val finalCreatedBy = createdBy ?: ""
        val finalCreatedOn = createdOn ?: ""
        val finalModifiedOn = modifiedon ?: ""
        val finalConversationId = conversationId ?: ""
        val finalLorlaNiaId = lorlaNiaID ?: ""

        val params = ChatParams.Params(
            type = finalClientId,
            createdOn = finalCreatedOn,
            createdBy = finalCreatedBy,
            modifiedOn = finalModifiedOn,
            meetingId = finalLorlaNiaId,
            conversationId = finalConversationId,
            conversationMembersIds = members,
            ownersList = finalOwnerId
        )
        params.name = finalName
        // Arguments must be attached before show, because the chat fragment reads them under the
        // "chatParams" key.
        chatFragment?.arguments = bundleOf("chatParams" to params)
        val manager = fragmentManager
        // Without a fragment manager the dialog is not shown, but the fields above have already
        // been updated.
        if (manager != null) {
            chatFragment?.let { frag ->
                frag.show(manager, "inCallChatModule")
            }
        }

    }


    /**
     * muteVideoMode is 1 while the initials placeholder is shown and 0 when it is hidden. The
     * initials text lookup throws if the fragment view does not exist.
     */
    private fun handleNameInitialsVisibility(state: Boolean){
        if (state){
            muteVideoMode = 1
            val guestNameInitials = guestName?.let { HelperUtility.getFirstLastCharName(it) }
            view?.findViewById<TextView>(IdResources.shortNameText)!!.text = guestNameInitials
            setVisibility(view?.findViewById(IdResources.noVideoConstraintLayout), View.VISIBLE)
        }else{
            muteVideoMode = 0
            setVisibility(view?.findViewById(IdResources.noVideoConstraintLayout), View.GONE)

        }
    }




    /**
     * This only applies when the media engine is not Agora. With more than one participant the
     * placeholder is hidden. When alone, a muted camera shows initials, otherwise isHideSelfView
     * decides. A null participant list leaves every view unchanged.
     */
    private fun handleNoVideoPreview() {
        if (!isAgoraMediaEngine()) {
            val participantSize = participantViewModel.participantList.value?.size
            if(participantSize != null) {
                if (participantSize > 1) {
                    handleNameInitialsVisibility(state = false)
                    mainLayoutBinding.selfViewPlaceholder.visibility = View.GONE
                } else {
                    if (isCameraMute) {
                        mainLayoutBinding.selfViewPlaceholder.visibility = View.VISIBLE
                        handleNameInitialsVisibility(true)
                    } else {
                        if (isHideSelfView){
                            mainLayoutBinding.selfViewPlaceholder.visibility = View.VISIBLE
                        }else {
                            mainLayoutBinding.selfViewPlaceholder.visibility = View.GONE
                        }
                    }
                }
            }
            "ParticipantSize $participantSize"
        }

    }


    /**
     * An empty message or an unrecognized type shows nothing. Toasts are posted to the UI thread
     * only while fragmentActivity is non-null.
     */
    private fun handleToastMessages(toastType: String, toastMessage: String) {
        if (TextUtils.isEmpty(toastMessage)) {
            return
        }
        when (toastType) {
            "ShowShortToast" -> fragmentActivity?.runOnUiThread {
                context?.let { CustomView.showShortToastBottom(it, toastMessage)?.show() }
            }

            "ShowToast" -> fragmentActivity?.runOnUiThread {
                context?.let { CustomView.ShowShortToast(it, toastMessage)?.show() }
            }
            "ShowShortToastForeground" -> fragmentActivity?.runOnUiThread {
                context?.let { CustomView.showShortToastBottom(it, toastMessage)?.show() }
            }
            "ShowToastWithHandIcon" -> fragmentActivity?.runOnUiThread {
                fragmentActivity?.let { CustomView.ShowToastWithHandIcon(it, toastMessage) }
            }
            "ShowShortToastNew" -> fragmentActivity?.runOnUiThread {
                context?.let { CustomView.showShortToastBottom(it, toastMessage)?.show() }
            }
        }
    }

    private fun handleMutedCameraViewStates() {
        muteVideoMode = 1
        // isCameraMute is set before handleNoVideoPreview, because that method reads it to choose
        // the initials view.
        isCameraMute = true
        mainLayoutBinding.callControls.videoButton.isActivated = true
        mainLayoutBinding.callControls.videoButton.setSelected(true)
        mainLayoutBinding.callControls.videoLabel.text = getString(StringResources.start_video)
        mainLayoutBinding.previewControls?.cameraIcon?.apply {
            visibility = View.INVISIBLE
            setAlpha(0.5f)
        }
        moreOptionBinding.cameraOption.setEnabled(false)
        moreOptionBinding.cameraOption.setAlpha(0.5f)
        handleNoVideoPreview()
    }


    private fun handleUnMutedCameraViewsStates() {
        muteVideoMode = 0
        isCameraMute = false
        handleNoVideoPreview()
        mainLayoutBinding.callControls.videoButton.isActivated = false
        mainLayoutBinding.callControls.videoButton.setSelected(false)
        mainLayoutBinding.callControls.videoLabel.text = getString(StringResources.stop_video)
        mainLayoutBinding.previewControls?.cameraIcon?.apply {
            setEnabled(true)
            setAlpha(1f)
        }
        moreOptionBinding.cameraOption.setEnabled(true)
        moreOptionBinding.cameraOption.setAlpha(1f)
        handleNoVideoPreview()
    }

    /**
     * The toast is shown before the activity finishes, so the user sees why the call closed.
     */
    private fun forceCloseOnInternetNotAvailable() {
        Toast.makeText(
            fragmentActivity,
            " Unable to reach server, please check your network connection",
            Toast.LENGTH_SHORT
        ).show()
        fragmentActivity?.finish()
    }

    private fun getScreenShareInformationFromApi() {
        // Screen share info is requested only when lorlaNiaID is non-null. The join throws if the
        // response has no agoraUid or screenShareManager is null.
        lorlaNiaID?.let {
            participantViewModel.getAgoraScreenShareInfo("start", it)
                .observe(this, Observer { agoraScreenShareDetails ->
                    if (agoraScreenShareDetails != null) {
                        screenShareManager!!.joinChannel(
                            roomID, agoraScreenShareDetails.agoraToken,
                            agoraScreenShareDetails.agoraUid!!
                        )
                    }
                })
        }
    }

    private fun getLorlaNiaParticipantList() {
        participantViewModel.hardMuteStatusLiveData.observe(this, Observer { isHardMute ->
            isForceMuteAll = isHardMute
            val participant = participantViewModel.localParticipant.value
            // The mic is forced off only for a local participant who is hard muted, has the mic
            // off and is not a co-host. isForceMuteAll is updated on every emission, whichever
            // branch runs.
            if (isHardMute && participant != null && !participant.microPhoneStatus && participant.isHardMute && participant.isCoHost == false) {
                mainLayoutBinding.callControls.micLabel.text = getString(StringResources.audio_unmute)
                mainLayoutBinding.callControls.micButton.isSelected = true
                mainLayoutBinding.callControls.micButton.isActivated = true
                if (isAgoraMediaEngine()) {
                    conferenceSdk?.toggleMicrophone(true)
                }
            }
        })
    }

    private fun getMesageSenderInfo(): ConferenceMessage.Sender? {
        // For STB clients the sender comes from externalLocalParticipant and
        // externalLocalParticipantUserId. Otherwise it comes from the view model and ownerID. The
        // lateinit on the chosen path must be assigned first, or access throws.
        val localSdkParticipantData: SdkParticipant? = if (isClientSTB){
            externalLocalParticipant
        }else{
            participantViewModel.getLocalSDKParticipant()
        }
        if (localSdkParticipantData != null) {
            var sender: ConferenceMessage.Sender? = ConferenceMessage.Sender()
            sender?.name = localSdkParticipantData.name
            sender?.uri = localSdkParticipantData.uri
            if (!isClientSTB) {
                sender?.userId = ownerID
            }else{
                sender?.userId = externalLocalParticipantUserId
            }
            return sender
        }
        return null
    }

    private  fun showRaiseHandText(
        fragment: VidyoFragment,
    ) {
        fragment.moreOptionBinding.raiseHandText?.text = fragment.getString(StringResources.raise_hand)
    }


}
