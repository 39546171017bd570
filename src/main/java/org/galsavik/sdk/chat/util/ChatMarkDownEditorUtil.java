/*
 * Builds Markwon markdown instances for chat text in two forms. getMarkDown returns a renderer
 * whose inline parser skips image and entity syntax and whose block parser skips fenced code.
 * setMarkDown builds a differently configured Markwon, wraps it in a MarkwonEditor with seven edit
 * handlers, and attaches a pre-rendering text watcher to an EditText. All of these watchers share
 * one static single-thread executor. The static methods forward to the single Companion instance,
 * which holds the logic.
 */
package org.galsavik.sdk.chat.util;

import android.content.Context;
import android.widget.EditText;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.commonmark.ext.gfm.strikethrough.Strikethrough;
import org.commonmark.node.Emphasis;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.parser.InlineParserFactory;
import org.commonmark.parser.Parser;
import org.jetbrains.annotations.NotNull;
import org.galsavik.sdk.chat.util.editor.BlockQuoteEditHandler;
import org.galsavik.sdk.chat.util.editor.CodeEditHandler;
import org.galsavik.sdk.chat.util.editor.HeadingEditHandler;
import org.galsavik.sdk.chat.util.editor.LinkEditHandler;
import org.galsavik.sdk.chat.util.editor.StrikethroughEditHandler;

import io.noties.markwon.AbstractMarkwonPlugin;
import unnamed.ColorResources;
import androidx.core.content.ContextCompat;
import io.noties.markwon.core.CorePlugin;
import kotlin.reflect.KClass;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.editor.MarkwonEditor;
import io.noties.markwon.editor.MarkwonEditorTextWatcher;
import io.noties.markwon.inlineparser.MarkwonInlineParser;
import io.noties.markwon.core.MarkwonTheme;
import kotlin.jvm.internal.Reflection;
import io.noties.markwon.SoftBreakAddsNewLinePlugin;
import io.noties.markwon.editor.handler.EmphasisEditHandler;
import io.noties.markwon.LinkResolverDef;
import io.noties.markwon.editor.handler.StrongEmphasisEditHandler;
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin;
import io.noties.markwon.inlineparser.BangInlineProcessor;
import io.noties.markwon.inlineparser.EntityInlineProcessor;
import io.noties.markwon.html.HtmlPlugin;
import io.noties.markwon.linkify.LinkifyPlugin;
import io.noties.markwon.movement.MovementMethodPlugin;

public final class ChatMarkDownEditorUtil {

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Kotlin class references for the commonmark strikethrough, emphasis and strong-emphasis node
     * types, obtained through Reflection so Kotlin callers get KClass values; getSupportedMarker
     * hands back this same array object on every call.
     */
    private static final KClass<? extends Object>[] supportedMarker = new KClass[] {
            Reflection.getOrCreateKotlinClass(Strikethrough.class),
			Reflection.getOrCreateKotlinClass(Emphasis.class),
			Reflection.getOrCreateKotlinClass(StrongEmphasis.class),
	};

    /**
     * Single-thread executor shared by every text watcher that setMarkDown adds.
     */
    private static final ExecutorService preRenderExecutor = Executors.newSingleThreadExecutor();

    public static final class Companion {

        private Companion() {}

        @NotNull
        public final KClass<? extends Object>[] getSupportedMarker() {
            return ChatMarkDownEditorUtil.supportedMarker;
        }

        @NotNull
        public final Markwon getMarkDown(@NotNull Context context) {
            // Leaving out BangInlineProcessor stops "![" image syntax from becoming an image, and
            // leaving out EntityInlineProcessor keeps entities such as &amp; as literal text.
            InlineParserFactory inlineParserFactory = MarkwonInlineParser.factoryBuilder()
                    .excludeInlineProcessor(BangInlineProcessor.class)
                    .excludeInlineProcessor(EntityInlineProcessor.class).build();
            // Each call builds a new Markwon with its own plugins, and nothing is cached between
            // calls. SoftBreakAddsNewLinePlugin, added last, renders a single source newline as a
            // line break rather than a space.
            final Markwon markDown = Markwon.builder(context)
                    .usePlugin(MovementMethodPlugin.create())
                    .usePlugin(HtmlPlugin.create())
                    .usePlugin(new StrikethroughPlugin())
                    .usePlugin(LinkifyPlugin.create(true))
                    .usePlugin(new AbstractMarkwonPlugin() {
                        public void configureParser(@NotNull Parser.Builder builder) {
                            // fenced code blocks are not parsed
                            Set s = CorePlugin.enabledBlockTypes();
                            s.remove(FencedCodeBlock.class);

                            // With the reduced set, triple-backtick lines are no longer opened as
                            // code blocks, and their text is left to the remaining block and
                            // inline rules.
                            builder.enabledBlockTypes(s);
                        }
                    })
                    .usePlugin(new AbstractMarkwonPlugin() {
                        // Replaces commonmark's default inline parser with the factory built
                        // above, which leaves out BangInlineProcessor and EntityInlineProcessor.
                        public void configureParser(@NotNull Parser.Builder builder) {
                            builder.inlineParserFactory(inlineParserFactory);
                        }

                        public void configureConfiguration(@NotNull MarkwonConfiguration.Builder builder) {
                            // LinkResolverDef is Markwon's default resolver, which opens a clicked
                            // link with an Android view intent.
                            builder.linkResolver(new LinkResolverDef());
                        }
                    })
                    .usePlugin(SoftBreakAddsNewLinePlugin.create())
                    .build();

            return markDown;
        }

        /**
         * Call once per EditText. Each call adds another text watcher that uses the shared
         * single-thread executor.
         */
        public final void setMarkDown(@NotNull Context context, @NotNull EditText enterMessageEditText) {
            // Uses the same inline rules as getMarkDown, but this Markwon keeps fenced code
            // blocks, adds no MovementMethodPlugin, sets no link resolver and colours code.
            InlineParserFactory inlineParserFactory = MarkwonInlineParser.factoryBuilder()
                    .excludeInlineProcessor(BangInlineProcessor.class)
                    .excludeInlineProcessor(EntityInlineProcessor.class)
                    .build();

            final Markwon markDown = Markwon.builder(context)
                    .usePlugin(StrikethroughPlugin.create())
                    .usePlugin(HtmlPlugin.create())
                    .usePlugin(LinkifyPlugin.create(true))
                    .usePlugin(new AbstractMarkwonPlugin() {
                        public void configureParser(@NotNull Parser.Builder builder) {
                            builder.inlineParserFactory(inlineParserFactory);
                        }

                        // Code spans and blocks take the code_block background and the
                        // text_color_red foreground, both resolved against the context passed to
                        // setMarkDown.
                        public void configureTheme(@NotNull MarkwonTheme.Builder builder) {
                            // use theme builder to define styles for text in markdown
                            builder
                                    .codeBackgroundColor(ContextCompat.getColor(context, ColorResources.code_block))
                                    .codeTextColor(ContextCompat.getColor(context, ColorResources.text_color_red));
                        }
                    })
                    .usePlugin(SoftBreakAddsNewLinePlugin.create())
                    .build();

            // Link taps in the editor go to whichever resolver this Markwon's configuration holds;
            // none is set above, so its default applies.
            LinkEditHandler.OnClick click = (view, s) -> {
                markDown.configuration().linkResolver().resolve(view, s);
            };

            // The edit handlers restyle matching markdown spans in the EditText while the user
            // types. The emphasis and strong-emphasis handlers come from Markwon, and the other
            // five come from this SDK's editor package.
            final MarkwonEditor editor = MarkwonEditor.builder(markDown)
                    .useEditHandler(new EmphasisEditHandler())
                    .useEditHandler(new StrongEmphasisEditHandler())
                    .useEditHandler(new StrikethroughEditHandler())
                    .useEditHandler(new CodeEditHandler())
                    .useEditHandler(new BlockQuoteEditHandler())
                    .useEditHandler(new HeadingEditHandler())
                    .useEditHandler(new LinkEditHandler(click))
                    .build();

            // withPreRender parses on the executor and applies the spans back to the EditText
            // afterwards, so typing is not held up by parsing. Because the executor has one
            // thread, pre-renders from every EditText run one at a time.
            enterMessageEditText.addTextChangedListener(MarkwonEditorTextWatcher.withPreRender(
                    editor,
		            ChatMarkDownEditorUtil.preRenderExecutor,
		            enterMessageEditText));
        }
    }

    /**
     * Static forwarders that behave exactly like the Companion methods.
     */
    @NotNull
    public static final Markwon getMarkDown(@NotNull Context context) {
        return Companion.getMarkDown(context);
    }

    public static final void setMarkDown(@NotNull Context context, @NotNull EditText enterMessageEditText) {
        Companion.setMarkDown(context, enterMessageEditText);
    }
}
