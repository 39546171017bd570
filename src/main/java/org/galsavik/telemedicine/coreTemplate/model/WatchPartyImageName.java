/*
 * Constants whose name() strings key the bottom-control list entries.
 */
package org.galsavik.telemedicine.coreTemplate.model;

public enum WatchPartyImageName {
    FlipCamera,
    Video,
    Audio,

    Leave,
    Chat,
    Participants
}
