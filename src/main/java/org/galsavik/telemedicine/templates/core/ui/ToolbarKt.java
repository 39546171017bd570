/*
 * Draws a screen toolbar as a Compose column: a clickable row holding a back-arrow image, a 14 dp
 * gap and the title in white, followed, for co-hosts only, by a light-gray subtitle and an 8 dp
 * gap. ToolbarView tracks which of its three arguments changed and skips its whole body when none
 * did and skipping is allowed. Otherwise it emits the column and row nodes inside strictly nested
 * groups. The back handler is remembered, so the row's click modifier keeps one lambda until the
 * handler changes. A restart lambda lets Compose re-run the function with the same arguments when
 * its scope is invalidated.
 */
package org.galsavik.telemedicine.templates.core.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt;

import unnamed.DrawableRes2;
import unnamed.StringResources2;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.ClickableKt;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import unnamed.SizeKt;
import unnamed.TextKt;
import unnamed.Updater;

public final class ToolbarKt {
    /**
     * The parameters after isCoHost come from the caller's composition. changed carries three bits
     * per argument (bits 1–3 for title, 4–6 for the handler, 7–9 for isCoHost) plus a force bit 0.
     * Bits 0, 1 and 2 of defaults mark title, the handler and isCoHost as omitted.
     */
    public static final void ToolbarView(@NotNull String title, @NotNull Function0<Unit> onBackButtonClick, boolean isCoHost,
            @Nullable Composer originalComposer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onBackButtonClick, "onBackButtonClick");
        Composer composer = originalComposer.startRestartGroup(-1362386788);
        // Compose change-tracking flags for the three parameters
        int dirty;
        // An omitted title is marked static (6). Otherwise, when the caller gave no flags for it,
        // the composer is asked and records 4 for changed or 2 for unchanged. The same scheme
        // repeats below, shifted three bits for each argument.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (composer.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= composer.changed(onBackButtonClick) ? 32 : 16;
        }

        // Kept in a local because it is read twice: here for the flags, and again inside the body
        // to apply the false default.
        int isCoHostDefault = defaults & 4;
        if (isCoHostDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composer.changed(isCoHost) ? 256 : 128;
        }

        // Mask 731 keeps bit 0 plus the lowest and highest bit of each three-bit slot; 146 is
        // 2|16|128, meaning every argument is unchanged and there is no force bit. Example: a
        // changed title gives 4|16|128 = 148, which masks to 144, so the body runs.
        if ((dirty & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (isCoHostDefault != 0) {
                isCoHost = false;
            }

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1362386788, dirty, -1, "org.galsavik.telemedicine.templates.core.ui.ToolbarView (toolbar.kt:23)");
            }

            Modifier.Companion modifierCompanion = Modifier.Companion;
            // 14 dp is both the column's padding on every side and the gap between the arrow and
            // the title. smallSpacing (8 dp) is the row's vertical padding and the gap under the
            // subtitle.
            float largeSpacing = 14;
            Modifier columnModifier = PaddingKt.padding(modifierCompanion, DpKt.getDp(largeSpacing));
            // Every start group and startReusableNode from here on must be closed in reverse order
            // by the end calls further down. The column's groups close only after the co-host
            // subtitle, which makes that subtitle a child of the column rather than of the row.
            composer.startReplaceableGroup(-483455358);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical verticalArrangement = arrangement.getTop();
            Alignment.Companion alignmentCompanion = Alignment.Companion;
            // Column children are stacked from the top and aligned to the start edge.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignmentCompanion.getStart(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            Density columnDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection columnLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration columnViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion uiNodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> columnFactory = uiNodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnMaterializer = LayoutKt.materializerOf(columnModifier);
            // Checks that the composer drives a UI-node applier; invalidApplier fails otherwise.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }

            composer.startReusableNode();
            // On first composition a new layout node is built from the factory; on recomposition
            // the node already at this position is reused.
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }

            composer.disableReusing();
            Composer columnUpdater = Updater.constructorImpl(composer);
            // Pushes the measure policy, and the density, layout direction and view configuration
            // read above, onto the node. Node reuse is disabled while these writes happen.
            Updater.setImpl(columnUpdater, columnMeasurePolicy, uiNodeCompanion.getSetMeasurePolicy());
            Updater.setImpl(columnUpdater, columnDensity, uiNodeCompanion.getSetDensity());
            Updater.setImpl(columnUpdater, columnLayoutDirection, uiNodeCompanion.getSetLayoutDirection());
            Updater.setImpl(columnUpdater, columnViewConfiguration, uiNodeCompanion.getSetViewConfiguration());
            composer.enableReusing();
            // Applies columnModifier, the 14 dp padding, to the node.
            columnMaterializer.invoke(Updater.skippable(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1163856341);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Alignment.Vertical rowAlignment = alignmentCompanion.getCenterVertically();
            float smallSpacing = 8;
            // Sets 8 dp of vertical padding; default mask 1 leaves the first argument at the
            // helper's default.
            Modifier rowPadding = PaddingKt.paddingSymmetricDefault(modifierCompanion, 0.0F, DpKt.getDp(smallSpacing), 1, null);
            // The click lambda is remembered. It is rebuilt only when onBackButtonClick changed or
            // nothing is stored yet (the Empty sentinel), so later recompositions give the
            // clickable modifier the same instance.
            composer.startReplaceableGroup(1157296644);
            boolean clickChanged = composer.changed(onBackButtonClick);
            Object onClick = composer.rememberedValue();
            if (clickChanged || onClick == Composer.Companion.getEmpty()) {
                // Wraps the handler so that a row click runs onBackButtonClick and returns Unit.
                final class BackClickLambda extends Lambda implements Function0 {
                    public final Function0<Unit> onBackButtonClick;

                    @Override
                    public Object invoke() {
                        performClick();
                        return Unit.INSTANCE;
                    }

                    public final void performClick() {
                        onBackButtonClick.invoke();
                    }

                    public BackClickLambda(Function0<Unit> onBackButtonClick) {
                        super(0);
                        this.onBackButtonClick = onBackButtonClick;
                    }
                }
                onClick = new BackClickLambda(onBackButtonClick);
                composer.updateRememberedValue(onClick);
            }

            composer.endReplaceableGroup();
            // The whole row, arrow and title together, is the click target.
            Modifier rowModifier = ClickableKt.clickableDefault(rowPadding, false, null, null, (Function0) onClick, 7, null);
            composer.startReplaceableGroup(693286680);
            // Row children run from the start edge and are centered vertically.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), rowAlignment, composer, 48);
            composer.startReplaceableGroup(-1323940314);
            Density rowDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection rowLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration rowViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> rowFactory = uiNodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowMaterializer = LayoutKt.materializerOf(rowModifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }

            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }

            composer.disableReusing();
            Composer rowUpdater = Updater.constructorImpl(composer);
            Updater.setImpl(rowUpdater, rowMeasurePolicy, uiNodeCompanion.getSetMeasurePolicy());
            Updater.setImpl(rowUpdater, rowDensity, uiNodeCompanion.getSetDensity());
            Updater.setImpl(rowUpdater, rowLayoutDirection, uiNodeCompanion.getSetLayoutDirection());
            Updater.setImpl(rowUpdater, rowViewConfiguration, uiNodeCompanion.getSetViewConfiguration());
            composer.enableReusing();
            rowMaterializer.invoke(Updater.skippable(composer), composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-678309503);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Back-arrow drawable with the content description "Back"; no modifier is passed.
            ImageKt.Image(PainterResources_androidKt.painterResource(DrawableRes2.back_arrow, composer, 0), "Back", null, null, null, 0.0F, null, composer, 56, 124);
            // 14 dp horizontal gap between the arrow and the title.
            SpacerKt.Spacer(SizeKt.width(modifierCompanion, DpKt.getDp(largeSpacing)), composer, 6);
            long titleColor = ColorValue.white();
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            // dirty & 14 forwards the title's own change bits into Text's first argument slot, so
            // Text sees whether the title changed. 384 marks the third slot, the color, as static.
            TextKt.Text(title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, materialTheme.getTypography(composer, 8).getTitleMedium(), composer,
                    dirty & 14 | 384, 0, 32762);
            // Closes the row's content groups, then its node, then its layout groups, mirroring
            // the order in which they were started.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // Shown only for co-hosts: a light-gray bodySmall line from the co_host_subtitle
            // string, then an 8 dp spacer, both placed below the row inside the column.
            if (isCoHost) {
                TextKt.Text(StringResources_androidKt.stringResource(StringResources2.co_host_subtitle, composer, 0), null, ColorKt.getLightGray(), 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, null, materialTheme.getTypography(composer, 8).getBodySmall(), composer, 384, 0, 32762);
                SpacerKt.Spacer(SizeKt.height(modifierCompanion, DpKt.getDp(smallSpacing)), composer, 6);
            }

            // Closes the column in the same reverse order; any new column child must be emitted
            // before this point.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        // endRestartGroup may return null, and in that case no restart lambda is registered.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            final class ToolbarViewRestartLambda extends Lambda implements Function2 {
                public final String title;
                public final Function0<Unit> onBackButtonClick;
                public final boolean isCoHost;
                public final int changed;
                public final int defaults;

                public ToolbarViewRestartLambda(String title, Function0<Unit> onBackButtonClick, boolean isCoHost, int changed, int defaults) {
                    super(2);
                    this.title = title;
                    this.onBackButtonClick = onBackButtonClick;
                    this.isCoHost = isCoHost;
                    this.changed = changed;
                    this.defaults = defaults;
                }

                @Override
                public Object invoke(Object composer, Object flags) {
                    invoke((Composer) composer, ((Number) flags).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer composer, int flags) {
                    // Re-runs with the captured arguments. OR-ing in 1 sets the force bit, which
                    // lies inside mask 731 but not in 146, so a restart never takes the skip path.
                    ToolbarKt.ToolbarView(title, onBackButtonClick, isCoHost, composer, changed | 1, defaults);
                }
            }
            scope.updateScope(new ToolbarViewRestartLambda(title, onBackButtonClick, isCoHost, changed, defaults));
        }

    }
}
