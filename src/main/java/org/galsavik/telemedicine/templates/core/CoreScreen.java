/*
 * Lists the core meeting screens, each carrying the string resource id of its title.
 */
package org.galsavik.telemedicine.templates.core;

import unnamed.StringResources2;

public enum CoreScreen {
   CoreSDK(StringResources2.coreSdk),
   CoreMeeting(StringResources2.coreSdkMeeting),
   CoreCoHostControl(StringResources2.participant_co_host_label),
   CoreParticipantPanel(StringResources2.participant_panel_label),
   CoreChatView(StringResources2.chats),
   CoreVbSelectorView(StringResources2.apply_background),
   CoreSettingScreen(StringResources2.setting),
   CoreWaitingRoomScreen(StringResources2.waiting_room);

   /**
    * This is a resource id from StringResources2, set once by the constructor and read through
    * getTitle().
    */
   private final int title;

   private CoreScreen(int title) {
      this.title = title;
   }

   public final int getTitle() {
      return this.title;
   }
}
