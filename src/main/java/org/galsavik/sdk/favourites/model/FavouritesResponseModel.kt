package org.galsavik.sdk.favourites.model

import com.google.gson.annotations.SerializedName

/**
 * Both fields are non-null; each SerializedName string repeats its property name exactly.
 */
data class FavouritesResponseModel(
    @field:SerializedName("isFavourite") val isFavourite: Boolean,
    @field:SerializedName("fabId") val fabId: String
)
