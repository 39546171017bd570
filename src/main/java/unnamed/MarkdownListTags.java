/*
 * Typed Property keys, each built once with Property.of from a fixed string name, for list-item,
 * heading, code-block and link attributes; ListItemType holds the two values the list-item-type
 * key takes.
 */
package unnamed;

public abstract class MarkdownListTags {

    public static final Property<Integer> bulletListItemLevel = Property.of("bullet-list-item-level");
    public static final Property<String> codeBlockInfo = Property.of("code-block-info");
    public static final Property<Integer> headingLevel = Property.of("heading-level");
    public static final Property<String> linkDestination = Property.of("link-destination");
    public static final Property<Boolean> paragraphIsInTightList = Property.of("paragraph-is-in-tight-list");
    public static final Property<Integer> orderedListItemNumber = Property.of("ordered-list-item-number");
    public static final Property<ListItemType> listItemType = Property.of("list-item-type");

    public enum ListItemType {
        BULLET,
        ORDERED
    }
}
