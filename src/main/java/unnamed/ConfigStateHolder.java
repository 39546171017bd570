/*
 * Adds no members; it only fixes cv's type argument to s83.
 */
package unnamed;

public class ConfigStateHolder extends cv<s83> {}
