/*
 * Callbacks for toggling the mic and camera and for taps on the participant and chat icons.
 */
package org.galsavik.telemedicine.templates.core.conference.listener;

public interface ConferenceOptionsListener {
    public void toggleMic(boolean micOn);
    public void toggleCamera(boolean camOn);

    public void onParticipantIconClicked();

    public void onChatIconClicked();
}
