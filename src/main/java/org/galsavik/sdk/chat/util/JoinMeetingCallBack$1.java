/*
 * Kotlin lambda singleton used as the default loader callback: the generic invoke unboxes the
 * Boolean, calls the typed overload, which does nothing, and returns Unit.
 */
package org.galsavik.sdk.chat.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class JoinMeetingCallBack$1 extends Lambda implements Function1 {
   public static final JoinMeetingCallBack$1 INSTANCE = new JoinMeetingCallBack$1();

   @Override
   public Object invoke(Object value) {
      this.invoke(((Boolean)value).booleanValue());
      return Unit.INSTANCE;
   }

   public final void invoke(boolean show) {
   }

   public JoinMeetingCallBack$1() {
      super(1);
   }
}
