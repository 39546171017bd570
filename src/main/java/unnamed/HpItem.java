package unnamed;

/** A health-patri card of the home and tabs: a collection item (name, action and its data). */
public class HpItem extends CollectionItem {
}
