package com.hh.integration.domain.patri

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One item of a health patri section summary with its latest reading; passed between screens in intents. */
@Parcelize
data class SectionItem(
    val id: String,
    val name: String,
    val displayName: String,
    /** Name on the item's tab; null for rows made for manual entry. */
    val tabDisplayName: String?,
    val value: String,
    val units: String,
    val displayUnit: String,
    val normalRange: String,
    val lastUpdatedOn: String,
    val expiryDate: String,
    val colorIndicator: String,
    val nextScreen: String
) : Parcelable
