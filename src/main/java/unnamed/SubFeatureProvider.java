/*
 * Span processor registered for the single key "sub". Each createSpan call returns a new
 * SubFeatureSpan and ignores its arguments.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;

public class SubFeatureProvider extends SpanProcessor {
    @Override
    public Collection<String> getKeys() {
        return Collections.singleton("sub");
    }

    @Override
    public Object createSpan(ServiceConfig config, SpanContext context, RouteMatchResult item) {
        return new SubFeatureSpan();
    }
}
