/*
 * An effect result with an empty dispose, since reporting an event leaves nothing to undo.
 */
package org.galsavik.telemedicine.analytics;

import androidx.compose.runtime.DisposableEffectResult;

public final class TrackAnalyticsEventDisposable implements DisposableEffectResult {

    @Override
    public void dispose() {

    }
}
