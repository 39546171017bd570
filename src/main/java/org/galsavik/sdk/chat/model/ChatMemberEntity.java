/*
 * Holds one chat member's contact fields and an integer _id, with Kotlin-style null-checked
 * accessors. Identity rests on userId alone: equals and hashCode both read only that field, so
 * instances with different names, emails or conversations but the same userId count as one member
 * in sets and maps.
 */
package org.galsavik.sdk.chat.model;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMemberEntity
{
    @Nullable
    private String conversationId;
    /**
     * Starts as an empty string, and setEmail refuses null, so getEmail never returns null.
     */
    @NotNull
    private String email = "";
    @Nullable
    private String name;
    @Nullable
    private String phoneNo;
    @Nullable
    private String userId;

    /**
     * Public and written directly; it defaults to 0 and plays no part in equals or hashCode.
     */
    public int _id;

    public ChatMemberEntity()
    {
    }

    public ChatMemberEntity(@Nullable String userId)
    {
        this.userId = userId;
    }

    // Two members are equal when they share the same user id.
    @Override
    public boolean equals(@Nullable Object other)
    {
        if (this == other) {
            return true;
        }
        // Intrinsics.areEqual treats two nulls as equal, so any two members whose userId is null
        // compare equal below.
        if (other == null || !Intrinsics.areEqual(ChatMemberEntity.class, other.getClass())) {
            return false;
        }
        ChatMemberEntity member = (ChatMemberEntity)other;
        return Intrinsics.areEqual(userId, member.userId);
    }

    @Nullable
    public final String getConversationId()
    {
        return conversationId;
    }

    @NotNull
    public final String getEmail()
    {
        return email;
    }

    @Nullable
    public final String getName()
    {
        return name;
    }

    @Nullable
    public final String getPhoneNo()
    {
        return phoneNo;
    }

    @Nullable
    public final String getUserId()
    {
        return userId;
    }

    @Override
    public int hashCode()
    {
        // Hashes only userId, matching equals; every member with a null userId gets the same hash.
        return Objects.hash(new Object[]{userId});
    }

    public final void setConversationId(@Nullable String conversationId)
    {
        this.conversationId = conversationId;
    }

    public final void setEmail(@NotNull String email)
    {
        // Throws before assigning when email is null, which keeps the field's non-null rule.
        Intrinsics.checkNotNullParameter(email, "<set-?>");
        this.email = email;
    }

    public final void setName(@Nullable String name)
    {
        this.name = name;
    }

    public final void setPhoneNo(@Nullable String phoneNo)
    {
        this.phoneNo = phoneNo;
    }

    public final void setUserId(@Nullable String userId)
    {
        this.userId = userId;
    }

}
