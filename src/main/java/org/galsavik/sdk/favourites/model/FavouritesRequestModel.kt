package org.galsavik.sdk.favourites.model

import com.google.gson.annotations.SerializedName

/**
 * Holds only resourceId; the SerializedName string is separate, so renaming the property leaves it unchanged.
 */
data class FavouritesRequestModel(
    @field:SerializedName("resourceId") val resourceId: String
)
