/*
 * A single-method supplier of a string whose retrieval may throw any checked exception.
 */
package unnamed;

public interface StringProvider {
    String get() throws Exception;
}
