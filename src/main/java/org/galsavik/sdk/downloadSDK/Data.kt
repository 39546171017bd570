package org.galsavik.sdk.downloadSDK

import unnamed.lt3

/**
 * Both fields are mutable and non-null, each tagged with lt3.
 */
data class Data(
    @lt3("lorlaniaId")
    var lorlaniaId: String,
    @lt3("token")
    var token: String
)
