/*
 * Builds Markwon markdown instances for chat text and attaches live markdown styling to a message
 * input box. getMarkDown returns a renderer with link movement, HTML, strikethrough, linkify and
 * soft breaks kept as new lines, with fenced code blocks turned off and a default link resolver.
 * setMarkDown builds a similar but separate instance with code colours taken from resources, wraps
 * it in an editor with edit handlers and attaches a text watcher. The static methods only forward
 * to the Companion, and every call builds a new Markwon, while one pre-render executor is shared
 * by all editors.
 */
package org.galsavik.sdk.util.markdown.editor;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import java.util.Set;
import java.util.concurrent.ExecutorService;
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
import io.noties.markwon.editor.handler.EmphasisEditHandler;
import org.galsavik.sdk.chat.util.editor.HeadingEditHandler;
import org.galsavik.sdk.chat.util.editor.LinkEditHandler;
import org.galsavik.sdk.chat.util.editor.StrikethroughEditHandler;
import io.noties.markwon.editor.handler.StrongEmphasisEditHandler;

import io.noties.markwon.SoftBreakAddsNewLinePlugin;
import io.noties.markwon.core.CorePlugin;
import io.noties.markwon.editor.MarkwonEditor;
import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.editor.MarkwonEditorTextWatcher;
import io.noties.markwon.AbstractMarkwonPlugin;
import kotlin.jvm.internal.Reflection;
import io.noties.markwon.LinkResolverDef;
import org.galsavik.sdk.R;
import io.noties.markwon.Markwon;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.inlineparser.BangInlineProcessor;
import kotlin.reflect.KClass;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.inlineparser.EntityInlineProcessor;
import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.core.content.ContextCompat;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.inlineparser.MarkwonInlineParser;
import kotlin.jvm.internal.Intrinsics;
import io.noties.markwon.linkify.LinkifyPlugin;
import io.noties.markwon.movement.MovementMethodPlugin;

public final class ChatMarkDownEditorUtil {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Markdown node types for strikethrough, emphasis and strong emphasis, held as Kotlin classes;
     * the getter hands out this same array.
     */
    @NotNull
    private static final KClass<?>[] supportedMarker = {Reflection.getOrCreateKotlinClass(Strikethrough.class), Reflection.getOrCreateKotlinClass(Emphasis.class), Reflection.getOrCreateKotlinClass(StrongEmphasis.class)};
    /**
     * One background thread shared by every text watcher attached in setMarkDown, so markdown work
     * for all inputs runs one task at a time.
     */
    @NotNull
    private static final ExecutorService preRenderExecutor = Executors.newSingleThreadExecutor();

    /**
     * Static entry points that forward to the Companion, so Java callers need no Companion
     * reference.
     */
    @NotNull
    public static final Markwon getMarkDown(@NotNull Context context) {
        return Companion.getMarkDown(context);
    }

    public static final void setMarkDown(@NotNull Context context, @NotNull EditText text) {
        Companion.setMarkDown(context, text);
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final Markwon getMarkDown(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Leaves out the bang and entity inline processors, so image markup starting with !
            // and entity references starting with & are not turned into images or characters.
            InlineParserFactory factory = MarkwonInlineParser.factoryBuilder().excludeInlineProcessor(BangInlineProcessor.class).excludeInlineProcessor(EntityInlineProcessor.class).build();
            Intrinsics.checkNotNullExpressionValue(factory, "factoryBuilder()\n       …                 .build()");
            // Plugins are applied in the order listed. The two anonymous plugins both configure
            // the parser, one choosing the block types and one the inline parser.
            final Markwon markDown = Markwon.builder(context).usePlugin(MovementMethodPlugin.create()).usePlugin(HtmlPlugin.create()).usePlugin(new StrikethroughPlugin()).usePlugin(LinkifyPlugin.create(true)).usePlugin(new AbstractMarkwonPlugin() {
                // Fenced code blocks are left out of the enabled block types
                @Override
                public void configureParser(@NotNull Parser.Builder builder) {
                    Intrinsics.checkNotNullParameter(builder, "builder");
                    Set<Class<? extends Block>> enabledBlockTypes = CorePlugin.enabledBlockTypes();
                    Intrinsics.checkNotNullExpressionValue(enabledBlockTypes, "enabledBlockTypes()");
                    // With fences removed, text between triple backticks is parsed as ordinary
                    // paragraph content instead of a code block.
                    enabledBlockTypes.remove(FencedCodeBlock.class);
                    builder.enabledBlockTypes(enabledBlockTypes);
                }
            }).usePlugin(new AbstractMarkwonPlugin() {
                @Override
                public void configureParser(@NotNull Parser.Builder builder) {
                    Intrinsics.checkNotNullParameter(builder, "builder");
                    builder.inlineParserFactory(factory);
                }

                @Override
                public void configureConfiguration(@NotNull MarkwonConfiguration.Builder builder) {
                    Intrinsics.checkNotNullParameter(builder, "builder");
                    // Installs LinkResolverDef as the resolver that configuration().linkResolver()
                    // returns for this instance.
                    builder.linkResolver(new LinkResolverDef());
                }
            }).usePlugin(SoftBreakAddsNewLinePlugin.create()).build();
            Intrinsics.checkNotNullExpressionValue(markDown, "val inlineParserFactory:…                 .build()");
            return markDown;
        }

        /**
         * Returns the shared array itself, not a copy.
         */
        @NotNull
        public final KClass<? extends Object>[] getSupportedMarker() {
            return ChatMarkDownEditorUtil.supportedMarker;
        }

        /**
         * Differs from getMarkDown in four ways: there is no movement-method plugin, fenced code
         * blocks stay enabled, no link resolver is set explicitly, and code spans get colours from
         * resources.
         */
        public final void setMarkDown(@NotNull final Context context, @NotNull EditText enterMessageEditText) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(enterMessageEditText, "enterMessageEditText");
            InlineParserFactory factory = MarkwonInlineParser.factoryBuilder().excludeInlineProcessor(BangInlineProcessor.class).excludeInlineProcessor(EntityInlineProcessor.class).build();
            Intrinsics.checkNotNullExpressionValue(factory, "factoryBuilder()\n       …                 .build()");
            final Markwon markDown = Markwon.builder(context).usePlugin(StrikethroughPlugin.create()).usePlugin(HtmlPlugin.create()).usePlugin(LinkifyPlugin.create(true)).usePlugin(new AbstractMarkwonPlugin() {
                @Override
                public void configureParser(@NotNull Parser.Builder builder) {
                    Intrinsics.checkNotNullParameter(builder, "builder");
                    builder.inlineParserFactory(factory);
                }

                @Override
                public void configureTheme(@NotNull MarkwonTheme.Builder builder) {
                    Intrinsics.checkNotNullParameter(builder, "builder");
                    // Colours are read from the given context when the theme is built, so they
                    // follow that context's resources.
                    builder.codeBackgroundColor(ContextCompat.getColor(context, R.color.code_block)).codeTextColor(ContextCompat.getColor(context, R.color.text_color_red));
                }
            }).usePlugin(SoftBreakAddsNewLinePlugin.create()).build();
            Intrinsics.checkNotNullExpressionValue(markDown, "context: Context, enterM…                 .build()");
            // Captures the markDown built in this call, so link clicks go through its own
            // configuration.
            LinkEditHandler.OnClick click = (view, link) -> onLinkClick(markDown, view, link);
            // Registers seven edit handlers with the editor. Only the link handler gets a
            // callback, which routes taps through onLinkClick.
            MarkwonEditor editor = MarkwonEditor.builder(markDown).useEditHandler(new EmphasisEditHandler()).useEditHandler(new StrongEmphasisEditHandler()).useEditHandler(new StrikethroughEditHandler()).useEditHandler(new CodeEditHandler()).useEditHandler(new BlockQuoteEditHandler()).useEditHandler(new HeadingEditHandler()).useEditHandler(new LinkEditHandler(click)).build();
            Intrinsics.checkNotNullExpressionValue(editor, "builder(markDown)\n      …                 .build()");
            // Each call adds one more listener, all sharing one single-thread executor. Calling
            // this twice on the same EditText attaches two listeners.
            enterMessageEditText.addTextChangedListener(MarkwonEditorTextWatcher.withPreRender(editor, preRenderExecutor, enterMessageEditText));
        }

        // Hands a clicked link in the editor on to the markdown instance
        private static final void onLinkClick(Markwon markDown, View widget, String link) {
            Intrinsics.checkNotNullParameter(markDown, "$markDown");
            Intrinsics.checkNotNullParameter(widget, "widget");
            Intrinsics.checkNotNullParameter(link, "link");
            // Resolves the link with whatever resolver this instance's configuration holds;
            // setMarkDown sets none explicitly, so Markwon's default applies.
            markDown.configuration().linkResolver().resolve(widget, link);
        }

        /**
         * Public constructor that ignores its marker argument; the Companion field is created
         * through it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
