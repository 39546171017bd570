/*
 * Generic type with parameter D that declares no members.
 */
package unnamed;

public class DataHolder<D>{
}
