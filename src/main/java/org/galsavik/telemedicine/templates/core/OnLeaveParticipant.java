/*
 * A stateless LorlaNiaHealthCareEvent whose private constructor leaves the shared INSTANCE as the
 * only object of the type.
 */
package org.galsavik.telemedicine.templates.core;

import org.jetbrains.annotations.NotNull;

public final class OnLeaveParticipant implements LorlaNiaHealthCareEvent {
   public static final int $stable = 0;
   @NotNull
   public static final OnLeaveParticipant INSTANCE = new OnLeaveParticipant();

   private OnLeaveParticipant() {
   }
}
