/*
 * Holds one SharedComponent created when the class loads; getInstance returns it to every caller.
 */
package unnamed;

public final class SharedHolder {
    public static final SharedComponent sharedInstance = new SharedComponent();

    public static SharedComponent getInstance() {
        return sharedInstance;
    }
}
