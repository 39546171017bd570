/*
 * Enumerates three actions on a group member: view profile, chat privately and remove.
 */
package org.galsavik.sdk.chat.model;

public enum GroupMemberOptions
{
    VIEW_PROFILE,
    CHAT_PRIVATELY,
    REMOVE_MEMBER
}
