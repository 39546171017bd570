package unnamed;

import android.view.View;

/**
 * Taps inside a dynamic-screen collection component: its header button, its footer, or one of its
 * items (with the item's position and the component's name).
 */
public interface CollectionClickListener {

    void onExpandableItemClick(View view, ButtonData button);

    void onHeaderTapped(View view, FooterData footer);

    void onItemClick(View view, int position, CollectionItem item, String componentName);
}
