package org.galsavik.telemedicine.templates.core.chat;

import com.lorlania.core.main.models.ChatScreenState;
import com.lorlania.core.main.models.ChatTextFormatListener;
import com.lorlania.core.main.models.MARKDOWN;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.galsavik.telemedicine.coreTemplate.ui.theme.ColorKt;

import unnamed.Alignment;
import unnamed.AnimatedVisibilityKt;
import unnamed.AnimatedVisibilityScope;
import unnamed.Applier;
import unnamed.Arrangement;
import unnamed.BackgroundKt;
import unnamed.BasicTextFieldKt;
import unnamed.BooleanRef;
import unnamed.BorderKt;
import unnamed.BorderStrokeKt;
import unnamed.BoxKt;
import unnamed.BoxScope;
import unnamed.BoxScopeInstance;
import unnamed.ClickableKt;
import unnamed.ClipKt;
import unnamed.ColorFilter;
import unnamed.ColorResources;
import unnamed.ColorResources_androidKt;
import unnamed.ColorValue;
import unnamed.ColumnKt;
import unnamed.ColumnScope;
import unnamed.ComposableLambdaKt;
import unnamed.ComposablesKt;
import unnamed.ComposeUiNode;
import unnamed.Composer;
import unnamed.ComposerKt;
import unnamed.CompositionLocals;
import unnamed.ContentScale;
import unnamed.CornerSizes;
import unnamed.Density;
import unnamed.Dp;
import unnamed.DrawableResources;
import unnamed.FontStyle;
import unnamed.FontWeight;
import unnamed.Function0;
import unnamed.Function1;
import unnamed.Function2;
import unnamed.Function3;
import unnamed.IconKt;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.LayoutDirection;
import unnamed.LayoutKt;
import unnamed.MeasurePolicy;
import unnamed.Modifier;
import unnamed.MutableState;
import unnamed.PaddingKt;
import unnamed.Painter;
import unnamed.PainterKt;
import unnamed.RowKt;
import unnamed.RowScope;
import unnamed.ScopeUpdateScope;
import unnamed.SizeKt;
import unnamed.SkippableUpdater;
import unnamed.SpacerKt;
import unnamed.TextDecoration;
import unnamed.TextFieldColors;
import unnamed.TextFieldStyle;
import unnamed.TextStyle;
import unnamed.TextUnitKt;
import unnamed.Unit;
import unnamed.Updater;
import unnamed.ViewConfiguration;

public final class ChatSendEditTextKt {
    /**
     * Composes the chat input. An outer column holds a bordered, rounded row containing format
     * toggles above the text field. Below it come an animated row of extra icons and a box with
     * the send button. The caller owns sendMessageText: the field mirrors it, and sending clears
     * it. The bold, italic and strike-through flags come from chatFormatScreenState.
     */
    public static final void ChatSendEditTextView(@NotNull Function1<? super String, Unit> onSendClick,
            @NotNull MutableState<String> sendMessageText, @NotNull MutableState<Boolean> sendButtonVisibleState,
            @NotNull ChatTextFormatListener chatTextFormatListener, @NotNull ChatScreenState chatFormatScreenState,
            @NotNull ChatViewModel chatViewModel, @Nullable Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(onSendClick, "onSendClick");
        Intrinsics.checkNotNullParameter(sendMessageText, "sendMessageText");
        Intrinsics.checkNotNullParameter(sendButtonVisibleState, "sendButtonVisibleState");
        Intrinsics.checkNotNullParameter(chatTextFormatListener, "chatTextFormatListener");
        Intrinsics.checkNotNullParameter(chatFormatScreenState, "chatFormatScreenState");
        Intrinsics.checkNotNullParameter(chatViewModel, "chatViewModel");
        // This restart group must be closed by endRestartGroup below. Every startReplaceableGroup,
        // startReusableNode and endNode in between must balance exactly, or the composer's slot
        // table is corrupted.
        Composer composer = $composer.startRestartGroup(-776263575);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-776263575, $changed, -1,
                    "org.galsavik.telemedicine.templates.core.chat.ChatSendEditTextView (ChatSendEditText.kt:48)");
        }
        // This is a copy of sendButtonVisibleState taken once per composition. SendClick writes
        // false into this copy only, and the MutableState itself is left unchanged.
        BooleanRef sendButtonVisible = new BooleanRef();
        sendButtonVisible.element = sendButtonVisibleState.getValue().booleanValue();
        Modifier.Companion baseModifier = Modifier.Companion;
        // The whole input area is inset by 20dp horizontally and 7dp vertically.
        Modifier columnModifier = PaddingKt.paddingSymmetric(baseModifier, Dp.create(20), Dp.create(7));
        composer.startReplaceableGroup(-483455358);
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical verticalArrangement = arrangement.getTop();
        Alignment.Companion alignment = Alignment.Companion;
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        Density density = composer.consume(CompositionLocals.getLocalDensity());
        LayoutDirection layoutDirection = composer.consume(CompositionLocals.getLocalLayoutDirection());
        ViewConfiguration viewConfiguration = composer.consume(CompositionLocals.getLocalViewConfiguration());
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0<ComposeUiNode> factory = node.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.materializerOf(columnModifier);
        // Node creation is only valid under the expected applier. Any other applier fails here,
        // before a node is created.
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // On first composition a new layout node is created. On later passes the existing node is
        // reused, so its state is not rebuilt.
        if (composer.getInserting()) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        // The measure policy and the density, layout direction and view configuration locals are
        // pushed onto the node. The enclosing disableReusing and enableReusing calls bracket these
        // setters.
        Composer columnUpdater = Updater.create(composer);
        Updater.set(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
        Updater.set(columnUpdater, density, node.getSetDensity());
        Updater.set(columnUpdater, layoutDirection, node.getSetLayoutDirection());
        Updater.set(columnUpdater, viewConfiguration, node.getSetViewConfiguration());
        composer.enableReusing();
        columnContent.invoke(SkippableUpdater.box(SkippableUpdater.create(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-1163856341);
        ColumnScope columnScope = ColumnScope.INSTANCE;
        Modifier spacerModifier = SizeKt.width(baseModifier, Dp.create(14));
        Modifier fillWidthModifier = SizeKt.fillMaxWidthDefault(baseModifier, 0.0F, 1, null);
        float cornerSize = 12;
        // The modifier order matters. Clipping comes first, so the background fills only the 12dp
        // rounded shape. The border then draws a 1dp grey outline along the same shape, and the
        // row spans the full width.
        Modifier rowModifier = BorderKt.border(BackgroundKt.backgroundDefault(ClipKt.clip(fillWidthModifier, CornerSizes.roundedCornerShape(Dp.create(cornerSize))), ColorKt.getChatEditTextBackground(), null, 2, null),
                BorderStrokeKt.borderStroke(Dp.create(1), ColorResources_androidKt.colorResource(ColorResources.color_grey_20, composer, 0)), CornerSizes.roundedCornerShape(Dp.create(cornerSize)));
        Alignment.Vertical centerVertically = alignment.getCenterVertically();
        composer.startReplaceableGroup(693286680);
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
        composer.startReplaceableGroup(-1323940314);
        Density rowDensity = composer.consume(CompositionLocals.getLocalDensity());
        LayoutDirection rowLayoutDirection = composer.consume(CompositionLocals.getLocalLayoutDirection());
        ViewConfiguration rowViewConfiguration = composer.consume(CompositionLocals.getLocalViewConfiguration());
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
        Composer rowUpdater = Updater.create(composer);
        Updater.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
        Updater.set(rowUpdater, rowDensity, node.getSetDensity());
        Updater.set(rowUpdater, rowLayoutDirection, node.getSetLayoutDirection());
        Updater.set(rowUpdater, rowViewConfiguration, node.getSetViewConfiguration());
        composer.enableReusing();
        rowContent.invoke(SkippableUpdater.box(SkippableUpdater.create(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-678309503);
        RowScope rowScope = RowScope.INSTANCE;
        // This box takes no modifier, so it wraps the inner column of toggles and text field
        // inside the bordered row.
        composer.startReplaceableGroup(733328855);
        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, composer, 0);
        composer.startReplaceableGroup(-1323940314);
        Density boxDensity = composer.consume(CompositionLocals.getLocalDensity());
        LayoutDirection boxLayoutDirection = composer.consume(CompositionLocals.getLocalLayoutDirection());
        ViewConfiguration boxViewConfiguration = composer.consume(CompositionLocals.getLocalViewConfiguration());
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
        Composer boxUpdater = Updater.create(composer);
        Updater.set(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
        Updater.set(boxUpdater, boxDensity, node.getSetDensity());
        Updater.set(boxUpdater, boxLayoutDirection, node.getSetLayoutDirection());
        Updater.set(boxUpdater, boxViewConfiguration, node.getSetViewConfiguration());
        composer.enableReusing();
        boxContent.invoke(SkippableUpdater.box(SkippableUpdater.create(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-2137368960);
        BoxScope boxScope = BoxScopeInstance.INSTANCE;
        composer.startReplaceableGroup(-483455358);
        MeasurePolicy innerColumnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        Density innerColumnDensity = composer.consume(CompositionLocals.getLocalDensity());
        LayoutDirection innerColumnLayoutDirection = composer.consume(CompositionLocals.getLocalLayoutDirection());
        ViewConfiguration innerColumnViewConfiguration = composer.consume(CompositionLocals.getLocalViewConfiguration());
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
        Composer innerColumnUpdater = Updater.create(composer);
        Updater.set(innerColumnUpdater, innerColumnPolicy, node.getSetMeasurePolicy());
        Updater.set(innerColumnUpdater, innerColumnDensity, node.getSetDensity());
        Updater.set(innerColumnUpdater, innerColumnLayoutDirection, node.getSetLayoutDirection());
        Updater.set(innerColumnUpdater, innerColumnViewConfiguration, node.getSetViewConfiguration());
        composer.enableReusing();
        innerColumnContent.invoke(SkippableUpdater.box(SkippableUpdater.create(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-1163856341);
        Modifier wrapModifier = SizeKt.wrapContentHeightDefault(baseModifier, null, false, 3, null);
        float formatPadding = 16;
        // Only start and top are set, each to 16dp; end and bottom keep their defaults. This
        // insets the toggle row from the rounded border's top-left corner.
        Modifier formatRowModifier = PaddingKt.paddingDefault(wrapModifier, Dp.create(formatPadding), Dp.create(formatPadding), 0.0F, 0.0F, 12, null);
        // Row of bold / italic / strike-through toggles
        composer.startReplaceableGroup(693286680);
        MeasurePolicy formatRowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), alignment.getTop(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        Density formatRowDensity = composer.consume(CompositionLocals.getLocalDensity());
        LayoutDirection formatRowLayoutDirection = composer.consume(CompositionLocals.getLocalLayoutDirection());
        ViewConfiguration formatRowViewConfiguration = composer.consume(CompositionLocals.getLocalViewConfiguration());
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
        Composer formatRowUpdater = Updater.create(composer);
        Updater.set(formatRowUpdater, formatRowPolicy, node.getSetMeasurePolicy());
        Updater.set(formatRowUpdater, formatRowDensity, node.getSetDensity());
        Updater.set(formatRowUpdater, formatRowLayoutDirection, node.getSetLayoutDirection());
        Updater.set(formatRowUpdater, formatRowViewConfiguration, node.getSetViewConfiguration());
        composer.enableReusing();
        formatRowContent.invoke(SkippableUpdater.box(SkippableUpdater.create(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-678309503);
        float iconSpacing = 10;
        final class BoldClick extends Lambda implements Function0 {
            public final ChatTextFormatListener $chatTextFormatListener;
            public final ChatViewModel $chatViewModel;

            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            /**
             * The listener is told first, then the view model is asked to apply bold markdown. The
             * same listener-then-view-model order is used for italic and strike-through.
             */
            public final void invoke_2() {
                $chatTextFormatListener.onBoldTextFormatSelected();
                $chatViewModel.markdownText(MARKDOWN.BOLD);
            }

            public BoldClick(ChatTextFormatListener listener, ChatViewModel model) {
                super(0);
                $chatTextFormatListener = listener;
                $chatViewModel = model;
            }
        }
        // Only the end padding is given here; start, top and bottom keep their defaults. That
        // leaves 10dp of end padding after the bold and italic icons, while the strike-through
        // icon, being last, has none.
        Modifier boldModifier = ClickableKt.clickableDefault(PaddingKt.paddingDefault(baseModifier, 0.0F, 0.0F, Dp.create(iconSpacing), 0.0F, 11, null), false, null, null,
                new BoldClick(chatTextFormatListener, chatViewModel), 7, null);
        // The flag is read during composition, so the icon swaps between its normal and selected
        // drawables whenever the flag's value changes and this scope recomposes.
        Painter boldPainter = PainterKt.painterResource(((Boolean) chatFormatScreenState.isBoldTextFormatSelected().getValue()).booleanValue()
                ? DrawableResources.style_bold_selected : DrawableResources.style_bold, composer, 0);
        ContentScale.Companion contentScale = ContentScale.Companion;
        IconKt.Image(boldPainter, "TextStyleBold", boldModifier, null, contentScale.getFit(), 0.0F, null, composer, 24632, 104);
        SpacerKt.Spacer(SizeKt.height(baseModifier, Dp.create(cornerSize)), composer, 6);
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
        Modifier italicModifier = ClickableKt.clickableDefault(PaddingKt.paddingDefault(baseModifier, 0.0F, 0.0F, Dp.create(iconSpacing), 0.0F, 11, null), false, null, null,
                new ItalicClick(chatTextFormatListener, chatViewModel), 7, null);
        IconKt.Image(PainterKt.painterResource(((Boolean) chatFormatScreenState.isItalicTextFormatSelected().getValue()).booleanValue()
                ? DrawableResources.style_italic_selected : DrawableResources.style_italic, composer, 0), "TextStyleBold", italicModifier, null, contentScale.getFit(), 0.0F,
                null, composer, 24632, 104);
        SpacerKt.Spacer(SizeKt.height(baseModifier, Dp.create(iconSpacing)), composer, 6);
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
        Modifier strikeThroughModifier = ClickableKt.clickableDefault(baseModifier, false, null, null,
                new StrikeThroughClick(chatTextFormatListener, chatViewModel), 7, null);
        IconKt.Image(PainterKt.painterResource(((Boolean) chatFormatScreenState.isStrikeThroughTextFormatSelected().getValue()).booleanValue()
                ? DrawableResources.style_strikethrough_selected : DrawableResources.style_strikethrough, composer, 0), "TextStyleBold", strikeThroughModifier, null,
                contentScale.getFit(), 0.0F, null, composer, 24632, 104);
        // These close the format row in reverse of how it was opened: two content groups, the
        // node, then the two setup groups.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        String value = sendMessageText.getValue();
        Modifier textFieldModifier = SizeKt.fillMaxWidthDefault(baseModifier, 0.0F, 1, null);
        TextFieldStyle textFieldStyle = TextFieldStyle.INSTANCE;
        long chatEditTextBackground = ColorKt.getChatEditTextBackground();
        long transparent = ColorValue.Companion.getTransparent();
        TextFieldColors textFieldColors = textFieldStyle.textFieldColors(ColorKt.getChatEditText(), 0L, chatEditTextBackground, 0L, 0L, transparent, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, composer, 196998, 0, 48, 2097114);
        long fontSize = TextUnitKt.getSp(16);
        // Text style mirrors the selected format toggles
        FontWeight fontWeight = ((Boolean) chatFormatScreenState.isBoldTextFormatSelected().getValue()).booleanValue() ? FontWeight.Companion.getBold()
                : FontWeight.Companion.getNormal();
        int fontStyle = ((Boolean) chatFormatScreenState.isItalicTextFormatSelected().getValue()).booleanValue() ? FontStyle.Companion.getItalic()
                : FontStyle.Companion.getNormal();
        TextDecoration textDecoration = ((Boolean) chatFormatScreenState.isStrikeThroughTextFormatSelected().getValue()).booleanValue()
                ? TextDecoration.Companion.getLineThrough() : TextDecoration.Companion.getNone();
        long chatEditText = ColorKt.getChatEditText();
        // Bold, italic and strike-through apply to the whole field text, not to a selection or
        // span. Toggling one of them restyles everything already typed.
        TextStyle textStyle = new TextStyle(chatEditText, fontSize, fontWeight, FontStyle.box(fontStyle), null, null, null, 0L, null, null, null, 0L, textDecoration, null, null,
                null, 0L, null, 258032, null);
        // The onValueChange lambda is remembered and keyed on sendMessageText. A new lambda is
        // built only when a different state object is passed in or nothing has been stored yet, so
        // the text field gets the same callback instance across recompositions.
        composer.startReplaceableGroup(1157296644);
        boolean changed = composer.changed(sendMessageText);
        Object onValueChange = composer.rememberedValue();
        if (changed || onValueChange == Composer.Companion.getEmpty()) {
            final class MessageChange extends Lambda implements Function1 {
                public final MutableState<String> $sendMessageText;

                @Override
                public Object invoke(Object o) {
                    invoke((String) o);
                    return Unit.INSTANCE;
                }

                /**
                 * Every edit is written straight back into the caller's state. The text field is
                 * fully controlled: its value is read from sendMessageText, so without this write
                 * typing would show no change.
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
        // The field is sized to the full row width, and its colours come from textFieldColors. Its
        // value is whatever sendMessageText held at this composition.
        BasicTextFieldKt.TextField(value, (Function1) onValueChange, textFieldModifier, false, false, textStyle, null,
                ComposableSingletons$ChatSendEditTextKt.INSTANCE.getLambda_1$Telemedicine_release(), null, null, false,
                null, null, null, false, 0, null, null, textFieldColors, composer, 12583296, 0, 261976);
        // These close the layouts opened earlier, in reverse order. The first five lines close the
        // inner column (two groups, the node, two groups). The next five close the box, and the
        // last five close the bordered row. The outer column stays open, so the icon row and the
        // send box below become its children.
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
        final class FormatIcons extends Lambda implements Function3 {
            public final Modifier $spacerModifier;

            @Override
            public Object invoke(Object o, Object o1, Object o2) {
                invoke((AnimatedVisibilityScope) o, (Composer) o1, ((Number) o2).intValue());
                return Unit.INSTANCE;
            }

            /**
             * This renders smiley, text and attachment icons at 18dp each in a row with 5dp
             * padding on all sides. The row is vertically centred, and the captured spacer sits
             * between icons.
             */
            public final void invoke(@NotNull AnimatedVisibilityScope $this$AnimatedVisibility, @Nullable Composer $composer, int $changed) {
                Intrinsics.checkNotNullParameter($this$AnimatedVisibility, "$this$AnimatedVisibility");
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-41198757, $changed, -1,
                            "org.galsavik.telemedicine.templates.core.chat.ChatSendEditTextView.<anonymous>.<anonymous> (ChatSendEditText.kt:143)");
                }
                Modifier.Companion baseModifier = Modifier.Companion;
                Modifier iconRowModifier = PaddingKt.padding(baseModifier, Dp.create(5));
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                Modifier spacerModifier = $spacerModifier;
                $composer.startReplaceableGroup(693286680);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, $composer, 48);
                $composer.startReplaceableGroup(-1323940314);
                Density density = $composer.consume(CompositionLocals.getLocalDensity());
                LayoutDirection layoutDirection = $composer.consume(CompositionLocals.getLocalLayoutDirection());
                ViewConfiguration viewConfiguration = $composer.consume(CompositionLocals.getLocalViewConfiguration());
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
                Composer rowUpdater = Updater.create($composer);
                Updater.set(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
                Updater.set(rowUpdater, density, node.getSetDensity());
                Updater.set(rowUpdater, layoutDirection, node.getSetLayoutDirection());
                Updater.set(rowUpdater, viewConfiguration, node.getSetViewConfiguration());
                $composer.enableReusing();
                rowContent.invoke(SkippableUpdater.box(SkippableUpdater.create($composer)), $composer, 0);
                $composer.startReplaceableGroup(2058660585);
                $composer.startReplaceableGroup(-678309503);
                RowScope rowScope = RowScope.INSTANCE;
                Painter smileyPainter = PainterKt.painterResource(DrawableResources.ic_icon_smiley, $composer, 0);
                float iconSize = 18;
                IconKt.Image(smileyPainter, "smile icon", SizeKt.size(baseModifier, Dp.create(iconSize)), null, null, 0.0F, null, $composer, 440, 120);
                SpacerKt.Spacer(spacerModifier, $composer, 6);
                IconKt.Image(PainterKt.painterResource(DrawableResources.ic_icon_text, $composer, 0), "text icon", SizeKt.size(baseModifier, Dp.create(iconSize)), null, null, 0.0F, null, $composer, 440,
                        120);
                SpacerKt.Spacer(spacerModifier, $composer, 6);
                IconKt.Image(PainterKt.painterResource(DrawableResources.ic_icon_attachment, $composer, 0), "attachment icon", SizeKt.size(baseModifier, Dp.create(iconSize)), null, null, 0.0F,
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

            public FormatIcons(Modifier modifier) {
                super(3);
                $spacerModifier = modifier;
            }
        }
        // This icon row is animated inside the outer column. Its content lambda is registered
        // under the same key as the trace event inside FormatIcons, and its icons are separated by
        // the 14dp-wide spacer modifier.
        AnimatedVisibilityKt.AnimatedVisibility(columnScope, false, null, null, null, null, (Function3) ComposableLambdaKt.composableLambda(composer, -41198757, true, new FormatIcons(spacerModifier)),
                composer, 1572918, 30);
        Modifier sendBoxModifier = SizeKt.fillMaxWidthDefault(baseModifier, 0.0F, 1, null);
        composer.startReplaceableGroup(733328855);
        MeasurePolicy sendBoxPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, composer, 0);
        composer.startReplaceableGroup(-1323940314);
        Density sendBoxDensity = composer.consume(CompositionLocals.getLocalDensity());
        LayoutDirection sendBoxLayoutDirection = composer.consume(CompositionLocals.getLocalLayoutDirection());
        ViewConfiguration sendBoxViewConfiguration = composer.consume(CompositionLocals.getLocalViewConfiguration());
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
        Composer sendBoxUpdater = Updater.create(composer);
        Updater.set(sendBoxUpdater, sendBoxPolicy, node.getSetMeasurePolicy());
        Updater.set(sendBoxUpdater, sendBoxDensity, node.getSetDensity());
        Updater.set(sendBoxUpdater, sendBoxLayoutDirection, node.getSetLayoutDirection());
        Updater.set(sendBoxUpdater, sendBoxViewConfiguration, node.getSetViewConfiguration());
        composer.enableReusing();
        sendBoxContent.invoke(SkippableUpdater.box(SkippableUpdater.create(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-2137368960);
        // Sends the current text, then clears the input
        final class SendClick extends Lambda implements Function0 {
            public final Function1<String, Unit> $onSendClick;
            public final MutableState<String> $sendMessageText;
            public final BooleanRef $sendButton;

            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            /**
             * The callback receives the current text before the state is cleared; swapping these
             * two lines would send an empty string. Clearing the state also empties the field,
             * because the field's value is read from that same state. Nothing checks for empty
             * text, so an empty field still calls onSendClick with "".
             */
            public final void invoke_2() {
                $onSendClick.invoke($sendMessageText.getValue());
                $sendMessageText.setValue("");
                $sendButton.element = false;
            }

            public SendClick(Function1<? super String, Unit> onSend, MutableState<String> state, BooleanRef sendButton) {
                super(0);
                $onSendClick = (Function1<String, Unit>) onSend;
                $sendMessageText = state;
                $sendButton = sendButton;
            }
        }
        // The send icon is pinned to the centre-end of a full-width box and tinted with
        // send_btn_color. Tapping it runs SendClick.
        IconKt.Image(PainterKt.painterResource(DrawableResources.ic_send_message, composer, 0), "send",
                ClickableKt.clickableDefault(boxScope.align(baseModifier, alignment.getCenterEnd()), false, null, null,
                new SendClick(onSendClick, sendMessageText, sendButtonVisible), 7, null), null, null, 0.0F,
                ((ColorFilter.Companion) null).tintDefault(ColorFilter.Companion, ColorResources_androidKt.colorResource(ColorResources.send_btn_color, composer, 0), 0, 2, null), composer, 56, 56);
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        // These close the outer column opened at the top. They must come after the send box so
        // that the send box stays inside the column.
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns null when nothing in this call can trigger a recomposition of
        // this scope. When it is non-null, the scope is given a lambda that re-enters this
        // function with the same captured arguments.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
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
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(@Nullable Composer $composer, int $force) {
                    // Recomposition passes the original $changed flags with the lowest bit set.
                    // All six arguments are captured, so a rerun uses the values from the last
                    // full call.
                    ChatSendEditTextKt.ChatSendEditTextView($onSendClick, $sendMessageText, $sendButtonVisibleState,
                            $chatTextFormatListener, $chatFormatScreenState, $chatViewModel, $composer, $$changed | 1);
                }
            }
            scope.updateScope(new Recompose(onSendClick, sendMessageText, sendButtonVisibleState,
                    chatTextFormatListener, chatFormatScreenState, chatViewModel, $changed));
        }
    }
}
