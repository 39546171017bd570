/*
 * Empty bo3 implementation that declares no members of its own.
 */
package unnamed;

public final class ModuleStub implements bo3 {
}
