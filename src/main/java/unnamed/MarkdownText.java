/*
 * Turns markdown text into styled Spanned output and puts it in a TextView, letting each plugin in
 * the list hook every stage in list order. setMarkdown chains parse, render and applyText. Plugins
 * first rewrite the source string, and then the commonmark parser builds a node tree. A renderer
 * from rendererFactory visits that tree between the beforeRender and afterRender hooks. applyText
 * then runs beforeSetText, sets the text directly or through the setter, and runs afterSetText
 * last.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

import org.commonmark.node.Node;
import org.commonmark.parser.Parser;

public class MarkdownText extends MarkdownTextBase {
    public final TextView.BufferType bufferType;
    public final MarkdownTextBase.Setter setter;
    public final Parser parser;
    public final ScreenProvider rendererFactory;
    public final ServiceConfig linkResolver;
    public final List<MarkdownPlugin> plugins;
    /**
     * When true, renderMarkdown falls back to the unstyled source if rendering yields empty text.
     */
    public final boolean showRawOnEmpty;

    public MarkdownText(TextView.BufferType bufferType, MarkdownTextBase.Setter setter, Parser parser, ScreenProvider rendererFactory, ServiceConfig linkResolver, List<MarkdownPlugin> plugins, boolean showRawOnEmpty) {
        this.bufferType = bufferType;
        this.setter = setter;
        this.parser = parser;
        this.rendererFactory = rendererFactory;
        this.linkResolver = linkResolver;
        this.plugins = plugins;
        this.showRawOnEmpty = showRawOnEmpty;
    }

    /**
     * Each plugin receives the previous plugin's output, so plugin order changes the text that
     * gets parsed.
     */
    public Node parse(String markdown) {
        for (MarkdownPlugin plugin : plugins) {
            markdown = plugin.processMarkdown(markdown);
        }
        return parser.parse(markdown);
    }

    public Spanned render(Node node) {
        for (MarkdownPlugin plugin : plugins) {
            plugin.beforeRender(node);
        }
        // The renderer is fetched on each call, and afterRender receives that same renderer before
        // its builder produces the result.
        Screen renderer = rendererFactory.getScreen();
        node.accept(renderer);
        for (MarkdownPlugin plugin : plugins) {
            plugin.afterRender(node, renderer);
        }
        return renderer.getBuilder().build();
    }

    public Spanned renderMarkdown(String markdown) {
        Node document = parse(markdown);
        Spanned spanned = render(document);
        // Optionally show raw text when rendering results in empty content
        if (TextUtils.isEmpty(spanned) && showRawOnEmpty && !TextUtils.isEmpty(markdown)) {
            return new SpannableStringBuilder(markdown);
        }
        return spanned;
    }

    @Override
    public void setMarkdown(TextView textView, String markdown) {
        applyText(textView, renderMarkdown(markdown));
    }

    public void applyText(TextView textView, Spanned spanned) {
        for (MarkdownPlugin plugin : plugins) {
            plugin.beforeSetText(textView, spanned);
        }
        // With a setter, the afterSetText hooks are wrapped in a Runnable handed to the setter, so
        // they run only when the setter runs it. Without a setter, the text is set at once and the
        // hooks follow immediately.
        if (setter != null) {
            Runnable finished = new Runnable() {
                @Override
                public void run() {
                    for (MarkdownPlugin plugin : plugins) {
                        plugin.afterSetText(textView);
                    }
                }
            };
            setter.apply(textView, spanned, bufferType, finished);
        } else {
            textView.setText(spanned, bufferType);
            for (MarkdownPlugin plugin : plugins) {
                plugin.afterSetText(textView);
            }
        }
    }
}
