/*
 * Keeps a Compose snapshot list of call participants and gives each entry a tile size, and for
 * screen share a start position. The size is scaled from the screen size and the current entry
 * count. Adding or removing an entry, or toggling the screen-share, whiteboard or hide-self-view
 * flags, reruns calculateUserViewSize. That method picks a layout by count and rewrites entries
 * through copy, and it also appends any new entry. Past a threshold a shared placeholder entry is
 * appended to stand for overflow, and it is removed again as the list shrinks. getModifyAgoraUser
 * derives the ordered, capped list to draw without changing the stored one.
 */
package org.galsavik.telemedicine.templates.core.mediaEngine

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.unit.IntSize

class AgoraUserManger constructor(private val screenSize: IntSize) {
    /**
     * Compose snapshot list, so readers can recompose on change; entries are replaced by resized
     * copies rather than mutated.
     */
    val agoraUsers = mutableStateListOf<AgoraUserInfo>()

    companion object {
        const val moreAgoraUserInfoUID = "-1"
        // Entry count at which addAgoraUserInfo appends the placeholder, and the cap
        // getModifyAgoraUser applies.
        const val maxTileSize = 18
        const val indicatorCount = 3
        // Number of tiles shown during screen share, and the slot count the local user is kept
        // within in getModifyAgoraUser.
        const val tilesSize = 6
    }

    var isScreenShareEnabled = false
        set(value) {
            // The field is assigned before the relayout so calculateUserViewSize sees the new
            // mode.
            field = value
            calculateUserViewSize()
            if (field) {
                // Screen share shows only six tiles, so the placeholder is needed from seven
                // entries on, earlier than the 18 used elsewhere.
                if (agoraUsers.size > tilesSize && !isMoreAgoraUserAdded()) {
                    addAgoraUserInfo(moreAgoraUser)
                }
            } else {
                // The placeholder is removed once the list holds 18 or fewer entries, as in remove.
                if (agoraUsers.size <= maxTileSize && isMoreAgoraUserAdded()) {
                    removeAgoraUserInfo(moreAgoraUser.uid)
                }
            }
        }
    /**
     * Plain property with no setter: changing it triggers no relayout until the next add, remove
     * or flag change.
     */
    var isLocalUserSharingScreen = false
    var isHideSelfViewEnabled = false
        set(value) {
            field = value
            calculateUserViewSize()
        }

    /**
     * variable for UI Purpose
     */
    var parentViewHeight = (((screenSize.height - 24) * 83.68f) / 100)
    /**
     * Amount updateScreenHeight adds to or subtracts from parentViewHeight, which starts at 83.68%
     * of (screen height − 24), e.g. 1976 * 0.8368 ≈ 1653.5 for a 2000 px screen.
     */
    var marginTop: Float = 40f
    val parentViewWidth = screenSize.width

    /**
     * 6% of the width: 64.8 for 1080 px, used for one or two entries and for either share mode.
     */
    private val commonVideoContainerStartPadding = (parentViewWidth * 6f) / 100
    private val screenShareViewWidth = screenSize.width
    var isWhiteBoardShareEnabledInAudioOnly = false
        set(value) {
            field = value
            calculateUserViewSize()
        }
    var startPaddingVideoContainer: Float = 0.0f
    private fun updateVideoContainerStartPadding(userSize: Int) {
        // With no share active the padding follows the count: for a 1080 px width, 3 entries give
        // 320.76, four to six give about 11.13, and seven or more give 74.52.
        startPaddingVideoContainer =
            if (isWhiteBoardShareEnabledInAudioOnly || (isScreenShareEnabled && !isLocalUserSharingScreen)) commonVideoContainerStartPadding
            else when (userSize) {
                in (1..2) -> {
                    commonVideoContainerStartPadding
                }
                3 -> {
                    (parentViewWidth * 29.7f) / 100
                }
                in (4..tilesSize) -> {
                    (parentViewWidth * 1.031f) / 100
                }
                else -> {
                    (parentViewWidth * 6.9f) / 100
                }
            }
    }

    /**
     * placeholder entry standing for the users
     * that do not fit into the visible tiles
     */
    private val moreAgoraUser = AgoraUserInfo(
        "-1",
        "-1",
        agoraUsers.size.toString()
    )

    /**
     * add new user to [agoraUsers]  list
     * @param newUserInfo user info
     */
    fun addAgoraUserInfo(newUserInfo: AgoraUserInfo) {
        // Passing the entry lets the layout helpers append it while resizing the others; it is not
        // added at all when the guard in calculateUserViewSize skips the layout.
        calculateUserViewSize(newUserInfo)
        // At 18 entries the placeholder is added through this same method, making 19; the
        // recursive call stops because the check now finds it.
        if (agoraUsers.size > maxTileSize - 1 && !isMoreAgoraUserAdded()) {
            addAgoraUserInfo(moreAgoraUser)
        }
    }

    /**
     * find the item and remove from the [agoraUsers]
     * @param uid uid of user
     */
    fun removeAgoraUserInfo(uid: String) {
        // Only the first match is removed; an unknown uid removes nothing and skips the relayout.
        agoraUsers.find { it.uid == uid }?.apply {
            agoraUsers.remove(this)
            calculateUserViewSize()
        }
        // Drops the placeholder once 18 or fewer entries remain: from 18 users plus the
        // placeholder, removing one user leaves 17. The recursive call finds nothing more to drop.
        if (agoraUsers.size <= maxTileSize && isMoreAgoraUserAdded()) {
            removeAgoraUserInfo(moreAgoraUser.uid)
        }
    }

    /**
     * Every branch stable-sorts the placeholder to the front so take keeps it, then stable-sorts
     * it back to the end, so it survives the cap and shows last while other entries keep their
     * order.
     */
    fun getModifyAgoraUser(agoraUserList: List<AgoraUserInfo>): List<AgoraUserInfo> {
        val localUser = agoraUserList.firstOrNull { it.isLocalUser() }
        /* when the local user is not there we cannot hide the self view*/
        if (localUser == null) {
            // With no local user the first sort changes nothing; the list is only capped at 18.
            return agoraUserList.sortedByDescending { !it.isLocalUser() }
                .sortedByDescending { it.uid == moreAgoraUserInfoUID }
                .take(maxTileSize)
                .sortedBy { it.uid == moreAgoraUserInfoUID }
        }
        if (isScreenShareEnabled) {
            // Screen share shows six entries and ignores where the local user sits.
            return agoraUserList.asSequence()
                .sortedByDescending { it.uid == moreAgoraUserInfoUID }
                .take(tilesSize)
                .sortedBy { it.uid == moreAgoraUserInfoUID }.toList()

        }
        // With more than six entries the local user is moved to index 5, e.g. from index 9 of ten,
        // shifting 5..8 up by one; with six or fewer, remote users come first and the local user
        // last.
        val modifiedList = if (agoraUserList.size > tilesSize) {
            if (agoraUserList.indexOf(localUser) != tilesSize - 1) {
                val mutAgoraUserList = arrayListOf<AgoraUserInfo>()
                mutAgoraUserList.addAll(agoraUserList)
                mutAgoraUserList.remove(localUser)
                mutAgoraUserList.add(tilesSize - 1, localUser)
                mutAgoraUserList.toList()
                    .sortedByDescending { it.uid == moreAgoraUserInfoUID }
                    .take(maxTileSize)
                    .sortedBy { it.uid == moreAgoraUserInfoUID }
            } else
                agoraUserList
                    .sortedByDescending { it.uid == moreAgoraUserInfoUID }
                    .take(maxTileSize)
                    .sortedBy { it.uid == moreAgoraUserInfoUID }
        } else
            agoraUserList.sortedByDescending { !it.isLocalUser() }
                .sortedByDescending { it.uid == moreAgoraUserInfoUID }
                .take(maxTileSize).sortedBy { it.uid == moreAgoraUserInfoUID }

        return modifiedList
    }

    /**
     * Each call shifts parentViewHeight by marginTop and the shift accumulates: two calls with
     * true lower it by 80.
     */
    fun updateScreenHeight(isSingleUser: Boolean) {
        if (isSingleUser) {
            parentViewHeight -= marginTop
        } else {
            parentViewHeight += marginTop
        }
        calculateUserViewSize()
    }

    /**
     * A new entry is appended full size; otherwise the one existing entry at index 0 is resized in
     * place.
     */
    private fun singleUser(systemInfo: AgoraUserInfo?) {
        systemInfo?.apply {
            agoraUsers.add(fullSizeUser(this))
        } ?: run {
            agoraUsers[0] = fullSizeUser(agoraUsers[0])
        }
    }

    private fun twoUser(systemInfo: AgoraUserInfo?) {
        // Iterates a copy so index writes go to the live list; the local user becomes a 30% by 30%
        // overlay, every other entry full size.
        agoraUsers.toList().forEachIndexed { index, user ->
            agoraUsers[index] =
                if (user.isLocalUser()) dragableSelfViewSizeUser(user) else fullSizeUser(user)
        }
        systemInfo?.apply {
            agoraUsers.add(if (this.isLocalUser()) dragableSelfViewSizeUser(this) else fullSizeUser(this))
        }
    }

    private fun threeUser(systemInfo: AgoraUserInfo?) {
        // Hiding the self view reuses the two-entry layout; no other layout reads this flag.
        if (isHideSelfViewEnabled) {
            twoUser(systemInfo)
        } else {
            agoraUsers.toList().forEachIndexed { index, user ->
                agoraUsers[index] =
                    if (user.isLocalUser()) dragableSelfViewSizeUser(user) else largeSizeUser(user)
            }

            systemInfo?.apply {
                agoraUsers.add(if (this.isLocalUser()) dragableSelfViewSizeUser(this) else largeSizeUser(this))
            }
        }
    }

    private fun moreThanThreeUser(systemInfo: AgoraUserInfo?) {
        // Four or more entries all get 47.22% by 26.72% tiles, with no special case for the local
        // user.
        agoraUsers.toList().forEachIndexed { index, user ->
            agoraUsers[index] = regularSizeUser(user)
        }
        systemInfo?.apply {
            agoraUsers.add(regularSizeUser(this))
        }
    }

    /**
     * For a 1080 by 1653.5 parent this gives about 984 by 1611.8.
     */
    private fun fullSizeUser(user: AgoraUserInfo): AgoraUserInfo {
        return user.copy(
            widthInPx = (parentViewWidth * 91.11f) / 100,
            heightInPx = (parentViewHeight * 97.48f) / 100
        )
    }

    private fun dragableSelfViewSizeUser(user: AgoraUserInfo): AgoraUserInfo {
        return user.copy(
            widthInPx = (parentViewWidth * 30f) / 100,
            heightInPx = (parentViewHeight * 30f) / 100
        )
    }

    private fun mediumSizeUser(user: AgoraUserInfo): AgoraUserInfo {
        return user.copy(
            widthInPx = (parentViewWidth * 56.66f) / 100,
            heightInPx = (parentViewHeight * 30.07f) / 100
        )
    }

    private fun largeSizeUser(user: AgoraUserInfo): AgoraUserInfo {
        return user.copy(
            widthInPx = (parentViewWidth * 86.11f) / 100,
            heightInPx = (parentViewHeight * 48.74f) / 100
        )
    }

    private fun regularSizeUser(user: AgoraUserInfo): AgoraUserInfo {
        return user.copy(
            widthInPx = (parentViewWidth * 47.22f) / 100,
            heightInPx = (parentViewHeight * 26.72f) / 100
        )
    }

    private fun screenShareEnabledUser(
        user: AgoraUserInfo,
        startX: Float,
        startY: Float
    ): AgoraUserInfo {
        return user.copy(
            startX = startX,
            startY = startY,
            widthInPx = (parentViewWidth * 46f) / 100,
            heightInPx = (parentViewHeight * 29f) / 100
        )
    }

    private fun screenShareEnabledUsers(systemInfo: AgoraUserInfo?) {
        systemInfo?.apply {
            // Entries with a non-empty display name get a 46% by 29% tile at (0, 10); others only
            // move to (0, 1) and keep their size.
            val user =
                if (this.displayName() != "") screenShareEnabledUser(this, 0f, 10f) else
                    screenShareView(this, 0f, 1f)
            agoraUsers.add(user)
        }
        // Reformats every entry, including one just appended, with the same rule.
        agoraUsers.toList().forEachIndexed { index, user ->
            agoraUsers[index] =
                if (user.displayName() != "") screenShareEnabledUser(
                    user,
                    0f,
                    10f
                ) else screenShareView(user, 0f, 1f)

        }

    }

    /**
     * find the view size according to the agoraUsers size
     */
    private fun calculateUserViewSize(systemInfo: AgoraUserInfo? = null) {

        // Counts the pending entry so the layout fits the size the list will have; e.g. two
        // entries plus a new one pick threeUser.
        val userListSize = if (systemInfo != null) agoraUsers.size + 1 else agoraUsers.size
        // Nothing to lay out when the list is empty and no entry is pending.
        if (userListSize == 0) return
        updateVideoContainerStartPadding(userListSize)
        // Debug message; it is built but not logged
        "~~ AgoraUserManger: screen Height: ${screenSize.height}, parentViewHeight: $parentViewHeight, startPadding: $startPaddingVideoContainer"

        // Remote screen share or the audio-only whiteboard uses the shared tile layout; while the
        // local user shares, the count-based layout applies.
        if ((isScreenShareEnabled && !isLocalUserSharingScreen) || isWhiteBoardShareEnabledInAudioOnly) {
            screenShareEnabledUsers(systemInfo = systemInfo)
        } else {
            // Keep this condition: it stops adding more items to agoraUsers during screen share
            if (!(systemInfo?.displayName() == "" && isLocalUserSharingScreen)) {
                when (userListSize) {
                    1 -> {
                        singleUser(systemInfo)
                    }

                    2 -> {
                        twoUser(systemInfo)
                    }

                    3 -> {
                        threeUser(systemInfo)
                    }

                    else -> {
                        moreThanThreeUser(systemInfo)
                    }
                }
            }
        }
    }

    /**
     * Matches on uid, so any entry whose uid equals moreAgoraUserInfoUID counts as the
     * placeholder.
     */
    private fun isMoreAgoraUserAdded(): Boolean {
        return agoraUsers.find { it.uid == moreAgoraUserInfoUID } != null
    }

    /**
     * to get the screenshare view user
     */
    private fun screenShareView(
        user: AgoraUserInfo,
        startX: Float,
        startY: Float
    ): AgoraUserInfo {
        // Only the position changes; width and height stay as they were.
        return user.copy(
            startX = startX,
            startY = startY
        )
    }
}
