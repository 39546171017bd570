/*
 * Reports one analytics event to the host listener from inside Compose. TrackAnalyticsEvent reads
 * the changed bits to learn which arguments changed, then either registers a DisposableEffect
 * whose body calls onAnalyticsEvent or skips the group. After the group closes, it registers a
 * restart lambda that calls the function again with the same arguments plus a forcing bit.
 */
package org.galsavik.telemedicine.analytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.sdkmanager.LorlaNiaListener;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


/**
 * This composable function tracks analytics event and notifies host app.
 */

public final class TrackAnalyticsEventKt {

    public static final void TrackAnalyticsEvent(
            @NotNull final AnalyticsEvent analyticsEvent,
            @NotNull final LorlaNiaListener watchPartyListener,
            @Nullable Composer composer,
            final int changed
    ) {
        Intrinsics.checkNotNullParameter(analyticsEvent, "analyticsEvent");
        Intrinsics.checkNotNullParameter(watchPartyListener, "watchPartyListener");
        // The group opened here must be closed by endRestartGroup on both the run and skip paths,
        // or the composer's group nesting would be unbalanced.
        Composer $composer = composer.startRestartGroup(1148743755);
        int $dirty = changed;
        // Bits 1 to 3 hold the event's state; when the caller left them zero, the composer
        // compares it with the last value and records 4 if it differs or 2 if it matches.
        if ((changed & 0xE) == 0) {
            $dirty |= $composer.changed(analyticsEvent) ? 4 : 2;
        }
        // Likewise bits 4 to 6 for the listener: 32 for changed, 16 for unchanged.
        if ((changed & 0x70) == 0) {
            $dirty |= $composer.changed(watchPartyListener) ? 32 : 16;
        }
        // Example: both unchanged gives 2|16 = 18, and 18 & 0x5b is 18, so the body is skipped if
        // the composer allows; a changed event gives 4|16 = 20, masked to 16, so the body runs;
        // bit 0, set on restart, also keeps the result off 18.
        if ((($dirty & 0x5b) != 18) || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1148743755, changed, -1, "org.galsavik.telemedicine.analytics.TrackAnalyticsEvent (TrackAnalyticsEvent.kt:7)");
            }
            final class TrackAnalyticsEventEffect extends Lambda<DisposableEffectResult> implements Function1<DisposableEffectScope, DisposableEffectResult> {
                public final AnalyticsEvent $analyticsEvent;

                public final LorlaNiaListener $watchPartyListener;

                @Override

                @NotNull
                public final DisposableEffectResult invoke(@NotNull DisposableEffectScope DisposableEffect) {
                    Intrinsics.checkNotNullParameter(DisposableEffect, "$this$DisposableEffect");
                    $watchPartyListener.onAnalyticsEvent($analyticsEvent);
                    return new TrackAnalyticsEventDisposable();
                }

                TrackAnalyticsEventEffect(LorlaNiaListener $watchPartyListener, AnalyticsEvent $analyticsEvent) {
                    super(1);
                    this.$watchPartyListener = $watchPartyListener;
                    this.$analyticsEvent = $analyticsEvent;
                }
            }
            // The key is the constant Unit, so the effect fires when this call enters composition
            // and not on later recompositions, even if a new event is passed.
            EffectsKt.DisposableEffect(Unit.INSTANCE, new TrackAnalyticsEventEffect(watchPartyListener, analyticsEvent), $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        // Null means the runtime keeps no restart scope for this call, so no update lambda is
        // registered.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            final int $changed = changed;
            final class TrackAnalyticsEventUpdate extends Lambda implements Function2 {
                public TrackAnalyticsEventUpdate(AnalyticsEvent $analyticsEvent, LorlaNiaListener $watchPartyListener, int $changedFlags) {
                    super(2);
                    analyticsEvent = $analyticsEvent;
                    watchPartyListener = $watchPartyListener;
                    changedFlags = $changedFlags;
                }

                @Override 
                public /* bridge */ Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer $composer2, int restartChanged) {
                    // ORing in 1 sets bit 0, which forces the body past the skip check when the
                    // runtime restarts this call.
                    TrackAnalyticsEventKt.TrackAnalyticsEvent(analyticsEvent, watchPartyListener, $composer2, changedFlags | 1);
                }

                private final AnalyticsEvent analyticsEvent;

                private final int changedFlags;

                private final LorlaNiaListener watchPartyListener;
            }
            endRestartGroup.updateScope(new TrackAnalyticsEventUpdate(
                    analyticsEvent, watchPartyListener, $changed));
        }
    }
}
