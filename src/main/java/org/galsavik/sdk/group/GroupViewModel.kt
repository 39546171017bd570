/*
 * Exposes group create, delete, detail, leave and update requests to the UI as LiveData that wraps
 * a GroupRepository. Each method builds its own liveData block, which emits Result.Loading and
 * then the Result returned by the matching repository call. The view model keeps no state of its
 * own beyond the repository.
 */
package org.galsavik.sdk.group

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import org.galsavik.sdk.contacts.models.GroupListModel
import org.galsavik.sdk.group.data.GroupRepository
import org.galsavik.sdk.group.data.source.BaseGroupResponse
import org.galsavik.sdk.network.Result

/**
 * Each method call returns a new LiveData whose block starts only once it has an active observer,
 * so callers must observe the returned value for the request to run.
 */
class GroupViewModel(private val repository: GroupRepository) : ViewModel() {

    fun createGroup(
        title: String,
        members: List<String>,
        avatar: String
    ) : LiveData<Result<BaseGroupResponse>> = liveData {
        // Emitting Loading before the suspending repository call lets observers show progress
        // until the result arrives.
        emit(Result.Loading)
        val response:Result<BaseGroupResponse> = repository.createGroup(title, members, avatar)
        emit(response)
    }

    fun deleteGroup(
        groupId: String,
    ) : LiveData<Result<BaseGroupResponse>> = liveData {
        emit(Result.Loading)
        val response:Result<BaseGroupResponse> = repository.deleteGroup(groupId)
        emit(response)
    }

    fun getGroupDetails(
        groupId: String
    ) : LiveData<Result<GroupListModel>> = liveData {
        emit(Result.Loading)
        val response:Result<GroupListModel> = repository.getGroupDetails(groupId)
        emit(response)
    }

    fun leaveGroup(
        groupId: String
    ) : LiveData<Result<BaseGroupResponse>> = liveData {
        emit(Result.Loading)
        val response:Result<BaseGroupResponse> = repository.leaveGroup(groupId)
        emit(response)
    }

    fun updateGroup(
        groupId: String,
        title: String,
        desc: String,
        members: List<String>,
        avatar: String
    ) : LiveData<Result<BaseGroupResponse>> = liveData {
        emit(Result.Loading)
        val response:Result<BaseGroupResponse> = repository.updateGroup(groupId, title, desc, members, avatar)
        emit(response)
    }
}
