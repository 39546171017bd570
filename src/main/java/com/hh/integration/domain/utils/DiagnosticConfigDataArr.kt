/*
 * Ties an app configuration to one entity, given by its type and name.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class DiagnosticConfigDataArr(val entity_type: String,
                                   val entity_name: String,
                                   val app_config: DiagnosticAppConfig)
