/*
 * Fetches contact data through ContactsRepository and exposes it to the UI as LiveData. Groups,
 * directory contacts and VC rooms share one pattern: a get call starts an IO coroutine in
 * viewModelScope, and that coroutine posts the repository Result into a private MutableLiveData,
 * which the matching observe method returns. Invitation lists, the notification count and external
 * contacts come straight from the repository's own LiveData. Refresh, accept and reject run
 * without reporting a result, while the last three queries build a new liveData block on each
 * call.
 */
package org.galsavik.sdk.contacts.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.galsavik.sdk.contacts.LocalSyncContacts
import org.galsavik.sdk.contacts.models.GetDirectoryContactsResponse
import org.galsavik.sdk.contacts.models.GetEmailContactsResponse
import org.galsavik.sdk.contacts.models.GetEmailResponse
import org.galsavik.sdk.contacts.models.GetGroupsListResponse
import org.galsavik.sdk.contacts.models.GetVCRoomsResponse
import org.galsavik.sdk.contacts.models.PhoneBookExternalContactResponse
import org.galsavik.sdk.contacts.models.ReceivedInvitationContact
import org.galsavik.sdk.contacts.models.RecentContacts
import org.galsavik.sdk.contacts.repository.ContactsRepository
import org.galsavik.sdk.network.Result

class ContactsViewModel(private val repository: ContactsRepository) : ViewModel() {

    /**
     * Each holder keeps only the latest posted Result, so loading a later page replaces the
     * earlier one, and observers must merge pages themselves. postValue is used because the
     * coroutines run off the main thread.
     */
    private val _groupsLiveData = MutableLiveData<Result<GetGroupsListResponse>>()
    private val _directoryContactsLiveData = MutableLiveData<Result<GetDirectoryContactsResponse>>()
    private val _vcRoomsLiveData = MutableLiveData<Result<GetVCRoomsResponse>>()

    fun getContactGroups(offset: Int, searchKey: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null search key is sent as an empty string, so the repository always gets a
            // non-null key.
            val result = repository.getGroups(offset, searchKey ?: "")
            _groupsLiveData.postValue(result)
        }
    }

    fun observeContactGroups(): LiveData<Result<GetGroupsListResponse>> = _groupsLiveData

    fun getDirectoryContacts(offset: Int, searchKey: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // The value 30 is sent only for the first page (offset 0), and later pages pass null;
            // for example, offset 20 gives null.
            val storeId = if (offset == 0) 30 else null
            val result = repository.getDirectoryContacts(offset, searchKey ?: "", storeId)
            _directoryContactsLiveData.postValue(result)
        }
    }

    fun observeDirectoryContacts(): LiveData<Result<GetDirectoryContactsResponse>> = _directoryContactsLiveData

      fun getVCRooms(offset: Int, searchKey: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val storeId = if (offset == 0) 30 else null
            val result = repository.getVCRooms(offset, searchKey ?: "", storeId)
            _vcRoomsLiveData.postValue(result)
        }
    }

    fun observeVCRooms(): LiveData<Result<GetVCRoomsResponse>> = _vcRoomsLiveData


    /**
     * Hands back the same MutableLiveData object the repository returns, not a copy made here.
     */
    fun observeReceivedInvitations(): MutableLiveData<List<ReceivedInvitationContact>> =
        repository.observeReceivedInvitations()

    fun observeRejectedInvitations(): MutableLiveData<List<GetEmailResponse>> =
        repository.observeRejectedInvitations()

    fun observeSentInvitations(): MutableLiveData<List<GetEmailResponse>> =
        repository.observeSentInvitations()

    fun observeDeclinedInvitations(): MutableLiveData<List<LocalSyncContacts>> =
        repository.observeDeclinedInvitations()

    fun observeNotificationCount(): MutableLiveData<Int> =
        repository.observeNotificationCount()

    fun observeExternalContacts(): MutableLiveData<List<LocalSyncContacts>> =
        repository.observeExternalContacts()

    /**
     * Nothing is posted or returned from here, so callers see effects only through the
     * repository-backed observables.
     */
    fun refreshContactRequests() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.refreshEmailContacts()
        }
    }

    fun acceptInvitation(invitationReceived: ReceivedInvitationContact) {
        viewModelScope.launch(Dispatchers.IO) {
            // The id is passed as a String made from userId.
            repository.acceptInvitation(invitationReceived.userId.toString())
        }
    }

    fun rejectInvitation(invitationReceived: ReceivedInvitationContact) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.rejectInvitation(invitationReceived.userId.toString())
        }
    }

    /**
     * The builder runs when first observed, and each call creates a new LiveData and a new
     * request. No Loading state is emitted, unlike the two methods below.
     */
    fun getEmailContacts(): LiveData<Result<GetEmailContactsResponse>> = liveData {
        emit(repository.getEmailContacts())
    }

    fun getPhoneAndExternalContacts(): LiveData<Result<PhoneBookExternalContactResponse>> =
        liveData {
            // Loading is emitted first so observers can show progress until the repository Result
            // replaces it.
            emit(Result.Loading)
            emit(repository.getPhoneAndExternalContacts())
        }

    fun getRecentContact(offset: Int, searchKey: String = "",limit: Int): LiveData<Result<RecentContacts>> =
        liveData {
            emit(Result.Loading)
            emit(repository.getRecentContacts(offset, searchKey,limit))
        }
}
