/*
 * Holds one contact from a received invitation as Gson parses it: a required email plus an
 * optional first name, last name and user id.
 */
package org.galsavik.sdk.contacts.models;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ReceivedInvitationContact {

  @SerializedName("email")
  @NotNull
  private String email;

  @SerializedName("lname")
  @Nullable
  private String lastName;

  @SerializedName("name")
  @Nullable
  private String name;

  @SerializedName("_id")
  @Nullable
  private String userId;

  public ReceivedInvitationContact() {
    // Starting from an empty string keeps getEmail non-null when the JSON has no email key at all.
    email = "";
  }

  @NotNull
  public String getEmail() {
    return email;
  }

  @Nullable
  public String getLastName() {
    return lastName;
  }

  @Nullable
  public String getName() {
    return name;
  }

  @Nullable
  public String getUserId() {
    return userId;
  }

  public void setEmail(@NotNull String email) {
    // A null email is refused here, keeping the field non-null for getEmail.
    Intrinsics.checkNotNullParameter(email, "<set-?>");
    this.email = email;
  }

  public void setLastName(@Nullable String lastName) {
    this.lastName = lastName;
  }

  public void setName(@Nullable String name) {
    this.name = name;
  }

  public void setUserId(@Nullable String userId) {
    this.userId = userId;
  }
}
