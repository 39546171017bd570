/*
 * Final subtype of BaseType that declares no members of its own.
 */
package unnamed;

public final class DefaultType extends BaseType {

}
