package unnamed;

/**
 * A form item that carries text values (base of {@link NamedValue}).
 */
public class BaseModel implements BaseModuleItem {
}
