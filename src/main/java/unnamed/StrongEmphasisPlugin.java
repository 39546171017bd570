/*
 * Handles the HTML tags b and strong by producing the span registered for commonmark
 * StrongEmphasis nodes. When no producer is registered, createSpan returns null.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;

import org.commonmark.node.StrongEmphasis;

public class StrongEmphasisPlugin extends SpanProcessor {

    @Override
    public Object createSpan(ServiceConfig config, SpanRenderProps occurrence, RouteMatchResult matchResult) {
        ResultProducer producer = config.getLogger().getProducer(StrongEmphasis.class);
        if (producer == null) {
            return null;
        }
        return producer.produce(config, occurrence);
    }

    @Override
    public Collection<String> tagNames() {
        return Arrays.asList("b", "strong");
    }
}
