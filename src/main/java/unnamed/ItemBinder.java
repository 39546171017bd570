package unnamed;

import android.view.View;

/**
 * Told when an item of a dynamic-screen collection or carousel is tapped: the view, its position,
 * the item and the component it belongs to.
 */
public interface ItemBinder {

    void onItemClick(View view, int position, CollectionItem item, String componentName);

}
