/*
 * Exposes chat thread details and recent call history to the UI as LiveData of Result; each comes
 * from the lifecycle liveData builder, whose block runs in a coroutine only while the returned
 * LiveData has an active observer.
 */
package org.galsavik.sdk.chat.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import org.galsavik.sdk.chat.util.CallType
import org.galsavik.sdk.conference.model.GetConferenceHistoryResponse
import org.galsavik.sdk.contacts.models.ChatThreadDetails
import org.galsavik.sdk.contacts.repository.ContactsRepository

class RecentCallHistoryViewModel(private val contactRepository: ContactsRepository) :
    ViewModel() {

    /**
     * To get chat thread details
     */
    fun getChatThreadDetails(context: String): LiveData<Result<ChatThreadDetails>> {
        return liveData {
        }
    }

/**
 * To get recent calls of 1:1 or group
 */
fun getRecentCalls(
    callCategory: String = "${CallType.one_to_one_call},${CallType.group_call}",
    page: Int = 0, pageSize: Int = 20
): LiveData<Result<GetConferenceHistoryResponse>> {
    // By default one-to-one and group calls are requested together as one comma-joined category
    // string, starting at page 0 with 20 entries per page.
    return liveData {
    }
}
}
