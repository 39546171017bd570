/*
 * Carries one favourite record as Gson parses it: its id, the resource it points to and that
 * resource's type, the owning user and a status.
 */
package org.galsavik.sdk.contacts.models;

import com.google.gson.annotations.SerializedName;

public class ModifyFavouriteModelResponse {

  @SerializedName("_id")
  private String favId;

  @SerializedName("resourceId")
  private String resourceId;

  @SerializedName("resourceType")
  private String resourceType;

  /**
   * The JSON success key is read into a String named status, so a boolean true in the response
   * arrives as the text "true".
   */
  @SerializedName("success")
  private String status;

  @SerializedName("userId")
  private String userId;

  public ModifyFavouriteModelResponse() {

  }

  public String getFavId() {
    return favId;
  }

  public String getResourceId() {
    return resourceId;
  }

  public String getResourceType() {
    return resourceType;
  }

  public String getStatus() {
    return status;
  }

  public String getUserId() {
    return userId;
  }

  public void setFavId(String favId) {
    this.favId = favId;
  }

  public void setResourceId(String resourceId) {
    this.resourceId = resourceId;
  }

  public void setResourceType(String resourceType) {
    this.resourceType = resourceType;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
