/*
 * Shows a service listing's address as one line made of the parts that StringUtils.hasText
 * accepts, in the order street address, locality, city, joined by ", ". For example, street "12
 * Main", a rejected locality and city "Pune" give "12 Main, Pune". A null address gives an empty
 * line.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The listing's street address and locality. */
public class AddressDetailItem extends ServiceDetailItem {

    public AddressDetailItem(View view) {
        super(view);
    }

    @Override
    public void bind(ServiceListing serviceListing) {
        super.bind(serviceListing);
        Address2 address = serviceListing.getAddress();
        List<String> parts = new ArrayList<>();
        if (address != null) {
            for (String part : new String[]{address.getAddress(), address.getLocality(), address.getCityName()}) {
                if (StringUtils.hasText(part)) {
                    parts.add(part);
                }
            }
        }
        setText(TextUtils.join(", ", parts));
    }
}
