/*
 * Wraps the calendar dashboard's list of per-date-range medicine status entries.
 */
package com.hh.healthhub.trackmymedicine.model

import androidx.annotation.Keep

@Keep
data class CalendarDashboardResponseModel (

  var medicineDetails : List<CalendarDashboardResponseModelList>

)
