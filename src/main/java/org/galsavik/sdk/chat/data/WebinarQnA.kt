package org.galsavik.sdk.chat.data

import unnamed.lt3

/**
 * count is stored as given and is not derived from the size of questions.
 */
data class WebinarQnA(
    @lt3("count") var count: Int? = null,
    @lt3("questions") var questions: List<Questions>? = null
)
