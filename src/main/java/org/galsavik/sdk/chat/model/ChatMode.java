/*
 * Enumerates three chat modes: normal, group and meeting chat.
 */
package org.galsavik.sdk.chat.model;

public enum ChatMode
{

    NORMAL_CHAT,
    GROUP_CHAT,
    MEETING_CHAT
}
