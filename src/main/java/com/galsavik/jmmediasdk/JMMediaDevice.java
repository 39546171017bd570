/*
 * Holds a media device's type, set at construction, and an id that starts as an empty string until
 * set; both setters throw on null.
 */
package com.galsavik.jmmediasdk;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class JMMediaDevice {

   @NotNull
   private String id;
   @NotNull
   private DEVICETYPE type;

   @NotNull
   public final String getId() {
      return this.id;
   }

   public final void setId(@NotNull String id) {
      Intrinsics.checkNotNullParameter(id, "<set-?>");
      this.id = id;
   }

   @NotNull
   public final DEVICETYPE getType() {
      return this.type;
   }

   public final void setType(@NotNull DEVICETYPE type) {
      Intrinsics.checkNotNullParameter(type, "<set-?>");
      this.type = type;
   }

   public JMMediaDevice(@NotNull DEVICETYPE type) {
      // Until setId is called, the id is an empty string rather than null, so getId never returns
      // null.
      this.id = "";
      this.type = type;
   }
}
