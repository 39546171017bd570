/*
 * Lists five call and meeting kinds as enum constants named in lowercase with underscores.
 */
package org.galsavik.sdk.chat.util;

public enum CallType {
    one_to_one_call,
    group_call,
    scheduled_meeting,
    dynamic_meeting,
    pmi_meeting
}
