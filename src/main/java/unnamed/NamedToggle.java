/*
 * Serializable bean holding a name and an on/off flag, reachable through public fields and through
 * getters and setters. The name starts null and the flag false.
 */
package unnamed;

import java.io.Serializable;

public class NamedToggle implements Serializable {

    public String name;
    public boolean enabled;

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
