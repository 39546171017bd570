/*
 * Registers a renderer for commonmark soft line breaks, so each one is drawn through the Screen's
 * lineBreak call and a wrapped source line becomes a line break in the output.
 */
package unnamed;

import org.commonmark.node.SoftLineBreak;

public class SoftLineBreakExtension extends MarkdownExtension {

    public static SoftLineBreakExtension create() {
        return new SoftLineBreakExtension();
    }

    @Override
    public void configureVisitor(Screen.Router router) {
        router.register(SoftLineBreak.class, new Screen.NodeRenderer<SoftLineBreak>() {
            @Override
            public void render(Screen renderer, SoftLineBreak node) {
                renderer.lineBreak();
            }
        });
    }
}
