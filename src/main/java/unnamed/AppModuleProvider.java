/*
 * A ModuleProvider whose constructor takes a ModuleHost but keeps no reference to it.
 */
package unnamed;

public final class AppModuleProvider implements ModuleProvider {

  public AppModuleProvider(ModuleHost host) {
  }
}
