/*
 * Gives the ViewModelProvider a PollGuestParticipantViewModel built from the API service, status
 * and guest login passed to the constructor. Whatever model class is asked for, create builds that
 * same view model and casts it to T. A null status is handed on as an empty string.
 */
package org.galsavik.sdk.participants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.sdk.network.GuestLoginAPIService;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;

public final class GuestLoginViewModelFactory implements ViewModelProvider.Factory {
   @NotNull
   private final GuestLoginAPIService guestLoginAPIService;
   @Nullable
   private final String status;
   @NotNull
   private final GuestLogin guestLogin;

   public GuestLoginViewModelFactory(@NotNull GuestLoginAPIService guestLoginAPIService, @Nullable String status, @NotNull GuestLogin guestLogin) {
      Intrinsics.checkNotNullParameter(guestLoginAPIService, "guestLoginAPIService");
      Intrinsics.checkNotNullParameter(guestLogin, "guestLogin");
      this.guestLoginAPIService = guestLoginAPIService;
      this.status = status;
      this.guestLogin = guestLogin;
   }

   @Override
   public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      // Replaces a null status with "" so the view model is never given null.
      String statusValue = status;
      if (statusValue == null) {
         statusValue = "";
      }

      // modelClass is checked only for null and is otherwise unused, so every request yields the
      // same view model type.
      return (T) (new PollGuestParticipantViewModel(guestLoginAPIService, statusValue, guestLogin));
   }

   @NotNull
   public final GuestLogin getGuestLogin() {
      return guestLogin;
   }

   @NotNull
   public final GuestLoginAPIService getGuestLoginAPIService() {
      return guestLoginAPIService;
   }

   @Nullable
   public final String getStatus() {
      return status;
   }
}
