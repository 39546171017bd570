/*
 * Declares the contacts data contract in two styles. LiveData holders let callers observe the
 * notification count, the invitation lists and external contacts. Kotlin suspend-style calls each
 * take a Continuation and return Object; they fetch groups, directory, email, phone-book, room,
 * call-history and recent data wrapped in Result. A further group accepts or rejects invitations
 * and refreshes data, completing with Unit, while refreshContactRequests returns nothing and takes
 * no continuation.
 */
package org.galsavik.sdk.contacts.repository;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.contacts.LocalSyncContacts;
import org.galsavik.sdk.contacts.models.ChatThreadDetails;
import org.galsavik.sdk.contacts.models.GetConferenceHistoryResponse;
import org.galsavik.sdk.contacts.models.GetDirectoryContactsResponse;
import org.galsavik.sdk.contacts.models.GetEmailContactsResponse;
import org.galsavik.sdk.contacts.models.GetEmailResponse;
import org.galsavik.sdk.contacts.models.GetGroupsListResponse;
import org.galsavik.sdk.contacts.models.GetVCRoomsResponse;
import org.galsavik.sdk.contacts.models.PhoneBookExternalContactResponse;
import org.galsavik.sdk.contacts.models.ReceivedInvitationContact;
import org.galsavik.sdk.contacts.models.RecentContacts;
import org.galsavik.sdk.network.Result;

import kotlin.coroutines.Continuation;
import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;

/**
 * Interface for contacts repository operations
 */
public interface ContactsRepository {
    
    // Observable data
    @NotNull
    MutableLiveData<Integer> observeNotificationCount();
    /**
     * Sent and rejected invitations share the GetEmailResponse element type, while received
     * invitations use ReceivedInvitationContact.
     */
    @NotNull
    MutableLiveData<List<GetEmailResponse>> observeSentInvitations();
    @NotNull
    MutableLiveData<List<ReceivedInvitationContact>> observeReceivedInvitations();
    @NotNull
    MutableLiveData<List<GetEmailResponse>> observeRejectedInvitations();
    /**
     * Declined invitations and external contacts both hold LocalSyncContacts rather than a
     * response model.
     */
    @NotNull
    MutableLiveData<List<LocalSyncContacts>> observeDeclinedInvitations();
    @NotNull
    MutableLiveData<List<LocalSyncContacts>> observeExternalContacts();
    
    // Contact operations
    @NotNull
    Object getChatThreadDetails(@NotNull String conversationId, @NotNull Continuation<? super Result<ChatThreadDetails>> continuation);
    
    /**
     * Result<? extends …> lets an implementation complete with a subtype of the declared response.
     */
    @NotNull
    Object getGroups(int limit, @NotNull String sortBy, @NotNull Continuation<? super Result<? extends GetGroupsListResponse>> continuation);
    
    @NotNull
    Object getPhoneAndExternalContacts(@NotNull Continuation<? super Result<PhoneBookExternalContactResponse>> continuation);
    
    /**
     * offset is a nullable Integer here and in getVCRooms, unlike the int offset of
     * getRecentCallHistory.
     */
    @NotNull
    Object getDirectoryContacts(int limit, @NotNull String sortBy, @Nullable Integer offset, @NotNull Continuation<? super Result<? extends GetDirectoryContactsResponse>> continuation);
    
    @NotNull
    Object getEmailContacts(@NotNull Continuation<? super Result<GetEmailContactsResponse>> continuation);
    
    @NotNull
    Object getVCRooms(int limit, @NotNull String sortBy, @Nullable Integer offset, @NotNull Continuation<? super Result<? extends GetVCRoomsResponse>> continuation);
    
    @NotNull
    Object getRecentCallHistory(@NotNull String userId, int limit, int offset, @NotNull Continuation<? super Result<GetConferenceHistoryResponse>> continuation);
    
    /**
     * limit comes before userId here, the reverse of getRecentCallHistory, and sortBy is an int
     * here but a String in the paged calls.
     */
    @NotNull
    Object getRecentContacts(int limit, @NotNull String userId, int sortBy, @NotNull Continuation<? super Result<RecentContacts>> continuation);
    
    // Contact request operations
    @NotNull
    Object acceptInvitation(@NotNull String userId, @NotNull Continuation<? super Unit> continuation);
    
    /**
     * Completes with Unit, so no success value or Result reaches the caller.
     */
    @NotNull
    Object rejectInvitation(@NotNull String userId, @NotNull Continuation<? super Unit> continuation);
    
    @NotNull
    Object refreshEmailContacts(@NotNull Continuation<? super Unit> continuation);
    
    /**
     * This is the only member that is neither a LiveData accessor nor continuation-based.
     */
    void refreshContactRequests();
}
