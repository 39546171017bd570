/*
 * Enumerates three kinds of channel change: deletion, renaming a group and changing its members.
 */
package org.galsavik.sdk.contacts.models;

public enum ChannelStatus {
    DELETE, MODIFY_GROUP_NAME, MODIFY_MEMBERS
}
