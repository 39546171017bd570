/*
 * Empty deprecated marker interface that declares no members to implement.
 */
package unnamed;

@Deprecated
public interface LegacyApi {
}
