package unnamed;

/**
 * Base type of the app's record beans.
 */
public class Entity {
}
