package org.galsavik.sdk.util.markdown.editor;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import java.util.Set;
import java.util.concurrent.Executors;

import org.commonmark.ext.gfm.strikethrough.Strikethrough;
import org.commonmark.node.Block;
import org.commonmark.node.Emphasis;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.parser.InlineParserFactory;
import org.commonmark.parser.Parser;
import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.chat.util.editor.BlockQuoteEditHandler;
import org.galsavik.sdk.chat.util.editor.CodeEditHandler;
import org.galsavik.sdk.chat.util.editor.EmphasisEditHandler;
import org.galsavik.sdk.chat.util.editor.HeadingEditHandler;
import org.galsavik.sdk.chat.util.editor.LinkEditHandler;
import org.galsavik.sdk.chat.util.editor.StrikethroughEditHandler;
import org.galsavik.sdk.chat.util.editor.StrongEmphasisEditHandler;

import unnamed.bma;
import unnamed.ema;
import unnamed.ena;
import unnamed.gma;
import unnamed.gna;
import unnamed.jla;
import kotlin.jvm.internal.Reflection;
import unnamed.mla;
import org.galsavik.sdk.R;
import unnamed.nla;
import unnamed.nna;
import unnamed.npa;
import kotlin.reflect.KClass;
import unnamed.pla;
import unnamed.ppa;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.ContextCompat;
import unnamed.sna;
import unnamed.tpa;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ypa;
import unnamed.zpa;

public final class ChatMarkDownEditorUtil {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    private static final KClass<? extends Object>[] supportedMarker = {Reflection.getOrCreateKotlinClass(Strikethrough.class), Reflection.getOrCreateKotlinClass(Emphasis.class), Reflection.getOrCreateKotlinClass(StrongEmphasis.class)};

    @NotNull
    public static final nla getMarkDown(@NotNull Context context) {
        return Companion.getMarkDown(context);
    }

    public static final void setMarkDown(@NotNull Context context, @NotNull EditText text) {
        Companion.setMarkDown(context, text);
    }

    /**
     * The static methods above forward here, so both entry points behave the same.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds a new factory and markdown instance on every call. Nothing is cached between
         * calls.
         */
        @NotNull
        public final nla getMarkDown(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            InlineParserFactory factory = tpa.v().b(npa.class).b(ppa.class).a();
            Intrinsics.checkNotNullExpressionValue(factory, "factoryBuilder()\n       …                 .build()");
            final nla markDown = nla.a(context).b(zpa.a()).b(sna.b()).b(new nna()).b(ypa.d(true)).b(new jla() {
                // Fenced code blocks are left out of the enabled block types
                @Override
                public void configureParser(@NotNull Parser.Builder builder) {
                    Intrinsics.checkNotNullParameter(builder, "builder");
                    Set<Class<? extends Block>> enabledBlockTypes = ema.j();
                    Intrinsics.checkNotNullExpressionValue(enabledBlockTypes, "enabledBlockTypes()");
                    enabledBlockTypes.remove(FencedCodeBlock.class);
                    builder.enabledBlockTypes(enabledBlockTypes);
                }
            }).b(new jla() {
                @Override
                public void configureParser(@NotNull Parser.Builder builder) {
                    Intrinsics.checkNotNullParameter(builder, "builder");
                    builder.inlineParserFactory(factory);
                }

                @Override
                public void configureConfiguration(@NotNull pla.b builder) {
                    Intrinsics.checkNotNullParameter(builder, "builder");
                    builder.i(new mla());
                }
            }).b(bma.a()).a();
            Intrinsics.checkNotNullExpressionValue(markDown, "val inlineParserFactory:…                 .build()");
            return markDown;
        }

        @NotNull
        public final KClass<? extends Object>[] getSupportedMarker() {
            // Returns the shared array, so writes to it affect every caller.
            return ChatMarkDownEditorUtil.supportedMarker;
        }

        /**
         * Builds a separate instance from getMarkDown. It sets the inline parser factory and theme
         * colours, but does not remove fenced code blocks from the enabled block types.
         */
        public final void setMarkDown(@NotNull final Context context, @NotNull EditText enterMessageEditText) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(enterMessageEditText, "enterMessageEditText");
            InlineParserFactory factory = tpa.v().b(npa.class).b(ppa.class).a();
            Intrinsics.checkNotNullExpressionValue(factory, "factoryBuilder()\n       …                 .build()");
            final nla markDown = nla.a(context).b(nna.a()).b(sna.b()).b(ypa.d(true)).b(new jla() {
                @Override
                public void configureParser(@NotNull Parser.Builder builder) {
                    Intrinsics.checkNotNullParameter(builder, "builder");
                    builder.inlineParserFactory(factory);
                }

                @Override
                public void configureTheme(@NotNull gma.a builder) {
                    Intrinsics.checkNotNullParameter(builder, "builder");
                    // Colours are resolved from resources through the given context, so the
                    // context must be able to resolve them.
                    builder.B(ContextCompat.getColor(context, R.color.code_block)).D(ContextCompat.getColor(context, R.color.text_color_red));
                }
            }).b(bma.a()).a();
            Intrinsics.checkNotNullExpressionValue(markDown, "context: Context, enterM…                 .build()");
            // Captures this markdown instance, so link clicks are handled by the same instance the
            // editor renders with.
            LinkEditHandler.OnClick click = (view, link) -> onLinkClick(markDown, view, link);
            // Handlers are registered in this order, one of each kind.
            ena editor = ena.a(markDown).c(new EmphasisEditHandler()).c(new StrongEmphasisEditHandler()).c(new StrikethroughEditHandler()).c(new CodeEditHandler()).c(new BlockQuoteEditHandler()).c(new HeadingEditHandler()).c(new LinkEditHandler(click)).a();
            Intrinsics.checkNotNullExpressionValue(editor, "builder(markDown)\n      …                 .build()");
            // Each call creates its own single-thread executor and adds one more listener. Calling
            // this twice on the same EditText attaches two listeners.
            enterMessageEditText.addTextChangedListener(gna.a(editor, Executors.newSingleThreadExecutor(), enterMessageEditText));
        }

        // Hands a clicked link in the editor on to the markdown instance
        private static final void onLinkClick(nla markDown, View widget, String link) {
            Intrinsics.checkNotNullParameter(markDown, "$markDown");
            Intrinsics.checkNotNullParameter(widget, "widget");
            Intrinsics.checkNotNullParameter(link, "link");
            markDown.b().b().a(widget, link);
        }

        /**
         * The argument is ignored. The static field uses this constructor with null to create the
         * only instance.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
