/*
 * Builds the participant-list options sheet: inside the app theme, a full-width Box with the
 * dialog background holds a Column with rounded top corners, and the Column shows a title and a
 * set of tappable option rows. Each row wraps a small handler object that forwards the tap to one
 * method of the listener it was given. The state value decides which rows appear: in audience mode
 * only the ascending and descending rows are shown, otherwise the filter-by-name row and the
 * camera and mic sort rows appear as well. The composable registers a restart block, so Compose
 * can rerun it alone with the same state and listener.
 */
package org.galsavik.telemedicine.templates.core.participants;

import unnamed.ColorValue;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.common.customview.CommonMoreViewKt;
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt;
import org.galsavik.telemedicine.templates.core.model.ParticipantPanelStates;
import org.galsavik.telemedicine.templates.core.participants.listener.ParticipantListOptionsListener;
import org.galsavik.telemedicine.templates.core.ui.theme.ThemeKt;

import unnamed.DrawableRes2;
import unnamed.StringResources2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;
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
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.BackgroundKt;
import unnamed.ClickableKt;
import unnamed.PaddingKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.SizeKt;
import unnamed.TextKt;
import unnamed.Updater;

public final class ParticipantListOptionsKt {
    /**
     * The state object is passed, not its value, so the body reads getValue() on every pass and
     * the rows follow changes to isAudienceListOptionsVisible. The listener receives every tap
     * from the rows.
     */
    public static final void ParticipantListOptions(@NotNull State<ParticipantPanelStates> participantOptionsState,
            @NotNull ParticipantListOptionsListener participantListOptionsListener, @Nullable Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(participantOptionsState, "participantOptionsState");
        Intrinsics.checkNotNullParameter(participantListOptionsListener, "participantListOptionsListener");
        // Opens the restart group that endRestartGroup closes at the end; every path between the
        // two must leave the groups balanced.
        Composer restartComposer = composer.startRestartGroup(402194884);
        int flags;
        // When the caller's flags carry no information about the state argument, the composer
        // compares it itself and ORs in 4 if it changed or 2 if it is unchanged.
        if ((changed & 0xe) == 0) {
            flags = (restartComposer.changed(participantOptionsState) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        // Does the same for the listener with 32 or 16. The masked flags equal 18 only when both
        // arguments report unchanged (2|16) and the other masked bits are clear; only then, and
        // only if the composer is skipping, is the body skipped.
        if ((((changed & 0x70) == 0 ? flags | (restartComposer.changed(participantListOptionsListener) ? 32 : 16) : flags) & 0x5b) == 18 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(402194884, changed, -1,
                        "org.galsavik.telemedicine.templates.core.participants.ParticipantListOptions (ParticipantListOptions.kt:31)");
            }
            // Theme content block: it captures the state and the listener, so the Box and Column
            // are built inside CoreAndroidTheme.
            final class _ParticipantListOptions$1 extends Lambda implements Function2 {
                public final State<ParticipantPanelStates> $participantOptionsState;
                public final ParticipantListOptionsListener $participantListOptionsListener;

                public _ParticipantListOptions$1(State<ParticipantPanelStates> optionsState,
                        ParticipantListOptionsListener listener) {
                    super(2);
                    $participantOptionsState = optionsState;
                    $participantListOptionsListener = listener;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer composer, int changed) {
                    // Skips this content when its flags show no change and the composer allows
                    // skipping.
                    if ((changed & 0xb) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1118341346, changed, -1,
                                    "org.galsavik.telemedicine.templates.core.participants.ParticipantListOptions.<anonymous> (ParticipantListOptions.kt:35)");
                        }
                        Modifier.Companion companion = Modifier.Companion;
                        // The outer Box fills the width, wraps its height aligned to the bottom,
                        // and paints the dialog background behind everything.
                        Modifier fillWidth = SizeKt.fillMaxWidthDefault(companion, 0.0F, 1, null);
                        Alignment.Companion alignment = Alignment.Companion;
                        Modifier wrapped = SizeKt.wrapContentHeightDefault(fillWidth, alignment.getBottom(), false, 2, null);
                        Modifier background = BackgroundKt.backgroundDefault(wrapped, org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt.getDialogBackground(), null, 2, null);
                        State<ParticipantPanelStates> optionsState = $participantOptionsState;
                        ParticipantListOptionsListener listener = $participantListOptionsListener;
                        // Start of the Box's groups; each start below is closed in reverse order
                        // near the end of this method.
                        composer.startReplaceableGroup(733328855);
                        // The Box lays out its child from the top-start corner; the child then
                        // realigns itself to the centre.
                        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, composer, 0);
                        composer.startReplaceableGroup(-1323940314);
                        // Density, layout direction and view configuration are read from the
                        // current composition locals and written onto the node below.
                        Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        ComposeUiNode.Companion companion2 = ComposeUiNode.Companion;
                        Function0<ComposeUiNode> factory = companion2.getConstructor();
                        // The materializer applies the Box modifier chain to the node once its
                        // properties are set.
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(background);
                        // Nodes are emitted only into a Applier applier. Any other applier is
                        // reported through invalidApplier before the node is started.
                        if (!(composer.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        // A new layout node is created on first insertion; on recomposition the
                        // existing node is reused instead.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        composer.disableReusing();
                        // The four setters set the measure policy and the locals on the node; the
                        // updater changes only what differs from the node's current values.
                        Composer composer1 = Updater.constructorImpl(composer);
                        Updater.setImpl(composer1, measurePolicy, companion2.getSetMeasurePolicy());
                        Updater.setImpl(composer1, density, companion2.getSetDensity());
                        Updater.setImpl(composer1, layoutDirection, companion2.getSetLayoutDirection());
                        Updater.setImpl(composer1, viewConfiguration, companion2.getSetViewConfiguration());
                        composer.enableReusing();
                        // The modifier chain is applied only after the node exists and its
                        // properties are set.
                        materializer.invoke(Updater.skippable(composer), composer, 0);
                        composer.startReplaceableGroup(2058660585);
                        composer.startReplaceableGroup(-2137368960);
                        BoxScope boxScope = BoxScopeInstance.INSTANCE;
                        // The panel fills the width and wraps its height; the top-start and
                        // top-end corners are clipped to a 25dp radius, and the panel is painted
                        // with the more-view background.
                        Modifier panelBase = SizeKt.wrapContentHeightDefault(SizeKt.fillMaxWidthDefault(companion, 0.0F, 1, null), alignment.getBottom(), false, 2, null);
                        float cornerRadius = 25;
                        // The clip is applied before the background, so the background is drawn
                        // only inside the rounded shape; the panel is then centred within the Box.
                        Modifier panelModifier = boxScope.align(BackgroundKt.backgroundDefault(ClipKt.clip(panelBase, RoundedCornerShapeKt.RoundedCornerShapeDefault(DpKt.getDp(cornerRadius), DpKt.getDp(cornerRadius), 0.0F, 0.0F, 12, null)),
                                ColorKt.getMoreViewBackground(), null, 2, null), alignment.getCenter());
                        Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getCenter();
                        composer.startReplaceableGroup(-483455358);
                        // The Column stacks its children in the vertical centre and aligns them to
                        // the start edge.
                        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), composer, 6);
                        composer.startReplaceableGroup(-1323940314);
                        Density density2 = composer.consume(CompositionLocalsKt.getLocalDensity());
                        LayoutDirection layoutDirection2 = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration2 = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        Function0<ComposeUiNode> factory2 = companion2.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer2 = LayoutKt.materializerOf(panelModifier);
                        if (!(composer.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                        }
                        // Second node, for the Column, created or reused in the same way as the
                        // Box node.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory2);
                        } else {
                            composer.useNode();
                        }
                        composer.disableReusing();
                        Composer composer2 = Updater.constructorImpl(composer);
                        Updater.setImpl(composer2, columnPolicy, companion2.getSetMeasurePolicy());
                        Updater.setImpl(composer2, density2, companion2.getSetDensity());
                        Updater.setImpl(composer2, layoutDirection2, companion2.getSetLayoutDirection());
                        Updater.setImpl(composer2, viewConfiguration2, companion2.getSetViewConfiguration());
                        composer.enableReusing();
                        // Applies the panel modifier chain after the Column node's properties are
                        // set.
                        materializer2.invoke(Updater.skippable(composer), composer, 0);
                        composer.startReplaceableGroup(2058660585);
                        composer.startReplaceableGroup(-1163856341);
                        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                        float spacerHeight = 15;
                        // 15dp gap above the title; the same gap follows the title.
                        SpacerKt.Spacer(SizeKt.height(companion, DpKt.getDp(spacerHeight)), composer, 6);
                        String text = StringResources_androidKt.stringResource(StringResources2.participants, composer, 0);
                        long textColor = ColorValue.white();
                        TextStyle style = MaterialTheme.INSTANCE.getTypography(composer, 8).getTitleLarge();
                        // The title fills the width with 26dp horizontal padding, white text, and
                        // the theme's titleLarge style.
                        TextKt.Text(text, PaddingKt.paddingSymmetricDefault(SizeKt.fillMaxWidthDefault(companion, 0.0F, 1, null), DpKt.getDp(26), 0.0F, 2, null), textColor, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, null, style, composer, 432, 0, 32760);
                        SpacerKt.Spacer(SizeKt.height(companion, DpKt.getDp(spacerHeight)), composer, 6);
                        // Group around the optional filter-by-name row, so that Compose can
                        // replace it when the audience flag flips.
                        composer.startReplaceableGroup(2089364440);
                        // Holds the listener for the rows after the optional block; both branches
                        // below set it to the same listener.
                        ParticipantListOptionsListener listener1;
                        // Filtering by name and sorting by camera/mic status are not offered for the audience list.
                        if (!optionsState.getValue().isAudienceListOptionsVisible()) {
                            // Filter-by-name row, shown only when isAudienceListOptionsVisible is
                            // false; each tap calls onFilterParticipant.
                            CommonMoreViewKt.MoreImageView_yrwZFoE(ClickableKt.clickableDefault(SizeKt.wrapContentHeightDefault(SizeKt.fillMaxWidthDefault(companion, 0.0F, 1, null), alignment.getCenterVertically(), false,
                                    2, null), false, null, null,
                                    new ParticipantListOptionsKt$ParticipantListOptions$1$1$1$1(listener1 = listener),
                                    7, null), DrawableRes2.ic_filter_by_name, StringResources_androidKt.stringResource(StringResources2.filter_by_name, composer, 0), false, 0L, composer,
                                    3072, 16);
                        } else {
                            // In audience mode no filter-by-name row is built, but the later rows
                            // still need the listener.
                            listener1 = listener;
                        }
                        composer.endReplaceableGroup();
                        // Ascending-sort row, shown in both modes; each tap calls onSortAscending.
                        CommonMoreViewKt.MoreImageView_yrwZFoE(ClickableKt.clickableDefault(SizeKt.wrapContentHeightDefault(SizeKt.fillMaxWidthDefault(companion, 0.0F, 1, null), alignment.getCenterVertically(), false, 2,
                                null), false, null, null,
                                new ParticipantListOptionsKt$ParticipantListOptions$1$1$1$2(listener1), 7, null),
                                DrawableRes2.ic_filter_ascending, StringResources_androidKt.stringResource(StringResources2.filter_ascending, composer, 0), false, 0L, composer, 3072, 16);
                        // Descending-sort row, also shown in both modes; each tap calls
                        // onSortDescending.
                        CommonMoreViewKt.MoreImageView_yrwZFoE(ClickableKt.clickableDefault(SizeKt.wrapContentHeightDefault(SizeKt.fillMaxWidthDefault(companion, 0.0F, 1, null), alignment.getCenterVertically(), false, 2,
                                null), false, null, null,
                                new ParticipantListOptionsKt$ParticipantListOptions$1$1$1$3(listener1), 7, null),
                                DrawableRes2.ic_filter_descending, StringResources_androidKt.stringResource(StringResources2.filter_descending, composer, 0), false, 0L, composer, 3072, 16);
                        // Second conditional group, around the camera and mic rows, keyed apart
                        // from the first so that each can be replaced on its own.
                        composer.startReplaceableGroup(2089366111);
                        // The flag is read again from the state here rather than reused from the
                        // first read.
                        if (!optionsState.getValue().isAudienceListOptionsVisible()) {
                            // Camera-status sort row; each tap calls onSortByCameraStatus.
                            CommonMoreViewKt.MoreImageView_yrwZFoE(ClickableKt.clickableDefault(SizeKt.wrapContentHeightDefault(SizeKt.fillMaxWidthDefault(companion, 0.0F, 1, null), alignment.getCenterVertically(), false,
                                    2, null), false, null, null,
                                    new ParticipantListOptionsKt$ParticipantListOptions$1$1$1$4(listener1), 7, null),
                                    DrawableRes2.ic_camera_white, StringResources_androidKt.stringResource(StringResources2.sort_by_camera_status, composer, 0), false, 0L, composer, 3072,
                                    16);
                            // Mic-status sort row; each tap calls onSortByMicStatus.
                            CommonMoreViewKt.MoreImageView_yrwZFoE(ClickableKt.clickableDefault(SizeKt.wrapContentHeightDefault(SizeKt.fillMaxWidthDefault(companion, 0.0F, 1, null), alignment.getCenterVertically(), false,
                                    2, null), false, null, null,
                                    new ParticipantListOptionsKt$ParticipantListOptions$1$1$1$5(listener1), 7, null),
                                    DrawableRes2.ic_mic_white, StringResources_androidKt.stringResource(StringResources2.sort_by_mic_status, composer, 0), false, 0L, composer, 3072, 16);
                        }
                        composer.endReplaceableGroup();
                        // 30dp gap below the last row, shown in both modes.
                        SpacerKt.Spacer(SizeKt.height(companion, DpKt.getDp(30)), composer, 6);
                        // The closing calls run in reverse order of the starts above: the Column's
                        // content groups, then its node, then the Box's groups and node. Removing
                        // or reordering one would unbalance the group stack.
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                        composer.endNode();
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                        // Closes the Box node; the last two calls close the density group and the
                        // Box group opened at the top.
                        composer.endNode();
                        composer.endReplaceableGroup();
                        composer.endReplaceableGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }
            }
            // Runs the content inside CoreAndroidTheme through a composable lambda keyed
            // -1118341346, the same key that the content passes to its own trace call.
            ThemeKt.CoreAndroidTheme((Function2) ComposableLambdaKt.composableLambda(restartComposer, -1118341346, true,
                    new _ParticipantListOptions$1(participantOptionsState, participantListOptionsListener)), restartComposer, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns a scope only when this call can be recomposed on its own;
        // otherwise no restart block is registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Restart block: it captures the arguments and the original flags so that Compose can
            // rerun this composable by itself.
            final class _ParticipantListOptions$2 extends Lambda implements Function2 {
                public final State<ParticipantPanelStates> $participantOptionsState;
                public final ParticipantListOptionsListener $participantListOptionsListener;
                /**
                 * Flags as first received; they are reused unchanged on each restart.
                 */
                public final int $$changed;

                public _ParticipantListOptions$2(State<ParticipantPanelStates> optionsState,
                        ParticipantListOptionsListener listener, int changedValue) {
                    super(2);
                    $participantOptionsState = optionsState;
                    $participantListOptionsListener = listener;
                    $$changed = changedValue;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer composer, int changed) {
                    // ORs bit 1 into the flags. Since 0x5b includes that bit, the masked value is
                    // odd and can never equal 18, so a restarted call never takes the skip path.
                    ParticipantListOptionsKt.ParticipantListOptions($participantOptionsState,
                            $participantListOptionsListener, composer, $$changed | 1);
                }
            }
            // Registers the restart block with the scope that endRestartGroup returned.
            scope.updateScope(new _ParticipantListOptions$2(participantOptionsState, participantListOptionsListener, changed));
        }
    }
}
