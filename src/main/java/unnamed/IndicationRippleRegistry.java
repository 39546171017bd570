/*
 * Keeps a two-way link between ripple nodes and their host views in two insertion-ordered maps, so
 * either side can be found directly; add and remove each update both maps together.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IndicationRippleRegistry {
   @NotNull
   public final Map<RippleNode, RippleHostView> indicationToRipple = new LinkedHashMap<>();
   @NotNull
   public final Map<RippleHostView, RippleNode> rippleToIndication = new LinkedHashMap<>();

   public final void removeIndication(@NotNull RippleNode indicationInstance) {
      // The host view is looked up first so its reverse entry can be removed as well; removing a
      // node that was never added changes nothing.
      RippleHostView rippleHostView = this.indicationToRipple.get(indicationInstance);
      if (rippleHostView != null) {
         this.rippleToIndication.remove(rippleHostView);
      }

      this.indicationToRipple.remove(indicationInstance);
   }

   public final void addIndication(@NotNull RippleNode indicationInstance, @NotNull RippleHostView rippleHostView) {
      this.indicationToRipple.put(indicationInstance, rippleHostView);
      this.rippleToIndication.put(rippleHostView, indicationInstance);
   }

   @Nullable
   public final RippleNode getIndicationForRipple(@NotNull RippleHostView rippleHostView) {
      // Returns null when no node is registered for the given view.
      return this.rippleToIndication.get(rippleHostView);
   }

   @Nullable
   public final RippleHostView getRippleForIndication(@NotNull RippleNode indicationInstance) {
      return this.indicationToRipple.get(indicationInstance);
   }
}
