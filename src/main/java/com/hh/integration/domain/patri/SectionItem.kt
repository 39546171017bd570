package com.hh.integration.domain.patri

/** One item of a health patri section summary with its latest reading. */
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
)
