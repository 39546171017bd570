/*
 * Carries the user type for media options; the no-argument constructor supplies OTT, and the
 * setter can replace it later.
 */
package com.galsavik.jmmediasdk;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class JMMediaOptions {

   @NotNull
   private UserType user;

   @NotNull
   public final UserType getUser() {
      return this.user;
   }

   public final void setUser(@NotNull UserType user) {
      // Null is refused with an exception before assignment, so the user field stays set.
      Intrinsics.checkNotNullParameter(user, "<set-?>");
      this.user = user;
   }

   public JMMediaOptions(@NotNull UserType user) {
      this.user = user;
   }

   // Defaults to an OTT user
   public JMMediaOptions() {
      this(UserType.OTT);
   }

}
