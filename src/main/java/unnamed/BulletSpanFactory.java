/*
 * Builds a list item span from the element's list properties: bullet items get a span carrying
 * their level, and any other type, null included, gets an ordered span labelled with the item
 * number, a period and a non-breaking space, such as 3 giving "3.".
 */
package unnamed;

public class BulletSpanFactory implements ResultProducer {

    @Override
    public Object produce(ServiceConfig serviceConfig, ElementContext elementContext) {
        Object object;

        if (ListProps.ListItemType.BULLET == ListProps.listItemType.get(elementContext)) {
            object = new BulletItemSpan(
                    serviceConfig.getAuthenticator(),
                    ListProps.bulletListItemLevel.get(elementContext).intValue());
        } else {
            object = new OrderedItemSpan(
                    serviceConfig.getAuthenticator(),
                    String.valueOf(ListProps.orderedListItemNumber.get(elementContext)) + ".\u00A0");
        }

        return object;
    }
}
