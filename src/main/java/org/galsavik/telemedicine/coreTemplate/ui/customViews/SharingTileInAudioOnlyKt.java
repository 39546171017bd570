/*
 * In audio-only mode, draws a placeholder tile for a screen or whiteboard share: a translucent box
 * with 15 dp rounded corners, sized from the parent view. It holds a centred notice that the share
 * can't be seen and, at its bottom-left, a line naming who is sharing. When a whiteboard is shared
 * and the caller has host rights, StopWhiteBoardAudioOnly is composed first, ahead of the tile.
 * The layout is a Row holding a Box holding a Column, each written out as explicit composer calls
 * that open groups and a node, set the node's layout values, apply its modifier and later close in
 * reverse order. There is no skip test, so every call rebuilds the whole tile, and a rerun with
 * the same arguments is registered at the end.
 */
package org.galsavik.telemedicine.coreTemplate.ui.customViews;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt;
import org.galsavik.telemedicine.coreTemplate.ui.vidyoScreen.VidyoScreensKt;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;
import org.galsavik.telemedicine.templates.core.mediaEngine.AgoraUserManger;
import org.galsavik.telemedicine.templates.core.whiteboard.ShareScreenState;

import unnamed.StringResources2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.State;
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
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import unnamed.BackgroundKt;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.SizeKt;
import unnamed.TextKt;
import unnamed.Updater;

public final class SharingTileInAudioOnlyKt {
    /**
     * Each read of screenShareState.getValue() below happens during composition, so a new share
     * state brings a rerun of this method. $changed is used only for tracing and for that rerun.
     */
    public static final void ShareTileInAudioOnly(@NotNull final AgoraUserManger agoraUserManger, @NotNull final State<ShareScreenState> screenShareState, @NotNull final CoreTemplateViewModel coreTemplateViewModel, final boolean hasHostRights, @Nullable Composer $composer, final int $changed) {
        // Set in exactly one of the two branches below, to either the whiteboard notice or the
        // screen-share notice.
        int notVisibleMessageId;
        Composer $composer2 = $composer.startRestartGroup(673764790);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(673764790, $changed, -1, "org.galsavik.telemedicine.coreTemplate.ui.customViews.ShareTileInAudioOnly (SharingTileInAudioOnly.kt:33)");
        }
        // The host control sits in its own group, so the Row that follows keeps the same place in
        // the composition whether or not the control is shown.
        $composer2.startReplaceableGroup(-150622103);
        // Needs both a whiteboard share and host rights, so a plain screen share never shows the
        // control, even to a host.
        if (screenShareState.getValue().isWhiteBoardShare() && hasHostRights) {
            VidyoScreensKt.StopWhiteBoardAudioOnly(coreTemplateViewModel, $composer2, 8);
        }
        $composer2.endReplaceableGroup();
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // The Row spans the full width, and its only child is the Box, so the SpaceBetween
        // arrangement next has a single item to place.
        Modifier rowModifier = SizeKt.fillMaxWidthDefault(modifierCompanion, 0.0F, 1, null);
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.HorizontalOrVertical start = arrangement.getSpaceBetween();
        $composer2.startReplaceableGroup(693286680);
        Alignment.Companion alignment = Alignment.Companion;
        // The Row's children are aligned to the top.
        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(start, alignment.getTop(), $composer2, 6);
        $composer2.startReplaceableGroup(-1323940314);
        // Density, layout direction and view configuration come from the locals where this tile is
        // composed and are written onto the Row node below. The Box and the Column repeat the same
        // steps.
        Density density = $composer2.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
        Function0<ComposeUiNode> constructor = companion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf = LayoutKt.materializerOf(rowModifier);
        // invalidApplier() throws if the composer can't build UI nodes, before any node is opened.
        if (!($composer2.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        $composer2.startReusableNode();
        // First composition creates the Row node, and later passes reuse the node at this
        // position.
        if ($composer2.getInserting()) {
            $composer2.createNode(constructor);
        } else {
            $composer2.useNode();
        }
        $composer2.disableReusing();
        Composer updaterComposer = Updater.constructorImpl($composer2);
        Updater.setImpl(updaterComposer, rowMeasurePolicy, companion.getSetMeasurePolicy());
        Updater.setImpl(updaterComposer, density, companion.getSetDensity());
        Updater.setImpl(updaterComposer, layoutDirection, companion.getSetLayoutDirection());
        Updater.setImpl(updaterComposer, viewConfiguration, companion.getSetViewConfiguration());
        $composer2.enableReusing();
        // Applies rowModifier to the Row node after its layout settings and before the Box is
        // emitted inside it.
        materializerOf.invoke(Updater.skippable($composer2), $composer2, 0);
        $composer2.startReplaceableGroup(2058660585);
        $composer2.startReplaceableGroup(-678309503);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // Tile sized relative to the parent view.
        Modifier boxModifier = BackgroundKt.backgroundDefault(ClipKt.clip(SizeKt.height(SizeKt.width(modifierCompanion, DpKt.getDp(agoraUserManger.getParentViewWidth() * 95.0F / 100.0F)),
                DpKt.getDp(agoraUserManger.getParentViewHeight() * 57.0F / 100.0F)), RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(15))),
                ColorKt.getWhite20T(), null, 2, null);
        // boxModifier above sets the width to 95/100 and the height to 57/100 of the parent view's
        // size, used as dp as they stand; for example, a parent of 400 by 300 gives a 380 by 171
        // dp tile. Clipping comes before the background, so the translucent fill follows the 15 dp
        // corners.
        $composer2.startReplaceableGroup(733328855);
        // Box children start at top-start unless they set their own alignment, and false means the
        // Box does not pass its minimum size on to them.
        MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, $composer2, 0);
        $composer2.startReplaceableGroup(-1323940314);
        Density density2 = $composer2.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection2 = $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration2 = $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> constructor2 = companion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf2 = LayoutKt.materializerOf(boxModifier);
        if (!($composer2.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        $composer2.startReusableNode();
        if ($composer2.getInserting()) {
            $composer2.createNode(constructor2);
        } else {
            $composer2.useNode();
        }
        $composer2.disableReusing();
        Composer updaterComposer2 = Updater.constructorImpl($composer2);
        Updater.setImpl(updaterComposer2, boxMeasurePolicy, companion.getSetMeasurePolicy());
        Updater.setImpl(updaterComposer2, density2, companion.getSetDensity());
        Updater.setImpl(updaterComposer2, layoutDirection2, companion.getSetLayoutDirection());
        Updater.setImpl(updaterComposer2, viewConfiguration2, companion.getSetViewConfiguration());
        $composer2.enableReusing();
        // Applies boxModifier, which gives the Box its size, clip and background, before the
        // Column and the sharer text are emitted.
        materializerOf2.invoke(Updater.skippable($composer2), $composer2, 0);
        $composer2.startReplaceableGroup(2058660585);
        $composer2.startReplaceableGroup(-2137368960);
        BoxScope boxScope = BoxScopeInstance.INSTANCE;
        // The Column fills the Box, inset 20 dp sideways and 10 dp vertically. largePadding and
        // smallPadding are reused for the sharer text so that both line up.
        Modifier columnSize = SizeKt.fillMaxSizeDefault(modifierCompanion, 0.0F, 1, null);
        float largePadding = 20;
        float largePaddingDp = DpKt.getDp(largePadding);
        float smallPadding = 10;
        Modifier columnModifier = PaddingKt.padding(columnSize, largePaddingDp, DpKt.getDp(smallPadding));
        Arrangement.HorizontalOrVertical center = arrangement.getCenter();
        $composer2.startReplaceableGroup(-483455358);
        // Column content is centred vertically and kept at the start edge horizontally.
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(center, alignment.getStart(), $composer2, 6);
        $composer2.startReplaceableGroup(-1323940314);
        Density density3 = $composer2.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection3 = $composer2.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration3 = $composer2.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> constructor3 = companion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf3 = LayoutKt.materializerOf(columnModifier);
        if (!($composer2.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        $composer2.startReusableNode();
        if ($composer2.getInserting()) {
            $composer2.createNode(constructor3);
        } else {
            $composer2.useNode();
        }
        $composer2.disableReusing();
        Composer updaterComposer3 = Updater.constructorImpl($composer2);
        Updater.setImpl(updaterComposer3, columnMeasurePolicy, companion.getSetMeasurePolicy());
        Updater.setImpl(updaterComposer3, density3, companion.getSetDensity());
        Updater.setImpl(updaterComposer3, layoutDirection3, companion.getSetLayoutDirection());
        Updater.setImpl(updaterComposer3, viewConfiguration3, companion.getSetViewConfiguration());
        $composer2.enableReusing();
        // Applies columnModifier before the notice text is emitted.
        materializerOf3.invoke(Updater.skippable($composer2), $composer2, 0);
        $composer2.startReplaceableGroup(2058660585);
        $composer2.startReplaceableGroup(-1163856341);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        // Each branch opens with its own key. The single endReplaceableGroup() after the string lookup closes
        // whichever one was opened.
        if (screenShareState.getValue().isWhiteBoardShare()) {
            $composer2.startReplaceableGroup(1861157372);
            notVisibleMessageId = StringResources2.white_board_not_visible_in_audio_only;
        } else {
            $composer2.startReplaceableGroup(1861157445);
            notVisibleMessageId = StringResources2.screen_share_not_visible_in_audio_only;
        }
        // The lookup happens inside the branch's group, so switching between whiteboard and screen
        // share replaces the group rather than reusing it.
        String notVisibleMessage = StringResources_androidKt.stringResource(notVisibleMessageId, $composer2, 0);
        $composer2.endReplaceableGroup();
        // The notice spans the column width, with its height wrapped and centred vertically.
        Modifier textModifier = SizeKt.wrapContentHeightDefault(SizeKt.fillMaxWidthDefault(modifierCompanion, 0.0F, 1, null), alignment.getCenterVertically(), false, 2, null);
        long fontSize = TextUnitKt.getSp(20);
        long textColor = ColorValue.white();
        FontWeight.Companion fontWeight = FontWeight.Companion;
        // The notice is drawn at size 20 and the sharer line at size 17. Both use colour ColorValue.white()
        // and the same weight.
        TextKt.Text(notVisibleMessage, textModifier, textColor, fontSize, null, fontWeight.getNormal(), null, 0L, null, null, 0L, 0, false, 0, null, null, $composer2, 200112, 0, 65488);
        // Closes the Column: its two inner groups, then its node, then its two outer groups.
        $composer2.endReplaceableGroup();
        $composer2.endReplaceableGroup();
        $composer2.endNode();
        $composer2.endReplaceableGroup();
        $composer2.endReplaceableGroup();
        // Picks the whiteboard or screen-share wording by the same test as the notice, and fills
        // in getScreenShareUserName() as the single format argument.
        String sharerText = StringResources_androidKt.stringResource(screenShareState.getValue().isWhiteBoardShare() ? StringResources2.is_sharing_whiteboard
                : StringResources2.user_sharing_screen, new Object[]{screenShareState.getValue().getScreenShareUserName()}, $composer2, 64);
        // The sharer line is a second Box child outside the Column, aligned to bottom-start with
        // the same 20 dp and 10 dp padding. It therefore overlays the lower part of the Column
        // area rather than following the notice.
        Modifier sharerTextModifier = PaddingKt.padding(boxScope.align(SizeKt.wrapContentHeightDefault(SizeKt.fillMaxWidthDefault(modifierCompanion, 0.0F, 1, null), alignment.getCenterVertically(), false, 2, null), alignment.getBottomStart()), DpKt.getDp(largePadding), DpKt.getDp(smallPadding));
        long sharerFontSize = TextUnitKt.getSp(17);
        TextKt.Text(sharerText, sharerTextModifier, ColorValue.white(), sharerFontSize, null, fontWeight.getNormal(), null, 0L, null, null, 0L, 0, false, 0, null, null, $composer2, 200064, 0, 65488);
        // Closes the Box (two groups, node, two groups) and then the Row in the same pattern, and
        // these counts must match the opening calls exactly.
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
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        // A null result from endRestartGroup() means there is nothing to rerun, and the method ends here.
        if (endRestartGroup == null) {
            return;
        }

        // Recomposes the tile with the same arguments.
        final class SharingTileInAudioOnlyNano extends Lambda implements Function2 {
            public final AgoraUserManger $agoraUserManger;
            public final State<ShareScreenState> $screenShareState;
            public final CoreTemplateViewModel $coreTemplateViewModel;
            public final boolean $hasHostRights;
            public final int $$changed;

            public SharingTileInAudioOnlyNano(AgoraUserManger manager, State<ShareScreenState> shareState,
                    CoreTemplateViewModel viewModel, boolean hostRights, int changed) {
                super(2);
                $agoraUserManger = manager;
                $screenShareState = shareState;
                $coreTemplateViewModel = viewModel;
                $hasHostRights = hostRights;
                $$changed = changed;
            }

            @Override
            public Object invoke(Object composer, Object changed) {
                invoke((Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(@Nullable Composer composer, int changed) {
                SharingTileInAudioOnlyKt.ShareTileInAudioOnly($agoraUserManger, $screenShareState,
                        $coreTemplateViewModel, $hasHostRights, composer, $$changed | 1);
            }
        }
        // Captures the four arguments and the original $changed, so the rerun draws the tile from
        // the same manager, state, view model and host flag.
        endRestartGroup.updateScope(new SharingTileInAudioOnlyNano(agoraUserManger, screenShareState, coreTemplateViewModel, hasHostRights, $changed));
    }
}
