/*
 * Collects a component list from a registrar; REGISTRAR does this by calling the registrar's own
 * getComponents.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentProviderRegistry {

  List<Component<?>> collectComponents(ComponentRegistrar componentRegistrar);

  // Returns the registrar's components unchanged.
  public static final ComponentProviderRegistry REGISTRAR = ComponentRegistrar::getComponents;
}
