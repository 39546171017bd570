/*
 * Implements ModuleBinding with a constructor that ignores the ModuleConfig it receives.
 */
package unnamed;

public final class ModuleHolder implements ModuleBinding {
    public ModuleHolder(ModuleConfig moduleConfig) {
    }
}
