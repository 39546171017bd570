/*
 * Bundles a core entity with its Validation object and Chart settings.
 */
package com.hh.integration.domain.utils

import androidx.annotation.Keep

@Keep
data class CompositeEntity(
        val core_entity: CoreEntity,
        val validation: Validation,
        val chart: Chart
)
