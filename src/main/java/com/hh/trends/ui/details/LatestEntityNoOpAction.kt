/*
 * Suspending action whose invoke does nothing and returns immediately.
 */
package com.hh.trends.ui.details

class LatestEntityNoOpAction {
    suspend operator fun invoke() {
    }
}
