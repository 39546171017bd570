/*
 * Holds a BitMatrix and its Point2D array. The array reference is stored and returned as given, so
 * callers can still change its elements.
 */
package unnamed;

public class ComponentWithItems {
   public final BitMatrix component;
   public final Point2D[] items;

   public ComponentWithItems(BitMatrix component, Point2D[] items) {
      this.component = component;
      this.items = items;
   }

   public final BitMatrix getComponent() {
      return this.component;
   }

   public final Point2D[] getItems() {
      return this.items;
   }
}
