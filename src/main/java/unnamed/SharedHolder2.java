/*
 * Gives every caller of getInstance the same eagerly created SharedValue.
 */
package unnamed;

public final class SharedHolder2 {

    public static final SharedValue instance = new SharedValue();

    public static SharedValue getInstance() {
        return instance;
    }
}
