package unnamed;

import android.view.View;

/**
 * One section of the pharmacy detail screen (map, contacts...): it is given the pharmacy before
 * its view is added to the screen.
 */
public interface DetailItem {

    void setData(ServiceListItem serviceListItem);

    View getView();
}
