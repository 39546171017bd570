/*
 * Pairs a liked flag with an icon position, which defaults to -1.
 */
package org.galsavik.sdk.chat.data

data class LikeStatus(val isLiked: Boolean, val iconPosition: Int = -1)
