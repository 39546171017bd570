/*
 * Route handler that processes a block match's children first. It then asks the subclass for a
 * span and applies it over the match's start-to-end range of the output.
 */
package unnamed;

public abstract class SpanProcessor extends RouteHandler {
   @Override
   public void handle(RouteInput input, Router router, RouteMatchResult match) {
      if(match.isBlock()) {
         RouteHandler.processChildren(input, router, match.getBlock());
      }

      Object span = this.createSpan(input.getConfig(), input.getProps(), match);
      if(span != null) {
         SpanUtils.setSpans(input.getOutput(), span, match.start(), match.end());
      }

   }

   /**
    * Returning null leaves the output unstyled for this match.
    */
   public abstract Object createSpan(ServiceConfig config, PropertyBag props, RouteMatchResult match);
}
