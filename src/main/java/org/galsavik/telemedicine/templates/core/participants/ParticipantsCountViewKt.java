/*
 * Draws a meeting's participant panel with Jetpack Compose: a header row and a list of participant
 * rows. The header has an expand/collapse indicator, a participant count and an options button.
 * ParticipantsListView passes each participant with a non-empty display name to
 * ParticipantListRow. Each row shows initials, name, a "(you)" mark, an optional role and
 * media-state icons. The header reads its expanded flag from the view model's participant panel
 * state; every click goes back out through the callbacks or the ParticipantOptionsListener passed
 * in. Each function opens a restart group, builds its layout nodes inside paired start/end groups,
 * and registers itself to re-run when its scope is invalidated.
 */
package org.galsavik.telemedicine.templates.core.participants;

import com.lorlania.core.main.models.JMMeetingUser;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.common.utilities.HelperUtility;
import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;
import org.galsavik.telemedicine.templates.core.participants.helper.ParticipantPanelHelper;
import org.galsavik.telemedicine.templates.core.participants.listener.ParticipantOptionsListener;

import unnamed.DrawableRes2;
import unnamed.StringResources2;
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
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import unnamed.BackgroundKt;
import unnamed.ClickableKt;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.SizeKt;
import unnamed.TextKt;
import unnamed.Updater;

/**
 * Holds only static composable functions and no fields, so all data reaches them through
 * parameters or the view model passed to the header.
 */
public final class ParticipantsCountViewKt {
    /**
     * Builds the header row, padded 24dp on both sides and centered vertically. It holds the
     * indicator icon, a 14dp gap, the count text and a trailing options icon. Only the indicator
     * reads view-model state; both taps are handed to the caller's callbacks without changing
     * anything here.
     */
    public static final void ParticipantCountView(@NotNull final CoreTemplateViewModel coreTemplateViewModel, final int participantCount,
            @NotNull final Function0<Unit> onParticipantListExpandState, @NotNull final Function0<Unit> onParticipantListOptionsClick,
            @Nullable Composer composer, final int changed) {
        // A non-null parameter that arrives as null fails here, with an exception naming the
        // parameter, before any group is opened on the composer.
        Intrinsics.checkNotNullParameter(coreTemplateViewModel, "coreTemplateViewModel");
        Intrinsics.checkNotNullParameter(onParticipantListExpandState, "onParticipantListExpandState");
        Intrinsics.checkNotNullParameter(onParticipantListOptionsClick, "onParticipantListOptionsClick");
        // Opens the restart group that endRestartGroup closes near the end. Every start call in
        // between must be matched by an end call in reverse order, or the composer's slot table
        // falls out of step with the emitted nodes.
        Composer currentComposer = composer.startRestartGroup(-1348604115);
        // Trace events are recorded only while a composition trace is active; otherwise both this
        // block and the matching traceEventEnd are skipped.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1348604115, changed, -1,
                    "org.galsavik.telemedicine.templates.core.participants.ParticipantCountView (ParticipantsCountView.kt:41)");
        }
        Alignment.Companion alignment = Alignment.Companion;
        Alignment.Vertical verticalAlignment = alignment.getCenterVertically();
        Modifier.Companion modifier = Modifier.Companion;
        // Horizontal padding is 24dp on each side, and the vertical padding stays at its default
        // of zero.
        Modifier rowModifier = PaddingKt.paddingSymmetricDefault(modifier, DpKt.getDp(24), 0.0F, 2, null);
        currentComposer.startReplaceableGroup(693286680);
        // Children are placed from the start edge and centered vertically, so the indicator, the
        // count text and the options icon share one centerline.
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, currentComposer, 48);
        currentComposer.startReplaceableGroup(-1323940314);
        // Density, layout direction and view configuration are read from composition locals and
        // then written onto the node created below, so the row follows the current screen's
        // settings.
        Density density = currentComposer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = currentComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = currentComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0<ComposeUiNode> rowFactory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowMaterializer = LayoutKt.materializerOf(rowModifier);
        // Checks that the composer can build UI layout nodes before one is created.
        if (!(currentComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        currentComposer.startReusableNode();
        // On first composition a fresh node is built from the factory; on recomposition the
        // existing node is reused, so the row keeps its place and identity in the tree.
        if (currentComposer.getInserting()) {
            currentComposer.createNode(rowFactory);
        } else {
            currentComposer.useNode();
        }
        currentComposer.disableReusing();
        Composer rowUpdater = Updater.constructorImpl(currentComposer);
        // Each setter writes its value onto the node only when it differs from the value set
        // during the previous composition.
        Updater.setImpl(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
        Updater.setImpl(rowUpdater, density, node.getSetDensity());
        Updater.setImpl(rowUpdater, layoutDirection, node.getSetLayoutDirection());
        Updater.setImpl(rowUpdater, viewConfiguration, node.getSetViewConfiguration());
        currentComposer.enableReusing();
        // Applies the row's modifier, here the padding, to the node before any child is composed
        // into it.
        rowMaterializer.invoke(Updater.skippable(currentComposer), currentComposer, 0);
        // The row's content groups start here, and every child emitted after this point becomes a
        // child of the row node above.
        currentComposer.startReplaceableGroup(2058660585);
        currentComposer.startReplaceableGroup(-678309503);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // Picks the expanded or collapsed drawable from the panel state's current value, read at
        // composition time. The same flag picks the content description two statements below, so
        // the picture and the accessibility text stay in sync.
        Painter indicatorPainter = PainterResources_androidKt.painterResource(coreTemplateViewModel.getParticipantPanelState().getValue()
                .isParticipantListExpanded() ? DrawableRes2.ic_indicator_expanded : DrawableRes2.ic_indicator_collapsed, currentComposer, 0);
        // The click callback is remembered until onParticipantListExpandState changes.
        currentComposer.startReplaceableGroup(1157296644);
        // Compares the callback with the one stored during the previous composition. A different
        // instance or an empty slot (the first composition) builds a new wrapper; otherwise the
        // stored one is reused, so the clickable modifier keeps receiving the same lambda.
        boolean expandStateChanged = currentComposer.changed(onParticipantListExpandState);
        Object expandClick = currentComposer.rememberedValue();
        if (expandStateChanged || expandClick == Composer.Companion.getEmpty()) {
            // The wrapper only forwards the tap to the captured onParticipantListExpandState and
            // returns Unit.
            expandClick = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    onParticipantListExpandState.invoke();
                    return Unit.INSTANCE;
                }
            };
            currentComposer.updateRememberedValue(expandClick);
        }
        currentComposer.endReplaceableGroup();
        // A tap only calls onParticipantListExpandState. The expanded flag read above is not
        // changed here, so the caller's code must update the panel state for the icon to flip.
        ImageKt.Image(indicatorPainter, coreTemplateViewModel.getParticipantPanelState().getValue().isParticipantListExpanded() ? "List Expanded" : "List Collapsed",
                ClickableKt.clickableDefault(modifier, false, null, null, (Function0) expandClick, 7, null), null, null,
                0.0F, null, currentComposer, 56, 120);
        // A 14dp gap separates the indicator from the count text.
        SpacerKt.Spacer(SizeKt.width(modifier, DpKt.getDp(14)), currentComposer, 6);
        // Formats the participants_count string resource with participantCount as its single
        // argument, drawn in white with the theme's titleMedium style. For example, a count of 5
        // gives that resource's text with 5 filled in.
        TextKt.Text(StringResources_androidKt.stringResource(StringResources2.participants_count, new Object[]{participantCount}, currentComposer, 64),
                null, ColorValue.white(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                MaterialTheme.INSTANCE.getTypography(currentComposer, 8).getTitleMedium(), currentComposer, 384, 0, 32762);
        // Filling the maximum width makes this box take the width left after the earlier children
        // in the row. The options icon aligned to its center-end therefore lands at the header's
        // far edge.
        Modifier boxModifier = SizeKt.fillMaxWidthDefault(modifier, 0.0F, 1, null);
        currentComposer.startReplaceableGroup(733328855);
        // The box places content at top-start and does not pass its minimum constraints down; the
        // options icon overrides its own position with align below.
        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, currentComposer, 0);
        currentComposer.startReplaceableGroup(-1323940314);
        Density boxDensity = currentComposer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection boxLayoutDirection = currentComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration boxViewConfiguration = currentComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> boxFactory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxMaterializer = LayoutKt.materializerOf(boxModifier);
        if (!(currentComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        currentComposer.startReusableNode();
        if (currentComposer.getInserting()) {
            currentComposer.createNode(boxFactory);
        } else {
            currentComposer.useNode();
        }
        currentComposer.disableReusing();
        Composer boxUpdater = Updater.constructorImpl(currentComposer);
        Updater.setImpl(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
        Updater.setImpl(boxUpdater, boxDensity, node.getSetDensity());
        Updater.setImpl(boxUpdater, boxLayoutDirection, node.getSetLayoutDirection());
        Updater.setImpl(boxUpdater, boxViewConfiguration, node.getSetViewConfiguration());
        currentComposer.enableReusing();
        boxMaterializer.invoke(Updater.skippable(currentComposer), currentComposer, 0);
        currentComposer.startReplaceableGroup(2058660585);
        currentComposer.startReplaceableGroup(-2137368960);
        BoxScope boxScope = BoxScopeInstance.INSTANCE;
        // The options icon uses the option_more drawable, the same one used for each row's options
        // button.
        Painter optionsPainter = PainterResources_androidKt.painterResource(DrawableRes2.option_more, currentComposer, 0);
        // Pins the options icon to the vertical middle of the box's end edge.
        Modifier optionsModifier = boxScope.align(modifier, alignment.getCenterEnd());
        currentComposer.startReplaceableGroup(1157296644);
        // Uses the same remember check as the expand click: the forwarding lambda is rebuilt only
        // when onParticipantListOptionsClick changes or the slot is still empty.
        boolean optionsClickChanged = currentComposer.changed(onParticipantListOptionsClick);
        Object optionsClick = currentComposer.rememberedValue();
        if (optionsClickChanged || optionsClick == Composer.Companion.getEmpty()) {
            optionsClick = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    onParticipantListOptionsClick.invoke();
                    return Unit.INSTANCE;
                }
            };
            currentComposer.updateRememberedValue(optionsClick);
        }
        currentComposer.endReplaceableGroup();
        // A tap on this icon only calls onParticipantListOptionsClick; nothing inside the header
        // reacts to it.
        ImageKt.Image(optionsPainter, "Participant List Options", ClickableKt.clickableDefault(optionsModifier, false, null, null, (Function0) optionsClick, 7, null), null,
                null, 0.0F, null, currentComposer, 56, 120);
        // These ends close, in reverse order, the box's content groups, the box node, its layout
        // groups, the row's content groups, the row node and its layout groups. Their count must
        // stay equal to the starts above.
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        currentComposer.endNode();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        currentComposer.endNode();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns a scope only when this composition can be invalidated. The
        // lambda registered on it calls ParticipantCountView again with the same captured
        // arguments, so the header can redraw on its own without its caller recomposing.
        ScopeUpdateScope updateScope = currentComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer restartComposer, Integer restartChanged) {
                    ParticipantsCountViewKt.ParticipantCountView(coreTemplateViewModel, participantCount, onParticipantListExpandState,
                            onParticipantListOptionsClick, restartComposer, changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Renders one participant as a row: a 40dp circular avatar with initials, a 10dp gap, a text
     * column with name, "(you)" mark and optional role, and a full-width box whose end holds the
     * action icons. Two users drive it: jmMeetingUser supplies everything shown, while localUser's
     * host or co-host rights decide which icons are clickable and whether the options button
     * appears at all.
     */
    public static final void ParticipantListRow(@NotNull final JMMeetingUser jmMeetingUser, @NotNull final JMMeetingUser localUser,
            @NotNull final ParticipantOptionsListener participantOptionsListener,
            @NotNull final Function1<? super JMMeetingUser, Unit> onParticipantOptionClick, @Nullable Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(jmMeetingUser, "jmMeetingUser");
        Intrinsics.checkNotNullParameter(localUser, "localUser");
        Intrinsics.checkNotNullParameter(participantOptionsListener, "participantOptionsListener");
        Intrinsics.checkNotNullParameter(onParticipantOptionClick, "onParticipantOptionClick");
        // This restart group wraps the whole row. The long run of end calls at the bottom closes
        // the nested row, box, column and inner row groups opened in between.
        Composer currentComposer = composer.startRestartGroup(896837647);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(896837647, changed, -1,
                    "org.galsavik.telemedicine.templates.core.participants.ParticipantListRow (ParticipantsCountView.kt:114)");
        }
        Alignment.Companion alignment = Alignment.Companion;
        Alignment.Vertical verticalAlignment = alignment.getCenterVertically();
        currentComposer.startReplaceableGroup(693286680);
        Modifier.Companion modifier = Modifier.Companion;
        Arrangement arrangement = Arrangement.INSTANCE;
        // Start arrangement with vertical centering keeps the avatar, the text column and the
        // icons on one centerline.
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), verticalAlignment, currentComposer, 48);
        currentComposer.startReplaceableGroup(-1323940314);
        Density density = currentComposer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = currentComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = currentComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0<ComposeUiNode> rowFactory = node.getConstructor();
        // The outer row carries no padding of its own; inside ParticipantsListView the 24dp side
        // padding comes from the list around it.
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowMaterializer = LayoutKt.materializerOf(modifier);
        if (!(currentComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        currentComposer.startReusableNode();
        if (currentComposer.getInserting()) {
            currentComposer.createNode(rowFactory);
        } else {
            currentComposer.useNode();
        }
        currentComposer.disableReusing();
        Composer rowUpdater = Updater.constructorImpl(currentComposer);
        Updater.setImpl(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
        Updater.setImpl(rowUpdater, density, node.getSetDensity());
        Updater.setImpl(rowUpdater, layoutDirection, node.getSetLayoutDirection());
        Updater.setImpl(rowUpdater, viewConfiguration, node.getSetViewConfiguration());
        currentComposer.enableReusing();
        rowMaterializer.invoke(Updater.skippable(currentComposer), currentComposer, 0);
        currentComposer.startReplaceableGroup(2058660585);
        currentComposer.startReplaceableGroup(-678309503);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // Avatar: clipped 40dp box holding the participant's initials.
        Modifier avatarClip = ClipKt.clip(SizeKt.size(modifier, DpKt.getDp(40)), RoundedCornerShapeKt.getCircleShape());
        // The white background is added after the clip, so it fills only the circle and not the
        // square corners.
        Modifier avatarModifier = BackgroundKt.backgroundDefault(avatarClip, ColorValue.white(), null, 2, null);
        currentComposer.startReplaceableGroup(733328855);
        // This box holds the initials, and the text's own center alignment below places them in
        // the middle of the 40dp circle.
        MeasurePolicy avatarPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, currentComposer, 0);
        currentComposer.startReplaceableGroup(-1323940314);
        Density avatarDensity = currentComposer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection avatarLayoutDirection = currentComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration avatarViewConfiguration = currentComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> avatarFactory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> avatarMaterializer = LayoutKt.materializerOf(avatarModifier);
        if (!(currentComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        currentComposer.startReusableNode();
        if (currentComposer.getInserting()) {
            currentComposer.createNode(avatarFactory);
        } else {
            currentComposer.useNode();
        }
        currentComposer.disableReusing();
        Composer avatarUpdater = Updater.constructorImpl(currentComposer);
        Updater.setImpl(avatarUpdater, avatarPolicy, node.getSetMeasurePolicy());
        Updater.setImpl(avatarUpdater, avatarDensity, node.getSetDensity());
        Updater.setImpl(avatarUpdater, avatarLayoutDirection, node.getSetLayoutDirection());
        Updater.setImpl(avatarUpdater, avatarViewConfiguration, node.getSetViewConfiguration());
        currentComposer.enableReusing();
        avatarMaterializer.invoke(Updater.skippable(currentComposer), currentComposer, 0);
        currentComposer.startReplaceableGroup(2058660585);
        currentComposer.startReplaceableGroup(-2137368960);
        BoxScope boxScope = BoxScopeInstance.INSTANCE;
        // Initials come from HelperUtility.getFirstLastCharName applied to the display name. They
        // are drawn black in bodyMedium on the white circle.
        String firstLastCharName = HelperUtility.INSTANCE.getFirstLastCharName(jmMeetingUser.getDisplayName());
        long initialsColor = ColorValue.black();
        Modifier initialsModifier = boxScope.align(modifier, alignment.getCenter());
        MaterialTheme theme = MaterialTheme.INSTANCE;
        TextKt.Text(firstLastCharName, initialsModifier, initialsColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                theme.getTypography(currentComposer, 8).getBodyMedium(), currentComposer, 384, 0, 32760);
        // Closes the avatar box: its content groups, its node, then its layout groups, before the
        // gap and text column are added to the outer row.
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        currentComposer.endNode();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        // A 10dp gap separates the avatar from the text column.
        SpacerKt.Spacer(SizeKt.width(modifier, DpKt.getDp(10)), currentComposer, 6);
        // The column wraps its content, so it is only as wide and tall as the name line and the
        // role label need.
        Modifier columnModifier = SizeKt.wrapContentSizeDefault(modifier, null, false, 3, null);
        currentComposer.startReplaceableGroup(-483455358);
        // The column stacks its children from the top and aligns them to the start edge: the name
        // line first, the role label under it.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), currentComposer, 0);
        currentComposer.startReplaceableGroup(-1323940314);
        Density columnDensity = currentComposer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection columnLayoutDirection = currentComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration columnViewConfiguration = currentComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> columnFactory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnMaterializer = LayoutKt.materializerOf(columnModifier);
        if (!(currentComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        currentComposer.startReusableNode();
        if (currentComposer.getInserting()) {
            currentComposer.createNode(columnFactory);
        } else {
            currentComposer.useNode();
        }
        currentComposer.disableReusing();
        Composer columnUpdater = Updater.constructorImpl(currentComposer);
        Updater.setImpl(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
        Updater.setImpl(columnUpdater, columnDensity, node.getSetDensity());
        Updater.setImpl(columnUpdater, columnLayoutDirection, node.getSetLayoutDirection());
        Updater.setImpl(columnUpdater, columnViewConfiguration, node.getSetViewConfiguration());
        currentComposer.enableReusing();
        columnMaterializer.invoke(Updater.skippable(currentComposer), currentComposer, 0);
        currentComposer.startReplaceableGroup(2058660585);
        currentComposer.startReplaceableGroup(-1163856341);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        Alignment.Vertical nameRowAlignment = alignment.getCenterVertically();
        // The inner row puts the name and the "(you)" mark side by side, centered vertically.
        currentComposer.startReplaceableGroup(693286680);
        MeasurePolicy nameRowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), nameRowAlignment, currentComposer, 48);
        currentComposer.startReplaceableGroup(-1323940314);
        Density nameRowDensity = currentComposer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection nameRowLayoutDirection = currentComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration nameRowViewConfiguration = currentComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> nameRowFactory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> nameRowMaterializer = LayoutKt.materializerOf(modifier);
        if (!(currentComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        currentComposer.startReusableNode();
        if (currentComposer.getInserting()) {
            currentComposer.createNode(nameRowFactory);
        } else {
            currentComposer.useNode();
        }
        currentComposer.disableReusing();
        Composer nameRowUpdater = Updater.constructorImpl(currentComposer);
        Updater.setImpl(nameRowUpdater, nameRowPolicy, node.getSetMeasurePolicy());
        Updater.setImpl(nameRowUpdater, nameRowDensity, node.getSetDensity());
        Updater.setImpl(nameRowUpdater, nameRowLayoutDirection, node.getSetLayoutDirection());
        Updater.setImpl(nameRowUpdater, nameRowViewConfiguration, node.getSetViewConfiguration());
        currentComposer.enableReusing();
        nameRowMaterializer.invoke(Updater.skippable(currentComposer), currentComposer, 0);
        currentComposer.startReplaceableGroup(2058660585);
        currentComposer.startReplaceableGroup(-678309503);
        // The full display name is shown here, while the avatar shows only the initials derived
        // from it.
        String displayName = jmMeetingUser.getDisplayName();
        long nameColor = ColorValue.white();
        TextStyle nameStyle = theme.getTypography(currentComposer, 8).getTitleMedium();
        // The name is white at 15sp; the explicit size replaces the font size that titleMedium
        // would give.
        TextKt.Text(displayName, null, nameColor, TextUnitKt.getSp(15), null, null, null, 0L, null, null, 0L, 0, false, 0, null, nameStyle,
                currentComposer, 3456, 0, 32754);
        // The match is on uid, not display name, so two people with the same name are still told
        // apart. The local user's row reads like "Name (you)"; every other row gets an empty text
        // after the name.
        String youLabel = Intrinsics.areEqual(jmMeetingUser.getUid(), localUser.getUid()) ? " (you)" : "";
        long youColor = ColorValue.white();
        TextStyle youStyle = theme.getTypography(currentComposer, 8).getDisplayMedium();
        // The suffix is white at 12sp with the displayMedium style, and the explicit size again
        // overrides the style's own size.
        TextKt.Text(youLabel, null, youColor, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, null, youStyle,
                currentComposer, 3456, 0, 32754);
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        currentComposer.endNode();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        // The role line sits in its own replaceable group because it comes and goes with the
        // participant's rights. The group keeps the composer's slots aligned when it toggles.
        currentComposer.startReplaceableGroup(-1235625320);
        ParticipantPanelHelper helper = ParticipantPanelHelper.INSTANCE;
        // Rights are checked for the participant this row shows, through ParticipantPanelHelper. A
        // host gets the host string; someone with rights who is not host gets co_host; anyone
        // without rights gets no role line and no 2dp gap.
        if (helper.isHostCoHostRights(jmMeetingUser)) {
            SpacerKt.Spacer(SizeKt.height(modifier, DpKt.getDp(2)), currentComposer, 6);
            String roleLabel = StringResources_androidKt.stringResource(jmMeetingUser.isHost() ? StringResources2.host : StringResources2.co_host,
                    currentComposer, 0);
            // The role text uses the white20T color from the theme colors at 13sp, placed under
            // the name after the 2dp gap.
            long white20T = ColorKt.getWhite20T();
            TextStyle roleStyle = theme.getTypography(currentComposer, 8).getTitleMedium();
            TextKt.Text(roleLabel, null, white20T, TextUnitKt.getSp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, null, roleStyle,
                    currentComposer, 3456, 0, 32754);
        }
        // These ends close the role group, then the column's content groups, the column node and
        // the column's layout groups, in that order.
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        currentComposer.endNode();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        // Like the header's options box, this box takes the width left in the row, so the action
        // icons aligned to its end sit at the row's far edge.
        Modifier actionsBoxModifier = SizeKt.fillMaxWidthDefault(modifier, 0.0F, 1, null);
        currentComposer.startReplaceableGroup(733328855);
        MeasurePolicy actionsBoxPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, currentComposer, 0);
        currentComposer.startReplaceableGroup(-1323940314);
        Density actionsBoxDensity = currentComposer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection actionsBoxLayoutDirection = currentComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration actionsBoxViewConfiguration = currentComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> actionsBoxFactory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> actionsBoxMaterializer = LayoutKt.materializerOf(actionsBoxModifier);
        if (!(currentComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        currentComposer.startReusableNode();
        if (currentComposer.getInserting()) {
            currentComposer.createNode(actionsBoxFactory);
        } else {
            currentComposer.useNode();
        }
        currentComposer.disableReusing();
        Composer actionsBoxUpdater = Updater.constructorImpl(currentComposer);
        Updater.setImpl(actionsBoxUpdater, actionsBoxPolicy, node.getSetMeasurePolicy());
        Updater.setImpl(actionsBoxUpdater, actionsBoxDensity, node.getSetDensity());
        Updater.setImpl(actionsBoxUpdater, actionsBoxLayoutDirection, node.getSetLayoutDirection());
        Updater.setImpl(actionsBoxUpdater, actionsBoxViewConfiguration, node.getSetViewConfiguration());
        currentComposer.enableReusing();
        actionsBoxMaterializer.invoke(Updater.skippable(currentComposer), currentComposer, 0);
        currentComposer.startReplaceableGroup(2058660585);
        currentComposer.startReplaceableGroup(-2137368960);
        // BoxScopeInstance.INSTANCE is a single shared object, so the avatar box's scope gives the
        // same align here. The modifier sends the icon row to the center-end of the actions box.
        Modifier actionsModifier = boxScope.align(modifier, alignment.getCenterEnd());
        Alignment.Vertical actionsAlignment = alignment.getCenterVertically();
        currentComposer.startReplaceableGroup(693286680);
        // The icons are laid out start to end and centered vertically: hand (when raised), mic,
        // camera, and then options for users with rights.
        MeasurePolicy actionsPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), actionsAlignment, currentComposer, 48);
        currentComposer.startReplaceableGroup(-1323940314);
        Density actionsDensity = currentComposer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection actionsLayoutDirection = currentComposer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration actionsViewConfiguration = currentComposer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> actionsFactory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> actionsMaterializer = LayoutKt.materializerOf(actionsModifier);
        if (!(currentComposer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        currentComposer.startReusableNode();
        if (currentComposer.getInserting()) {
            currentComposer.createNode(actionsFactory);
        } else {
            currentComposer.useNode();
        }
        currentComposer.disableReusing();
        Composer actionsUpdater = Updater.constructorImpl(currentComposer);
        Updater.setImpl(actionsUpdater, actionsPolicy, node.getSetMeasurePolicy());
        Updater.setImpl(actionsUpdater, actionsDensity, node.getSetDensity());
        Updater.setImpl(actionsUpdater, actionsLayoutDirection, node.getSetLayoutDirection());
        Updater.setImpl(actionsUpdater, actionsViewConfiguration, node.getSetViewConfiguration());
        currentComposer.enableReusing();
        actionsMaterializer.invoke(Updater.skippable(currentComposer), currentComposer, 0);
        currentComposer.startReplaceableGroup(2058660585);
        currentComposer.startReplaceableGroup(-678309503);
        // The hand icon is in its own replaceable group because it exists only while this
        // participant's hand is raised.
        currentComposer.startReplaceableGroup(-83013135);
        // Reads the raised-hand flag of the participant being shown, not of the local user.
        if (jmMeetingUser.isHandRaised()) {
            Painter handPainter = PainterResources_androidKt.painterResource(DrawableRes2.ic_hand_raise, currentComposer, 0);
            // The hand icon is 25dp with 4dp padding on every side, leaving a 17dp drawing area.
            // With rights, a tap passes this participant to onParticipantHandRaiseStateChange.
            // Unlike mic and camera, the icon is not dimmed when it cannot be tapped.
            Modifier handModifier = PaddingKt.padding(SizeKt.size(modifier, DpKt.getDp(25)), DpKt.getDp(4));
            // Only a host or co-host may lower another participant's hand.
            ImageKt.Image(handPainter, "Hand Raised",
                    helper.isHostCoHostRights(localUser)
                    ? ClickableKt.clickableDefault(handModifier, false, null, null, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            participantOptionsListener.onParticipantHandRaiseStateChange(jmMeetingUser);
                            return Unit.INSTANCE;
                        }
                    }, 7, null) : handModifier, null,
                    null, 0.0F, null, currentComposer, 56, 120);
        }
        currentComposer.endReplaceableGroup();
        // The mic drawable follows the participant's isAudioMuted flag: muted shows the mic-off
        // image, otherwise the mic-on image.
        Painter micPainter = PainterResources_androidKt.painterResource(
                jmMeetingUser.isAudioMuted() ? DrawableRes2.wp_mic_off_jiocinema : DrawableRes2.wp_mic_on_jiocinema, currentComposer, 0);
        // Shared icon metrics: each action icon is 25dp square with 4dp inner padding, and icons
        // are spaced 5dp apart.
        float iconSize = 25;
        Modifier micSize = SizeKt.size(modifier, DpKt.getDp(iconSize));
        float iconPadding = 4;
        // With rights, a tap passes this participant to onParticipantMicStateChange, and the
        // listener decides what changes. The 0.6 alpha used otherwise draws the icon at 60%
        // opacity, with no click handler.
        Modifier micModifier = PaddingKt.padding(micSize, DpKt.getDp(iconPadding));
        // Without host rights the icon is only shown, dimmed.
        ImageKt.Image(micPainter, "Mic Mute",
                helper.isHostCoHostRights(localUser)
                ? ClickableKt.clickableDefault(micModifier, false, null, null, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        participantOptionsListener.onParticipantMicStateChange(jmMeetingUser);
                        return Unit.INSTANCE;
                    }
                }, 7, null) : AlphaKt.alpha(micModifier, 0.6F),
                null, null, 0.0F, null, currentComposer, 56, 120);
        float iconSpacing = 5;
        SpacerKt.Spacer(SizeKt.width(modifier, DpKt.getDp(iconSpacing)), currentComposer, 6);
        // The camera icon mirrors the mic: its drawable follows isVideoMuted, and taps go to
        // onParticipantCameraStateChange under the same rights check and dimming.
        Painter cameraPainter = PainterResources_androidKt.painterResource(
                jmMeetingUser.isVideoMuted() ? DrawableRes2.wp_video_off_jiocinema : DrawableRes2.wp_video_on_jiocinema, currentComposer, 0);
        Modifier cameraModifier = PaddingKt.padding(SizeKt.size(modifier, DpKt.getDp(iconSize)), DpKt.getDp(iconPadding));
        ImageKt.Image(cameraPainter, "Camera Mute",
                helper.isHostCoHostRights(localUser)
                ? ClickableKt.clickableDefault(cameraModifier, false, null, null, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        participantOptionsListener.onParticipantCameraStateChange(jmMeetingUser);
                        return Unit.INSTANCE;
                    }
                }, 7, null) : AlphaKt.alpha(cameraModifier, 0.6F),
                null, null, 0.0F, null, currentComposer, 56, 120);
        // The options button exists only when the local user has host or co-host rights. A tap
        // passes this row's participant to onParticipantOptionClick, so the caller knows whose
        // options to open; the icon uses the same 25dp size and 4dp padding.
        if (helper.isHostCoHostRights(localUser)) {
            SpacerKt.Spacer(SizeKt.width(modifier, DpKt.getDp(iconSpacing)), currentComposer, 6);
            ImageKt.Image(PainterResources_androidKt.painterResource(DrawableRes2.option_more, currentComposer, 0), "Participant Options",
                    ClickableKt.clickableDefault(PaddingKt.padding(SizeKt.size(modifier, DpKt.getDp(iconSize)), DpKt.getDp(iconPadding)), false, null, null,
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            onParticipantOptionClick.invoke(jmMeetingUser);
                            return Unit.INSTANCE;
                        }
                    }, 7, null), null, null,
                    0.0F, null, currentComposer, 56, 120);
        }
        // These ends close the icon row's content groups and node, then the actions box's content
        // groups and node, and finally the outer row. Adding or removing an icon block must keep
        // its own start/end pairs intact.
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        currentComposer.endNode();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        currentComposer.endNode();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        currentComposer.endNode();
        currentComposer.endReplaceableGroup();
        currentComposer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // When this row's scope is invalidated, the registered lambda calls ParticipantListRow
        // again with the same participant, local user, listener and callback.
        ScopeUpdateScope updateScope = currentComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer restartComposer, Integer restartChanged) {
                    ParticipantsCountViewKt.ParticipantListRow(jmMeetingUser, localUser, participantOptionsListener,
                            onParticipantOptionClick, restartComposer, changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Shows the participant rows in a LazyColumn that has 24dp side padding, fills the width and
     * wraps its height, with a centered vertical arrangement. participantList may be null, which
     * leaves the list empty. The other arguments are handed unchanged to every ParticipantListRow.
     */
    public static final void ParticipantsListView(@Nullable final SnapshotStateList<JMMeetingUser> participantList, @NotNull final JMMeetingUser localUser,
            @NotNull final ParticipantOptionsListener participantOptionsListener,
            @NotNull final Function1<? super JMMeetingUser, Unit> onParticipantOptionClick, @Nullable Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(localUser, "localUser");
        Intrinsics.checkNotNullParameter(participantOptionsListener, "participantOptionsListener");
        Intrinsics.checkNotNullParameter(onParticipantOptionClick, "onParticipantOptionClick");
        // This restart group covers only the LazyColumn call; the rows themselves are composed
        // inside the item lambda below.
        Composer currentComposer = composer.startRestartGroup(-1730309651);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1730309651, changed, -1,
                    "org.galsavik.telemedicine.templates.core.participants.ParticipantsListView (ParticipantsCountView.kt:84)");
        }
        // The modifiers are chained in order: padding first, then full width inside that padding,
        // then wrap-content height.
        LazyDslKt.LazyColumn(SizeKt.wrapContentHeightDefault(SizeKt.fillMaxWidthDefault(PaddingKt.paddingSymmetricDefault(Modifier.Companion, DpKt.getDp(24), 0.0F, 2, null), 0.0F, 1, null), null, false, 3, null), null, null,
                false, Arrangement.INSTANCE.getCenter(), null, null, false,
                new Function1<LazyListScope, Unit>() {
                    @Override
                    public Unit invoke(@NotNull LazyListScope lazyListScope) {
                        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
                        // All rows are emitted inside a single lazy item.
                        lazyListScope.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1265931393, true,
                                new Function3<LazyItemScope, Composer, Integer, Unit>() {
                                    @Override
                                    public Unit invoke(@NotNull LazyItemScope itemScope, @Nullable Composer itemComposer, Integer itemChanged) {
                                        // The item's change flags arrive as an Integer and are
                                        // unboxed here for the skip test below.
                                        int flags = itemChanged.intValue();
                                        Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                                                                                                                                                                // When the flag test passes and the composer reports
                                                                                                                                                                // it may skip, the item body is skipped and the rows
                                                                                                                                                                // from the previous composition stay as they are.
                                                                                                                                                                if ((flags & 0x51) == 16 && itemComposer.getSkipping()) {
                                            itemComposer.skipToGroupEnd();
                                        } else {
                                            if (ComposerKt.isTraceInProgress()) {
                                                ComposerKt.traceEventStart(1265931393, flags, -1,
                                                        "org.galsavik.telemedicine.templates.core.participants.ParticipantsListView.<anonymous>.<anonymous> (ParticipantsCountView.kt:97)");
                                            }
                                                                                                                                                                                // A null list skips the loop and leaves the item
                                                                                                                                                                                // empty. A non-null list is iterated in its current
                                                                                                                                                                                // order during composition.
                                                                                                                                                                                Iterable iterable = participantList;
                                            if (iterable != null) {
                                                int index = 0;
                                                                                                                                                                                                                                                for (Object item : iterable) {
                                                    int nextIndex = index + 1;
                                                                                                                                                                                                                if (index < 0) {
                                                        CollectionsKt.throwIndexOverflow();
                                                    }
                                                    JMMeetingUser participant = (JMMeetingUser) item;
                                                                                                                                                                                                                // Participants whose display name equals "" get
                                                                                                                                                                                                                // neither a row nor a spacer. For example, with
                                                                                                                                                                                                                // three users of whom one has an empty name, two
                                                                                                                                                                                                                // rows appear.
                                                                                                                                                                                                                if (!Intrinsics.areEqual(participant.getDisplayName(), "")) {
                                                                                                                                                                                                                                                                                                                                                // Wraps onParticipantOptionClick in a remembered
                                                                                                                                                                                                                                                                                                                                                // forwarder that is rebuilt only when that callback
                                                                                                                                                                                                                                                                                                                                                // changes. Each pass of the loop uses its own
                                                                                                                                                                                                                                                                                                                                                // remembered slot, in visiting order.
                                                                                                                                                                                                                                                                                                                                                itemComposer.startReplaceableGroup(1157296644);
                                                        boolean optionClickChanged = itemComposer.changed(onParticipantOptionClick);
                                                        Object optionClick = itemComposer.rememberedValue();
                                                        if (optionClickChanged || optionClick == Composer.Companion.getEmpty()) {
                                                            optionClick = new Function1<JMMeetingUser, Unit>() {
                                                                @Override
                                                                public Unit invoke(@NotNull JMMeetingUser it) {
                                                                    // The forwarder hands the tapped participant, which
                                                                    // ParticipantListRow supplies, straight to the
                                                                    // caller's callback.
                                                                    Intrinsics.checkNotNullParameter(it, "it");
                                                                    onParticipantOptionClick.invoke(it);
                                                                    return Unit.INSTANCE;
                                                                }
                                                            };
                                                            itemComposer.updateRememberedValue(optionClick);
                                                        }
                                                        itemComposer.endReplaceableGroup();
                                                        // Every row receives the same localUser, listener
                                                        // and forwarder; only the participant differs
                                                        // between rows.
                                                        ParticipantsCountViewKt.ParticipantListRow(participant, localUser, participantOptionsListener,
                                                                (Function1) optionClick, itemComposer, changed & 0x380 | 0x48);
                                                                                                                                                                        // A 10dp spacer follows every row shown, including
                                                                                                                                                                        // the last one.
                                                                                                                                                                        SpacerKt.Spacer(SizeKt.height(Modifier.Companion, DpKt.getDp(10)), itemComposer, 6);
                                                    }
                                                    index = nextIndex;
                                                }
                                            }
                                            // Ends the item's trace section only when the matching
                                            // start ran under an active trace.
                                            if (ComposerKt.isTraceInProgress()) {
                                                ComposerKt.traceEventEnd();
                                            }
                                        }
                                        return Unit.INSTANCE;
                                    }
                                }));
                        return Unit.INSTANCE;
                    }
                },
                currentComposer, 24582, 238);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // When this list's scope is invalidated, the registered lambda calls ParticipantsListView
        // again with the same list reference, local user, listener and callback.
        ScopeUpdateScope updateScope = currentComposer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer restartComposer, Integer restartChanged) {
                    ParticipantsCountViewKt.ParticipantsListView(participantList, localUser,
                            participantOptionsListener, onParticipantOptionClick, restartComposer, changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
