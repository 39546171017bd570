/*
 * Holds the state of a video call screen: call arguments parsed from a Bundle, call flags and
 * start time, and the meeting participants. The participants live in a StateFlow.
 * setParticipantList publishes a new snapshot, onParticipantLeft rebuilds the list without the
 * leaving user, and participantTypeList reads a filtered copy.
 */
package org.galsavik.telemedicine.coreTemplate.viewModel

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import com.lorlania.core.CoreApplication
import com.lorlania.core.main.models.JMMeetingUser
import com.lorlania.core.utils.preferences.PreferenceHelper
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.galsavik.telemedicine.coreTemplate.ui.vidyoScreen.VideoArguments
import org.galsavik.telemedicine.coreTemplate.ui.vidyoScreen.VideoScreenHelper
import org.galsavik.telemedicine.coreTemplate.ui.vidyoScreen.VidyoUiState

class VidyoViewModel : BaseViewModel<VidyoUiState>() {
    val TAG = "VidyoViewModel"
    val events: MutableState<VideoScreenHelper.VideoScreenEvent?> = mutableStateOf(null)
    /**
     * Set only by setArgs, so reading it before setArgs runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoArguments: VideoArguments
    var startTime: Long = 0
    val preferenceHelper: PreferenceHelper =
        CoreApplication.preferencesModule.preferenceHelper
    var previousCameraStatus: Boolean? = null
    var isAlreadyClosing: Boolean = false
    var callHasStarted: Boolean = false
    override fun setInitialState(): VidyoUiState.NoVideoState {
        return VidyoUiState.NoVideoState
    }

    fun setArgs(args: Bundle) {
        videoArguments = VideoArguments(args)
    }

    private val _participantList =
        MutableStateFlow(value = JMMeetingUserList(list = emptyList()))
    val participantList = _participantList.asStateFlow()
    fun setParticipantList(participantList: List<JMMeetingUser>) {
        viewModelScope.launch {
            // The emission runs in a launched coroutine, so the new list is not necessarily
            // visible in participantList right after this call returns.
            _participantList.emit(JMMeetingUserList(list = participantList))
        }
    }

    fun onParticipantLeft(jmMeetingUser: JMMeetingUser) {
        // Keeps every participant whose uid differs from the leaving uid; a leaving uid of
        // "Guest_42" removes all entries with uid "42", duplicates included.
        val participantList = getParticipantList()
        val filteredList = ArrayList<JMMeetingUser>()
        participantList.forEach { participant ->
            // Guest uids are compared without their "Guest_" prefix
            if (participant.uid != jmMeetingUser.uid.removePrefix("Guest_")) {
                filteredList.add(participant)
            }
        }
        setParticipantList(filteredList)
    }

    fun participantTypeList(participantType: String): SnapshotStateList<JMMeetingUser>? {
        // Case-insensitive match on participantType; always returns a new list, empty when nothing
        // matches, and edits to it do not reach the flow.
        return participantList.value.list.filter {
            it.participantType.equals(participantType, ignoreCase = true)
        }.toMutableStateList()
    }

    private fun getParticipantList() = participantList.value.list
    /**
     * The random id makes each wrapper unequal to the previous one, so the StateFlow emits even
     * when the list contents are unchanged.
     */
    data class JMMeetingUserList(
        val list: List<JMMeetingUser>,
        private val id: UUID = UUID.randomUUID()
    )
}
