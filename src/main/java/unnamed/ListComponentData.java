package unnamed;

/**
 * Configuration of a list component of a dynamic screen (DynamicListView): the common component
 * settings it reads (title, list data, visible-item limit, card style, elevation, style map).
 */
public class ListComponentData extends CollectionItemData {
}
