/*
 * Builds a chat message composer as one composable, ChatSendEditTextView. The outer column holds a
 * rounded, bordered box with the bold, italic and strike-through toggles above a text field. Below
 * that is an AnimatedVisibility block with three small icons, and then a full-width box with the
 * send icon. The MutableState sendMessageText is shared: the text field reads it, each keystroke
 * writes it back, and the send click reads it, hands it to onSendClick and clears it. The three
 * flags in chatFormatScreenState pick both the toggle icons and the text field's TextStyle. Each
 * toggle click calls the listener first and then chatViewModel.markdownText.
 */
package org.galsavik.telemedicine.templates.core.chat;

import com.lorlania.core.main.models.ChatScreenState;
import com.lorlania.core.main.models.ChatTextFormatListener;
import com.lorlania.core.main.models.MARKDOWN;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt;

import unnamed.ColorResources;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.TextFieldColors;
import androidx.compose.material.TextFieldKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;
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
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Ref;
import unnamed.BackgroundKt;
import unnamed.BorderKt;
import unnamed.ClickableKt;
import unnamed.ColorValue;
import unnamed.PaddingKt;
import unnamed.RoundedCornerShapeKt;
import unnamed.SizeKt;
import unnamed.SurfaceKt;
import unnamed.TextAlign;
import unnamed.Updater;

/**
 * Holds only the static ChatSendEditTextView function and the local classes it declares; it keeps
 * no fields of its own.
 */
public final class ChatSendEditTextKt {
    /**
     * Lays out the whole input area and wires its callbacks; callers must pass a live Composer,
     * because it is dereferenced on the first line after the null checks. $changed carries the
     * caller's change flags, and the restart lambda at the end passes them back in when this
     * function is re-run.
     */
    public static final void ChatSendEditTextView(@NotNull Function1<? super String, Unit> onSendClick,
            @NotNull MutableState<String> sendMessageText, @NotNull MutableState<Boolean> sendButtonVisibleState,
            @NotNull ChatTextFormatListener chatTextFormatListener, @NotNull ChatScreenState chatFormatScreenState,
            @NotNull ChatViewModel chatViewModel, @Nullable Composer $composer, int $changed) {
        // Each non-null check throws before any composition group is opened, so a null argument
        // fails without leaving the composer with unbalanced groups.
        Intrinsics.checkNotNullParameter(onSendClick, "onSendClick");
        Intrinsics.checkNotNullParameter(sendMessageText, "sendMessageText");
        Intrinsics.checkNotNullParameter(sendButtonVisibleState, "sendButtonVisibleState");
        Intrinsics.checkNotNullParameter(chatTextFormatListener, "chatTextFormatListener");
        Intrinsics.checkNotNullParameter(chatFormatScreenState, "chatFormatScreenState");
        Intrinsics.checkNotNullParameter(chatViewModel, "chatViewModel");
        // Opens the restart group that endRestartGroup closes near the end. Every start call
        // between the two must be matched by an end call in reverse order, or the composer's slot
        // table goes out of step on the next recomposition.
        Composer composer = $composer.startRestartGroup(-776263575);
        // Tracing runs only when a trace is active, and it is paired with the traceEventEnd call
        // just before endRestartGroup.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-776263575, $changed, -1,
                    "org.galsavik.telemedicine.templates.core.chat.ChatSendEditTextView (ChatSendEditText.kt:48)");
        }
        // A plain mutable holder seeded from sendButtonVisibleState so that SendClick can write to
        // it. A new one is made on every composition, so its value always starts again from the
        // state's current value.
        Ref.BooleanRef sendButtonVisible = new Ref.BooleanRef();
        sendButtonVisible.element = sendButtonVisibleState.getValue().booleanValue();
        Modifier.Companion baseModifier = Modifier.Companion;
        // Outer column padding of 20 dp and 7 dp; all other sizes in this function are nested
        // inside it.
        Modifier columnModifier = PaddingKt.padding(baseModifier, DpKt.getDp(20), DpKt.getDp(7));
        // Each layout below (column, row, box) follows the same steps: open a group, build a
        // measure policy, read the density, layout direction and view configuration locals, create
        // or reuse a node, push those four values onto it, apply the modifier, then emit the
        // children inside two more groups.
        composer.startReplaceableGroup(-483455358);
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical verticalArrangement = arrangement.getTop();
        Alignment.Companion alignment = Alignment.Companion;
        // The column stacks its children from the top and aligns them to the start edge; the
        // trailing 0 passes no change flags to the policy builder.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        // Reading these composition locals here makes this composition depend on them. A change in
        // screen density or layout direction therefore re-runs it and updates the node below.
        Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0<ComposeUiNode> factory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.materializerOf(columnModifier);
        // Guards that the composer has an applier before a node is emitted; invalidApplier reports
        // the error if it does not.
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // On first composition the composer is inserting, and a fresh node is built from the
        // factory. On later recompositions the node already in the slot table is reused instead.
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        Composer columnUpdater = Updater.constructorImpl(composer);
        // setImpl writes a value onto the node only when it is new or differs from the one stored,
        // so a recomposition with unchanged density or direction does no node work. The
        // disableReusing and enableReusing calls around these four writes must stay paired.
        Updater.setImpl(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
        Updater.setImpl(columnUpdater, density, node.getSetDensity());
        Updater.setImpl(columnUpdater, layoutDirection, node.getSetLayoutDirection());
        Updater.setImpl(columnUpdater, viewConfiguration, node.getSetViewConfiguration());
        composer.enableReusing();
        // Applies the materialized modifier chain (here the padding) to the node just created or
        // reused.
        columnContent.invoke(Updater.skippable(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-1163856341);
        // The column scope is kept so the AnimatedVisibility call later in this function can run
        // as a child of this outer column.
        ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
        // A 14 dp wide spacer modifier, built once here and captured by FormatIcons to separate
        // its three icons.
        Modifier spacerModifier = SizeKt.width(baseModifier, DpKt.getDp(14));
        Modifier fillWidthModifier = SizeKt.fillMaxWidthDefault(baseModifier, 0.0F, 1, null);
        float cornerSize = 12;
        // The order is clip, then background, then border. Clipping first cuts the background to
        // the 12 dp rounded shape, and the 1 dp grey border is drawn with the same 12 dp shape so
        // the outline follows the clipped corners.
        Modifier rowModifier = BorderKt.border(BackgroundKt.backgroundDefault(ClipKt.clip(fillWidthModifier, RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(cornerSize))), ColorKt.getChatEditTextBackground(), null, 2, null),
                BorderKt.BorderStroke(DpKt.getDp(1), ColorResources_androidKt.colorResource(R.color.color_grey_20, composer, 0)), RoundedCornerShapeKt.RoundedCornerShape(DpKt.getDp(cornerSize)));
        Alignment.Vertical centerVertically = alignment.getCenterVertically();
        composer.startReplaceableGroup(693286680);
        // This row centers its children vertically; it is the bordered box that wraps the format
        // toggles and the text field.
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
        composer.startReplaceableGroup(-1323940314);
        Density rowDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection rowLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration rowViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> rowFactory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowContent = LayoutKt.materializerOf(rowModifier);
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
        Updater.setImpl(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
        Updater.setImpl(rowUpdater, rowDensity, node.getSetDensity());
        Updater.setImpl(rowUpdater, rowLayoutDirection, node.getSetLayoutDirection());
        Updater.setImpl(rowUpdater, rowViewConfiguration, node.getSetViewConfiguration());
        composer.enableReusing();
        rowContent.invoke(Updater.skippable(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-678309503);
        RowScope rowScope = RowScopeInstance.INSTANCE;
        composer.startReplaceableGroup(733328855);
        // A box that puts children at the top-start corner and does not pass its minimum
        // constraints down to them; it gets no modifier of its own.
        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, composer, 0);
        composer.startReplaceableGroup(-1323940314);
        Density boxDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection boxLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration boxViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> boxFactory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxContent = LayoutKt.materializerOf(baseModifier);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(boxFactory);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        Composer boxUpdater = Updater.constructorImpl(composer);
        Updater.setImpl(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
        Updater.setImpl(boxUpdater, boxDensity, node.getSetDensity());
        Updater.setImpl(boxUpdater, boxLayoutDirection, node.getSetLayoutDirection());
        Updater.setImpl(boxUpdater, boxViewConfiguration, node.getSetViewConfiguration());
        composer.enableReusing();
        boxContent.invoke(Updater.skippable(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-2137368960);
        // The same box scope object is used later to align the send icon to the center-end of its
        // own box.
        BoxScope boxScope = BoxScopeInstance.INSTANCE;
        composer.startReplaceableGroup(-483455358);
        // Inner column that stacks the toggle row above the text field.
        MeasurePolicy innerColumnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        Density innerColumnDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection innerColumnLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration innerColumnViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> innerColumnFactory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> innerColumnContent = LayoutKt.materializerOf(baseModifier);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(innerColumnFactory);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        Composer innerColumnUpdater = Updater.constructorImpl(composer);
        Updater.setImpl(innerColumnUpdater, innerColumnPolicy, node.getSetMeasurePolicy());
        Updater.setImpl(innerColumnUpdater, innerColumnDensity, node.getSetDensity());
        Updater.setImpl(innerColumnUpdater, innerColumnLayoutDirection, node.getSetLayoutDirection());
        Updater.setImpl(innerColumnUpdater, innerColumnViewConfiguration, node.getSetViewConfiguration());
        composer.enableReusing();
        innerColumnContent.invoke(Updater.skippable(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-1163856341);
        // wrapContentHeight lets the toggle row be only as tall as its icons.
        Modifier wrapModifier = SizeKt.wrapContentHeightDefault(baseModifier, null, false, 3, null);
        float formatPadding = 16;
        // The toggle row gets 16 dp on its first two sides and 0 on the other two, which offsets
        // the icons from the rounded border.
        Modifier formatRowModifier = PaddingKt.paddingDefault(wrapModifier, DpKt.getDp(formatPadding), DpKt.getDp(formatPadding), 0.0F, 0.0F, 12, null);
        // Row of bold / italic / strike-through toggles
        composer.startReplaceableGroup(693286680);
        // The toggle row aligns its icons to the top and places them from the start edge in the
        // order bold, italic, strike-through.
        MeasurePolicy formatRowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        Density formatRowDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection formatRowLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration formatRowViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> formatRowFactory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> formatRowContent = LayoutKt.materializerOf(formatRowModifier);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(formatRowFactory);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        Composer formatRowUpdater = Updater.constructorImpl(composer);
        Updater.setImpl(formatRowUpdater, formatRowPolicy, node.getSetMeasurePolicy());
        Updater.setImpl(formatRowUpdater, formatRowDensity, node.getSetDensity());
        Updater.setImpl(formatRowUpdater, formatRowLayoutDirection, node.getSetLayoutDirection());
        Updater.setImpl(formatRowUpdater, formatRowViewConfiguration, node.getSetViewConfiguration());
        composer.enableReusing();
        formatRowContent.invoke(Updater.skippable(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-678309503);
        // Gap in dp put after the bold and italic icons.
        float iconSpacing = 10;
        // Click handler for the bold toggle. It calls the listener first and then asks the view
        // model to apply MARKDOWN.BOLD, so any state the listener changes is already updated when
        // markdownText runs.
        final class BoldClick extends Lambda implements Function0 {
            public final ChatTextFormatListener $chatTextFormatListener;
            public final ChatViewModel $chatViewModel;

            @Override
            public Object invoke() {
                // The Function0 entry point delegates to invoke_2 and returns Unit, as a Kotlin
                // lambda must.
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                $chatTextFormatListener.onBoldTextFormatSelected();
                $chatViewModel.markdownText(MARKDOWN.BOLD);
            }

            /**
             * Captures the listener and view model; arity 0 because the click passes no arguments.
             */
            public BoldClick(ChatTextFormatListener listener, ChatViewModel model) {
                super(0);
                $chatTextFormatListener = listener;
                $chatViewModel = model;
            }
        }
        // The padding adds 10 dp only after the icon. Because clickable comes after padding in the
        // chain, the tap area covers the icon but not that gap.
        Modifier boldModifier = ClickableKt.clickableDefault(PaddingKt.paddingDefault(baseModifier, 0.0F, 0.0F, DpKt.getDp(iconSpacing), 0.0F, 11, null), false, null, null,
                new BoldClick(chatTextFormatListener, chatViewModel), 7, null);
        // Reading the state flag here subscribes this composition to it. When the flag flips, the
        // function re-runs and swaps in the selected or unselected drawable.
        Painter boldPainter = PainterResources_androidKt.painterResource(((Boolean) chatFormatScreenState.isBoldTextFormatSelected().getValue()).booleanValue()
                ? R.drawable.style_bold_selected : R.drawable.style_bold, composer, 0);
        ContentScale.Companion contentScale = ContentScale.Companion;
        // ContentScale.Fit scales the drawable to fit inside its bounds without cropping, keeping
        // its aspect ratio; the string is the accessibility description.
        ImageKt.Image(boldPainter, "TextStyleBold", boldModifier, null, contentScale.getFit(), 0.0F, null, composer, 24632, 104);
        SpacerKt.Spacer(SizeKt.height(baseModifier, DpKt.getDp(cornerSize)), composer, 6);
        // Click handler for the italic toggle: it calls the listener, then the view model with
        // MARKDOWN.ITALIC, in the same order as bold.
        final class ItalicClick extends Lambda implements Function0 {
            public final ChatTextFormatListener $chatTextFormatListener;
            public final ChatViewModel $chatViewModel;

            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                $chatTextFormatListener.onItalicTextFormatSelected();
                $chatViewModel.markdownText(MARKDOWN.ITALIC);
            }

            public ItalicClick(ChatTextFormatListener listener, ChatViewModel model) {
                super(0);
                $chatTextFormatListener = listener;
                $chatViewModel = model;
            }
        }
        // Same 10 dp trailing gap as the bold icon, again outside the tap area.
        Modifier italicModifier = ClickableKt.clickableDefault(PaddingKt.paddingDefault(baseModifier, 0.0F, 0.0F, DpKt.getDp(iconSpacing), 0.0F, 11, null), false, null, null,
                new ItalicClick(chatTextFormatListener, chatViewModel), 7, null);
        // Picks the selected or plain italic drawable from the italic flag and shows it with the
        // same Fit scaling.
        ImageKt.Image(PainterResources_androidKt.painterResource(((Boolean) chatFormatScreenState.isItalicTextFormatSelected().getValue()).booleanValue()
                ? R.drawable.style_italic_selected : R.drawable.style_italic, composer, 0), "TextStyleItalic", italicModifier, null, contentScale.getFit(), 0.0F,
                null, composer, 24632, 104);
        SpacerKt.Spacer(SizeKt.height(baseModifier, DpKt.getDp(iconSpacing)), composer, 6);
        // Click handler for the strike-through toggle: it calls the listener, then the view model
        // with MARKDOWN.STRIKETHROUGH.
        final class StrikeThroughClick extends Lambda implements Function0 {
            public final ChatTextFormatListener $chatTextFormatListener;
            public final ChatViewModel $chatViewModel;

            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                $chatTextFormatListener.onStrikeThroughTextFormatSelected();
                $chatViewModel.markdownText(MARKDOWN.STRIKETHROUGH);
            }

            public StrikeThroughClick(ChatTextFormatListener listener, ChatViewModel model) {
                super(0);
                $chatTextFormatListener = listener;
                $chatViewModel = model;
            }
        }
        // The last toggle in the row, so it gets no trailing padding.
        Modifier strikeThroughModifier = ClickableKt.clickableDefault(baseModifier, false, null, null,
                new StrikeThroughClick(chatTextFormatListener, chatViewModel), 7, null);
        ImageKt.Image(PainterResources_androidKt.painterResource(((Boolean) chatFormatScreenState.isStrikeThroughTextFormatSelected().getValue()).booleanValue()
                ? R.drawable.style_strikethrough_selected : R.drawable.style_strikethrough, composer, 0), "TextStyleStrikeThrough", strikeThroughModifier, null,
                contentScale.getFit(), 0.0F, null, composer, 24632, 104);
        // These five calls close the toggle row's content groups, its node and its layout groups,
        // in reverse order of opening.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        // Reading the value here subscribes this composition, so each change to sendMessageText
        // re-runs this function and the field shows the new text.
        String value = sendMessageText.getValue();
        Modifier textFieldModifier = SizeKt.fillMaxWidthDefault(baseModifier, 0.0F, 1, null);
        long chatEditTextBackground = ColorKt.getChatEditTextBackground();
        long transparent = ColorValue.transparent();
        // Text field colors built from the chat text color, the edit-text background and a
        // transparent value.
        TextFieldColors textFieldColors = SurfaceKt.textFieldColors(ColorKt.getChatEditText(), chatEditTextBackground, transparent, composer, 0);
        // Font size of 16 sp for the typed text.
        long fontSize = TextUnitKt.getSp(16);
        // Text style mirrors the selected format toggles
        FontWeight fontWeight = ((Boolean) chatFormatScreenState.isBoldTextFormatSelected().getValue()).booleanValue() ? FontWeight.Companion.getBold()
                : FontWeight.Companion.getNormal();
        // Italic or normal font style is chosen from the italic flag, just as the weight above
        // follows the bold flag.
        int fontStyle = ((Boolean) chatFormatScreenState.isItalicTextFormatSelected().getValue()).booleanValue() ? TextAlign.italicStyle()
                : TextAlign.normalStyle();
        // A line-through decoration when strike-through is selected, none otherwise.
        TextDecoration textDecoration = ((Boolean) chatFormatScreenState.isStrikeThroughTextFormatSelected().getValue()).booleanValue()
                ? TextDecoration.Companion.getLineThrough() : TextDecoration.Companion.getNone();
        long chatEditText = ColorKt.getChatEditText();
        // Combines size, weight, style and decoration, so the text field shows the active toggles
        // live as the flags change.
        TextStyle textStyle = TextAlign.textStyle(fontSize, fontWeight, fontStyle, textDecoration);
        // Remembers the change callback keyed on the sendMessageText object. The callback is
        // rebuilt only when a different state object is passed in, or on first composition when
        // the slot is empty; otherwise the same instance goes to TextField each time.
        composer.startReplaceableGroup(1157296644);
        boolean changed = composer.changed(sendMessageText);
        Object onValueChange = composer.rememberedValue();
        if (changed || onValueChange == Composer.Companion.getEmpty()) {
            final class MessageChange extends Lambda implements Function1 {
                public final MutableState<String> $sendMessageText;

                @Override
                public Object invoke(Object text) {
                    invoke((String) text);
                    return Unit.INSTANCE;
                }

                /**
                 * Writes each edit straight into the shared state; that write triggers the
                 * recomposition that feeds the new value back to the field.
                 */
                public final void invoke(@NotNull String it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    $sendMessageText.setValue(it);
                }

                public MessageChange(MutableState<String> state) {
                    super(1);
                    $sendMessageText = state;
                }
            }
            onValueChange = new MessageChange(sendMessageText);
            composer.updateRememberedValue(onValueChange);
        }
        composer.endReplaceableGroup();
        // The field is fully controlled: it shows only what sendMessageText holds, and it gets the
        // remembered callback, full width, the format-driven style and the colors built above.
        SurfaceKt.TextField(value, (Function1) onValueChange, textFieldModifier, false, false, textStyle, null,
                ComposableSingletons$ChatSendEditTextKt.INSTANCE.getLambda_1$Telemedicine_release(), null, null, false,
                null, null, null, false, 0, null, null, textFieldColors, composer, 12583296, 0, 261976);
        // Closes, in reverse order, the inner column, the top-start box and the bordered row. The
        // number of end calls must match the start calls above.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        // Content for AnimatedVisibility: a 5 dp padded row of three 18 dp images (smiley, text
        // and attachment), separated by the captured 14 dp spacer. None of the three images is
        // clickable.
        final class FormatIcons extends Lambda implements Function3 {
            public final Modifier $spacerModifier;

            @Override
            public Object invoke(Object scope, Object composer, Object changed) {
                invoke((AnimatedVisibilityScope) scope, (Composer) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            }

            /**
             * Runs the same layout steps as the outer function, but on the composer passed into
             * the lambda rather than the outer one.
             */
            public final void invoke(@NotNull AnimatedVisibilityScope $this$AnimatedVisibility, @Nullable Composer $composer, int $changed) {
                Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-41198757, $changed, -1,
                            "org.galsavik.telemedicine.templates.core.chat.ChatSendEditTextView.<anonymous>.<anonymous> (ChatSendEditText.kt:143)");
                }
                Modifier.Companion baseModifier = Modifier.Companion;
                Modifier iconRowModifier = PaddingKt.padding(baseModifier, DpKt.getDp(5));
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                Modifier spacerModifier = $spacerModifier;
                $composer.startReplaceableGroup(693286680);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, $composer, 48);
                $composer.startReplaceableGroup(-1323940314);
                Density density = $composer.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection layoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                ComposeUiNode.Companion node = ComposeUiNode.Companion;
                Function0<ComposeUiNode> factory = node.getConstructor();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowContent = LayoutKt.materializerOf(iconRowModifier);
                if (!($composer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                }
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(factory);
                } else {
                    $composer.useNode();
                }
                $composer.disableReusing();
                Composer rowUpdater = Updater.constructorImpl($composer);
                Updater.setImpl(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
                Updater.setImpl(rowUpdater, density, node.getSetDensity());
                Updater.setImpl(rowUpdater, layoutDirection, node.getSetLayoutDirection());
                Updater.setImpl(rowUpdater, viewConfiguration, node.getSetViewConfiguration());
                $composer.enableReusing();
                rowContent.invoke(Updater.skippable($composer), $composer, 0);
                $composer.startReplaceableGroup(2058660585);
                $composer.startReplaceableGroup(-678309503);
                RowScope rowScope = RowScopeInstance.INSTANCE;
                Painter smileyPainter = PainterResources_androidKt.painterResource(R.drawable.ic_icon_smiley, $composer, 0);
                float iconSize = 18;
                ImageKt.Image(smileyPainter, "smile icon", SizeKt.size(baseModifier, DpKt.getDp(iconSize)), null, null, 0.0F, null, $composer, 440, 120);
                SpacerKt.Spacer(spacerModifier, $composer, 6);
                ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_icon_text, $composer, 0), "text icon", SizeKt.size(baseModifier, DpKt.getDp(iconSize)), null, null, 0.0F, null, $composer, 440,
                        120);
                SpacerKt.Spacer(spacerModifier, $composer, 6);
                ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_icon_attachment, $composer, 0), "attachment icon", SizeKt.size(baseModifier, DpKt.getDp(iconSize)), null, null, 0.0F,
                        null, $composer, 440, 120);
                $composer.endReplaceableGroup();
                $composer.endReplaceableGroup();
                $composer.endNode();
                $composer.endReplaceableGroup();
                $composer.endReplaceableGroup();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }

            /**
             * Arity 3 matches the AnimatedVisibility scope, the composer and the change flags.
             */
            public FormatIcons(Modifier modifier) {
                super(3);
                $spacerModifier = modifier;
            }
        }
        // composableLambda wraps FormatIcons so the runtime can track and restart it as its own
        // scope; the column scope makes this a child of the outer column, and the flag passed for
        // visibility is false.
        AnimatedVisibilityKt.AnimatedVisibility(columnScope, false, null, null, null, null, (Function3) ComposableLambdaKt.composableLambda(composer, -41198757, true, new FormatIcons(spacerModifier)),
                composer, 1572918, 30);
        // A full-width box, so the send icon can be pushed to the far end with box alignment.
        Modifier sendBoxModifier = SizeKt.fillMaxWidthDefault(baseModifier, 0.0F, 1, null);
        composer.startReplaceableGroup(733328855);
        MeasurePolicy sendBoxPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, composer, 0);
        composer.startReplaceableGroup(-1323940314);
        Density sendBoxDensity = composer.consume(CompositionLocalsKt.getLocalDensity());
        LayoutDirection sendBoxLayoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        ViewConfiguration sendBoxViewConfiguration = composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
        Function0<ComposeUiNode> sendBoxFactory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> sendBoxContent = LayoutKt.materializerOf(sendBoxModifier);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(sendBoxFactory);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        Composer sendBoxUpdater = Updater.constructorImpl(composer);
        Updater.setImpl(sendBoxUpdater, sendBoxPolicy, node.getSetMeasurePolicy());
        Updater.setImpl(sendBoxUpdater, sendBoxDensity, node.getSetDensity());
        Updater.setImpl(sendBoxUpdater, sendBoxLayoutDirection, node.getSetLayoutDirection());
        Updater.setImpl(sendBoxUpdater, sendBoxViewConfiguration, node.getSetViewConfiguration());
        composer.enableReusing();
        sendBoxContent.invoke(Updater.skippable(composer), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-2137368960);
        // Sends the current text, then clears the input
        final class SendClick extends Lambda implements Function0 {
            /**
             * Captured callback, state and holder. The cast widens the callback's parameter type
             * to String, which is safe because only String values are passed to it.
             */
            public final Function1<String, Unit> $onSendClick;
            public final MutableState<String> $sendMessageText;
            public final Ref.BooleanRef $sendButton;

            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            /**
             * The order matters: onSendClick receives the text before it is cleared. Swapping
             * these two lines would send an empty string, and clearing the state also clears the
             * field through recomposition.
             */
            public final void invoke_2() {
                $onSendClick.invoke($sendMessageText.getValue());
                $sendMessageText.setValue("");
                $sendButton.element = false;
            }

            public SendClick(Function1<? super String, Unit> onSend, MutableState<String> state, Ref.BooleanRef sendButton) {
                super(0);
                $onSendClick = (Function1<String, Unit>) onSend;
                $sendMessageText = state;
                $sendButton = sendButton;
            }
        }
        // The send icon is aligned to the center-end of its box and tinted with the send button
        // color resource, and a tap runs SendClick.
        ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.ic_send_message, composer, 0), "send",
                ClickableKt.clickableDefault(boxScope.align(baseModifier, alignment.getCenterEnd()), false, null, null,
                new SendClick(onSendClick, sendMessageText, sendButtonVisible), 7, null), null, null, 0.0F,
                ColorValue.tint(ColorResources_androidKt.colorResource(R.color.send_btn_color, composer, 0)), composer, 56, 56);
        // Closes the send box and then the outer column, again in reverse order of opening.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns null when nothing read during this run can invalidate it.
        // Otherwise the returned scope must get a lambda that re-runs this function.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Holds every argument so the runtime can call ChatSendEditTextView again with the
            // same inputs when state it reads changes.
            final class Recompose extends Lambda implements Function2 {
                public final Function1<String, Unit> $onSendClick;
                public final MutableState<String> $sendMessageText;
                public final MutableState<Boolean> $sendButtonVisibleState;
                public final ChatTextFormatListener $chatTextFormatListener;
                public final ChatScreenState $chatFormatScreenState;
                public final ChatViewModel $chatViewModel;
                public final int $$changed;

                public Recompose(Function1<? super String, Unit> onSend, MutableState<String> messageText, MutableState<Boolean> buttonVisibleState,
                        ChatTextFormatListener listener, ChatScreenState state, ChatViewModel model, int changedFlags) {
                    super(2);
                    $onSendClick = (Function1<String, Unit>) onSend;
                    $sendMessageText = messageText;
                    $sendButtonVisibleState = buttonVisibleState;
                    $chatTextFormatListener = listener;
                    $chatFormatScreenState = state;
                    $chatViewModel = model;
                    $$changed = changedFlags;
                }

                @Override
                public Object invoke(Object composer, Object changed) {
                    invoke((Composer) composer, ((Number) changed).intValue());
                    return Unit.INSTANCE;
                }

                /**
                 * ORs bit 1 into the saved flags, which the Compose runtime reads as a forced
                 * re-run of this function.
                 */
                public final void invoke(@Nullable Composer $composer, int $force) {
                    ChatSendEditTextKt.ChatSendEditTextView($onSendClick, $sendMessageText, $sendButtonVisibleState,
                            $chatTextFormatListener, $chatFormatScreenState, $chatViewModel, $composer, $$changed | 1);
                }
            }
            scope.updateScope(new Recompose(onSendClick, sendMessageText, sendButtonVisibleState,
                    chatTextFormatListener, chatFormatScreenState, chatViewModel, $changed));
        }
    }
}
