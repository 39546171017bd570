/*
 * Hides the toast by blanking its text after a two-second suspension.
 */
package org.galsavik.telemedicine.coreTemplate.viewModel

import kotlinx.coroutines.delay

internal suspend fun CoreTemplateViewModel.clearToastMessageAfterDelay() {
        delay(
            2000)
        toastMessage.value = ""
    }
