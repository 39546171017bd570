/*
 * Kotlin lambda singleton used as the default join callback when bit 0x10 of the constructor mask
 * is set. The generic invoke casts its argument to JoinMeetingDetails and returns Unit, and the
 * typed overload does nothing beyond a null check.
 */
package org.galsavik.sdk.chat.util;

import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.meeting.JoinMeetingDetails;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class JoinMeetingCallBack$2 extends Lambda implements Function1 {
   public static final JoinMeetingCallBack$2 INSTANCE = new JoinMeetingCallBack$2();

   @Override
   public Object invoke(Object value) {
      this.invoke((JoinMeetingDetails)value);
      return Unit.INSTANCE;
   }

   public final void invoke(@NotNull JoinMeetingDetails it) {
      // A null argument throws here, which is the only effect this callback has.
      Intrinsics.checkNotNullParameter(it, "it");
   }

   public JoinMeetingCallBack$2() {
      super(1);
   }
}
