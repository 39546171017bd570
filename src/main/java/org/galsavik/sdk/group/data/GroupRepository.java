/*
 * Declares group operations as Kotlin suspend functions seen from Java: each takes a trailing
 * Continuation and returns Object. Each resumes with a Result wrapping either the group's details
 * or a BaseGroupResponse for create, update, delete and leave.
 */
package org.galsavik.sdk.group.data;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.contacts.models.GroupListModel;
import org.galsavik.sdk.group.data.source.BaseGroupResponse;
import org.galsavik.sdk.network.Result;

public interface GroupRepository {
    @NotNull
    Object getGroupDetails(@NotNull String groupId, @NotNull Continuation<? super Result<GroupListModel>> continuation);

    @NotNull
    Object deleteGroup(@NotNull String groupId, @NotNull Continuation<? super Result<BaseGroupResponse>> continuation);

    @NotNull
    Object createGroup(@NotNull String name, @NotNull List<String> members, @NotNull String description, @NotNull Continuation<? super Result<BaseGroupResponse>> continuation);

    /**
     * Only this method takes an explicit token, and its members list comes after description, the
     * reverse of the order in createGroup.
     */
    @NotNull
    Object updateGroup(@NotNull String groupId, @NotNull String name, @NotNull String description, @NotNull List<String> members, @NotNull String token, @NotNull Continuation<? super Result<BaseGroupResponse>> continuation);

    @NotNull
    Object leaveGroup(@NotNull String groupId, @NotNull Continuation<? super Result<BaseGroupResponse>> continuation);
}
