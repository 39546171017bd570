/*
 * Accepts a config value in its constructor but stores nothing from it.
 */
package unnamed;

public final class ConfigHolder {
    public ConfigHolder(ConfigData config) {
    }
}
