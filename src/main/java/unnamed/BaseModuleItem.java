package unnamed;

import java.io.Serializable;

/**
 * An item of a dynamic form module (a named value, a toggle...), as handed from the details input
 * screen to the review screen inside the USER_DATA extra, grouped by module number.
 */
public interface BaseModuleItem extends Serializable {
}
