package unnamed;

/**
 * A form item shown as a list row with a state (base of {@link ToggleItem}).
 */
public class ListItemBase implements BaseModuleItem {
}
