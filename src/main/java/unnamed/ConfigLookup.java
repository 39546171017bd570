/*
 * Looks up a configuration value by its string key.
 */
package unnamed;

public interface ConfigLookup {
    ConfigValue get(String key);
}
