package org.galsavik.sdk.favourites.model

import unnamed.lt3

/**
 * Both fields are non-null; each lt3 string repeats its property name exactly.
 */
data class FavouritesResponseModel(
    @field:lt3("isFavourite") val isFavourite: Boolean,
    @field:lt3("fabId") val fabId: String
)
