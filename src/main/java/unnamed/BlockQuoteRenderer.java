/*
 * Renders a blockquote tag. For a block match it first renders the child content, then looks up
 * the span producer registered for BlockQuote and applies its spans from the match's start to its
 * end.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;

import org.commonmark.node.BlockQuote;

public class BlockQuoteRenderer extends RouteHandler {

    @Override
    public void handle(Screen screen, Router router, RouteMatchResult match) {
        if (match.isBlock()) {
            renderChildren(screen, router, match.getBlock());
        }
        //Begin rendering
        ServiceConfig config = screen.getConfig();
        ResultProducer producer = config.getLogger().get(BlockQuote.class);
        // When no producer is registered for BlockQuote, no span is applied, and only the children
        // rendered above remain.
        if (producer != null) {
            SpanUtils.setSpans(screen.getBuilder(), producer.produce(config, screen.getRenderProps()), match.start(), match.end());
        }
    }

    @Override
    public Collection<String> getTags() {
        return Collections.singleton("blockquote");
    }
}
