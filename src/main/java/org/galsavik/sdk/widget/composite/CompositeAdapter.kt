/*
 * Keeps the conference tile layout on the main thread: an ordered list of remote users, pinned
 * users, share tiles and a loudest speaker. The ordered list is published through RxJava subjects.
 * Many public mutators post their work to a main-looper Handler and end with scheduleInvalidate,
 * which merges repeated requests into one posted pass. That pass picks Gallery or Speaker mode and
 * reorders the users list: a super-pinned user, then pinned users, the first share and the loudest
 * speaker. It then emits a copy of the list to galleryUsersSubject. Settings live in
 * BehaviorSubjects, so getters read the last value and track methods let callers observe changes.
 */
package org.galsavik.sdk.widget.composite

import android.os.Handler
import android.os.Looper
import java.util.LinkedList
import org.galsavik.sdk.common.Utilities.Log
import org.galsavik.sdk.conference.ConferenceSdkManager
import org.galsavik.sdk.conference.model.SdkParticipant
import org.galsavik.sdk.network.models.LocalCamera
import org.galsavik.sdk.network.models.RemoteCamera
import org.galsavik.sdk.participants.JioParticipant
import org.galsavik.sdk.screenShare.screenshare.RemoteWindowShare
import org.galsavik.sdk.widget.composite.model.MicState
import org.galsavik.sdk.widget.composite.model.Source
import org.galsavik.sdk.widget.composite.model.User
import org.galsavik.sdk.widget.composite.model.orEmpty
import org.galsavik.sdk.widget.composite.utils.VideoSemaphore
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.functions.BiFunction
import io.reactivex.Observable

/**
 * participantsSubject is both subscribed to in init and read directly for avatar lookups;
 * conferenceSdkManager is handed to every Source built here.
 */
class CompositeAdapter(
    val isTablet: Boolean = false,
    private val participantsSubject: BehaviorSubject<List<JioParticipant>>,
    private val conferenceSdkManager: ConferenceSdkManager,

) {
    var swapCallback: SwapCallback? = null
    /**
     * Shared by every remote camera Source; the local camera and window shares use
     * VideoSemaphore.alwaysEnabled instead.
     */
    private val videoSemaphore = VideoSemaphore()
    /**
     * Blocks from schedule and scheduleInvalidate run here in the order they were posted, so list
     * changes made inside them happen one after another on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True from the moment an invalidate is posted until it starts running; while true, further
     * scheduleInvalidate calls post nothing.
     */
    private var invalidateScheduled = false
    /**
     * Paired with superPinUserId: every place that clears the id also clears this flag, and
     * superPinParticipant compares both to decide whether to toggle off.
     */
    internal var superPinAllowShare = false
    /**
     * The mode the caller asked for; invalidate may still choose Speaker, so modeSubject can
     * differ from this.
     */
    var requestedMode = Mode.Speaker
    private var pictureInPictureEnabled = false

    /**
     * Holds the mode actually chosen by the last invalidate pass; setLoudestParticipant branches
     * on this value, not on requestedMode.
     */
    internal val modeSubject = BehaviorSubject.createDefault<Mode>(Mode.Speaker)
    private val audiOnlySubject = BehaviorSubject.createDefault<Boolean>(false)
    private val localCameraMuteStatusSubject = BehaviorSubject.createDefault<Boolean>(false)
    private val selfViewVisibilitySubject = BehaviorSubject.createDefault<Boolean>(true)
    private val cropVideoSubject = BehaviorSubject.createDefault<Boolean>(true)
    /**
     * Passed into each User created here; set back to User.Null when the loudest participant
     * leaves or all participants are removed.
     */
    internal val loudestUser = BehaviorSubject.createDefault<User>(User.Null)
    private val galleryUsersSubject = BehaviorSubject.createDefault<List<User>>(emptyList())
    /**
     * Pairs of participant uri and name; onNext is given raisedHandUsersList itself rather than a
     * copy.
     */
    internal val raisedHandUsersSubject = BehaviorSubject.createDefault<List<Pair<String, String>>>(emptyList())
    private val configSubject = BehaviorSubject.createDefault(CompositeConfig())
    /**
     * Emits the pinnedUsers list object itself each time it changes.
     */
    internal val pinnedUsersSubject = BehaviorSubject.createDefault<List<User>>(emptyList())

    private val hostParticipantSubject = BehaviorSubject.createDefault<Boolean>(false)
    /**
     * Kept equal to config.galleryPageSize by setGalleryPageSize.
     */
    private val galleryTilesNumberSubject = BehaviorSubject.createDefault<Int>(4)
    val updateSelfViewSubject = BehaviorSubject.createDefault<Boolean>(false)
    /**
     * Empty means no super pin; when it names a user present in usersMap, both invalidate passes
     * emit only that user.
     */
    var superPinUserId = ""
    /**
     * Tile order, reordered in place by each pass; it can hold share users whose ids end in
     * "share", and selfUser is never added to it.
     */
    val users = LinkedList<User>()
    /**
     * Kept in pin order; each pass inserts them at index 0 in turn, so pins [A, B] end up as [B,
     * A, ...] at the top.
     */
    internal val pinnedUsers = ArrayList<User>()
    internal val usersMap = hashMapOf<String, User>()
    /**
     * Records only the first mute state reported per id; addRemoteParticipant seeds a new user
     * from it.
     */
    internal val muteStatusMap = hashMapOf<String, Boolean>()
    /**
     * Keyed by camera id; supplies a fallback source for selfUser when the selected camera is
     * removed.
     */
    private val localCameras = hashMapOf<String, Source>()
    /**
     * Keyed by "<participant id>share"; while it is non-empty, invalidate always chooses Speaker
     * mode.
     */
    internal val remoteShares = hashMapOf<String, Source>()
    /**
     * Kept in arrival order; the Speaker pass puts only the first entry at the top of the list.
     */
    internal val shareUsers = ArrayList<User>()
    private val raisedHandUsersList = ArrayList<Pair<String, String>>()

    val selfUser = User("self")
    val mutedStateChangedSubject = BehaviorSubject.createDefault<MicState>(MicState.empty)
    private var showShareInAudioOnlyModeEnabled = true
    val trackParticipants = participantsSubject.hide()


    /**
     * The subscription runs on whatever thread participantsSubject emits on, not through the
     * handler. If the subject already holds a value it is replayed at once, so raised hands are
     * built at construction.
     */
    init {
        trackParticipants
            .subscribe { participants ->
                updateUsersAvatars()
                // The list is rebuilt from each participant emission, so entries added by
                // raiseHand are replaced the next time participants are emitted.
                raisedHandUsersList.clear()
                raisedHandUsersList.addAll(participants.filter { it.isHandRaised }.map { Pair(it.uri.orEmpty(), it.name.orEmpty()) })
                raisedHandUsersSubject.onNext(raisedHandUsersList)
            }
    }

    /**
     * Clamps the index to 0..size, so inserting at pinnedUsers.size cannot throw on a short list;
     * for example, with 2 users, index 5 appends at position 2.
     */
    private fun addUser(index: Int, user: User) =
        users.add(index.coerceIn(0, users.size), user)

    /**
     * Runs only from the block posted by scheduleInvalidate.
     */
    private fun invalidate() {
        org.galsavik.sdk.common.Utilities.Log.d("CompositeAdapter", "invalidate")
        //Get mode to show
        val mode = when {
            // Any remote share forces Speaker; for example, a Gallery request while one share is
            // active still emits Speaker.
            requestedMode == Mode.Gallery && remoteShares.isEmpty() -> Mode.Gallery
            else -> Mode.Speaker
        }
        // Mode is emitted before the list is rebuilt, so mode observers see the new mode before
        // the matching user list.
        modeSubject.onNext(mode)
        //Apply mode to data
        when (mode) {
            Mode.Gallery -> invalidateGalleryView()
            Mode.Speaker -> invalidateSpeakerView()
        }
    }

    private fun invalidateGalleryView() {
        updateUsersAvatars()
        // A valid super-pinned user replaces the whole layout and skips all reordering below.
        val superPinUser : User = usersMap[superPinUserId] ?: User.Null
        if( superPinUser.valid){
            galleryUsersSubject.onNext(listOf(superPinUser))
            return
        }

        // Pinned users are taken out and reinserted at the head; a pinned user no longer in
        // usersMap is skipped by the continue and so drops out of the list.
        users.removeAll(pinnedUsers)
        for (user in pinnedUsers) {
            users.add(0, usersMap[user.id] ?: continue)
        }
        val loudest = loudestUser.value.orEmpty()
        if (loudest.valid) {
            val index = users.indexOf(loudest)
            // Example: with page size 4, 2 pinned users and the loudest at index 6, the loudest
            // moves to index 2 and lands on the first page. Nothing moves when the pinned users
            // alone fill a page.
            if (index >= config.galleryPageSize && pinnedUsers.size < config.galleryPageSize && pinnedUsers.size < users.size) {
                users.removeAt(index)
                addUser(pinnedUsers.size, loudest)
            }
        }

        // Picture-in-picture shows one tile: the loudest user, or else the first user in the list.
        if(pictureInPictureEnabled){

            if (loudest.valid) {
                galleryUsersSubject.onNext(listOf(loudest))
            } else {
                galleryUsersSubject.onNext(ArrayList(users.take(1)))
            }
        }else {
            // ArrayList(users) copies the list, so later reordering does not alter what
            // subscribers received.
            galleryUsersSubject.onNext(ArrayList(users))
        }

    }

    private fun invalidateSpeakerView() {
        updateUsersAvatars()
        val superPinUser : User = usersMap[superPinUserId] ?: User.Null
        if( superPinUser.valid){
            galleryUsersSubject.onNext(listOf(superPinUser))
            return
        }
        users.removeAll(pinnedUsers)
        for (user in pinnedUsers) {
            users.add(0, usersMap[user.id] ?: continue)
        }
        //Add the first active share to top of the speaker list
        users.removeAll(shareUsers)
        shareUsers.firstOrNull()?.let { usersMap[it.id]?.let { u -> users.add(0, u) } }
        //Move loudest user near to pinned users if loudest is not on form first page of users
        val loudest = loudestUser.value.orEmpty()
        if (loudest.valid) {
            val index = users.indexOf(loudest)
            // Uses config.galleryPageSize as the page limit here too; a loudest user already at
            // index pinnedUsers.size is left where it is.
            if (index >= config.galleryPageSize && index != pinnedUsers.size) {
                users.removeAt(index)
                addUser(pinnedUsers.size, loudest)
            }
        }

        if(pictureInPictureEnabled){
            if (loudest.valid) {
                galleryUsersSubject.onNext(listOf(loudest))
            } else {
                galleryUsersSubject.onNext(ArrayList(users.take(1)))
            }
        }else {
            galleryUsersSubject.onNext(ArrayList(users))
        }

    }

    /**
     * Reorders at once so the user sits right after the pinned users, then lets the posted pass
     * apply the full ordering rules.
     */
    private fun moveLoudestUserAndInvalidate(user: User) {
        org.galsavik.sdk.common.Utilities.Log.d("CompositeAdapter", "moveLoudestUserAndInvalidate")
        users.remove(user)
        addUser(pinnedUsers.size, user)
        scheduleInvalidate()
    }

    /**
     * Runs on the caller's thread, not through the handler.
     */
    fun lowerAllHands() {
        raisedHandUsersList.clear()
        raisedHandUsersSubject.onNext(raisedHandUsersList)

    }

    private fun notifyCallback(id: String) {
            usersMap.values.firstOrNull { it.hasRequestedCameraWithId(id) }?.notifyFirstFrameReceived()
    }

    /**
     * Always posts, even when called on the main thread, so the block runs after work already
     * queued.
     */
    private inline fun schedule(crossinline block: () -> Unit) {
        handler.post { block() }
    }

    /**
     * Several requests in one main-loop turn, such as a pin and a config change, produce a single
     * pass. The flag is cleared before invalidate runs, so a request made during the pass posts a
     * new one.
     */
    internal fun scheduleInvalidate() {
        org.galsavik.sdk.common.Utilities.Log.d("CompositeAdapter", "scheduleInvalidate")
        if (invalidateScheduled) return
        invalidateScheduled = true
        handler.post {
            invalidateScheduled = false
            invalidate()
        }
    }

    /**
     * Only users with an empty avatar are filled. A participant matches when its uri equals the
     * user id or the id contains that uri, as share ids built from it do. With no match the avatar
     * is set to an empty string.
     */
    private fun updateUsersAvatars() {
        val participants = participantsSubject.value.orEmpty()
        users.filter { it.avatar.isEmpty() }.forEach { user ->
            val participant = participants.firstOrNull {
                it.uri == user.id || !user.id.isNullOrEmpty() && !it.uri.isNullOrEmpty() && user.id.contains(it.uri!!)
            }
            user.avatar = participant?.userId.orEmpty()
        }
    }

    /**
     * The local source is enabled only while localCameraMuteStatusSubject is true and audio-only
     * is off: (true, false) gives true, (true, true) gives false. The first camera becomes
     * selfUser's source only when selfUser has no valid camera; every camera is stored for later
     * selection.
     */
    fun addLocalCamera(camera: LocalCamera) =
        schedule {
            val enabled = Observable.combineLatest(
                localCameraMuteStatusSubject,
                audiOnlySubject,
                BiFunction<Boolean, Boolean, Boolean> { a, b -> a && !b }
            )
            org.galsavik.sdk.common.Utilities.Log.d("CompositeAdapter", "addLocalCamera")
            val source = Source.from(
                this@CompositeAdapter,
                conferenceSdkManager,
                VideoSemaphore.alwaysEnabled,
                enabled,
                camera
            )
            if (!selfUser.camera.valid) {
                org.galsavik.sdk.common.Utilities.Log.d("CompositeAdapter", "addLocalCamera: selfUser camera is not valid")
                selfUser.setCameraSource(source)
            }
            localCameras[camera.id] = source
        }

    fun addLocalParticipant(sdkParticipant: SdkParticipant) =
        schedule {
            selfUser.setParticipant(sdkParticipant.name)
        }

    /**
     * Looks the user up by uri, so addRemoteParticipant must have been called first. Both calls
     * are posted and run in call order. The source follows cropVideoSubject and is enabled
     * whenever audio-only is off. No pass is scheduled.
     */
    fun addRemoteCamera(camera: RemoteCamera, sdkParticipant: SdkParticipant) =
        schedule {
            val enabled = audiOnlySubject.map { !it }
            org.galsavik.sdk.common.Utilities.Log.d("CompositeAdapter", "addRemoteCamera")
            usersMap[sdkParticipant.uri].orEmpty().setCameraSource(
                Source.from(
                    conferenceSdkManager,
                    videoSemaphore,
                    cropVideoSubject,
                    enabled,
                    camera
                )
            )
        }

    /**
     * New users are appended and placed by the next pass; their mic state comes from
     * muteStatusMap, or unmuted if nothing was recorded. The first user added while there is no
     * valid loudest user becomes the loudest.
     */
    fun addRemoteParticipant(sdkParticipant: SdkParticipant) =
        schedule {
            val user = User(
                sdkParticipant.uri,
                sdkParticipant.name,
                loudestUser,
                pinnedUsersSubject,
                "",
                raisedHandUsersSubject
            )

            user.setMicMutedState(muteStatusMap[sdkParticipant.uri] ?: false)
            users.add(user)
            usersMap[user.id] = user
            if (loudestUser.value?.valid != true) {
                loudestUser.onNext(user)
            }
            scheduleInvalidate()
        }

    /**
     * For participant id "42" the share user is "42share". The share is kept only if usersMap has
     * an entry under participant.id, and its avatar is copied from that entry. Adding a share also
     * clears any super pin.
     */
    fun addRemoteWindowShare(share: RemoteWindowShare, participant: SdkParticipant) =
        schedule {
            val enabled = Observable.just(true)
            val source = Source.from(
                conferenceSdkManager,
                VideoSemaphore.alwaysEnabled,
                enabled,
                share
            )
            val newUserId = "${participant.id}share"

            val user = usersMap[participant.id]?.let {
            User(
                "${participant.id}share",
                participant.name,
                loudestUser,
                pinnedUsersSubject,
                it.avatar
            )}
            if (user != null) {
                remoteShares[newUserId] = source
                usersMap[newUserId] = user
                users.add(user)
                shareUsers.add(user)
                usersMap[newUserId]?.setShareSource(source)
                superPinUserId = ""
                superPinAllowShare = false
                scheduleInvalidate()
            }
        }

    val audioOnlyMode: Boolean
        get() = audiOnlySubject.value ?: true

    /**
     * Getters read the last emitted value; each fallback applies only when the subject holds no
     * value.
     */
    val config: CompositeConfig
        get() = configSubject.value ?: CompositeConfig()
    fun isPortrait(): Boolean { return config.isPortrait }
    val cropVideo: Boolean
        get() = cropVideoSubject.value ?: true

    val enableLocalCamera: Boolean
        get() = localCameraMuteStatusSubject.value ?: false

    val galleryPageSize: Int
        get() = galleryTilesNumberSubject.value ?: 4

    val hostParticipant: Boolean
        get() = hostParticipantSubject.value ?: false

    val pictureInPicture: Boolean
        get() = pictureInPictureEnabled

    val showSelfPreview: Boolean
        get() = selfViewVisibilitySubject.value ?: true

    /**
     * Forces the user's state to muted; muteStatusMap is only written if this id had no entry yet.
     */
    fun onParticipantDeclinedToChangeMicStatus(id: String) {
        setUserMutedState(id, true)
    }

    /**
     * Removing and then adding moves an already pinned user to the end of pinnedUsers, which puts
     * them first after the next pass; unknown ids are ignored.
     */
    fun pinParticipant(id: String) =
        schedule {

            val user = usersMap[id]
            if (user != null) {
                org.galsavik.sdk.common.Utilities.Log.d("CompositeAdapter", "pin participant user.name=${user.name}")
                pinnedUsers.remove(user)
                pinnedUsers.add(user)
                pinnedUsersSubject.onNext(pinnedUsers)
                scheduleInvalidate()
            }
        }

    /**
     * Not posted and not checked for duplicates; the next participant emission rebuilds the list.
     */
    fun raiseHand(id: String, name: String) {
        raisedHandUsersList.add(Pair(id, name))
        raisedHandUsersSubject.onNext(raisedHandUsersList)
    }

    val showShareInAudioOnlyMode: Boolean
        get() = showShareInAudioOnlyModeEnabled

    /**
     * Share maps and selfUser are left as they are, so an active share still forces Speaker mode.
     */
    fun removeAllParticipants() =
        schedule {
            usersMap.clear()
            users.clear()
            pinnedUsers.clear()
            pinnedUsersSubject.onNext(pinnedUsers)
            loudestUser.onNext(User.Null)
            scheduleInvalidate()
        }

    /**
     * Runs immediately on the caller's thread and drops every share user, not just one
     * participant's share.
     */
    fun removeExistingShare() {
        remoteShares.keys.forEach { share -> usersMap.remove(share) }
        remoteShares.clear()
        shareUsers.forEach { users.remove(it) }
        shareUsers.clear()
        scheduleInvalidate()
    }

    /**
     * If the removed camera is selfUser's, selfUser takes the first stored camera, or Source.Null
     * when none is stored; the map entry is removed afterwards.
     */
    fun removeLocalCamera(camera: LocalCamera) =
        schedule {
            org.galsavik.sdk.common.Utilities.Log.d("CompositeAdapter", "removeLocalCamera")
            if (selfUser.camera.id == camera.id) {
                org.galsavik.sdk.common.Utilities.Log.d("CompositeAdapter", "removeLocalCamera selfUser.camera.id == camera.id")
                selfUser.setCameraSource(localCameras.values.firstOrNull() ?: Source.Null)
            }
            localCameras.remove(camera.id)
        }

    /**
     * Matches by uri in the map, the list and the pins; a share user for the same participant is
     * removed separately by removeRemoteWindowShare.
     */
    fun removeParticipant(sdkParticipant: SdkParticipant) =
        schedule {
            usersMap.remove(sdkParticipant.uri)
            users.removeAll { it.id == sdkParticipant.uri }
            pinnedUsers.removeAll { it.id == sdkParticipant.uri }
            pinnedUsersSubject.onNext(pinnedUsers)
            if (loudestUser.value?.id == sdkParticipant.uri)
                loudestUser.onNext(User.Null)
            scheduleInvalidate()
        }

    /**
     * Removes only the first entry with a matching id.
     */
    fun removeRaisedHand(id: String) {
        raisedHandUsersList.find { it.first == id }?.let {
            val index = raisedHandUsersList.indexOf(it)
            if (index > -1 && index < raisedHandUsersList.size) {
                raisedHandUsersList.removeAt(index)
                raisedHandUsersSubject.onNext(raisedHandUsersList)
            }
        }
    }

    /**
     * Detaches the camera only; the user keeps its tile and no pass is scheduled.
     */
    fun removeRemoteCamera(sdkParticipant: SdkParticipant) =
        schedule {
            org.galsavik.sdk.common.Utilities.Log.d("CompositeAdapter", "removeRemoteCamera")
            usersMap[sdkParticipant.uri].orEmpty().setCameraSource(Source.Null)
        }

    fun removeRemoteWindowShare(participant: SdkParticipant) =
        schedule {

            val newUserId = "${participant.id}share"
            remoteShares.remove(newUserId)
            usersMap.remove(newUserId)
            shareUsers.firstOrNull { it.id == newUserId }?.let {
                users.remove(it)
                shareUsers.remove(it)
            }


            scheduleInvalidate()
        }

    /**
     * Example: reports false and then true leave the map at false while the user shows muted; a
     * user added later for that id would start unmuted.
     */
    fun setUserMutedState(id: String, muted: Boolean) {
        if (muteStatusMap[id] == null) {
            muteStatusMap[id] = muted
        }

        usersMap[id]?.setMicMutedState(muted)
    }

    /**
     * Camera sources built from audiOnlySubject switch off or on from this emission.
     */
    fun setAudioOnlyMode(value: Boolean) =
        schedule {
            audiOnlySubject.onNext(value)
            scheduleInvalidate()
        }

    fun setConfig(value: CompositeConfig) =
        schedule {
            configSubject.onNext(value)
            scheduleInvalidate()
        }

    /**
     * Remote sources already follow cropVideoSubject, so no layout pass is needed.
     */
    fun setCropVideo(value: Boolean) =
        schedule {
            cropVideoSubject.onNext(value)
        }

    /**
     * Schedules a pass only when there are no remote users.
     */
    fun setEnableLocalCamera(enabled: Boolean) {
        Log.d("CompositeAdapter", "enableLocalCamera $enabled")
        localCameraMuteStatusSubject.onNext(enabled)
        if (users.isEmpty())
            scheduleInvalidate()
    }

    /**
     * setConfig posts block X, then this scheduleInvalidate posts pass Y. X updates configSubject,
     * but its own scheduleInvalidate returns early, so Y runs once with the new page size.
     */
    fun setGalleryPageSize(size: Int) {
        Log.d("CompositeAdapter", "setMaxGalleryTiles $size")
        galleryTilesNumberSubject.onNext(size)
        setConfig(config.copy(galleryPageSize = size))
        scheduleInvalidate()
    }

    fun setHostParticipant(value: Boolean) =
           hostParticipantSubject.onNext(value)

    /**
     * Changing mode also clears any super pin.
     */
    fun setLayoutMode(mode: Mode) =
        schedule {
            org.galsavik.sdk.common.Utilities.Log.d("CompositeAdapter", "set new layout mode $mode")
            requestedMode = mode
            superPinUserId = ""
            superPinAllowShare = false
            scheduleInvalidate()
        }

    /**
     * Unknown or null participants are ignored. currentLoudest is the first user in the list, not
     * loudestUser's value. The first when branch that matches wins; if none match, only
     * loudestUser is emitted and no pass is scheduled.
     */
    fun setLoudestParticipant(sdkParticipant: SdkParticipant?) =
        schedule {
            org.galsavik.sdk.common.Utilities.Log.d("CompositeAdapter", "setLoudestParticipant name = ${sdkParticipant?.name}")
            val user = usersMap[sdkParticipant?.uri]
            val currentLoudest = users.firstOrNull() ?: User.Null
            if (user != null) {
                loudestUser.onNext(user)
                val index = users.indexOf(user)
                when {
                    // Example: speakerPageSize 4, 1 pinned user and the new loudest at index 7
                    // moves the user to index 1.
                    modeSubject.value == Mode.Speaker
                            && user.valid
                            && index >= config.speakerPageSize
                            && index != pinnedUsers.size ->
                        moveLoudestUserAndInvalidate(user)

                    modeSubject.value == Mode.Gallery
                            && user.valid
                            && index >= config.galleryPageSize
                            && index != pinnedUsers.size ->
                        moveLoudestUserAndInvalidate(user)

                    // Both users must have their camera on, with no super pin and no share;
                    // whether or not both tile views exist, the user is moved as in the branches
                    // above.
                    modeSubject.value == Mode.Speaker
                            && user.valid
                            && user.camera != null
                            && currentLoudest.valid
                            && currentLoudest.camera != null
                            && superPinUserId.isEmpty()
                            && remoteShares.isEmpty()
                            && user != currentLoudest
                            && currentLoudest.hasCameraOn()
                            && user.hasCameraOn() -> {

                        val oldUser = user.camera
                        val currentLoudestCamera = currentLoudest.camera

                        val oldTileView = oldUser.galleryTileView
                        val currentTileView = currentLoudestCamera.galleryTileView

                        when {
                            (oldUser.currentView == null) || (currentLoudestCamera.currentView == null)
                                    || oldTileView == null || currentTileView == null -> {
                                moveLoudestUserAndInvalidate(user)
                            }

                            else -> {
                                org.galsavik.sdk.common.Utilities.Log.d(
                                    "CompositeAdapter",
                                    "Here should be setLoudestParticipant by swap of ${user.name} and ${currentLoudest.name}"
                                )
                                moveLoudestUserAndInvalidate(user)
                            }
                        }
                    }

                    // Covers a speaker change where either camera is off, again only with no super
                    // pin and no share.
                    modeSubject.value == Mode.Speaker
                            && user.valid
                            && superPinUserId.isEmpty()
                            && currentLoudest.camera != null
                            && remoteShares.isEmpty()
                            && user != currentLoudest
                            && (!currentLoudest.hasCameraOn() || !user.hasCameraOn()) -> {
                        moveLoudestUserAndInvalidate(user)
                    }
                }
            }

        }

    /**
     * Passes the count to the semaphore shared by all remote camera sources.
     */
    fun setMaxRemoteSourcesChanged(count: Int) =
        schedule {
            videoSemaphore.setMaxStreams(count)
        }

    /**
     * While enabled, each pass emits a single tile.
     */
    fun setPictureInPicture(value: Boolean)=
        schedule {
            pictureInPictureEnabled = value
            scheduleInvalidate()
        }

    /**
     * Only cameras previously added by addLocalCamera can be selected; unknown ids are ignored.
     */
    fun setSelectedLocalCamera(camera: LocalCamera) =
        schedule {
            org.galsavik.sdk.common.Utilities.Log.d("CompositeAdapter", "setSelectedLocalCamera")
            localCameras[camera.id]?.let(selfUser::setCameraSource)
        }

    /**
     * Schedules a pass only when there are no remote users.
     */
    fun setShowSelfPreview(visible: Boolean) {
        Log.d("CompositeAdapter", "showSelfPreview $visible")
        selfViewVisibilitySubject.onNext(visible)
        if (users.isEmpty())
            scheduleInvalidate()
    }

    fun setShowShareInAudioOnlyMode(value: Boolean) =
        schedule {
            showShareInAudioOnlyModeEnabled = value
            scheduleInvalidate()
        }

    /**
     * The same id and flag toggle the super pin off. Example: (A, false) twice clears it, but (A,
     * false) then (A, true) keeps A with share allowed.
     */
    fun superPinParticipant(id: String, share: Boolean) =
        schedule {

            if(superPinUserId == id && superPinAllowShare == share ){
                superPinUserId = ""
                superPinAllowShare = false
                org.galsavik.sdk.common.Utilities.Log.d("CompositeAdapter", "remove big tile for user.id=$id")
            }else {
                superPinUserId = id
                superPinAllowShare = share
                org.galsavik.sdk.common.Utilities.Log.d("CompositeAdapter", "make big tile for user.id=$id")
            }

            scheduleInvalidate()


        }

    /**
     * Being BehaviorSubjects, these streams give new subscribers the current value first;
     * distinctUntilChanged drops repeated values.
     */
    fun trackAudiOnlyMode() =
        audiOnlySubject.distinctUntilChanged()

    fun trackConfig() =
        configSubject.hide()

    fun trackGalleryTilesNumber() =
        galleryTilesNumberSubject.distinctUntilChanged()

    /**
     * Emits on every pass, even when the list is unchanged.
     */
    fun trackGalleryUsers() =
         galleryUsersSubject.hide()

    fun trackHostParticipant() =
        hostParticipantSubject.distinctUntilChanged()

    fun trackMode() =
        modeSubject.distinctUntilChanged()

    fun trackSelfViewVisibility() =
        selfViewVisibilitySubject.distinctUntilChanged()

    fun unpinParticipant(id: String) =
        schedule {

            val user = usersMap[id]
            if (user != null) {
                org.galsavik.sdk.common.Utilities.Log.d("CompositeAdapter", "unpin participant user.name=${user.name}")
                pinnedUsers.remove(user)
                pinnedUsersSubject.onNext(pinnedUsers)
                scheduleInvalidate()
            }
        }

    /**
     * Runs on the caller's thread and fills only empty names, by exact uri match; a user with no
     * match keeps an empty name.
     */
    fun updateParticipantNames(participants: List<JioParticipant>) =
        users.filter { it.name.isEmpty() }.forEach { user ->
            val participant = participants.firstOrNull {
                it.uri == user.id }
            user.name = participant?.name.orEmpty()
        }

    /**
     * Only mute reports update muteStatusMap and the user; unmute reports are only published
     * through mutedStateChangedSubject.
     */
    fun userMutedStateChanged(id: String, name: String, muted: Boolean) {
        if (muted) {
            setUserMutedState(id, muted)
        }

        mutedStateChangedSubject.onNext(MicState(id, name, muted))
    }

    enum class Mode {
        Gallery,
        Speaker
    }
}
