/*
 * Renders one tile of a virtual background picker with Jetpack Compose, plus a helper that draws a
 * rounded, cropped picture. VirtualBackgroundTypeItem builds a padded column around a 60dp
 * clickable box. For an IMAGE option the box shows the picture at the option's file path through
 * CustomVbImage; for other options it shows an icon above a label. Tapping the tile branches on
 * the option type: it opens the caller's image picker, flags the file-limit error in the shared
 * dialog state, or applies the background through the view model's client, and then always asks
 * VirtualBackgroundHelper to refresh the picker UI. A selected IMAGE tile also gets a small delete
 * button at its top-end corner that hands the option to VirtualBackgroundHelper.onDeleteImage.
 */
package org.galsavik.telemedicine.templates.core.virtualBackground.customViews;

import com.lorlania.core.mediaEngine.agora.model.VirtualBackgroundType;

import java.io.File;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.compose.ui.theme.ColorKt;
import org.galsavik.telemedicine.coreTemplate.viewModel.CoreTemplateViewModel;
import org.galsavik.telemedicine.templates.core.virtualBackground.helper.VirtualBackgroundHelper;
import org.galsavik.telemedicine.templates.core.virtualBackground.model.ErrorType;
import org.galsavik.telemedicine.templates.core.virtualBackground.model.VirtualBackgroundModel;
import org.galsavik.telemedicine.templates.core.virtualBackground.model.VirtualBackgroundOptionItemData;
import org.galsavik.telemedicine.templates.core.virtualBackground.model.VirtualBackgroundStates;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.IconButtonKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.IntOffsetKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import unnamed.BackgroundKt;
import unnamed.BorderKt;
import unnamed.ClickableKt;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.SizeKt;
import unnamed.SurfaceKt;
import unnamed.TextAlign;
import unnamed.TextKt;
import unnamed.Updater;


public final class VirtualBackgroundTypeItemKt {

    /**
     * Places a Box that fills its parent and draws imagePainter inside it, scaled to cover the
     * area and clipped to 8dp rounded corners. contentDescription is passed unchanged to Image.
     * VirtualBackgroundTypeItem uses it for IMAGE tiles, so the picture fills the 60dp tile.
     */
    public static final void CustomVbImage(@NotNull Painter imagePainter, @NotNull String contentDescription,
            @Nullable Composer composer, int changed) {
        // Opens the restart group that endRestartGroup closes further down. Every group and node
        // started between the two must be ended in reverse order, or the composer's slot
        // bookkeeping no longer lines up on the next recomposition.
        Composer startRestartGroup = composer.startRestartGroup(-460889418);
        // Trace start and end events are emitted only while a composition trace is running;
        // otherwise both checks are skipped.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-460889418, changed, -1,
                    "org.galsavik.telemedicine.templates.core.virtualBackground.customViews.CustomVbImage (VirtualBackgroundTypeItem.kt:142)");
        }
        Modifier.Companion companion = Modifier.Companion;
        Modifier fillMaxSize = SizeKt.fillMaxSizeDefault(companion, 0.0F, 1, null);
        startRestartGroup.startReplaceableGroup(733328855);
        // The Box puts its children at top-start and passes false for propagating minimum
        // constraints, so the single Image gets the Box's incoming constraints unchanged.
        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false,
                startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(-1323940314);
        // Density, layout direction and view configuration are read from the composition locals so
        // the layout node built below gets the current environment values.
        Density density = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(fillMaxSize);
        // invalidApplier is called when the composer's applier is not an Applier, before any node
        // is created or reused.
        if (!(startRestartGroup.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        startRestartGroup.startReusableNode();
        // On first composition, or when this spot is newly inserted, a fresh layout node is built
        // from the companion constructor; on later passes the existing node in the slot table is
        // picked up with useNode instead.
        if (startRestartGroup.getInserting()) {
            startRestartGroup.createNode(constructor);
        } else {
            startRestartGroup.useNode();
        }
        startRestartGroup.disableReusing();
        // Attaches the measure policy and the three environment values to the node through the
        // companion setters, while node reuse is switched off by the surrounding disableReusing
        // and enableReusing calls.
        Composer updater = Updater.constructorImpl(startRestartGroup);
        Updater.setImpl(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.setImpl(updater, density, nodeCompanion.getSetDensity());
        Updater.setImpl(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
        Updater.setImpl(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
        startRestartGroup.enableReusing();
        // Applies the fillMaxSize modifier to the node once its properties are in place and before
        // any child content is emitted.
        materializer.invoke(Updater.skippable(startRestartGroup), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(2058660585);
        startRestartGroup.startReplaceableGroup(-2137368960);
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        ContentScale crop = ContentScale.Companion.getCrop();
        // ContentScale.Crop scales the painter until it covers the whole clipped area, so a
        // picture with a different aspect ratio is cut at the edges rather than letterboxed.
        ImageKt.Image(imagePainter, contentDescription,
                ClipKt.clip(SizeKt.fillMaxSizeDefault(companion, 0.0F, 1, null), RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(8))),
                null, crop, 0.0F, null, startRestartGroup, changed & 0x70 | 0x6008, 104);
        // Closes the two content groups, then the Box node, then the two layout groups, which is
        // the reverse of the order in which they were opened.
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endNode();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns null when the runtime has no scope to restart. In that case no
        // rerun lambda is registered.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Keeps the painter, description and changed flags so that the runtime can call
            // CustomVbImage again on its own when this scope is invalidated.
            final class _CustomVbImage$2 extends Lambda implements Function2 {
                public final Painter $imagePainter;
                public final String $contentDescription;
                public final int $$changed;

                public _CustomVbImage$2(Painter painter, String description, int changed) {
                    super(2);
                    $imagePainter = painter;
                    $contentDescription = description;
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    // Bridge for the generic Function2 signature: casts the composer, unboxes the
                    // Number flags and forwards them to the typed overload.
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer composer2, int changed) {
                    // Reruns the whole function with the stored arguments. It passes the original
                    // changed flags with the lowest bit set.
                    VirtualBackgroundTypeItemKt.CustomVbImage($imagePainter, $contentDescription, composer2, $$changed | 1);
                }
            }
            endRestartGroup.updateScope(new _CustomVbImage$2(imagePainter, contentDescription, changed));
        }
    }

    /**
     * Builds one picker tile from vbItemData. It uses coreTemplateViewModel for the preference
     * helper and the client that applies backgrounds. showCustomErrorDialog and backgroundSources
     * are shared with VirtualBackgroundHelper, which may update them on click or delete.
     * onImagePickerClick is called only for a CUSTOM tile that is still under the custom-image
     * limit.
     */
    public static final void VirtualBackgroundTypeItem(@NotNull VirtualBackgroundOptionItemData vbItemData,
            @NotNull CoreTemplateViewModel coreTemplateViewModel,
            @NotNull MutableState<VirtualBackgroundStates> showCustomErrorDialog,
            @NotNull SnapshotStateList<VirtualBackgroundModel> backgroundSources,
            @NotNull Function0<Unit> onImagePickerClick,
            @Nullable Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-1336003240);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1336003240, changed, -1,
                    "org.galsavik.telemedicine.templates.core.virtualBackground.customViews.VirtualBackgroundTypeItem (VirtualBackgroundTypeItem.kt:40)");
        }
        Modifier.Companion companion = Modifier.Companion;
        // defaultSpacing is 8. It is used as dp for the outer padding and for the tile
        // background's corner radius, and it is multiplied by screen density to get the delete
        // button's pixel offset.
        float defaultSpacing = 8;
        Modifier paddingModifier = PaddingKt.padding(companion, DpKt.getDp(defaultSpacing));

        // Outer column
        startRestartGroup.startReplaceableGroup(-483455358);
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical top = arrangement.getTop();
        Alignment.Companion alignment = Alignment.Companion;
        // The outer column stacks its content from the top and aligns it to the start edge. It
        // holds only the tile box.
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, alignment.getStart(), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(-1323940314);
        Density density = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(paddingModifier);
        if (!(startRestartGroup.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        startRestartGroup.startReusableNode();
        if (startRestartGroup.getInserting()) {
            startRestartGroup.createNode(constructor);
        } else {
            startRestartGroup.useNode();
        }
        startRestartGroup.disableReusing();
        Composer updater = Updater.constructorImpl(startRestartGroup);
        Updater.setImpl(updater, columnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.setImpl(updater, density, nodeCompanion.getSetDensity());
        Updater.setImpl(updater, layoutDirection, nodeCompanion.getSetLayoutDirection());
        Updater.setImpl(updater, viewConfiguration, nodeCompanion.getSetViewConfiguration());
        startRestartGroup.enableReusing();
        materializer.invoke(Updater.skippable(startRestartGroup), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(2058660585);
        startRestartGroup.startReplaceableGroup(-1163856341);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        // Every tile is a fixed 60dp square, whatever its label length or picture size.
        Modifier sizeModifier = SizeKt.size(companion, DpKt.getDp(60));
        // Click handler for the tile. It captures the item data, the view model, the dialog state,
        // the picker callback and the source list, so a later tap uses the values from the
        // composition that created it.
        final class _VirtualBackgroundTypeItem$1$1 extends Lambda implements Function0 {
            public final VirtualBackgroundOptionItemData $vbItemData;
            public final CoreTemplateViewModel $coreTemplateViewModel;
            public final MutableState<VirtualBackgroundStates> $showCustomErrorDialog;
            public final Function0<Unit> $onImagePickerClick;
            public final SnapshotStateList<VirtualBackgroundModel> $backgroundSources;

            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            /**
             * Picks an action from the option's type and then always finishes with updateVbUI.
             * This holds even when a CUSTOM tap only raised the limit error or an unlisted type
             * did nothing.
             */
            public final void invoke_2() {
                VirtualBackgroundType type = $vbItemData.getOption().getType();
                switch (type) {
                    case CUSTOM:
                        {
                            // A CUSTOM tap first asks VirtualBackgroundHelper whether another
                            // custom image may be stored, using the view model's preference
                            // helper. If not, the picker is never opened.
                            if (!VirtualBackgroundHelper.INSTANCE.canAddCustomImage($coreTemplateViewModel.getPreferenceHelper())) {
                                // The error type is written before the visibility flag, so
                                // anything that reacts to toShow already finds FILE_LIMIT_ERROR
                                // when it turns true.
                                $showCustomErrorDialog.getValue().getErrorType().setValue(ErrorType.FILE_LIMIT_ERROR);
                                $showCustomErrorDialog.getValue().getToShow().setValue(Boolean.TRUE);
                                break;
                            }
                            // Under the limit, the tap only hands control to the caller's picker
                            // callback. Adding the chosen image to backgroundSources is not done
                            // here.
                            $onImagePickerClick.invoke();
                            break;
                        }
                    case BLUR:
                        // BLUR and NONE are sent to the client as the plain enum constants, with
                        // no extra data.
                        $coreTemplateViewModel.getJmClient().applyVirtualBackground(VirtualBackgroundType.BLUR);
                        break;
                    case NONE:
                        $coreTemplateViewModel.getJmClient().applyVirtualBackground(VirtualBackgroundType.NONE);
                        break;
                    case IMAGE:
                        {
                            // IMAGE is an enum constant, so setImagePath writes to the one shared
                            // IMAGE instance. After a tap it carries the path of the tile that was
                            // tapped last, and that instance is then applied.
                            VirtualBackgroundType imageType = VirtualBackgroundType.IMAGE;
                            imageType.setImagePath($vbItemData.getOption().getImagePath());
                            $coreTemplateViewModel.getJmClient().applyVirtualBackground(imageType);
                            break;
                        }
                    // Any other type applies nothing, but control still falls through to
                    // updateVbUI below.
                    default:
                        break;
                }
                // Called after every branch with the tapped option, so the helper can update
                // selection and dialog state in showCustomErrorDialog and backgroundSources.
                VirtualBackgroundHelper.INSTANCE.updateVbUI($coreTemplateViewModel, $showCustomErrorDialog,
                        $vbItemData.getOption(), $backgroundSources);
            }

            /**
             * Stores the five captured values. The order of the constructor parameters differs
             * from the order of the fields, so call sites must pass them in constructor order.
             */
            public _VirtualBackgroundTypeItem$1$1(VirtualBackgroundOptionItemData data, CoreTemplateViewModel model,
                    MutableState<VirtualBackgroundStates> errorDialogState, Function0<Unit> imagePickerClick,
                    SnapshotStateList<VirtualBackgroundModel> sources) {
                super(0);
                $vbItemData = data;
                $coreTemplateViewModel = model;
                $showCustomErrorDialog = errorDialogState;
                $onImagePickerClick = imagePickerClick;
                $backgroundSources = sources;
            }
        }
        // Selected items get a highlighted border
        Modifier itemModifier = ClickableKt.clickableDefault(BackgroundKt.background(sizeModifier, ColorValue.copyAlpha(ColorValue.black(), 0.5F),
                RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(defaultSpacing))), false, null, null,
                new _VirtualBackgroundTypeItem$1$1(vbItemData, coreTemplateViewModel, showCustomErrorDialog,
                onImagePickerClick, backgroundSources), 7, null)
                .then(((Boolean) vbItemData.getOption().isSelected().getValue()).booleanValue()
                ? BorderKt.border(companion, DpKt.getDp(2), ColorKt.getTabsIndicator(), RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(6))) : companion);

        // Item box
        startRestartGroup.startReplaceableGroup(733328855);
        // The tile box puts children at top-start and passes false for propagating minimum
        // constraints. The inner column and the delete button then position themselves with their
        // own modifiers.
        MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(-1323940314);
        Density density2 = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection2 = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration2 = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> constructor2 = nodeCompanion.getConstructor();
        // The tile modifier (size, background, click and optional border) is applied to the box
        // node, so the whole 60dp square is the touch target.
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer2 = LayoutKt.materializerOf(itemModifier);
        if (!(startRestartGroup.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        startRestartGroup.startReusableNode();
        if (startRestartGroup.getInserting()) {
            startRestartGroup.createNode(constructor2);
        } else {
            startRestartGroup.useNode();
        }
        startRestartGroup.disableReusing();
        Composer updater2 = Updater.constructorImpl(startRestartGroup);
        Updater.setImpl(updater2, boxMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.setImpl(updater2, density2, nodeCompanion.getSetDensity());
        Updater.setImpl(updater2, layoutDirection2, nodeCompanion.getSetLayoutDirection());
        Updater.setImpl(updater2, viewConfiguration2, nodeCompanion.getSetViewConfiguration());
        startRestartGroup.enableReusing();
        materializer2.invoke(Updater.skippable(startRestartGroup), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(2058660585);
        startRestartGroup.startReplaceableGroup(-2137368960);
        BoxScope boxScope = BoxScopeInstance.INSTANCE;
        // Content of the tile box: the inner column fills the box and centres its children both
        // vertically and horizontally.
        Alignment.Horizontal centerHorizontally = alignment.getCenterHorizontally();
        Arrangement.HorizontalOrVertical center = arrangement.getCenter();
        Modifier fillMaxSize = SizeKt.fillMaxSizeDefault(companion, 0.0F, 1, null);

        // Inner column holding the image or the icon and label
        startRestartGroup.startReplaceableGroup(-483455358);
        // Center arrangement with horizontal centring. The picture, or the icon, spacer and label
        // stack, therefore sits in the middle of the 60dp tile.
        MeasurePolicy innerColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(center, centerHorizontally, startRestartGroup, 54);
        startRestartGroup.startReplaceableGroup(-1323940314);
        Density density3 = startRestartGroup.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection3 = startRestartGroup.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration3 = startRestartGroup.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> constructor3 = nodeCompanion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer3 = LayoutKt.materializerOf(fillMaxSize);
        if (!(startRestartGroup.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        startRestartGroup.startReusableNode();
        if (startRestartGroup.getInserting()) {
            startRestartGroup.createNode(constructor3);
        } else {
            startRestartGroup.useNode();
        }
        startRestartGroup.disableReusing();
        Composer updater3 = Updater.constructorImpl(startRestartGroup);
        Updater.setImpl(updater3, innerColumnMeasurePolicy, nodeCompanion.getSetMeasurePolicy());
        Updater.setImpl(updater3, density3, nodeCompanion.getSetDensity());
        Updater.setImpl(updater3, layoutDirection3, nodeCompanion.getSetLayoutDirection());
        Updater.setImpl(updater3, viewConfiguration3, nodeCompanion.getSetViewConfiguration());
        startRestartGroup.enableReusing();
        materializer3.invoke(Updater.skippable(startRestartGroup), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(2058660585);
        startRestartGroup.startReplaceableGroup(-1163856341);
        // Chooses the tile content from the option type. Only IMAGE options show a picture from
        // disk.
        VirtualBackgroundType type = vbItemData.getOption().getType();
        VirtualBackgroundType imageType = VirtualBackgroundType.IMAGE;
        if (type == imageType) {
            // Each branch runs inside its own replaceable group, so switching between picture and
            // icon content replaces that content without mixing their remembered slots.
            startRestartGroup.startReplaceableGroup(-1371332588);
            // Builds a File from the option's image path and remembers a painter for it, then
            // draws it through CustomVbImage with a fixed description of "Vb Image".
            CustomVbImage(SurfaceKt.rememberFilePainter(new File(vbItemData.getOption().getImagePath()), startRestartGroup, 8),
                    "Vb Image", startRestartGroup, 48);
            startRestartGroup.endReplaceableGroup();
        } else {
            startRestartGroup.startReplaceableGroup(-1371332336);
            // Non-image tiles show the 22dp item icon without a content description, a 3dp gap,
            // and the label in white 14sp text, centre-aligned.
            ImageKt.Image(vbItemData.getIcon(), null, SizeKt.size(companion, DpKt.getDp(22)), null, null, 0.0F, null,
                    startRestartGroup, 440, 120);
            SpacerKt.Spacer(SizeKt.height(companion, DpKt.getDp(3)), startRestartGroup, 6);
            TextKt.Text(vbItemData.getLabel(), null, ColorValue.white(), TextUnitKt.getSp(14), null, null, null, 0L, null,
                    TextAlign.box(TextAlign.center()), 0L, 0, false, 0, null, null, startRestartGroup, 3456, 0, 65010);
            startRestartGroup.endReplaceableGroup();
        }
        // Closes the inner column's two content groups, its node, and its two layout groups, which
        // returns to the tile box's content.
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endNode();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        // Converts defaultSpacing from dp to whole pixels with the current density, truncating
        // toward zero. For example, a density of 2.75 gives 8 × 2.75 = 22.0, so 22 px; a density
        // of 1.5 gives 12 px.
        int offsetInPx = (int) (startRestartGroup.consume(CompositionLocalsKt.getLocalDensity()).getDensity() * defaultSpacing);

        // Delete button for the selected custom image
        if (vbItemData.getOption().getType() == imageType && (Boolean) vbItemData.getOption().isSelected().getValue()) {
            // Delete handler. It passes the tile's option, the preference helper, the source list,
            // the view model and the dialog state to VirtualBackgroundHelper.onDeleteImage, which
            // carries out the removal.
            final class _VirtualBackgroundTypeItem$1$2$2 extends Lambda implements Function0 {
                public final VirtualBackgroundOptionItemData $vbItemData;
                public final CoreTemplateViewModel $coreTemplateViewModel;
                public final SnapshotStateList<VirtualBackgroundModel> $backgroundSources;
                public final MutableState<VirtualBackgroundStates> $showCustomErrorDialog;

                @Override
                public Object invoke() {
                    invoke_2();
                    return Unit.INSTANCE;
                }

                public final void invoke_2() {
                    VirtualBackgroundHelper.INSTANCE.onDeleteImage($vbItemData.getOption(),
                            $coreTemplateViewModel.getPreferenceHelper(), $backgroundSources, $coreTemplateViewModel,
                            $showCustomErrorDialog);
                }

                public _VirtualBackgroundTypeItem$1$2$2(VirtualBackgroundOptionItemData data,
                        CoreTemplateViewModel model, SnapshotStateList<VirtualBackgroundModel> sources,
                        MutableState<VirtualBackgroundStates> errorDialogState) {
                    super(0);
                    $vbItemData = data;
                    $coreTemplateViewModel = model;
                    $backgroundSources = sources;
                    $showCustomErrorDialog = errorDialogState;
                }
            }
            _VirtualBackgroundTypeItem$1$2$2 onDeleteClick = new _VirtualBackgroundTypeItem$1$2$2(vbItemData,
                    coreTemplateViewModel, backgroundSources, showCustomErrorDialog);
            // The pixel offset is boxed so that composer.changed can compare it with the value
            // stored by the previous composition.
            Integer offsetKey = offsetInPx;
            startRestartGroup.startReplaceableGroup(1157296644);
            // The offset lambda is kept across recompositions. A new one is built only on the
            // first pass, when the remembered slot still holds the Empty sentinel, or when the
            // pixel offset changed, for example after a density change.
            boolean offsetChanged = startRestartGroup.changed(offsetKey);
            Object offsetLambda = startRestartGroup.rememberedValue();
            if (offsetChanged || offsetLambda == Composer.Companion.getEmpty()) {
                // Moves the button right and up by offsetInPx
                final class _VirtualBackgroundTypeItem$1$2$3$1 extends Lambda implements Function1 {
                    public final int $offsetInPx;

                    public _VirtualBackgroundTypeItem$1$2$3$1(int offset) {
                        super(1);
                        $offsetInPx = offset;
                    }

                    @Override
                    public Object invoke(Object density) {
                        // Converts the packed IntOffset long returned below into an object for the
                        // generic Function1 return type.
                        return SizeKt.boxIntOffset(invoke_Bjo55l4((Density) density));
                    }

                    public final long invoke_Bjo55l4(@NotNull Density $this$offset) {
                        int offset = $offsetInPx;
                        // A negative y moves the button upward; the density argument is not used,
                        // because the pixel value was already computed during composition.
                        return IntOffsetKt.IntOffset(offset, -offset);
                    }
                }
                offsetLambda = new _VirtualBackgroundTypeItem$1$2$3$1(offsetInPx);
                startRestartGroup.updateRememberedValue(offsetLambda);
            }
            startRestartGroup.endReplaceableGroup();
            // The button's modifier applies the remembered offset first, then a circle clip, then
            // a 16dp size, and is aligned to the box's top-end. The offset therefore shifts the
            // whole 16dp circle away from that corner. The button content is a shared lambda from
            // ComposableSingletons.
            IconButtonKt.IconButton(onDeleteClick, boxScope.align(SizeKt.size(ClipKt.clip(OffsetKt.offset(companion, (Function1) offsetLambda),
                    RoundedCornerShapeKt.getCircleShape()), DpKt.getDp(16)), alignment.getTopEnd()), false, null,
                    ComposableSingletons$VirtualBackgroundTypeItemKt.INSTANCE.getLambda_1$Telemedicine_release(), startRestartGroup,
                    24576, 12);
        }
        // Closes the tile box's two content groups, its node and its two layout groups, and then
        // does the same for the outer column, mirroring the order in which they were opened.
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endNode();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endNode();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // If the runtime returns a restart scope, it is given a lambda that reruns this tile with
        // the same arguments; a null result means no rerun is registered.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Holds all five arguments and the changed flags, so that a rerun rebuilds the tile
            // with the same data, view model, shared state and picker callback.
            final class _VirtualBackgroundTypeItem$2 extends Lambda implements Function2 {
                public final VirtualBackgroundOptionItemData $vbItemData;
                public final CoreTemplateViewModel $coreTemplateViewModel;
                public final MutableState<VirtualBackgroundStates> $showCustomErrorDialog;
                public final SnapshotStateList<VirtualBackgroundModel> $backgroundSources;
                public final Function0<Unit> $onImagePickerClick;
                public final int $$changed;

                public _VirtualBackgroundTypeItem$2(VirtualBackgroundOptionItemData data, CoreTemplateViewModel model,
                        MutableState<VirtualBackgroundStates> errorDialogState,
                        SnapshotStateList<VirtualBackgroundModel> sources, Function0<Unit> imagePickerClick,
                        int changed) {
                    super(2);
                    $vbItemData = data;
                    $coreTemplateViewModel = model;
                    $showCustomErrorDialog = errorDialogState;
                    $backgroundSources = sources;
                    $onImagePickerClick = imagePickerClick;
                    $$changed = changed;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    // Bridge for the generic Function2 signature: casts the composer and unboxes
                    // the Number flags before calling the typed overload.
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer composer2, int changed) {
                    // Calls VirtualBackgroundTypeItem again with the stored arguments, passing the
                    // original changed flags with the lowest bit set.
                    VirtualBackgroundTypeItemKt.VirtualBackgroundTypeItem($vbItemData, $coreTemplateViewModel,
                            $showCustomErrorDialog, $backgroundSources, $onImagePickerClick, composer2, $$changed | 1);
                }
            }
            endRestartGroup.updateScope(new _VirtualBackgroundTypeItem$2(vbItemData, coreTemplateViewModel,
                    showCustomErrorDialog, backgroundSources, onImagePickerClick, changed));
        }
    }
}
