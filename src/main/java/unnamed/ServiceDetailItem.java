package unnamed;

import android.view.View;
import android.widget.TextView;

import com.hh.healthhub.R;

/**
 * One row of the service detail screen (name, contacts, e-mail, address, map, website): it is
 * bound to the listing before its view is added to the screen.
 */
public abstract class ServiceDetailItem {

    public final View view;
    public ServiceListing serviceListing;

    public ServiceDetailItem(View view) {
        this.view = view;
    }

    public void bind(ServiceListing serviceListing) {
        this.serviceListing = serviceListing;
    }

    public View getView() {
        return view;
    }

    /** Shows the text in the row's detail_text view. */
    public final void setText(CharSequence text) {
        ((TextView) view.findViewById(R.id.detail_text)).setText(text);
    }
}
