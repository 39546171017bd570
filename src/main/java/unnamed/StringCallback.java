/*
 * Abstract callback through which subclasses receive one String result.
 */
package unnamed;

public abstract class StringCallback {
    public abstract void onResult(String value);
}
