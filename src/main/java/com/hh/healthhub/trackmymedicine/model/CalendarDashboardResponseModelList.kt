/*
 * Holds one start-to-end date range with its status name, display text and color values.
 */
package com.hh.healthhub.trackmymedicine.model

import androidx.annotation.Keep

/**
 * Dates and color codes stay plain strings, and nothing here parses or checks them.
 */
@Keep
data class CalendarDashboardResponseModelList (

  var startDate       : String,
  var endDate         : String,
  var statusName      : String,
  var displayStatus   : String,
  var statusColorCode : String,
  var titleColor      : String

)
