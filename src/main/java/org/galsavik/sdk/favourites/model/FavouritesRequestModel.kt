package org.galsavik.sdk.favourites.model

import unnamed.lt3

/**
 * Holds only resourceId; the lt3 string is separate, so renaming the property leaves it unchanged.
 */
data class FavouritesRequestModel(
    @field:lt3("resourceId") val resourceId: String
)
