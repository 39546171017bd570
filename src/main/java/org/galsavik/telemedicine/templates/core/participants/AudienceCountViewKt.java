/*
 * Draws the audience section of a participant panel with Jetpack Compose: a header row with an
 * expand/collapse toggle, a formatted audience count and an options button, and a vertical list
 * where each audience member gets an avatar, a name and action icons. Each of the three public
 * composables opens a restart group, builds its layout nodes by hand inside nested replaceable
 * groups that must close in exact reverse order, and on exit registers a small Lambda subclass
 * that calls it again with the same arguments. The header reads the expanded flag from the view
 * model's panel state. The list passes every audience member to AudienceListRow inside one lazy
 * item. Click handlers are small Function0 classes that forward either to the passed callbacks or
 * to ParticipantOptionsListener with the row's user.
 */
package org.galsavik.telemedicine.templates.core.participants;

import com.lorlania.core.main.models.JMMeetingUser;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.common.utilities.HelperUtility;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;
import org.galsavik.telemedicine.templates.core.model.ParticipantPanelStates;
import org.galsavik.telemedicine.templates.core.participants.helper.ParticipantPanelHelper;
import org.galsavik.telemedicine.templates.core.participants.listener.ParticipantOptionsListener;

import unnamed.Drawables;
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
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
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
import com.hh.healthhub.R;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.BackgroundKt;
import unnamed.ClickableKt;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.SizeKt;
import unnamed.TextKt;
import unnamed.Updater;

/**
 * Holds the audience composables as static methods, plus the private callback and re-run classes
 * they create. Every public method takes the current Composer and a change-flag int as its last
 * two arguments.
 */
public final class AudienceCountViewKt {

    /**
     * Emits the audience header: a Row with 24dp horizontal padding that holds a clickable
     * expand/collapse icon, a 14dp gap, the formatted count text, and a full-width Box whose
     * options icon is pinned to its end. Clicking the first icon calls onAudienceListExpandState
     * and clicking the options icon calls onAudienceListOptionClick. The icon choice depends on
     * the view model's panel state, so the caller's callback has to flip that state for the icon
     * to change.
     */
    public static final void AudienceCountView(@NotNull CoreTemplateViewModel coreTemplateViewModel, int audienceCount,
                                               @NotNull Function0<Unit> onAudienceListExpandState, @NotNull Function0<Unit> onAudienceListOptionClick, @Nullable Composer composer, int $changed) {
        // These checks throw before any group is opened, so a null argument leaves the composer
        // untouched rather than half-filled.
        Intrinsics.checkNotNullParameter(coreTemplateViewModel, "coreTemplateViewModel");
        Intrinsics.checkNotNullParameter(onAudienceListExpandState, "onAudienceListExpandState");
        Intrinsics.checkNotNullParameter(onAudienceListOptionClick, "onAudienceListOptionClick");
        // The restart group opened here is closed by endRestartGroup near the end; every
        // replaceable group and node opened in between has to be closed first.
        Composer current = composer.startRestartGroup(-1994414204);
        // Tracing calls run only while a trace is active, and the same check at the end closes the
        // event, so the start and end always come in pairs.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1994414204, $changed, -1, "org.galsavik.telemedicine.templates.core.participants.AudienceCountView (AudienceCountView.kt:38)");
        }
        // The State object is kept and getValue is called where the flag is needed, so the reads
        // happen during composition and a change to the panel state re-runs this function.
        State<ParticipantPanelStates> participantPanelState = coreTemplateViewModel.getParticipantPanelState();
        Alignment.Companion alignments = Alignment.Companion;
        Alignment.Vertical verticalAlignment = alignments.getCenterVertically();
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // Adds 24dp of horizontal padding around the whole header row; vertical padding is left at
        // its default.
        Modifier rowModifier = PaddingKt.paddingSymmetricDefault(modifierCompanion, DpKt.getDp(24), 0.0F, 2, null);
        current.startReplaceableGroup(693286680);
        // Children are laid out from the start edge and centred vertically, so the icon, count
        // text and options box line up on one middle line.
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, current, 48);
        current.startReplaceableGroup(-1323940314);
        // Density, layout direction and view configuration are read from the composition locals
        // here and written into the new node below, so the row measures with the screen's current
        // values.
        Density density = current.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = current.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = current.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0<ComposeUiNode> nodeFactory = nodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowContent = LayoutKt.materializerOf(rowModifier);
        // Stops composition if the composer is not driving a UI applier; the node calls that
        // follow depend on one.
        if (!(current.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        current.startReusableNode();
        // On the first pass a fresh layout node is created from the constructor factory; on later
        // passes the node already in this slot is reused, so the row keeps its identity.
        if (current.getInserting()) {
            current.createNode(nodeFactory);
        } else {
            current.useNode();
        }
        // Reusing stays off while the node's properties are written and is turned back on right
        // after, so the four setImpl calls act on this node only.
        current.disableReusing();
        Composer rowUpdater = Updater.constructorImpl(current);
        Updater.setImpl(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.setImpl(rowUpdater, density, nodeCompanion.getSetDensity());
        Updater.setImpl(rowUpdater, layoutDirection, nodeCompanion.getSetLayoutDirection());
        Updater.setImpl(rowUpdater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
        current.enableReusing();
        // Applies the row modifier (the padding) to the node before any child content is emitted.
        rowContent.invoke(Updater.skippable(current), current, 0);
        current.startReplaceableGroup(2058660585);
        current.startReplaceableGroup(-678309503);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // Picks the drawable from the expanded flag, for example ic_indicator_expanded when
        // isAudienceListExpanded() returns true and ic_indicator_collapsed when it returns false.
        Painter painterResource = PainterResources_androidKt.painterResource(participantPanelState.getValue().isAudienceListExpanded() ? Drawables.ic_indicator_expanded
                : Drawables.ic_indicator_collapsed, current, 0);
        // A new ExpandAction is built only when the callback check reports a change or the stored
        // slot still holds the Composer.Companion.getEmpty() sentinel. Otherwise the stored wrapper is reused, so
        // the clickable keeps the same instance across passes.
        current.startReplaceableGroup(1157296644);
        boolean changed = current.changed(onAudienceListExpandState);
        Object rememberedValue = current.rememberedValue();
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new ExpandAction(onAudienceListExpandState);
            current.updateRememberedValue(rememberedValue);
        }
        current.endReplaceableGroup();
        // The content description is chosen from the same flag as the icon, so "List Expanded"
        // always goes with the expanded drawable. The click target is the remembered ExpandAction,
        // cast to Function0, not a new wrapper built on each pass.
        ImageKt.Image(painterResource, participantPanelState.getValue().isAudienceListExpanded() ? "List Expanded" : "List Collapsed", ClickableKt.clickableDefault(modifierCompanion, false, null, null, (Function0) rememberedValue, 7, null), null, null, 0.0F, null, current, 56, 120);
        // A fixed 14dp gap between the toggle icon and the count text.
        SpacerKt.Spacer(SizeKt.width(modifierCompanion, DpKt.getDp(14)), current, 6);
        // The count is formatted through the audience_count string resource, with audienceCount as
        // its only argument; for audienceCount 5 the resource receives Integer 5. The text is
        // white and uses the theme's titleMedium style.
        TextKt.Text(StringResources_androidKt.stringResource(R.string.audience_count, new Object[]{Integer.valueOf(audienceCount)}, current, 64), null, ColorValue.white(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, MaterialTheme.INSTANCE.getTypography(current, 8).getTitleMedium(), current, 384, 0, 32762);
        // The box fills the row's remaining width, which is what lets the options icon sit at the
        // far end of the header instead of right after the text.
        Modifier boxModifier = SizeKt.fillMaxWidthDefault(modifierCompanion, 0.0F, 1, null);
        current.startReplaceableGroup(733328855);
        // Box children default to the top-start corner; the options icon overrides this with its
        // own align modifier below.
        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false, current, 0);
        current.startReplaceableGroup(-1323940314);
        Density boxDensity = current.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection boxLayoutDirection = current.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration boxViewConfiguration = current.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> boxNodeFactory = nodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxContent = LayoutKt.materializerOf(boxModifier);
        if (!(current.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        current.startReusableNode();
        if (current.getInserting()) {
            current.createNode(boxNodeFactory);
        } else {
            current.useNode();
        }
        current.disableReusing();
        Composer boxUpdater = Updater.constructorImpl(current);
        Updater.setImpl(boxUpdater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.setImpl(boxUpdater, boxDensity, nodeCompanion.getSetDensity());
        Updater.setImpl(boxUpdater, boxLayoutDirection, nodeCompanion.getSetLayoutDirection());
        Updater.setImpl(boxUpdater, boxViewConfiguration, nodeCompanion.getSetViewConfiguration());
        current.enableReusing();
        boxContent.invoke(Updater.skippable(current), current, 0);
        current.startReplaceableGroup(2058660585);
        current.startReplaceableGroup(-2137368960);
        BoxScope boxScope = BoxScopeInstance.INSTANCE;
        Painter moreIcon = PainterResources_androidKt.painterResource(Drawables.option_more, current, 0);
        // Centred vertically at the end edge of the full-width box, so in a right-to-left layout
        // the icon moves to the left edge.
        Modifier moreModifier = boxScope.align(modifierCompanion, alignments.getCenterEnd());
        // Same remember pattern as the expand callback: an OptionClickAction is rebuilt only when
        // onAudienceListOptionClick changes or the slot is still empty.
        current.startReplaceableGroup(1157296644);
        boolean optionChanged = current.changed(onAudienceListOptionClick);
        Object optionRemembered = current.rememberedValue();
        if (optionChanged || optionRemembered == Composer.Companion.getEmpty()) {
            optionRemembered = new OptionClickAction(onAudienceListOptionClick);
            current.updateRememberedValue(optionRemembered);
        }
        current.endReplaceableGroup();
        // Clicking the three-dot options image calls onAudienceListOptionClick through the
        // remembered wrapper.
        ImageKt.Image(moreIcon, "Audience List Options", ClickableKt.clickableDefault(moreModifier, false, null, null, (Function0) optionRemembered, 7, null), null, null, 0.0F, null, current, 56, 120);
        // These close the options box groups, the box node, the row content groups, the row node
        // and the row's outer groups, in reverse order of opening; adding or removing a start call
        // above means matching this list.
        current.endReplaceableGroup();
        current.endReplaceableGroup();
        current.endNode();
        current.endReplaceableGroup();
        current.endReplaceableGroup();
        current.endReplaceableGroup();
        current.endReplaceableGroup();
        current.endNode();
        current.endReplaceableGroup();
        current.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // When current.endRestartGroup() returns null, no re-run is registered. Otherwise the captured arguments
        // are kept so this method can be called again with them.
        ScopeUpdateScope scope = current.endRestartGroup();
        if (scope != null) {
            // The re-run object stores all four arguments and the original flags, so a later
            // recomposition can rebuild the header without the caller.
            scope.updateScope(new AudienceCountViewRecompose(coreTemplateViewModel, audienceCount, onAudienceListExpandState, onAudienceListOptionClick, $changed));
        }
    }

    /**
     * Emits one audience member's row: a 40dp white circle with centred text taken from the
     * display name, a 5dp gap, the display name in a column, and a full-width box whose
     * end-aligned inner row holds the action icons. Which icons appear depends on localUser's
     * rights and on whether jmMeetingUser has a raised hand. Unlike the other two composables, it
     * runs no null checks on its parameters.
     */
    public static final void AudienceListRow(@NotNull JMMeetingUser localUser, @NotNull JMMeetingUser jmMeetingUser, @NotNull ParticipantOptionsListener participantOptionsListener, @Nullable Composer composer, int $changed) {
        Composer current = composer.startRestartGroup(-1838516589);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1838516589, $changed, -1, "org.galsavik.telemedicine.templates.core.participants.AudienceListRow (AudienceCountView.kt:106)");
        }
        Alignment.Companion alignments = Alignment.Companion;
        Alignment.Vertical verticalAlignment = alignments.getCenterVertically();
        current.startReplaceableGroup(693286680);
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Arrangement arrangement = Arrangement.INSTANCE;
        // The outer row keeps children centred vertically, so the 40dp avatar and the shorter name
        // text line up on their middles.
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), verticalAlignment, current, 48);
        current.startReplaceableGroup(-1323940314);
        Density density = current.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = current.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = current.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0<ComposeUiNode> nodeFactory = nodeCompanion.getConstructor();
        // The row is built from the bare Modifier.Companion, so it has no padding or size of its
        // own and relies on the list's 24dp padding.
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowContent = LayoutKt.materializerOf(modifierCompanion);
        if (!(current.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        current.startReusableNode();
        if (current.getInserting()) {
            current.createNode(nodeFactory);
        } else {
            current.useNode();
        }
        current.disableReusing();
        Composer rowUpdater = Updater.constructorImpl(current);
        Updater.setImpl(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.setImpl(rowUpdater, density, nodeCompanion.getSetDensity());
        Updater.setImpl(rowUpdater, layoutDirection, nodeCompanion.getSetLayoutDirection());
        Updater.setImpl(rowUpdater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
        current.enableReusing();
        rowContent.invoke(Updater.skippable(current), current, 0);
        current.startReplaceableGroup(2058660585);
        current.startReplaceableGroup(-678309503);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // Round avatar showing the user's initials
        Modifier avatarShape = ClipKt.clip(SizeKt.size(modifierCompanion, DpKt.getDp(40)), RoundedCornerShapeKt.getCircleShape());
        // The white background is added after the circle clip, so the fill is painted inside the
        // 40dp circle and not in the square around it.
        Modifier avatarModifier = BackgroundKt.backgroundDefault(avatarShape, ColorValue.white(), null, 2, null);
        current.startReplaceableGroup(733328855);
        MeasurePolicy avatarPolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false, current, 0);
        current.startReplaceableGroup(-1323940314);
        Density avatarDensity = current.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection avatarLayoutDirection = current.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration avatarViewConfiguration = current.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> avatarNodeFactory = nodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> avatarContent = LayoutKt.materializerOf(avatarModifier);
        if (!(current.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        current.startReusableNode();
        if (current.getInserting()) {
            current.createNode(avatarNodeFactory);
        } else {
            current.useNode();
        }
        current.disableReusing();
        Composer avatarUpdater = Updater.constructorImpl(current);
        Updater.setImpl(avatarUpdater, avatarPolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.setImpl(avatarUpdater, avatarDensity, nodeCompanion.getSetDensity());
        Updater.setImpl(avatarUpdater, avatarLayoutDirection, nodeCompanion.getSetLayoutDirection());
        Updater.setImpl(avatarUpdater, avatarViewConfiguration, nodeCompanion.getSetViewConfiguration());
        current.enableReusing();
        avatarContent.invoke(Updater.skippable(current), current, 0);
        current.startReplaceableGroup(2058660585);
        current.startReplaceableGroup(-2137368960);
        BoxScope boxScope = BoxScopeInstance.INSTANCE;
        // The text comes from the helper, given this row's display name, not the local user's.
        String firstLastCharName = HelperUtility.INSTANCE.getFirstLastCharName(jmMeetingUser.getDisplayName());
        long initialsColor = ColorValue.black();
        Modifier initialsModifier = boxScope.align(modifierCompanion, alignments.getCenter());
        MaterialTheme theme = MaterialTheme.INSTANCE;
        // Black text centred in the circle with bodyMedium style, which contrasts with the white
        // background.
        TextKt.Text(firstLastCharName, initialsModifier, initialsColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, theme.getTypography(current, 8).getBodyMedium(), current, 384, 0, 32760);
        current.endReplaceableGroup();
        current.endReplaceableGroup();
        current.endNode();
        current.endReplaceableGroup();
        current.endReplaceableGroup();
        // A 5dp gap between the avatar and the name column.
        SpacerKt.Spacer(SizeKt.width(modifierCompanion, DpKt.getDp(5)), current, 6);
        // The column wraps its content, so it takes only the width of the display name and leaves
        // the rest for the actions box.
        Modifier columnModifier = SizeKt.wrapContentSizeDefault(modifierCompanion, null, false, 3, null);
        current.startReplaceableGroup(-483455358);
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignments.getStart(), current, 0);
        current.startReplaceableGroup(-1323940314);
        Density columnDensity = current.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection columnLayoutDirection = current.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration columnViewConfiguration = current.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> columnNodeFactory = nodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.materializerOf(columnModifier);
        if (!(current.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        current.startReusableNode();
        if (current.getInserting()) {
            current.createNode(columnNodeFactory);
        } else {
            current.useNode();
        }
        current.disableReusing();
        Composer columnUpdater = Updater.constructorImpl(current);
        Updater.setImpl(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.setImpl(columnUpdater, columnDensity, nodeCompanion.getSetDensity());
        Updater.setImpl(columnUpdater, columnLayoutDirection, nodeCompanion.getSetLayoutDirection());
        Updater.setImpl(columnUpdater, columnViewConfiguration, nodeCompanion.getSetViewConfiguration());
        current.enableReusing();
        columnContent.invoke(Updater.skippable(current), current, 0);
        current.startReplaceableGroup(2058660585);
        current.startReplaceableGroup(-1163856341);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        String displayName = jmMeetingUser.getDisplayName();
        long nameColor = ColorValue.white();
        TextStyle nameStyle = theme.getTypography(current, 8).getTitleMedium();
        // An explicit 15sp font size is passed next to the titleMedium style; Compose uses the
        // explicit size over the style's size, so the name is 15sp white text.
        TextKt.Text(displayName, null, nameColor, TextUnitKt.getSp(15), null, null, null, 0L, null, null, 0L, 0, false, 0, null, nameStyle, current, 3456, 0, 32754);
        current.endReplaceableGroup();
        current.endReplaceableGroup();
        current.endNode();
        current.endReplaceableGroup();
        current.endReplaceableGroup();
        // The actions box fills whatever width is left after the avatar, gap and name, so its
        // end-aligned icons sit at the row's trailing edge.
        Modifier actionsModifier = SizeKt.fillMaxWidthDefault(modifierCompanion, 0.0F, 1, null);
        current.startReplaceableGroup(733328855);
        MeasurePolicy actionsPolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false, current, 0);
        current.startReplaceableGroup(-1323940314);
        Density actionsDensity = current.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection actionsLayoutDirection = current.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration actionsViewConfiguration = current.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> actionsNodeFactory = nodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> actionsContent = LayoutKt.materializerOf(actionsModifier);
        if (!(current.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        current.startReusableNode();
        if (current.getInserting()) {
            current.createNode(actionsNodeFactory);
        } else {
            current.useNode();
        }
        current.disableReusing();
        Composer actionsUpdater = Updater.constructorImpl(current);
        Updater.setImpl(actionsUpdater, actionsPolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.setImpl(actionsUpdater, actionsDensity, nodeCompanion.getSetDensity());
        Updater.setImpl(actionsUpdater, actionsLayoutDirection, nodeCompanion.getSetLayoutDirection());
        Updater.setImpl(actionsUpdater, actionsViewConfiguration, nodeCompanion.getSetViewConfiguration());
        current.enableReusing();
        actionsContent.invoke(Updater.skippable(current), current, 0);
        current.startReplaceableGroup(2058660585);
        current.startReplaceableGroup(-2137368960);
        // The inner icon row is aligned to the centre-end of the actions box, so the icons stay on
        // the trailing edge whatever the name's length.
        Modifier iconsModifier = boxScope.align(modifierCompanion, alignments.getCenterEnd());
        Alignment.Vertical iconsAlignment = alignments.getCenterVertically();
        current.startReplaceableGroup(693286680);
        MeasurePolicy iconsPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), iconsAlignment, current, 48);
        current.startReplaceableGroup(-1323940314);
        Density iconsDensity = current.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection iconsLayoutDirection = current.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration iconsViewConfiguration = current.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> iconsNodeFactory = nodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> iconsContent = LayoutKt.materializerOf(iconsModifier);
        if (!(current.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        current.startReusableNode();
        if (current.getInserting()) {
            current.createNode(iconsNodeFactory);
        } else {
            current.useNode();
        }
        current.disableReusing();
        Composer iconsUpdater = Updater.constructorImpl(current);
        Updater.setImpl(iconsUpdater, iconsPolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.setImpl(iconsUpdater, iconsDensity, nodeCompanion.getSetDensity());
        Updater.setImpl(iconsUpdater, iconsLayoutDirection, nodeCompanion.getSetLayoutDirection());
        Updater.setImpl(iconsUpdater, iconsViewConfiguration, nodeCompanion.getSetViewConfiguration());
        current.enableReusing();
        iconsContent.invoke(Updater.skippable(current), current, 0);
        current.startReplaceableGroup(2058660585);
        current.startReplaceableGroup(-678309503);
        // This group holds only the host-rights block, so if that block shows or hides its two
        // icons the slots of the hand icon after it keep their positions.
        current.startReplaceableGroup(1022065813);
        ParticipantPanelHelper helper = ParticipantPanelHelper.INSTANCE;
        // Rights are checked on localUser, the person viewing the panel, not on the row's user;
        // without host or co-host rights neither the remove nor the move icon is emitted.
        if (helper.isHostCoHostRights(localUser)) {
            Painter removeIcon = PainterResources_androidKt.painterResource(Drawables.ic_remove_participant, current, 0);
            // Each icon is 25dp with 4dp of padding added inside that size, so the drawn image is
            // 25 - 2 × 4 = 17dp while the touch area stays 25dp.
            float iconSize = 25;
            Modifier removeModifier = SizeKt.size(modifierCompanion, DpKt.getDp(iconSize));
            float iconPadding = 4;
            // A new RowRemoveAction tied to this row's user is made on each pass instead of being
            // remembered; clicking it calls onRemoveParticipant with jmMeetingUser.
            ImageKt.Image(removeIcon, "Remove Participant", ClickableKt.clickableDefault(PaddingKt.padding(removeModifier, DpKt.getDp(iconPadding)), false, null, null, new RowRemoveAction(participantOptionsListener, jmMeetingUser), 7, null), null, null, 0.0F, null, current, 56, 120);
            // Same size and padding as the remove icon; clicking calls onMoveToParticipant with
            // this row's user. It always comes after the remove icon.
            ImageKt.Image(PainterResources_androidKt.painterResource(Drawables.move_to_participants, current, 0), "Move to participant", ClickableKt.clickableDefault(PaddingKt.padding(SizeKt.size(modifierCompanion, DpKt.getDp(iconSize)), DpKt.getDp(iconPadding)), false, null, null, new RowMoveAction(participantOptionsListener, jmMeetingUser), 7, null), null, null, 0.0F, null, current, 56, 120);
        }
        current.endReplaceableGroup();
        // The hand icon shows whenever the row's user has a raised hand, whatever localUser's
        // rights are; only its clickability depends on those rights.
        if (jmMeetingUser.isHandRaised()) {
            Painter handIcon = PainterResources_androidKt.painterResource(Drawables.ic_hand_raise, current, 0);
            Modifier handModifier = PaddingKt.padding(SizeKt.size(modifierCompanion, DpKt.getDp(25)), DpKt.getDp(4));
            // Only hosts and co-hosts can lower a raised hand
            ImageKt.Image(handIcon, "Hand Raised",
                    helper.isHostCoHostRights(localUser)
                    ? ClickableKt.clickableDefault(handModifier, false, null, null, new RowHandRaiseAction(participantOptionsListener, jmMeetingUser), 7, null)
                    : handModifier, null, null, 0.0F, null, current, 56, 120);
        }
        // Closing order: icon row groups and node, actions box groups and node, outer row content
        // groups, then the outer row node and groups. Each must match its start call in reverse.
        current.endReplaceableGroup();
        current.endReplaceableGroup();
        current.endNode();
        current.endReplaceableGroup();
        current.endReplaceableGroup();
        current.endReplaceableGroup();
        current.endReplaceableGroup();
        current.endNode();
        current.endReplaceableGroup();
        current.endReplaceableGroup();
        current.endReplaceableGroup();
        current.endReplaceableGroup();
        current.endNode();
        current.endReplaceableGroup();
        current.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = current.endRestartGroup();
        if (scope != null) {
            // Stores both users, the listener and the original flags so this row can be recomposed
            // again on its own.
            scope.updateScope(new AudienceRowRecompose(localUser, jmMeetingUser, participantOptionsListener, $changed));
        }
    }

    /**
     * Shows the audience as a LazyColumn with 24dp horizontal padding, full width and height
     * wrapped to content, with items centred vertically. It fills the column through an
     * AudienceListLazyColumn that receives the list, the local user, the listener and the incoming
     * flags.
     */
    public static final void AudienceListView(@NotNull JMMeetingUser localUser, @NotNull List<JMMeetingUser> audienceList, @NotNull ParticipantOptionsListener participantOptionsListener, @Nullable Composer composer, int $changed) {
        Intrinsics.checkNotNullParameter(localUser, "localUser");
        Intrinsics.checkNotNullParameter(audienceList, "audienceList");
        Intrinsics.checkNotNullParameter(participantOptionsListener, "participantOptionsListener");
        Composer current = composer.startRestartGroup(-813489003);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-813489003, $changed, -1, "org.galsavik.telemedicine.templates.core.participants.AudienceListView (AudienceCountView.kt:80)");
        }
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // The incoming flags $changed are handed to the list block, which derives the per-row flags from
        // them.
        LazyDslKt.LazyColumn(SizeKt.wrapContentHeightDefault(SizeKt.fillMaxWidthDefault(PaddingKt.paddingSymmetricDefault(modifierCompanion, DpKt.getDp(24), 0.0F, 2, null), 0.0F, 1, null), null, false, 3, null), null, null, false, Arrangement.INSTANCE.getCenter(), null, null, false, new AudienceListLazyColumn(audienceList, localUser, participantOptionsListener, $changed), current, 24582, 238);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = current.endRestartGroup();
        if (scope != null) {
            // Keeps the same list reference and listener for a re-run; a different list passed by
            // the caller reaches this view only through a new call from its parent.
            scope.updateScope(new AudienceListRecompose(localUser, audienceList, participantOptionsListener, $changed));
        }
    }

    /**
     * Wraps the expand callback so a single instance can be stored and reused between passes.
     * Invoking it forwards to the callback and returns Unit.INSTANCE.
     */
    private static final class ExpandAction extends Lambda<Unit> implements Function0<Unit> {
        /**
         * The caller's expand callback, fixed at construction and called on every click.
         */
        final Function0<Unit> $onAudienceListExpandState;

        @Override
        public Unit invoke() {
            invoke_2();
            return Unit.INSTANCE;
        }

        /**
         * Does the actual forwarding; invoke wraps it to satisfy the Function0 return type.
         */
        public final void invoke_2() {
            $onAudienceListExpandState.invoke();
        }

        ExpandAction(Function0<Unit> callback) {
            super(0);
            $onAudienceListExpandState = callback;
        }
    }

    /**
     * Wraps the options callback for the same reuse as ExpandAction. Invoking it forwards to the
     * callback and returns Unit.INSTANCE.
     */
    private static final class OptionClickAction extends Lambda<Unit> implements Function0<Unit> {
        /**
         * The caller's options callback, fixed at construction.
         */
        final Function0<Unit> $onAudienceListOptionClick;

        @Override
        public Unit invoke() {
            invoke_2();
            return Unit.INSTANCE;
        }

        /**
         * Forwards a click straight to the stored callback.
         */
        public final void invoke_2() {
            $onAudienceListOptionClick.invoke();
        }

        OptionClickAction(Function0<Unit> callback) {
            super(0);
            $onAudienceListOptionClick = callback;
        }
    }

    /**
     * Re-run target for AudienceCountView: it captures the header's arguments and, when the
     * composition runtime calls it with a new composer, calls AudienceCountView again with them.
     */
    private static final class AudienceCountViewRecompose extends Lambda implements Function2 {
        final CoreTemplateViewModel $coreTemplateViewModel;
        final int $audienceCount;
        final Function0<Unit> $onAudienceListExpandState;
        final Function0<Unit> $onAudienceListOptionClick;
        final int $$changed;

        @Override
        public Object invoke(Object composer, Object $changed) {
            invoke((Composer) composer, ((Number) $changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(@Nullable Composer composer, int $changed) {
            // The stored flags are passed with their lowest bit set; for example stored flags of 0
            // become 1 and 6 become 7.
            AudienceCountViewKt.AudienceCountView($coreTemplateViewModel, $audienceCount, $onAudienceListExpandState, $onAudienceListOptionClick, composer, $$changed | 1);
        }

        /**
         * Takes a snapshot of every argument so the re-run does not depend on the caller still
         * holding them.
         */
        AudienceCountViewRecompose(CoreTemplateViewModel coreTemplateViewModel, int audienceCount, Function0<Unit> expandCallback, Function0<Unit> optionCallback, int changed) {
            super(2);
            $coreTemplateViewModel = coreTemplateViewModel;
            $audienceCount = audienceCount;
            $onAudienceListExpandState = expandCallback;
            $onAudienceListOptionClick = optionCallback;
            $$changed = changed;
        }
    }

    /**
     * Re-run target for AudienceListRow, holding the two users, the listener and the original
     * flags.
     */
    private static final class AudienceRowRecompose extends Lambda implements Function2 {
        final JMMeetingUser $localUser;
        final JMMeetingUser $jmMeetingUser;
        final ParticipantOptionsListener $participantOptionsListener;
        final int $$changed;

        @Override
        public Object invoke(Object composer, Object $changed) {
            invoke((Composer) composer, ((Number) $changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(@Nullable Composer composer, int $changed) {
            // Same lowest-bit rule as the header: stored flags of 8 are passed on as 9.
            AudienceCountViewKt.AudienceListRow($localUser, $jmMeetingUser, $participantOptionsListener, composer, $$changed | 1);
        }

        AudienceRowRecompose(JMMeetingUser localUser, JMMeetingUser jmMeetingUser, ParticipantOptionsListener participantOptionsListener, int changed) {
            super(2);
            $localUser = localUser;
            $jmMeetingUser = jmMeetingUser;
            $participantOptionsListener = participantOptionsListener;
            $$changed = changed;
        }
    }

    /**
     * Re-run target for AudienceListView; it keeps the list reference exactly as first passed.
     */
    private static final class AudienceListRecompose extends Lambda implements Function2 {
        final JMMeetingUser $localUser;
        final List<JMMeetingUser> $audienceList;
        final ParticipantOptionsListener $participantOptionsListener;
        final int $$changed;

        @Override
        public Object invoke(Object composer, Object $changed) {
            invoke((Composer) composer, ((Number) $changed).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(@Nullable Composer composer, int $changed) {
            // Calls AudienceListView again with the stored arguments and the stored flags with the
            // lowest bit set.
            AudienceCountViewKt.AudienceListView($localUser, $audienceList, $participantOptionsListener, composer, $$changed | 1);
        }

        AudienceListRecompose(JMMeetingUser localUser, List<JMMeetingUser> list, ParticipantOptionsListener participantOptionsListener, int changed) {
            super(2);
            $localUser = localUser;
            $audienceList = list;
            $participantOptionsListener = participantOptionsListener;
            $$changed = changed;
        }
    }

    /**
     * Click handler for the remove icon, bound to one row's user at creation.
     */
    private static final class RowRemoveAction extends Lambda<Unit> implements Function0<Unit> {
        final ParticipantOptionsListener $participantOptionsListener;
        final JMMeetingUser $jmMeetingUser;

        @Override
        public Unit invoke() {
            invoke_2();
            return Unit.INSTANCE;
        }

        public final void invoke_2() {
            // Tells the listener to remove this row's user, not the local user.
            $participantOptionsListener.onRemoveParticipant($jmMeetingUser);
        }

        RowRemoveAction(ParticipantOptionsListener participantOptionsListener, JMMeetingUser jmMeetingUser) {
            super(0);
            $participantOptionsListener = participantOptionsListener;
            $jmMeetingUser = jmMeetingUser;
        }
    }

    /**
     * Click handler for the move icon, bound to one row's user.
     */
    private static final class RowMoveAction extends Lambda<Unit> implements Function0<Unit> {
        final ParticipantOptionsListener $participantOptionsListener;
        final JMMeetingUser $jmMeetingUser;

        @Override
        public Unit invoke() {
            invoke_2();
            return Unit.INSTANCE;
        }

        public final void invoke_2() {
            // Asks the listener to move this row's user to participants.
            $participantOptionsListener.onMoveToParticipant($jmMeetingUser);
        }

        RowMoveAction(ParticipantOptionsListener participantOptionsListener, JMMeetingUser jmMeetingUser) {
            super(0);
            $participantOptionsListener = participantOptionsListener;
            $jmMeetingUser = jmMeetingUser;
        }
    }

    /**
     * Click handler for the raised-hand icon; AudienceListRow only attaches it when localUser has
     * host or co-host rights.
     */
    private static final class RowHandRaiseAction extends Lambda<Unit> implements Function0<Unit> {
        final ParticipantOptionsListener $participantOptionsListener;
        final JMMeetingUser $jmMeetingUser;

        @Override
        public Unit invoke() {
            invoke_2();
            return Unit.INSTANCE;
        }

        public final void invoke_2() {
            // Passes this row's user to the listener's hand-raise change method; what the change
            // does is up to the listener.
            $participantOptionsListener.onParticipantHandRaiseStateChange($jmMeetingUser);
        }

        RowHandRaiseAction(ParticipantOptionsListener participantOptionsListener, JMMeetingUser jmMeetingUser) {
            super(0);
            $participantOptionsListener = participantOptionsListener;
            $jmMeetingUser = jmMeetingUser;
        }
    }

    /**
     * Content block for the LazyColumn: called with the list scope, it adds one item that composes
     * every audience row with a 10dp spacer after each.
     */
    private static final class AudienceListLazyColumn extends Lambda implements Function1 {
        final List<JMMeetingUser> $audienceList;
        final JMMeetingUser $localUser;
        final ParticipantOptionsListener $participantOptionsListener;
        /**
         * Flags passed in from AudienceListView; only the bits kept by the mask at the row call
         * reach each row.
         */
        final int $$dirty;

        @Override
        public Object invoke(Object lazyListScope) {
            invoke((LazyListScope) lazyListScope);
            return Unit.INSTANCE;
        }

        public final void invoke(@NotNull LazyListScope lazyListScope) {
            Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
            // One item is added with no key and no content type, and the composable lambda in it
            // holds the whole loop.
            lazyListScope.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-727243647, true, new Function3<LazyItemScope, Composer, Integer, Unit>() {
                @Override
                public Unit invoke(LazyItemScope lazyItemScope, Composer itemComposer, Integer $changed) {
                    invoke(lazyItemScope, itemComposer, $changed.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@NotNull LazyItemScope lazyItemScope, @Nullable Composer itemComposer, int $changed) {
                    Intrinsics.checkNotNullParameter(lazyItemScope, "$this$item");
                                                                                // The row loop runs unless the masked flags equal 16
                                                                                // and the composer also reports it may skip; in that
                                                                                // case skipToGroupEnd keeps the earlier output
                                                                                // unchanged.
                                                                                if (($changed & 81) != 16 || !itemComposer.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-727243647, $changed, -1, "org.galsavik.telemedicine.templates.core.participants.AudienceListView.<anonymous>.<anonymous> (AudienceCountView.kt:92)");
                        }
                        List<JMMeetingUser> list = $audienceList;
                        JMMeetingUser localUser = $localUser;
                        ParticipantOptionsListener listener = $participantOptionsListener;
                        int dirty = $$dirty;
                        int index = 0;
                        // Rows are emitted in list order; an empty list adds no rows or spacers,
                        // so the item has nothing inside it.
                        for (Object next : list) {
                            int nextIndex = index + 1;
                                                                                    // The counter wraps negative only after
                                                                                    // Integer.MAX_VALUE elements, and throwIndexOverflow
                                                                                    // is then called.
                                                                                    if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                            }
                                                                                                                                            // Each row gets the incoming flags masked and
                                                                                                                                            // combined with a fixed value: with dirty 0 the row
                                                                                                                                            // receives 72, and with dirty 896 it receives 896 |
                                                                                                                                            // 72 = 968.
                                                                                                                                            AudienceCountViewKt.AudienceListRow(localUser, (JMMeetingUser) next, listener, itemComposer, (dirty & 896) | 72);
                                                                                    // A 10dp spacer follows every row, the last one
                                                                                    // included, so the list ends with 10dp of empty
                                                                                    // space.
                                                                                    SpacerKt.Spacer(SizeKt.height(Modifier.Companion, DpKt.getDp(10)), itemComposer, 6);
                            index = nextIndex;
                        }
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        // Leaves the earlier rows in place without calling AudienceListRow again.
                        itemComposer.skipToGroupEnd();
                    }
                }
            }));
        }

        /**
         * Captures the list, local user, listener and flags that the item lambda reads each time
         * it runs.
         */
        AudienceListLazyColumn(List<JMMeetingUser> list, JMMeetingUser localUser, ParticipantOptionsListener participantOptionsListener, int dirty) {
            super(1);
            $audienceList = list;
            $localUser = localUser;
            $participantOptionsListener = participantOptionsListener;
            $$dirty = dirty;
        }
    }
}
