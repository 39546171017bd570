/*
 * Holds one eagerly created instance, which getInstance returns.
 */
package unnamed;

public class Singleton2 extends SingletonBase {
    public static final Singleton2 INSTANCE = new Singleton2();

    public static Singleton2 getInstance() {
        return INSTANCE;
    }
}
