/*
 * A service-listing row that shows the listing's e-mail address and passes taps to an optional
 * Listener, along with the listing it last bound.
 */
package unnamed;

import android.view.View;

/** The listing's e-mail address; a tap goes to the listener. */
public class EmailDetailItem extends ServiceDetailItem {

    public Listener listener;

    public EmailDetailItem(View view) {
        super(view);
        // The click handler reads listener and serviceListing at tap time, so later setListener or
        // bind calls take effect; when no listener is set, a tap does nothing.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onEmailClicked(serviceListing);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(ServiceListing serviceListing) {
        super.bind(serviceListing);
        setText(serviceListing.getEmail());
    }

    public interface Listener {
        void onEmailClicked(ServiceListing serviceListing);
    }
}
