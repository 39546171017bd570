/*
 * Shows a service listing's website as a detail row; a tap anywhere on the row passes the row's
 * serviceListing to the listener.
 */
package unnamed;

import android.view.View;

/** The listing's website; a tap goes to the listener. */
public class WebsiteDetailItem extends ServiceDetailItem {

    public Listener listener;

    public WebsiteDetailItem(View view) {
        super(view);
        view.setOnClickListener(v -> {
            // The listener may be set after construction or never set, so a tap before setListener
            // does nothing.
            if (listener != null) {
                listener.onWebsiteClicked(serviceListing);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(ServiceListing serviceListing) {
        super.bind(serviceListing);
        setText(serviceListing.getWebsite());
    }

    public interface Listener {
        void onWebsiteClicked(ServiceListing serviceListing);
    }
}
