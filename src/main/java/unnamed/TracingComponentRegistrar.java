/*
 * Rebuilds the component list of a Firebase ComponentRegistrar, keeping its order. Each component
 * whose i() gives a non-null name is replaced by the result of t() with a lambda that runs the
 * original through runTraced under that name. Components with a null name are kept as they are.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentRegistrar implements ComponentProviderRegistry {
  public static Object runTraced(
      String name, hv0<?> component, ov0 container) {
    // begin sits inside the try, so end runs even if begin or the wrapped call throws.
    try {
      TraceSession.begin(name);
      return component.h().a(container);
    } finally {
      TraceSession.end();
    }
  }

  @Override
  public List<hv0<?>> collectComponents(ComponentRegistrar registrar) {
    List<hv0<?>> components = new ArrayList<>();

    for (hv0<?> component : registrar.getComponents()) {
      String name = component.i();
      // The lambda captures name and the original component, so a later call goes to that
      // component's h().a(container).
      hv0<?> replacement =
          name != null ? component.t((container) -> runTraced(name, component, container)) : component;
      components.add(replacement);
    }
    return components;
  }
}
