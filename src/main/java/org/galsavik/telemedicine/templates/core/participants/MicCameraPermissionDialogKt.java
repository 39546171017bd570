/*
 * Draws a card asking the user to unmute the mic or camera, with a close icon and two buttons, by
 * driving the Jetpack Compose runtime directly. MicCameraPermissionDialog reports a pageload event
 * for exit_pop_up, then passes every argument on to CustomDialogUI. CustomDialogUI nests a row, a
 * box and a Card, and inside the card a header box and a body column. The subtitle reads the
 * ParticipantPanelStates in the State argument, so a change there recomposes the card. Each start
 * group or node call is matched by an end call in reverse order, and each function registers a
 * restart lambda that reruns it.
 */
package org.galsavik.telemedicine.templates.core.participants;

import unnamed.ColorValue;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.analytics.AnalyticsEvent;
import org.galsavik.telemedicine.analytics.TrackAnalyticsEventKt;
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt;
import org.galsavik.telemedicine.sdkmanager.LorlaNiaListener;
import org.galsavik.telemedicine.templates.core.model.ParticipantPanelStates;

import unnamed.ColorResources;
import unnamed.DrawableIds;
import unnamed.StringIds;
import unnamed.StringResources;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.material.ButtonElevation;
import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;
import com.hh.healthhub.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.BackgroundKt;
import unnamed.BorderKt;
import unnamed.ClickableKt;
import unnamed.PaddingKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.SizeKt;
import unnamed.SurfaceKt;
import unnamed.TextAlign;
import unnamed.TextKt;
import unnamed.Updater;

/**
 * Holds the two composables as static methods; it keeps no state of its own between calls.
 */
public final class MicCameraPermissionDialogKt {
    /**
     * Entry point for the unmute prompt. $changed carries a low force bit plus one three-bit slot
     * per parameter, starting at bit 1. Slots the caller left uncertain are settled here by
     * comparing each argument with the value remembered from the previous composition.
     */
    public static final void MicCameraPermissionDialog(@NotNull final Function0<Unit> onCloseClick, @NotNull final Function0<Unit> onAcceptClick, @NotNull final Function0<Unit> onLaterClick, @NotNull final LorlaNiaListener watchPartyListener, @NotNull final State<ParticipantPanelStates> participantListState, @Nullable Composer $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(onCloseClick, "onCloseClick");
        Intrinsics.checkNotNullParameter(onAcceptClick, "onAcceptClick");
        Intrinsics.checkNotNullParameter(onLaterClick, "onLaterClick");
        Intrinsics.checkNotNullParameter(watchPartyListener, "watchPartyListener");
        Intrinsics.checkNotNullParameter(participantListState, "participantListState");
        // Opens the restart group that endRestartGroup closes at the bottom; the key identifies
        // this call site in the slot table, so it has to stay unique and unchanged.
        Composer $composer$iv = $composer.startRestartGroup(-1461402990);
        int $dirty = $changed;
        // A zero slot means the caller did not know whether the argument changed, so the composer
        // compares it: 4 marks it different, 2 marks it same. The masks 14, 112, 896, 7168 and
        // 57344 are the five consecutive slots.
        if (($changed & 14) == 0) {
            $dirty |= $composer$iv.changed(onCloseClick) ? 4 : 2;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer$iv.changed(onAcceptClick) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $dirty |= $composer$iv.changed(onLaterClick) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            $dirty |= $composer$iv.changed(watchPartyListener) ? 2048 : 1024;
        }
        if (($changed & 57344) == 0) {
            $dirty |= $composer$iv.changed(participantListState) ? 16384 : 8192;
        }
        // The body is skipped only when every slot reads same, that is $dirty masked with 46811
        // equals 2 + 16 + 128 + 1024 + 8192 = 9362, and the composer allows skipping. Any changed
        // or uncertain argument forces a full run.
        if (($dirty & 46811) != 9362 || !$composer$iv.getSkipping()) {
            // Start and end trace events bracket the body only while a trace is being recorded.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1461402990, $dirty, -1, "org.galsavik.telemedicine.templates.core.participants.MicCameraPermissionDialog (MicCameraPermissionDialog.kt:42)");
            }
            // Shifting $dirty right by 6 and masking with 112 moves the listener's flags from its
            // fourth slot (7168) into the second slot, where TrackAnalyticsEvent takes the
            // listener. The event object is new on each run, so its own slot stays 0.
            TrackAnalyticsEventKt.TrackAnalyticsEvent(new AnalyticsEvent("pageload", "exit_pop_up"), watchPartyListener, $composer$iv, ($dirty >> 6) & 112);
            // CustomDialogUI takes the modifier first, so every flag moves up by one slot
            int $dirty2 = $dirty << 3;
            // Example: a changed onCloseClick has flag 4 here; after the shift it is 32,
            // CustomDialogUI's second slot. Slot 0 of the new flags stays 0, and the final 1 marks
            // the modifier as omitted, so CustomDialogUI falls back to Modifier.Companion.
            CustomDialogUI(null, onCloseClick, onAcceptClick, onLaterClick, watchPartyListener, participantListState, $composer$iv, (57344 & $dirty2) | (($dirty2 & 112) | ($dirty2 & 896) | ($dirty2 & 7168)) | ($dirty2 & 458752), 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps everything recorded for this group on the last run; neither the
            // analytics call nor the card runs again.
            $composer$iv.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing in the group can request recomposition.
        // Otherwise the lambda registered here lets the runtime rerun this function on its own,
        // with the arguments captured now.
        ScopeUpdateScope it = $composer$iv.endRestartGroup();
        if (it != null) {
            // Keeps the caller's original flags rather than $dirty, so a rerun decides again which
            // arguments changed.
            final class MicCameraPermissionDialogRestart extends Lambda implements Function2 {
                public final Function0<Unit> $onCloseClick;
                public final Function0<Unit> $onAcceptClick;
                public final Function0<Unit> $onLaterClick;
                public final LorlaNiaListener $watchPartyListener;
                public final State<ParticipantPanelStates> $participantListState;
                public final int $$changed;

                public MicCameraPermissionDialogRestart(Function0<Unit> onCloseClick2, Function0<Unit> onAcceptClick2, Function0<Unit> onLaterClick2, LorlaNiaListener watchPartyListener2, State<ParticipantPanelStates> participantListState2, int changed2) {
                    super(2);
                    $onCloseClick = onCloseClick2;
                    $onAcceptClick = onAcceptClick2;
                    $onLaterClick = onLaterClick2;
                    $watchPartyListener = watchPartyListener2;
                    $participantListState = participantListState2;
                    $$changed = changed2;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    // Bridges the untyped Function2 call from the runtime to the typed overload
                    // below, unboxing the flags.
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer $composer2, int $changed2) {
                    // OR-ing in 1 sets bit 0. Because the mask 46811 keeps bit 0 and 9362 is even,
                    // the skip test then fails, so a restart always runs the body.
                    MicCameraPermissionDialogKt.MicCameraPermissionDialog($onCloseClick, $onAcceptClick, $onLaterClick, $watchPartyListener, $participantListState, $composer2, $$changed | 1);
                }
            }
            it.updateScope(new MicCameraPermissionDialogRestart(onCloseClick, onAcceptClick, onLaterClick, watchPartyListener, participantListState, $changed));
        }
    }

    /**
     * Builds the card itself. $default has one bit per parameter, bit 0 for modifier through bit 5
     * for participantState, set when the caller omitted that argument. $changed uses the same
     * three-bit slots as the entry point, now six of them.
     */
    public static final void CustomDialogUI(@Nullable Modifier modifier, @NotNull final Function0<Unit> onCloseClick, @NotNull final Function0<Unit> onAcceptClick, @NotNull final Function0<Unit> onLaterClick, @NotNull final LorlaNiaListener watchPartyListener, @NotNull final State<ParticipantPanelStates> participantState, @Nullable Composer $composer, final int $changed, final int $default) {
        Intrinsics.checkNotNullParameter(onCloseClick, "onCloseClick");
        Intrinsics.checkNotNullParameter(onAcceptClick, "onAcceptClick");
        Intrinsics.checkNotNullParameter(onLaterClick, "onLaterClick");
        Intrinsics.checkNotNullParameter(watchPartyListener, "watchPartyListener");
        Intrinsics.checkNotNullParameter(participantState, "participantState");
        Composer $composer2 = $composer.startRestartGroup(-448117379);
        // Bit 0 of $default is set when the caller left out the modifier
        int modifierDefaulted = $default & 1;
        int $dirty;
        Modifier modifier2;
        // There are three cases for the modifier's slot. An omitted modifier is marked 6, the
        // value for an argument that cannot change; an uncertain slot is settled by comparison;
        // otherwise the caller's claim is kept. modifier2 still holds the raw argument here.
        if (modifierDefaulted != 0) {
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 14) == 0) {
            modifier2 = modifier;
            $dirty = ($composer2.changed(modifier) ? 4 : 2) | $changed;
        } else {
            modifier2 = modifier;
            $dirty = $changed;
        }
        // The other parameters follow the same rule in their own slots, so an omitted one gets its
        // slot's full value: 48, 384, 3072, 24576 or 196608, each being 6 shifted left by three
        // more bits.
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer2.changed(onCloseClick) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= $composer2.changed(onAcceptClick) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 7168) == 0) {
            $dirty |= $composer2.changed(onLaterClick) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            $dirty |= 24576;
        } else if ((57344 & $changed) == 0) {
            $dirty |= $composer2.changed(watchPartyListener) ? 16384 : 8192;
        }
        if (($default & 32) != 0) {
            $dirty |= 196608;
        } else if ((458752 & $changed) == 0) {
            $dirty |= $composer2.changed(participantState) ? 131072 : 65536;
        }
        // Skips only if all six slots read same, 2 + 16 + 128 + 1024 + 8192 + 65536 = 74898 under
        // the mask 374491. As in the entry point, an odd flag value (bit 0 set) can never match,
        // so a forced call always runs.
        if (($dirty & 374491) != 74898 || !$composer2.getSkipping()) {
            // The default modifier is resolved only on a real run. When the body is skipped,
            // modifier2 keeps the raw argument, and the restart lambda replays that raw value
            // together with $default.
            if (modifierDefaulted != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-448117379, $dirty, -1, "org.galsavik.telemedicine.templates.core.participants.CustomDialogUI (MicCameraPermissionDialog.kt:67)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // f = 20 serves both as the horizontal screen margin here and as the card's corner
            // radius below, so changing it changes both.
            float f = 20;
            float startPadding = DpKt.getDp(f);
            float endPadding = DpKt.getDp(f);
            // The trailing 8 marks the fourth padding value as omitted, so the row gets 20 dp at
            // start and end and 130 dp on top, with the bottom left at the function's default.
            Modifier modifierPadding = PaddingKt.paddingDefault(companion, startPadding, DpKt.getDp(130), endPadding, 0.0F, 8, null);
            // Row wrapping a box that holds the card. Groups opened from here on are closed in
            // reverse order by the end calls after SurfaceKt.Card.
            $composer2.startReplaceableGroup(693286680);
            Arrangement.Horizontal horizontalStart = Arrangement.INSTANCE.getStart();
            Alignment.Companion alignment = Alignment.Companion;
            // The row lays out from the start edge with its children aligned to the top; its only
            // child is the box below.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(horizontalStart, alignment.getTop(), $composer2, 0);
            $composer2.startReplaceableGroup(-1323940314);
            Density rowDensity = $composer2.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection rowLayoutDirection = $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration rowViewConfiguration = $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> rowFactory = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowMaterializer = LayoutKt.materializerOf(modifierPadding);
            // The instanceof test fails only when the applier is null or of another type, and in
            // that case invalidApplier is called before any node is emitted.
            if (!($composer2.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            // On first composition (inserting) a fresh layout node is built from the factory. On
            // later passes the node already recorded is reused, which is why its settings are
            // written again just below.
            if ($composer2.getInserting()) {
                $composer2.createNode(rowFactory);
            } else {
                $composer2.useNode();
            }
            // Node reuse is switched off while the measure policy, density, layout direction and
            // view configuration are written, then switched back on.
            $composer2.disableReusing();
            Composer rowUpdater = Updater.constructorImpl($composer2);
            Updater.setImpl(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.setImpl(rowUpdater, rowDensity, nodeCompanion.getSetDensity());
            Updater.setImpl(rowUpdater, rowLayoutDirection, nodeCompanion.getSetLayoutDirection());
            Updater.setImpl(rowUpdater, rowViewConfiguration, nodeCompanion.getSetViewConfiguration());
            $composer2.enableReusing();
            // The materializer applies the padding modifier to the row node, so it has to run
            // after the node exists and its settings are in place.
            rowMaterializer.invoke(Updater.skippable($composer2), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            $composer2.startReplaceableGroup(-678309503);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            $composer2.startReplaceableGroup(733328855);
            // The box aligns to top-start and passes false for propagating minimum constraints;
            // rememberBoxMeasurePolicy keeps the policy across recompositions.
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, $composer2, 0);
            $composer2.startReplaceableGroup(-1323940314);
            Density boxDensity = $composer2.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection boxLayoutDirection = $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration boxViewConfiguration = $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> boxFactory = nodeCompanion.getConstructor();
            // The box carries only Modifier.Companion, so all of its spacing comes from the row's
            // padding and the card's own modifier.
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxMaterializer = LayoutKt.materializerOf(companion);
            if (!($composer2.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(boxFactory);
            } else {
                $composer2.useNode();
            }
            $composer2.disableReusing();
            Composer boxUpdater = Updater.constructorImpl($composer2);
            Updater.setImpl(boxUpdater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
            Updater.setImpl(boxUpdater, boxDensity, nodeCompanion.getSetDensity());
            Updater.setImpl(boxUpdater, boxLayoutDirection, nodeCompanion.getSetLayoutDirection());
            Updater.setImpl(boxUpdater, boxViewConfiguration, nodeCompanion.getSetViewConfiguration());
            $composer2.enableReusing();
            boxMaterializer.invoke(Updater.skippable($composer2), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            $composer2.startReplaceableGroup(-2137368960);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Corner radius is the same 20 dp as the row's side margins, because both read f.
            RoundedCornerShape cardShape = RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(f));
            float f1 = 10;
            // Card margins inside the box are 10 dp at start, 5 dp on top, 10 dp at end and 10 dp
            // at the bottom.
            Modifier cardModifier = PaddingKt.padding(companion, DpKt.getDp(f1), DpKt.getDp(5), DpKt.getDp(f1), DpKt.getDp(f1));
            // The card's 8 dp elevation is separate from the 30 dp used by the buttons further
            // down.
            float cardElevation = DpKt.getDp(8);

            // Card body: close icon, title, subtitle and the two action buttons
            final class CardContent extends Lambda implements Function2 {
                /**
                 * $modifier is CustomDialogUI's modifier, or Modifier.Companion when it was
                 * omitted; it ends up on the card's inner column, not on the outer row.
                 */
                public final Modifier $modifier;
                public final Function0<Unit> $onCloseClick;
                public final int $$dirty;
                public final State<ParticipantPanelStates> $participantState;
                public final LorlaNiaListener $watchPartyListener;
                public final Function0<Unit> $onAcceptClick;
                public final Function0<Unit> $onLaterClick;

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer $composer3, int $changed3) {
                    // Masking the flags with 11 keeps the force bit and the single slot. The body
                    // is skipped only when that reads exactly 2 (same, not forced) and the
                    // composer allows skipping.
                    if (($changed3 & 11) == 2 && $composer3.getSkipping()) {
                        $composer3.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(820714506, $changed3, -1, "org.galsavik.telemedicine.templates.core.participants.CustomDialogUI.<anonymous>.<anonymous>.<anonymous> (MicCameraPermissionDialog.kt:82)");
                        }
                        Modifier contentModifier = $modifier;
                        int colorGrey20 = R.color.color_grey_20;
                        // The inner column gets a grey background matching the card colour; the
                        // trailing 2 leaves the background shape at its default.
                        Modifier columnModifier = BackgroundKt.backgroundDefault(contentModifier, ColorResources_androidKt.colorResource(colorGrey20, $composer3, 0), null, 2, null);
                        Function0<Unit> closeClick = $onCloseClick;
                        State<ParticipantPanelStates> state = $participantState;
                        LorlaNiaListener listener = $watchPartyListener;
                        Function0<Unit> acceptClick = $onAcceptClick;
                        Function0<Unit> laterClick = $onLaterClick;
                        // The outer column holds, in order, a full-width header box with the close
                        // icon, a 10 dp spacer, and a padded body column with the texts and
                        // buttons.
                        $composer3.startReplaceableGroup(-483455358);
                        Arrangement arrangement = Arrangement.INSTANCE;
                        Arrangement.Vertical verticalTop = arrangement.getTop();
                        Alignment.Companion alignment2 = Alignment.Companion;
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalTop, alignment2.getStart(), $composer3, 0);
                        $composer3.startReplaceableGroup(-1323940314);
                        Density columnDensity = $composer3.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection columnLayoutDirection = $composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration columnViewConfiguration = $composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        ComposeUiNode.Companion nodeCompanion2 = ComposeUiNode.Companion;
                        Function0<ComposeUiNode> columnFactory = nodeCompanion2.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnMaterializer = LayoutKt.materializerOf(columnModifier);
                        if (!($composer3.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        $composer3.startReusableNode();
                        if ($composer3.getInserting()) {
                            $composer3.createNode(columnFactory);
                        } else {
                            $composer3.useNode();
                        }
                        $composer3.disableReusing();
                        Composer columnUpdater = Updater.constructorImpl($composer3);
                        Updater.setImpl(columnUpdater, columnPolicy, nodeCompanion2.getSetMeasurePolicy());
                        Updater.setImpl(columnUpdater, columnDensity, nodeCompanion2.getSetDensity());
                        Updater.setImpl(columnUpdater, columnLayoutDirection, nodeCompanion2.getSetLayoutDirection());
                        Updater.setImpl(columnUpdater, columnViewConfiguration, nodeCompanion2.getSetViewConfiguration());
                        $composer3.enableReusing();
                        columnMaterializer.invoke(Updater.skippable($composer3), $composer3, 0);
                        $composer3.startReplaceableGroup(2058660585);
                        $composer3.startReplaceableGroup(-1163856341);
                        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                        Modifier.Companion companion2 = Modifier.Companion;
                        // The header spans the card's width, so aligning the icon to top-end
                        // places it in the card's end corner.
                        Modifier headerModifier = SizeKt.fillMaxWidthDefault(companion2, 0.0F, 1, null);
                        $composer3.startReplaceableGroup(733328855);
                        MeasurePolicy headerPolicy = BoxKt.rememberBoxMeasurePolicy(alignment2.getTopStart(), false, $composer3, 0);
                        $composer3.startReplaceableGroup(-1323940314);
                        Density headerDensity = $composer3.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection headerLayoutDirection = $composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration headerViewConfiguration = $composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        Function0<ComposeUiNode> headerFactory = nodeCompanion2.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> headerMaterializer = LayoutKt.materializerOf(headerModifier);
                        if (!($composer3.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        $composer3.startReusableNode();
                        if ($composer3.getInserting()) {
                            $composer3.createNode(headerFactory);
                        } else {
                            $composer3.useNode();
                        }
                        $composer3.disableReusing();
                        Composer headerUpdater = Updater.constructorImpl($composer3);
                        Updater.setImpl(headerUpdater, headerPolicy, nodeCompanion2.getSetMeasurePolicy());
                        Updater.setImpl(headerUpdater, headerDensity, nodeCompanion2.getSetDensity());
                        Updater.setImpl(headerUpdater, headerLayoutDirection, nodeCompanion2.getSetLayoutDirection());
                        Updater.setImpl(headerUpdater, headerViewConfiguration, nodeCompanion2.getSetViewConfiguration());
                        $composer3.enableReusing();
                        headerMaterializer.invoke(Updater.skippable($composer3), $composer3, 0);
                        $composer3.startReplaceableGroup(2058660585);
                        $composer3.startReplaceableGroup(-2137368960);
                        BoxScope headerScope = BoxScopeInstance.INSTANCE;
                        // The close icon is drawn from a drawable resource and scaled with
                        // ContentScale.Fit inside its 15 dp padding.
                        Painter closeIcon = PainterResources_androidKt.painterResource(R.drawable.wp_leave_jiocinema, $composer3, 0);
                        ContentScale contentScale = ContentScale.Companion.getFit();
                        Modifier closeModifier = PaddingKt.padding(headerScope.align(companion2, alignment2.getTopEnd()), DpKt.getDp(15));
                        // Remember the close callback so it is only recreated when onCloseClick changes
                        $composer3.startReplaceableGroup(1157296644);
                        boolean closeChanged = $composer3.changed(closeClick);
                        Object rememberedClose = $composer3.rememberedValue();
                        // Empty is the marker returned when nothing has been remembered yet, so
                        // the first composition always stores a CloseClickCallback. After that,
                        // the stored instance is kept across passes as long as closeClick compares
                        // equal.
                        if (closeChanged || rememberedClose == Composer.Companion.getEmpty()) {
                            rememberedClose = new CloseClickCallback(closeClick);
                            $composer3.updateRememberedValue(rememberedClose);
                        }
                        $composer3.endReplaceableGroup();
                        // The clickable's trailing 7 leaves its first three arguments at their
                        // defaults, so only the remembered callback is supplied. The null second
                        // argument gives the icon no content description.
                        ImageKt.Image(closeIcon, null, ClickableKt.clickableDefault(closeModifier, false, null, null, (Function0) rememberedClose, 7, null), null, contentScale, 0.0F, null, $composer3, 24632, 104);
                        // These five calls close the header box in reverse order of opening: the
                        // two content groups, the node, the layout group, then the box group.
                        $composer3.endReplaceableGroup();
                        $composer3.endReplaceableGroup();
                        $composer3.endNode();
                        $composer3.endReplaceableGroup();
                        $composer3.endReplaceableGroup();
                        // spacing = 10 is shared by both spacers in the body and by the subtitle's
                        // top padding.
                        float spacing = 10;
                        SpacerKt.Spacer(SizeKt.height(companion2, DpKt.getDp(spacing)), $composer3, 6);
                        // The body column is padded 16 dp on every side, and each text and button
                        // adds its own 15 dp horizontal padding inside it.
                        Modifier bodyModifier = PaddingKt.padding(companion2, DpKt.getDp(16));
                        $composer3.startReplaceableGroup(-483455358);
                        MeasurePolicy bodyPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment2.getStart(), $composer3, 0);
                        $composer3.startReplaceableGroup(-1323940314);
                        Density bodyDensity = $composer3.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection bodyLayoutDirection = $composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration bodyViewConfiguration = $composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        Function0<ComposeUiNode> bodyFactory = nodeCompanion2.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> bodyMaterializer = LayoutKt.materializerOf(bodyModifier);
                        if (!($composer3.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        $composer3.startReusableNode();
                        if ($composer3.getInserting()) {
                            $composer3.createNode(bodyFactory);
                        } else {
                            $composer3.useNode();
                        }
                        $composer3.disableReusing();
                        Composer bodyUpdater = Updater.constructorImpl($composer3);
                        Updater.setImpl(bodyUpdater, bodyPolicy, nodeCompanion2.getSetMeasurePolicy());
                        Updater.setImpl(bodyUpdater, bodyDensity, nodeCompanion2.getSetDensity());
                        Updater.setImpl(bodyUpdater, bodyLayoutDirection, nodeCompanion2.getSetLayoutDirection());
                        Updater.setImpl(bodyUpdater, bodyViewConfiguration, nodeCompanion2.getSetViewConfiguration());
                        $composer3.enableReusing();
                        bodyMaterializer.invoke(Updater.skippable($composer3), $composer3, 0);
                        $composer3.startReplaceableGroup(2058660585);
                        $composer3.startReplaceableGroup(-1163856341);
                        // The title is 27 sp, white and bold, in a bold font family built from a
                        // font resource.
                        String title = StringResources_androidKt.stringResource(R.string.unmute_yourself, $composer3, 0);
                        long titleSize = TextUnitKt.getSp(27);
                        long titleColor = ColorResources_androidKt.colorResource(R.color.White, $composer3, 0);
                        int titleAlign = TextAlign.start();
                        float horizontalPadding = 15;
                        // The trailing 10 leaves top and bottom at their defaults, so the title
                        // gets only 15 dp on each side and then fills the remaining width.
                        Modifier titleModifier = SizeKt.fillMaxWidthDefault(PaddingKt.paddingDefault(companion2, DpKt.getDp(horizontalPadding), 0.0F, DpKt.getDp(horizontalPadding), 0.0F, 10, null), 0.0F, 1, null);
                        FontFamily boldFamily = FontFamilyKt.FontFamily(TextAlign.fontDefault(R.font.jio_type_bold, null, 0, 0, 14, null));
                        FontWeight.Companion fontWeight = FontWeight.Companion;
                        FontWeight titleWeight = fontWeight.getBold();
                        int titleOverflow = TextAlign.ellipsis();
                        TextKt.Text(title, titleModifier, titleColor, titleSize, null, titleWeight, boldFamily, 0L, null, TextAlign.box(titleAlign), 0L, titleOverflow, false, 1, null, null, $composer3, 199728, 3120, 54672);
                        // The single format argument is Mic when askForMicUnmute is true, else
                        // Camera when askForCameraUnmute is true, else an empty string; with both
                        // true it is Mic. Reading the State here subscribes this content lambda to
                        // it, so a change recomposes the card.
                        String subtitle = StringResources_androidKt.stringResource(R.string.unmute_yourself_sub,
                                new Object[]{state.getValue().getAskForMicUnmute() ? "Mic"
                                : state.getValue().getAskForCameraUnmute() ? "Camera" : ""}, $composer3, 64);
                        long subtitleSize = TextUnitKt.getSp(19);
                        FontWeight subtitleWeight = fontWeight.getNormal();
                        long subtitleColor = ColorResources_androidKt.colorResource(R.color.color_text_gray, $composer3, 0);
                        int subtitleAlign = TextAlign.start();
                        float subtitleTop = DpKt.getDp(spacing);
                        // The subtitle is 19 sp, normal weight and grey. The mask 8 leaves its
                        // bottom padding at the default, while the top is 10 dp and the sides are
                        // 15 dp.
                        TextKt.Text(subtitle, SizeKt.fillMaxWidthDefault(PaddingKt.paddingDefault(companion2, DpKt.getDp(horizontalPadding), subtitleTop, DpKt.getDp(horizontalPadding), 0.0F, 8, null), 0.0F, 1, null), subtitleColor, subtitleSize, null,
                                subtitleWeight, null, 0L, null, TextAlign.box(subtitleAlign), 0L, 0, false, 0, null, null, $composer3, 199680, 0, 64976);
                        ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
                        // The primary button's background comes from the theme file's button
                        // colour and its content from the Material theme's onPrimary. The trailing
                        // 12 leaves the last two colour arguments at their defaults.
                        ButtonColors acceptColors = SurfaceKt.buttonColors(ColorKt.getButtonColor(), ColorValue.onPrimary(MaterialTheme.INSTANCE.getColors($composer3, 8)), 0L, 0L, $composer3, 32774, 12);
                        float buttonElevation = 30;
                        // Only the first elevation value, 30 dp, is given; the mask 30 leaves the
                        // other four at their defaults.
                        ButtonElevation acceptElevation = SurfaceKt.buttonElevation(DpKt.getDp(buttonElevation), 0.0F, 0.0F, 0.0F, 0.0F, $composer3, 262150, 30);
                        // Both buttons round their corners to 20 percent of the button's size.
                        RoundedCornerShape acceptShape = RoundedCornerShapeKt.RoundedCornerShapePercent(20);
                        // acceptTop reuses the buttonElevation value, so the 30 dp gap above the
                        // primary button moves if that constant changes.
                        float acceptTop = DpKt.getDp(buttonElevation);
                        Modifier acceptPadding = PaddingKt.paddingDefault(companion2, DpKt.getDp(horizontalPadding), acceptTop, DpKt.getDp(horizontalPadding), 0.0F, 8, null);
                        float buttonHeight = 50;
                        // The padding is applied outside the height, so the button body is 50 dp
                        // tall and the whole entry takes 80 dp vertically, including the 30 dp top
                        // gap.
                        Modifier acceptModifier = SizeKt.fillMaxWidthDefault(SizeKt.height(acceptPadding, DpKt.getDp(buttonHeight)), 0.0F, 1, null);
                        // LeavePartyCallback reports leave_party and then calls onAcceptClick.
                        // Unlike the close callback, it is built anew on every run of this lambda.
                        LeavePartyCallback onAccept = new LeavePartyCallback(listener, acceptClick);
                        ComposableSingletons$MicCameraPermissionDialogKt singletons = ComposableSingletons$MicCameraPermissionDialogKt.INSTANCE;
                        // The button's label content is lambda_1 from the file's
                        // ComposableSingletons object.
                        SurfaceKt.Button(onAccept, acceptModifier, false, null, acceptElevation, acceptShape, null, acceptColors, null, singletons.getLambda_1$Telemedicine_release(), $composer3,
                                805306368, 332);
                        // The outlined button's background uses the same grey as the card, so the
                        // 1 dp border built below marks its edge.
                        ButtonColors laterColors = SurfaceKt.buttonColors(ColorResources_androidKt.colorResource(colorGrey20, $composer3, 0), 0L, 0L, 0L, $composer3, 32768, 14);
                        // This 10 dp spacer is the only gap between the two buttons, because the
                        // outlined button's padding (mask 10) leaves its top at the default.
                        SpacerKt.Spacer(SizeKt.height(companion2, DpKt.getDp(spacing)), $composer3, 6);
                        BorderStroke laterBorder = BorderKt.BorderStroke(DpKt.getDp(1), ColorResources_androidKt.colorResource(R.color.white_30, $composer3, 0));
                        RoundedCornerShape laterShape = RoundedCornerShapeKt.RoundedCornerShapePercent(20);
                        ButtonElevation laterElevation = SurfaceKt.buttonElevation(DpKt.getDp(buttonElevation), 0.0F, 0.0F, 0.0F, 0.0F, $composer3, 262150, 30);
                        // Keeps the same 15 dp sides and 50 dp height as the primary button, but
                        // leaves top and bottom padding at their defaults.
                        Modifier laterModifier = SizeKt.fillMaxWidthDefault(SizeKt.height(PaddingKt.paddingDefault(companion2, DpKt.getDp(horizontalPadding), 0.0F, DpKt.getDp(horizontalPadding), 0.0F, 10, null), DpKt.getDp(buttonHeight)), 0.0F,
                                1, null);
                        // LaterCallback reports cancel and then calls onLaterClick; its label is
                        // lambda_2 from the same singleton object.
                        SurfaceKt.OutlinedButton(new LaterCallback(listener, laterClick), laterModifier, false,
                                null, laterElevation, laterShape, laterBorder, laterColors, null, singletons.getLambda_2$Telemedicine_release(), $composer3, 805306416, 268);
                        // Leaves 20 dp of space below the outlined button inside the body column.
                        SpacerKt.Spacer(SizeKt.height(companion2, DpKt.getDp(20)), $composer3, 6);
                        // The first five calls close the body column, and the last five close the
                        // outer column, again in reverse order of opening.
                        $composer3.endReplaceableGroup();
                        $composer3.endReplaceableGroup();
                        $composer3.endNode();
                        $composer3.endReplaceableGroup();
                        $composer3.endReplaceableGroup();
                        $composer3.endReplaceableGroup();
                        $composer3.endReplaceableGroup();
                        $composer3.endNode();
                        $composer3.endReplaceableGroup();
                        $composer3.endReplaceableGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                public CardContent(Modifier modifier3, Function0<Unit> onCloseClick3, int dirty3, State<ParticipantPanelStates> participantState3,
                        LorlaNiaListener watchPartyListener3, Function0<Unit> onAcceptClick3, Function0<Unit> onLaterClick3) {
                    super(2);
                    $modifier = modifier3;
                    $onCloseClick = onCloseClick3;
                    $$dirty = dirty3;
                    $participantState = participantState3;
                    $watchPartyListener = watchPartyListener3;
                    $onAcceptClick = onAcceptClick3;
                    $onLaterClick = onLaterClick3;
                }
            }
            // The key 820714506 matches the trace key inside CardContent. composableLambda with
            // tracking on keeps one lambda in the slot table and updates it with the newly
            // captured CardContent on each run, so the card content sees the current arguments.
            SurfaceKt.Card(cardModifier, cardShape, ColorResources_androidKt.colorResource(R.color.color_grey_20, $composer2, 0), 0L, null, cardElevation,
                    (Function2) ComposableLambdaKt.composableLambda($composer2, 820714506, true, new CardContent(modifier2, onCloseClick, $dirty, participantState, watchPartyListener, onAcceptClick, onLaterClick)),
                    $composer2, 1769478, 24);
            // The first two ends and the endNode close the box; the remaining calls close the row.
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the card subtree from the previous run is kept unchanged.
            $composer2.skipToGroupEnd();
        }
        // As in the entry point, a restart replays the raw modifier, the caller's original flags
        // with bit 0 set, and the original $default.
        ScopeUpdateScope it = $composer2.endRestartGroup();
        if (it != null) {
            final class CustomDialogUIRestart extends Lambda implements Function2 {
                public final Modifier $modifier;
                public final Function0<Unit> $onCloseClick;
                public final Function0<Unit> $onAcceptClick;
                public final Function0<Unit> $onLaterClick;
                public final LorlaNiaListener $watchPartyListener;
                public final State<ParticipantPanelStates> $participantState;
                public final int $$changed;
                public final int $$default;

                public CustomDialogUIRestart(Modifier modifier3, Function0<Unit> onCloseClick3, Function0<Unit> onAcceptClick3, Function0<Unit> onLaterClick3, LorlaNiaListener watchPartyListener3,
                        State<ParticipantPanelStates> participantState3, int changed3, int default3) {
                    super(2);
                    $modifier = modifier3;
                    $onCloseClick = onCloseClick3;
                    $onAcceptClick = onAcceptClick3;
                    $onLaterClick = onLaterClick3;
                    $watchPartyListener = watchPartyListener3;
                    $participantState = participantState3;
                    $$changed = changed3;
                    $$default = default3;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer $composer3, int $changed2) {
                    // Passing $$default unchanged means an omitted modifier is still treated as
                    // omitted on the rerun and resolves to Modifier.Companion again.
                    MicCameraPermissionDialogKt.CustomDialogUI($modifier, $onCloseClick, $onAcceptClick, $onLaterClick,
                            $watchPartyListener, $participantState, $composer3, $$changed | 1, $$default);
                }
            }
            it.updateScope(new CustomDialogUIRestart(modifier2, onCloseClick, onAcceptClick, onLaterClick, watchPartyListener, participantState, $changed, $default));
        }
    }
}
