/*
 * Describes one reminder action by its icon, its title and its ReminderActionType.
 */
package com.hh.healthhub.trackmymedicine.model

import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import unnamed.ReminderActionType

@Keep
data class ReminderActionsModel(
    var image_url: Drawable,
    var title: String,
    var actionType: ReminderActionType,
)
