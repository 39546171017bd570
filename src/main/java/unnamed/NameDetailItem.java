/*
 * Fills a service listing's name row: the base item binds first, then the name goes through
 * setText and the organisation type and distance go into their own text views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.hh.healthhub.R;

/** The listing's name, with its kind of organisation and its distance. */
public class NameDetailItem extends ServiceDetailItem {

    public NameDetailItem(View view) {
        super(view);
    }

    @Override
    public void bind(ServiceListing serviceListing) {
        super.bind(serviceListing);
        setText(serviceListing.getName());
        ((TextView) view.findViewById(R.id.service_type)).setText(serviceListing.getOrganizationType());
        ((TextView) view.findViewById(R.id.service_distance)).setText(serviceListing.getDistance());
    }
}
