/*
 * Builds a leave-confirmation dialog in Compose. The entry point passes a page-load analytics
 * event to TrackAnalyticsEvent and then delegates to CustomDialogUI. CustomDialogUI nests a padded
 * Row, a Box and a rounded Surface that holds a title, a question and two or three buttons. Each
 * tap first reports an analytics event through the LorlaNiaListener where one applies, then calls
 * a caller callback: onLeaveMeeting(true) for the co-host-only button, onLeaveMeeting(false) for
 * the main leave button and onCloseDialog for cancel. Both composables compare parameters through
 * three-bit slots in $changed to skip unchanged recompositions, and each registers a restart
 * lambda that calls itself again with the same arguments.
 */
package org.galsavik.telemedicine.coreTemplate.ui;

import unnamed.ColorValue;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.analytics.AnalyticsEvent;
import org.galsavik.telemedicine.analytics.TrackAnalyticsEventKt;
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt;
import org.galsavik.telemedicine.sdkmanager.LorlaNiaListener;

import unnamed.StringIds;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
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
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.ColorResources_androidKt;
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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.BackgroundKt;
import unnamed.BorderKt;
import unnamed.PaddingKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.SizeKt;
import unnamed.SurfaceKt;
import unnamed.TextAlign;
import unnamed.TextKt;
import unnamed.Updater;

/**
 * Holds only static composables and keeps no state of its own, so all data reaches the dialog
 * through parameters and the lambdas captured below.
 */
public final class CoreTemplateLeaveDialogViewKt {
    /**
     * $changed packs three bits per parameter starting at bit 1: watchPartyListener uses bits 1-3,
     * isCoHost bits 4-6, onLeaveMeeting bits 7-9 and onCloseDialog bits 10-12. Bit 0 forces the
     * body to run again. Within a slot, 2 means unchanged and 4 means changed.
     */
    public static final void CoreTemplateLeaveDialogView(@NotNull final LorlaNiaListener watchPartyListener, final boolean isCoHost, @NotNull final Function1<? super Boolean, Unit> onLeaveMeeting, @NotNull final Function0<Unit> onCloseDialog, @Nullable Composer composer, final int $changed) {
        Intrinsics.checkNotNullParameter(watchPartyListener, "watchPartyListener");
        Intrinsics.checkNotNullParameter(onLeaveMeeting, "onLeaveMeeting");
        Intrinsics.checkNotNullParameter(onCloseDialog, "onCloseDialog");
        // Opens this function's restart group. endRestartGroup below closes it on both paths, the
        // skip path and the body path, so no early return may sit between them.
        Composer $composer = composer.startRestartGroup(-361462547);
        int $dirty;
        // A zero slot means the caller did not know whether watchPartyListener changed, so the
        // composer compares it with the value stored last time, giving 4 if it differs and 2 if it
        // is the same. A nonzero slot is taken as given and not compared again.
        if (($changed & 14) == 0) {
            $dirty = ($composer.changed(watchPartyListener) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        // Same comparison for isCoHost in the second slot: 32 means changed and 16 means the same.
        if (($changed & 112) == 0) {
            $dirty |= $composer.changed(isCoHost) ? 32 : 16;
        }
        // onLeaveMeeting is compared by the composer in the third slot: 256 means changed and 128
        // means the same.
        if (($changed & 896) == 0) {
            $dirty |= $composer.changed(onLeaveMeeting) ? 256 : 128;
        }
        // onCloseDialog goes in the fourth slot: 2048 means changed and 1024 means the same.
        if (($changed & 7168) == 0) {
            $dirty |= $composer.changed(onCloseDialog) ? 2048 : 1024;
        }
        // The mask keeps bit 0 and, in each slot, the 'same' bit plus the top bit. With all four
        // parameters unchanged, $dirty is 2|16|128|1024 = 1170 and the body is skipped, as long as
        // the composer also allows skipping. A changed parameter puts 4, 32, 256 or 2048 in its
        // slot instead of the 'same' bit, so the value no longer equals 1170 and the body runs.
        if (($dirty & 5851) == 1170 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Trace events are recorded only while a trace is active. The traceEventEnd check
            // after CustomDialogUI closes this same bracket.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-361462547, $dirty, -1, "org.galsavik.telemedicine.coreTemplate.ui.CoreTemplateLeaveDialogView (CoreTemplateLeaveDialogView.kt:24)");
            }
            // Runs on every composition that is not skipped. Shifting $dirty left by 3 and masking
            // with 112 moves watchPartyListener's flags from slot 1 to slot 2, which matches its
            // place as the second argument of TrackAnalyticsEvent; for example, an unchanged 2
            // becomes 16.
            TrackAnalyticsEventKt.TrackAnalyticsEvent(new AnalyticsEvent("pageload", "exit_pop_up"), watchPartyListener, $composer, ($dirty << 3) & 112);
            // Passes null as the modifier with $default = 1, so CustomDialogUI uses
            // Modifier.Companion instead. isCoHost, onLeaveMeeting and onCloseDialog are
            // parameters 2-4 in both functions, so their slots pass through unshifted (masks 112,
            // 896, 7168). watchPartyListener is fifth in CustomDialogUI, so its slot moves by <<
            // 12 into bits 13-15 (mask 57344); an unchanged 2 becomes 8192.
            CustomDialogUI(null, isCoHost, onLeaveMeeting, onCloseDialog, watchPartyListener, $composer, ($dirty & 112) | ($dirty & 896) | ($dirty & 7168) | (($dirty << 12) & 57344), 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null scope means there is nothing to register. Otherwise the scope receives a lambda
        // that the runtime can call to run this function again.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Restart lambda. It captures the four original arguments and the original $changed
            // from the enclosing call.
            final class RestartScope extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                RestartScope() {
                    super(2);
                }

                @Override
                public Unit invoke(Composer composer2, Integer changed) {
                    // ORing in 1 sets bit 0. That bit is inside the 5851 skip mask, so the rerun
                    // can never equal 1170 and always executes the body.
                    CoreTemplateLeaveDialogViewKt.CoreTemplateLeaveDialogView(watchPartyListener, isCoHost, onLeaveMeeting, onCloseDialog, composer2, $changed | 1);
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new RestartScope());
        }
    }

    /**
     * $default has one bit per parameter: 1 for modifier, 2 for isCoHost, 4 for onLeaveMeeting, 8
     * for onCloseDialog and 16 for watchPartyListener. A set bit means the caller omitted that
     * argument; only modifier gets a replacement value, Modifier.Companion. $changed uses the same
     * three-bit slots as the entry point, with watchPartyListener in bits 13-15. The caller's
     * modifier ends up on the content column inside the Surface, not on the outer Row.
     */
    public static final void CustomDialogUI(@Nullable Modifier modifier, boolean isCoHost, @NotNull Function1<? super Boolean, Unit> onLeaveMeeting, @NotNull Function0<Unit> onCloseDialog, @NotNull LorlaNiaListener watchPartyListener, @Nullable Composer composer, int $changed, int $default) {
        Intrinsics.checkNotNullParameter(onLeaveMeeting, "onLeaveMeeting");
        Intrinsics.checkNotNullParameter(onCloseDialog, "onCloseDialog");
        Intrinsics.checkNotNullParameter(watchPartyListener, "watchPartyListener");
        Composer $composer = composer.startRestartGroup(-478920112);
        // Only bit 1 of $default is recorded here. The actual replacement with Modifier.Companion
        // waits until the body branch is taken, so a skipped call leaves modifier2 as passed in.
        int modifierDefault = $default & 1;
        int $dirty;
        Modifier modifier2;
        // A defaulted modifier gets 6 in its slot, which is both low bits. That value includes the
        // 'same' bit 2, so a defaulted parameter never prevents skipping, and the composer does
        // not need to compare it.
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 14) == 0) {
            modifier2 = modifier;
            $dirty = ($composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            modifier2 = modifier;
            $dirty = $changed;
        }
        // Defaulted parameters are marked the same way with both low bits of their slot: 48, 384,
        // 3072 and 24576. Each of these contains the slot's 'same' bit, so they count as unchanged
        // in the skip test.
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer.changed(isCoHost) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= $composer.changed(onLeaveMeeting) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 7168) == 0) {
            $dirty |= $composer.changed(onCloseDialog) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            $dirty |= 24576;
        } else if (($changed & 57344) == 0) {
            $dirty |= $composer.changed(watchPartyListener) ? 16384 : 8192;
        }
        // Five slots must read 'same' and bit 0 must be clear: 2|16|128|1024|8192 = 9362. A
        // changed argument, or a restart that set bit 0, makes the masked value differ, so the
        // body runs.
        if ((46811 & $dirty) == 9362 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Replaces the omitted modifier only now, right before the body uses it.
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-478920112, $dirty, -1, "org.galsavik.telemedicine.coreTemplate.ui.CustomDialogUI (CoreTemplateLeaveDialogView.kt:47)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // A single 20dp value sets both the Row's side padding and the Surface's corner radius
            // further down. Changing it affects both.
            float outerPadding = 20;
            float startPadding = DpKt.getDp(outerPadding);
            float endPadding = DpKt.getDp(outerPadding);
            // The outer Row has 20dp start and end padding and 130dp top padding, which holds the
            // dialog below the top edge. The bottom padding is passed as 0.0F.
            Modifier rowModifier = PaddingKt.paddingDefault(companion, startPadding, DpKt.getDp(130), endPadding, 0.0F, 8, null);
            // Row group. Its matching endReplaceableGroup is the last one before tracing ends.
            // Every group and node opened after this point must be closed in reverse order before
            // that call.
            $composer.startReplaceableGroup(693286680);
            Arrangement.Horizontal horizontalArrangement = Arrangement.INSTANCE.getStart();
            Alignment.Companion alignment = Alignment.Companion;
            // The Row places its single child at the start edge and aligns it to the top.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalArrangement, alignment.getTop(), $composer, 0);
            $composer.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals.
            // They are written onto the node below so that measuring uses the current screen
            // values.
            Density density = $composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = uiNode.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(rowModifier);
            // Checks the composer's applier type before emitting a layout node, and calls
            // invalidApplier when the check fails.
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            // Node lifecycle: while inserting (first composition) a new ComposeUiNode is created
            // from the constructor; on later compositions the existing node is reused. The endNode
            // near the end of this method closes it.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor);
            } else {
                $composer.useNode();
            }
            // Node reuse is paused while the measure policy and locals are written, and enabled
            // again right after.
            $composer.disableReusing();
            // Each setImpl call pairs a value with the matching ComposeUiNode setter: measure
            // policy, density, layout direction and view configuration, in that order.
            Composer $composer3 = Updater.constructorImpl($composer);
            Updater.setImpl($composer3, rowMeasurePolicy, uiNode.getSetMeasurePolicy());
            Updater.setImpl($composer3, density, uiNode.getSetDensity());
            Updater.setImpl($composer3, layoutDirection, uiNode.getSetLayoutDirection());
            Updater.setImpl($composer3, viewConfiguration, uiNode.getSetViewConfiguration());
            $composer.enableReusing();
            // Applies rowModifier, the padding, to the Row node before any children are emitted
            // into it.
            materializerOf.invoke(Updater.skippable($composer), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-678309503);
            RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
            // Box group. The Box aligns its content to the top-start corner. Passing false means
            // it does not pass the Row's minimum constraints down to that content.
            $composer.startReplaceableGroup(733328855);
            MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, $composer, 0);
            $composer.startReplaceableGroup(-1323940314);
            Density density2 = $composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection2 = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration2 = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> constructor2 = uiNode.getConstructor();
            // The Box has no modifier of its own. Its size comes entirely from the Surface inside
            // it.
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf2 = LayoutKt.materializerOf(companion);
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(constructor2);
            } else {
                $composer.useNode();
            }
            $composer.disableReusing();
            Composer $composer4 = Updater.constructorImpl($composer);
            Updater.setImpl($composer4, boxMeasurePolicy, uiNode.getSetMeasurePolicy());
            Updater.setImpl($composer4, density2, uiNode.getSetDensity());
            Updater.setImpl($composer4, layoutDirection2, uiNode.getSetLayoutDirection());
            Updater.setImpl($composer4, viewConfiguration2, uiNode.getSetViewConfiguration());
            $composer.enableReusing();
            materializerOf2.invoke(Updater.skippable($composer), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-2137368960);
            BoxScopeInstance boxScopeInstance = BoxScopeInstance.INSTANCE;
            // The Surface corners are rounded by the same 20dp used for the Row padding.
            RoundedCornerShape surfaceShape = RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(outerPadding));
            float surfacePadding = 10;
            // Surface padding is 10dp start, 5dp top, 10dp end and 10dp bottom, inside the Row's
            // own padding. The Surface then gets an 8dp elevation.
            Modifier surfaceModifier = PaddingKt.padding(companion, DpKt.getDp(surfacePadding), DpKt.getDp(5), DpKt.getDp(surfacePadding), DpKt.getDp(surfacePadding));
            float surfaceElevation = DpKt.getDp(8);

            // Content of the dialog surface: title, question and the action buttons
            final class DialogContent extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                /**
                 * Copies of CustomDialogUI's arguments, taken when the content lambda is
                 * constructed for the Surface call. invoke reads them into locals before building
                 * the columns.
                 */
                public final Modifier $modifier;
                public final boolean $isCoHost;
                public final Function1<? super Boolean, Unit> $onLeaveMeeting;
                public final int $$dirty;
                public final LorlaNiaListener $watchPartyListener;
                public final Function0<Unit> $onCloseDialog;

                DialogContent(Modifier modifier3, boolean isCoHost2, Function1<? super Boolean, Unit> onLeaveMeeting2, int dirty, LorlaNiaListener watchPartyListener2, Function0<Unit> onCloseDialog2) {
                    super(2);
                    $modifier = modifier3;
                    $isCoHost = isCoHost2;
                    $onLeaveMeeting = onLeaveMeeting2;
                    $$dirty = dirty;
                    $watchPartyListener = watchPartyListener2;
                    $onCloseDialog = onCloseDialog2;
                }

                @Override
                public Unit invoke(Composer composer3, Integer changed) {
                    invoke(composer3, changed.intValue());
                    return Unit.INSTANCE;
                }

                /**
                 * Skips when bits 0 and 3 are clear and bit 1 marks the incoming state as
                 * unchanged, that is (changed & 11) == 2, and only if the composer also allows
                 * skipping.
                 */
                public final void invoke(@Nullable Composer composer3, int changed) {
                    if ((changed & 11) == 2 && composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(2130350621, changed, -1, "org.galsavik.telemedicine.coreTemplate.ui.CustomDialogUI.<anonymous>.<anonymous>.<anonymous> (CoreTemplateLeaveDialogView.kt:61)");
                        }
                        Modifier modifierBase = $modifier;
                        int colorGrey20 = R.color.color_grey_20;
                        // Paints grey 20 behind the caller's modifier. The same resource colours
                        // the Surface and the cancel button, so the column, surface and cancel
                        // button share one colour.
                        Modifier modifierBackground = BackgroundKt.backgroundDefault(modifierBase, ColorResources_androidKt.colorResource(colorGrey20, composer3, 0), null, 2, null);
                        boolean coHost = $isCoHost;
                        Function1<? super Boolean, Unit> leaveMeeting = $onLeaveMeeting;
                        LorlaNiaListener lorlaNiaListener = $watchPartyListener;
                        Function0<Unit> closeDialog = $onCloseDialog;
                        // Outer content column with top arrangement and start alignment. Its
                        // group, its second group and its node are the last three closed before
                        // the trace ends.
                        composer3.startReplaceableGroup(-483455358);
                        Arrangement arrangement = Arrangement.INSTANCE;
                        Arrangement.Vertical verticalArrangement = arrangement.getTop();
                        Alignment.Companion alignment2 = Alignment.Companion;
                        MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment2.getStart(), composer3, 0);
                        composer3.startReplaceableGroup(-1323940314);
                        Density density3 = composer3.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection layoutDirection3 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration3 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        ComposeUiNode.Companion uiNode2 = ComposeUiNode.Companion;
                        Function0<ComposeUiNode> constructor3 = uiNode2.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf3 = LayoutKt.materializerOf(modifierBackground);
                        if (!(composer3.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        composer3.startReusableNode();
                        if (composer3.getInserting()) {
                            composer3.createNode(constructor3);
                        } else {
                            composer3.useNode();
                        }
                        composer3.disableReusing();
                        Composer $composer6 = Updater.constructorImpl(composer3);
                        Updater.setImpl($composer6, measurePolicy2, uiNode2.getSetMeasurePolicy());
                        Updater.setImpl($composer6, density3, uiNode2.getSetDensity());
                        Updater.setImpl($composer6, layoutDirection3, uiNode2.getSetLayoutDirection());
                        Updater.setImpl($composer6, viewConfiguration3, uiNode2.getSetViewConfiguration());
                        composer3.enableReusing();
                        materializerOf3.invoke(Updater.skippable(composer3), composer3, 0);
                        composer3.startReplaceableGroup(2058660585);
                        composer3.startReplaceableGroup(-1163856341);
                        ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
                        Modifier.Companion companion2 = Modifier.Companion;
                        float spacing = 10;
                        // Leaves a 10dp gap above the padded text block. The same spacing value is
                        // reused later for the question's top padding and the gap above the cancel
                        // button.
                        SpacerKt.Spacer(SizeKt.height(companion2, DpKt.getDp(spacing)), composer3, 6);
                        // The inner column has 16dp padding on every side. It holds the title, the
                        // question and all the buttons.
                        Modifier modifierPadding = PaddingKt.padding(companion2, DpKt.getDp(16));
                        composer3.startReplaceableGroup(-483455358);
                        MeasurePolicy measurePolicy3 = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment2.getStart(), composer3, 0);
                        composer3.startReplaceableGroup(-1323940314);
                        Density density4 = composer3.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection layoutDirection4 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration4 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        Function0<ComposeUiNode> constructor4 = uiNode2.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf4 = LayoutKt.materializerOf(modifierPadding);
                        if (!(composer3.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        composer3.startReusableNode();
                        if (composer3.getInserting()) {
                            composer3.createNode(constructor4);
                        } else {
                            composer3.useNode();
                        }
                        composer3.disableReusing();
                        Composer $composer7 = Updater.constructorImpl(composer3);
                        Updater.setImpl($composer7, measurePolicy3, uiNode2.getSetMeasurePolicy());
                        Updater.setImpl($composer7, density4, uiNode2.getSetDensity());
                        Updater.setImpl($composer7, layoutDirection4, uiNode2.getSetLayoutDirection());
                        Updater.setImpl($composer7, viewConfiguration4, uiNode2.getSetViewConfiguration());
                        composer3.enableReusing();
                        materializerOf4.invoke(Updater.skippable(composer3), composer3, 0);
                        composer3.startReplaceableGroup(2058660585);
                        composer3.startReplaceableGroup(-1163856341);
                        // Title: the text_leaving_soon resource at 27sp in white, using the bold
                        // font file at W400 weight. It is start-aligned, full width with 15dp side
                        // padding, and ellipsized when it does not fit.
                        String strStringResource = StringResources_androidKt.stringResource(R.string.text_leaving_soon, composer3, 0);
                        long jSp = TextUnitKt.getSp(27);
                        long jColorResource = ColorResources_androidKt.colorResource(R.color.White, composer3, 0);
                        int titleAlign = TextAlign.start();
                        float sidePadding = 15;
                        // Only start and end padding are given. Top and bottom are passed as 0.0F,
                        // so the 10dp Spacer above sets the vertical gap.
                        Modifier titleModifier = SizeKt.fillMaxWidthDefault(PaddingKt.paddingDefault(companion2, DpKt.getDp(sidePadding), 0.0F, DpKt.getDp(sidePadding), 0.0F, 10, null), 0.0F, 1, null);
                        FontFamily fontFamily = FontFamilyKt.FontFamily(TextAlign.fontDefault(R.font.jio_type_bold, null, 0, 0, 14, null));
                        FontWeight.Companion fontWeightCompanion = FontWeight.Companion;
                        FontWeight titleWeight = fontWeightCompanion.getW400();
                        int titleOverflow = TextAlign.ellipsis();
                        TextKt.Text(strStringResource, titleModifier, jColorResource, jSp, null, titleWeight, fontFamily, 0L, null, TextAlign.box(titleAlign), 0L, titleOverflow, false, 1, null, null, composer3, 199728, 3120, 54672);
                        // Question: the are_you_sure resource at 19sp in thin weight and grey,
                        // with 10dp above and the same 15dp sides. Unlike the title, it uses the
                        // default font family.
                        String questionText = StringResources_androidKt.stringResource(R.string.are_you_sure, composer3, 0);
                        long questionSp = TextUnitKt.getSp(19);
                        FontWeight questionWeight = fontWeightCompanion.getThin();
                        long questionColor = ColorResources_androidKt.colorResource(R.color.color_text_gray, composer3, 0);
                        int questionAlign = TextAlign.start();
                        float questionTop = DpKt.getDp(spacing);
                        TextKt.Text(questionText, SizeKt.fillMaxWidthDefault(PaddingKt.paddingDefault(companion2, DpKt.getDp(sidePadding), questionTop, DpKt.getDp(sidePadding), 0.0F, 8, null), 0.0F, 1, null), questionColor, questionSp, null, questionWeight, null, 0L, null, TextAlign.box(questionAlign), 0L, 0, false, 0, null, null, composer3, 199680, 0, 64976);
                        ButtonDefaults buttonDefaults = ButtonDefaults.INSTANCE;
                        // One ButtonColors value is shared by the co-host and main leave buttons.
                        // The background comes from ColorKt.getButtonColor and the second colour
                        // is taken from the MaterialTheme colour set.
                        ButtonColors buttonColors = SurfaceKt.buttonColors(ColorKt.getButtonColor(), ColorValue.surface(MaterialTheme.INSTANCE.getColors(composer3, 8)), 0L, 0L, composer3, 32774, 12);
                        // This group is opened whether or not the co-host button appears. Toggling
                        // isCoHost then changes only the group's contents, and the groups that
                        // follow keep their positions.
                        composer3.startReplaceableGroup(282087515);
                        // Extra leave button shown only to co-hosts
                        if (coHost) {
                            // Co-host button: 30dp elevation and 30dp top padding, 50dp tall, full
                            // width, with 15dp sides.
                            float elevationDp = 30;
                            ButtonElevation coHostElevation = SurfaceKt.buttonElevation(DpKt.getDp(elevationDp), 0.0F, 0.0F, 0.0F, 0.0F, composer3, 262150, 30);
                            RoundedCornerShape coHostShape = RoundedCornerShapeKt.RoundedCornerShape(20);
                            float coHostTop = DpKt.getDp(elevationDp);
                            Modifier coHostModifier = SizeKt.fillMaxWidthDefault(SizeKt.height(PaddingKt.paddingDefault(companion2, DpKt.getDp(sidePadding), coHostTop, DpKt.getDp(sidePadding), 0.0F, 8, null), DpKt.getDp(50)), 0.0F, 1, null);
                            // The click lambda is remembered. It is rebuilt only when leaveMeeting
                            // changes or when nothing is stored yet (the Empty sentinel), so
                            // recompositions with the same callback reuse one instance.
                            composer3.startReplaceableGroup(1157296644);
                            boolean zChanged = composer3.changed(leaveMeeting);
                            Object objRememberedValue = composer3.rememberedValue();
                            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                                final class CoHostLeaveClick extends Lambda<Unit> implements Function0<Unit> {
                                    public final Function1<? super Boolean, Unit> $onLeaveMeeting;

                                    CoHostLeaveClick(Function1<? super Boolean, Unit> onLeaveMeeting3) {
                                        super(0);
                                        $onLeaveMeeting = onLeaveMeeting3;
                                    }

                                    @Override
                                    public Unit invoke() {
                                        invoke2();
                                        return Unit.INSTANCE;
                                    }

                                    public final void invoke2() {
                                        // Passes true to the callback. Unlike the other two
                                        // buttons, this one reports no analytics event before
                                        // calling it.
                                        $onLeaveMeeting.invoke(Boolean.TRUE);
                                    }
                                }
                                objRememberedValue = new CoHostLeaveClick(leaveMeeting);
                                composer3.updateRememberedValue(objRememberedValue);
                            }
                            composer3.endReplaceableGroup();
                            // The button label comes from shared singleton lambda 1. The flag
                            // 805306368 accompanies the label content argument.
                            SurfaceKt.Button((Function0) objRememberedValue, coHostModifier, false, null, coHostElevation, coHostShape, null, buttonColors, null, ComposableSingletons$CoreTemplateLeaveDialogViewKt.INSTANCE.getLambda_1$Telemedicine_release(), composer3, 805306368, 332);
                        }
                        composer3.endReplaceableGroup();
                        // Main leave button, shown whether or not isCoHost is set. It reuses the
                        // 30dp elevation and the shared colours.
                        float elevationDp = 30;
                        ButtonElevation leaveElevation = SurfaceKt.buttonElevation(DpKt.getDp(elevationDp), 0.0F, 0.0F, 0.0F, 0.0F, composer3, 262150, 30);
                        RoundedCornerShape leaveShape = RoundedCornerShapeKt.RoundedCornerShape(100);
                        // The top gap depends on whether the co-host button sits above. With
                        // isCoHost it is 15dp, since the co-host button already has 30dp above it;
                        // with isCoHost false it is 30dp, the same gap the co-host button would
                        // have had.
                        float leaveTop = coHost ? DpKt.getDp(sidePadding) : DpKt.getDp(elevationDp);
                        Modifier leavePadding = PaddingKt.paddingDefault(companion2, DpKt.getDp(sidePadding), leaveTop, DpKt.getDp(sidePadding), 0.0F, 8, null);
                        float buttonHeight = 50;
                        Modifier leaveModifier = SizeKt.fillMaxWidthDefault(SizeKt.height(leavePadding, DpKt.getDp(buttonHeight)), 0.0F, 1, null);
                        final class LeaveClick extends Lambda<Unit> implements Function0<Unit> {
                            public final LorlaNiaListener $watchPartyListener;
                            public final Function1<? super Boolean, Unit> $onLeaveMeeting;

                            LeaveClick(LorlaNiaListener watchPartyListener3, Function1<? super Boolean, Unit> onLeaveMeeting3) {
                                super(0);
                                $watchPartyListener = watchPartyListener3;
                                $onLeaveMeeting = onLeaveMeeting3;
                            }

                            @Override
                            public Unit invoke() {
                                invoke2();
                                return Unit.INSTANCE;
                            }

                            /**
                             * Reports leave_party with the exit_pop_up screen first, then calls
                             * onLeaveMeeting(false). The event is sent even if the callback closes
                             * the dialog immediately.
                             */
                            public final void invoke2() {
                                $watchPartyListener.onAnalyticsEvent(new AnalyticsEvent("leave_party", "exit_pop_up"));
                                $onLeaveMeeting.invoke(Boolean.FALSE);
                            }
                        }
                        // Created anew each time the content runs, unlike the remembered co-host
                        // click lambda.
                        LeaveClick leaveClick = new LeaveClick(lorlaNiaListener, leaveMeeting);
                        ComposableSingletons$CoreTemplateLeaveDialogViewKt singletons = ComposableSingletons$CoreTemplateLeaveDialogViewKt.INSTANCE;
                        SurfaceKt.Button(leaveClick, leaveModifier, false, null, leaveElevation, leaveShape, null, buttonColors, null, singletons.getLambda_2$Telemedicine_release(), composer3, 805306368, 332);
                        // Cancel colours use grey 20 as the background, the same as the surface,
                        // so the 1dp white_30 border is what outlines the button.
                        ButtonColors cancelColors = SurfaceKt.buttonColors(ColorResources_androidKt.colorResource(colorGrey20, composer3, 0), 0L, 0L, 0L, composer3, 32768, 14);
                        // This 10dp spacer is the only gap above the cancel button, because its
                        // own padding has no top value.
                        SpacerKt.Spacer(SizeKt.height(companion2, DpKt.getDp(spacing)), composer3, 6);
                        BorderStroke cancelBorder = BorderKt.BorderStroke(DpKt.getDp(1), ColorResources_androidKt.colorResource(R.color.white_30, composer3, 0));
                        RoundedCornerShape cancelShape = RoundedCornerShapeKt.RoundedCornerShape(100);
                        ButtonElevation cancelElevation = SurfaceKt.buttonElevation(DpKt.getDp(elevationDp), 0.0F, 0.0F, 0.0F, 0.0F, composer3, 262150, 30);
                        // The cancel button keeps the same 50dp height, full width and 15dp sides
                        // as the leave buttons.
                        Modifier cancelModifier = SizeKt.fillMaxWidthDefault(SizeKt.height(PaddingKt.paddingDefault(companion2, DpKt.getDp(sidePadding), 0.0F, DpKt.getDp(sidePadding), 0.0F, 10, null), DpKt.getDp(buttonHeight)), 0.0F, 1, null);
                        final class CancelClick extends Lambda<Unit> implements Function0<Unit> {
                            public final LorlaNiaListener $watchPartyListener;
                            public final Function0<Unit> $onCloseDialog;

                            CancelClick(LorlaNiaListener watchPartyListener3, Function0<Unit> onCloseDialog3) {
                                super(0);
                                $watchPartyListener = watchPartyListener3;
                                $onCloseDialog = onCloseDialog3;
                            }

                            @Override
                            public Unit invoke() {
                                invoke2();
                                return Unit.INSTANCE;
                            }

                            /**
                             * Reports cancel with the exit_pop_up screen, then closes through
                             * onCloseDialog. onLeaveMeeting is never called on this path.
                             */
                            public final void invoke2() {
                                $watchPartyListener.onAnalyticsEvent(new AnalyticsEvent("cancel", "exit_pop_up"));
                                $onCloseDialog.invoke();
                            }
                        }
                        // OutlinedButton applies the border. The label comes from shared singleton
                        // lambda 3.
                        SurfaceKt.OutlinedButton(new CancelClick(lorlaNiaListener, closeDialog), cancelModifier, false, null, cancelElevation, cancelShape, cancelBorder, cancelColors, null, singletons.getLambda_3$Telemedicine_release(), composer3, 805306416, 268);
                        // Adds a 20dp gap below the cancel button, inside the padded inner column.
                        SpacerKt.Spacer(SizeKt.height(companion2, DpKt.getDp(20)), composer3, 6);
                        // Closes everything opened inside the content, in reverse order: the two
                        // inner groups, the inner column node, its two groups, the outer content
                        // groups, the outer column node and its two groups. A missing or reordered
                        // call here corrupts the composer's group structure.
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                        composer3.endNode();
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                        composer3.endNode();
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }
            }
            // Draws the Surface in grey 20 with the rounded shape and 8dp elevation. The content
            // is wrapped by composableLambda under key 2130350621, the same key its trace uses,
            // with tracking enabled.
            SurfaceKt.Surface(surfaceModifier, surfaceShape, ColorResources_androidKt.colorResource(R.color.color_grey_20, $composer, 0), 0L, null, surfaceElevation, (Function2) ComposableLambdaKt.composableLambda($composer, 2130350621, true, new DialogContent(modifier2, isCoHost, onLeaveMeeting, $dirty, watchPartyListener, onCloseDialog)), $composer, 1769478, 24);
            // Closes the Box's content groups, the Box node, its two groups, the Row's content
            // groups, the Row node and its two groups, in exact reverse of the opening order.
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Registers the restart lambda for CustomDialogUI on both paths, the skip path and the
        // body path.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Keeps every argument plus the original $changed and $default, so a rerun reproduces
            // the first call exactly.
            final class RestartScope extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                public final Modifier $modifier;
                public final boolean $isCoHost;
                public final Function1<? super Boolean, Unit> $onLeaveMeeting;
                public final Function0<Unit> $onCloseDialog;
                public final LorlaNiaListener $watchPartyListener;
                public final int $$changed;
                public final int $$default;

                RestartScope(Modifier modifier3, boolean isCoHost2, Function1<? super Boolean, Unit> onLeaveMeeting2, Function0<Unit> onCloseDialog2, LorlaNiaListener watchPartyListener2, int changed, int defaults) {
                    super(2);
                    $modifier = modifier3;
                    $isCoHost = isCoHost2;
                    $onLeaveMeeting = onLeaveMeeting2;
                    $onCloseDialog = onCloseDialog2;
                    $watchPartyListener = watchPartyListener2;
                    $$changed = changed;
                    $$default = defaults;
                }

                @Override
                public Unit invoke(Composer composer3, Integer changed) {
                    // Reuses the original $default, so a defaulted modifier is replaced again.
                    // Setting bit 0 of $changed makes the 46811 mask test fail, so the body always
                    // reruns.
                    CoreTemplateLeaveDialogViewKt.CustomDialogUI($modifier, $isCoHost, $onLeaveMeeting, $onCloseDialog, $watchPartyListener, composer3, $$changed | 1, $$default);
                    return Unit.INSTANCE;
                }
            }
            // After the body has run, modifier2 may already be Modifier.Companion. Because bit 1
            // of $default is kept, the rerun makes the same replacement anyway.
            endRestartGroup.updateScope(new RestartScope(modifier2, isCoHost, onLeaveMeeting, onCloseDialog, watchPartyListener, $changed, $default));
        }
    }
}
