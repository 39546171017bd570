/*
 * A stateless LorlaNiaHealthCareEvent singleton: the private constructor means INSTANCE is the one
 * object, so callers can compare by identity.
 */
package org.galsavik.telemedicine.templates.core;

import org.jetbrains.annotations.NotNull;

public final class OnParticipantIconClicked implements LorlaNiaHealthCareEvent {
   public static final int $stable = 0;
   @NotNull
   public static final OnParticipantIconClicked INSTANCE = new OnParticipantIconClicked();

   private OnParticipantIconClicked() {
   }
}
