/*
 * Turns an HTML a tag into a link span by storing its href as the link destination in the render
 * state, then asking the producer found for Link to build the span. Returns null when href is
 * empty or absent or no producer is found.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Collections;

import org.commonmark.node.Link;

public class LinkTagHandler extends SpanProcessor {
    @Override
    public Object createSpan(ServiceConfig config, RenderState state, RouteMatchResult file) {
        String tag = (String) file.attributes().get("href");
        if(!TextUtils.isEmpty(tag)){
            ResultProducer writer = config.getLogger().lookup(Link.class);
            if(writer!=null){
            MarkdownListTags.linkDestination.set(state, tag);
            return  writer.produce(config, state);
            }
        }
        return null;
    }

    @Override
    public Collection<String> supportedTags() {
        return Collections.singleton("a");
    }
}
