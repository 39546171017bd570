package unnamed;

import java.io.Serializable;

/**
 * An item of the second-opinion user-details form, passed between the form screens in the
 * "USER_DATA" map (so it is serializable).
 */
public class BaseModuleItem implements Serializable {
}
